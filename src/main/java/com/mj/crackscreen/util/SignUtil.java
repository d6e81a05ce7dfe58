/*
 * Builds the request sign: the MD5 hex of the app id, the user id and a fixed salt, joined in that
 * order.
 */
package com.mj.crackscreen.util;

/**
 * 签名辅助类
 */
public final class SignUtil {
    /**
     * 生成签名
     *
     * @param appinfoId 应用编号
     * @param userId    用户编号
     */
    public static String generateSign(Long appinfoId, String userId) {
        String sign = null;

        // A missing or non-positive app id, or an empty user id, gives null, which then appears as
        // the text "null" in callers' URLs.
        if (appinfoId == null || appinfoId.intValue() <= 0) {
            return sign;
        }

        if (userId == null || userId.equals("")) {
            return sign;
        }

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(appinfoId).append(userId).append("YOUR_SIGN_SALT");
        String key = keyBuilder.toString();
        sign = new Md5Digest(key).hexDigest();
        return sign;
    }
}
