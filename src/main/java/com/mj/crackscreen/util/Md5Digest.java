/*
 * Computes the MD5 hash of a string as 32 lowercase hex characters, used by SignUtil.
 */
package com.mj.crackscreen.util;

import java.security.MessageDigest;

/**
 * 哈希辅助类
 */
final class Md5Digest {
    private String input;

    private MessageDigest digest;

    public Md5Digest(String input) {
        this.input = input;

        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
        }
    }

    public final String hexDigest() {
        char[] content = input.toCharArray();
        byte[] data = new byte[content.length];
        for (int i = 0; i < content.length; i++) {
            // Each char is cut to its low 8 bits, so only characters up to U+00FF hash as their
            // own byte value.
            data[i] = (byte) content[i];
        }

        byte[] hash = digest.digest(data);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < hash.length; ++i) {
            int v = hash[i] & 0xFF;

            // Pads single-digit bytes, so 0x0A becomes "0a" and every byte gives two digits.
            if (v < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(v));
        }

        return sb.toString();
    }
}
