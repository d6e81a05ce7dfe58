/*
 * Holds one ad-removal purchase record: the app and user it belongs to, the order and amount paid,
 * and whether ads are removed, matching the keys the removead answer uses.
 */
package com.mj.crackscreen.bean.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 广告移除信息
 */
public class RemoveadJSON implements Serializable {
    private static final long serialVersionUID = 3155704283610938517L;

    private Long removeadId;    //编号

    private Long appinfoId; //应用编号

    private String userId;  //用户编号

    private String orderId; //订单编号

    /**
     * BigDecimal keeps the scale it was given, so 6.00 stays "6.00" rather than 6.
     */
    private BigDecimal amount;  //支付金额

    /**
     * A Boolean object, so it can be null when the JSON leaves it out.
     */
    private Boolean isRemove;   //是否移除广告

    public Long getRemoveadId() {
        return removeadId;
    }

    public void setRemoveadId(Long removeadId) {
        this.removeadId = removeadId;
    }

    public Long getAppinfoId() {
        return appinfoId;
    }

    public void setAppinfoId(Long appinfoId) {
        this.appinfoId = appinfoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Bean naming turns getIsRemove into the JSON property isRemove.
     */
    public Boolean getIsRemove() {
        return isRemove;
    }

    public void setIsRemove(Boolean isRemove) {
        this.isRemove = isRemove;
    }
}
