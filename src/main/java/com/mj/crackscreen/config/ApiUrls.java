/*
 * Builds the API addresses from one root taken from system property crackscreen.api when the class
 * loads, so later changes are ignored.
 */
package com.mj.crackscreen.config;

/**
 * 接口地址
 */
public final class ApiUrls {
    private static final String BASE_URL = System.getProperty("crackscreen.api", "http://site.example");  //接口根地址

    public static final String appsettingUrl = BASE_URL + "/api/appsetting";    //应用设置

    public static final String removeadUrl = BASE_URL + "/api/removead";    //广告移除信息

    public static final String reportRemoveadUrl = BASE_URL + "/api/removead/report";  //上报广告移除信息
}
