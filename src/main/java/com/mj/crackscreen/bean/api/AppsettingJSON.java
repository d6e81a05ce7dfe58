/*
 * Holds one payment setting for an app. AppsettingService reads these from the server's JSON and
 * copies them into the local appmanage_appsetting table, and AppsettingDao builds them back from
 * that table. Callers then read the goods name, price, description and notify URL for one payment
 * use.
 */
package com.mj.crackscreen.bean.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应用设置
 */
public class AppsettingJSON implements Serializable {
    private static final long serialVersionUID = 895593037085019696L;

    /**
     * payUsefor code for the ad-removal payment, passed by AppsettingService to the DAO lookup,
     * where it is bound as the text "1".
     */
    public static final Integer APPSETTING_PAYUSEFOR_REMOVEAD = 1;  //支付类型(1-移除广告，2-网络打赏)

    /**
     * payUsefor code for the reward payment, the other value the service looks up.
     */
    public static final Integer APPSETTING_PAYUSEFOR_REWARD = 2;    //支付类型(1-移除广告，2-网络打赏)

    /**
     * Primary key of the local table, so each id is stored at most once.
     */
    private Long appsettingId;  //编号

    private Long appinfoId; //应用编号

    private Integer payUsefor;  //支付用途(1-移除广告，2-网络打赏)

    private String payGoodsname;    //商品名称

    /**
     * Crosses the local database as a double: doubleValue on write and BigDecimal.valueOf on read.
     */
    private BigDecimal payPrice;    //支付金额

    private String payGoodsdesc;    //商品描述

    private String payNotifyurl;    //异步URL

    public Long getAppsettingId() {
        return appsettingId;
    }

    public void setAppsettingId(Long appsettingId) {
        this.appsettingId = appsettingId;
    }

    public Long getAppinfoId() {
        return appinfoId;
    }

    public void setAppinfoId(Long appinfoId) {
        this.appinfoId = appinfoId;
    }

    public Integer getPayUsefor() {
        return payUsefor;
    }

    public void setPayUsefor(Integer payUsefor) {
        this.payUsefor = payUsefor;
    }

    public String getPayGoodsname() {
        return payGoodsname;
    }

    public void setPayGoodsname(String payGoodsname) {
        this.payGoodsname = payGoodsname;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayGoodsdesc() {
        return payGoodsdesc;
    }

    public void setPayGoodsdesc(String payGoodsdesc) {
        this.payGoodsdesc = payGoodsdesc;
    }

    public String getPayNotifyurl() {
        return payNotifyurl;
    }

    public void setPayNotifyurl(String payNotifyurl) {
        this.payNotifyurl = payNotifyurl;
    }
}
