/*
 * Performs blocking HTTP GET and form POST calls with HttpURLConnection and returns the response
 * body as a UTF-8 string. Both methods print any exception and return null, so callers only check
 * for null or empty text. Each call opens its own connection and disconnects it in finally.
 * Connect and read timeouts are each 60 seconds.
 */
package com.mj.crackscreen.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络访问辅助类
 */
public final class HttpUtil {
    /**
     * HTTP GET请求
     *
     * @param strUrl 请求地址
     */
    public static String httpGet(String strUrl) {
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;

        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 60000 ms allows up to a minute to connect and up to a minute for each read before a
            // SocketTimeoutException.
            conn.setReadTimeout(60000);
            conn.setConnectTimeout(60000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // getResponseCode sends the request. Any code other than 200, including other 2xx
            // codes, gives null.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;

                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }

                bos.flush();
                // Decoded as UTF-8 whatever charset the server declares.
                return bos.toString("UTF-8");
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Errors while closing are ignored, so they cannot replace the value already being
            // returned.
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {

            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * HTTP POST请求
     *
     * @param strUrl       请求地址
     * @param strParameter 参数
     */
    public static String httpPost(String strUrl, String strParameter) {
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        PrintWriter pw = null;

        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(60000);
            conn.setConnectTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Referer", "http://site.example");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // A null or blank parameter string sends no body.
            if (strParameter != null && !strParameter.trim().equals("")) {
                // PrintWriter writes with the platform default charset, while the reply is read as
                // UTF-8.
                pw = new PrintWriter(conn.getOutputStream());
                pw.print(strParameter);
                pw.flush();
            }

            is = conn.getInputStream();
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;

            // Unlike httpGet there is no status check: getInputStream throws an IOException for
            // error statuses, which the catch turns into null.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }

            bos.flush();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            // After the catch, control falls through to the final return null.
            e.printStackTrace();
        } finally {
            try {
                if (pw != null) {
                    pw.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }
}
