package com.mivaro.mobile.mp.sloader.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The loader's two requests: the mini program info (a GET read as text) and the package or icon
 * download (written to a file).
 */
public class NetUtil {

    private static final int TIMEOUT_MS = 15000;

    /**
     * The body of a GET on {@code url}, or null when the server does not answer 200.
     */
    public static String getRequest(String appId, String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SnStatisticUtils.log(appId, "getRequest http " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(conn.getInputStream(), out);
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Downloads {@code url} into {@code localPath}, creating its folder; false, with no file
     * left, when the server does not answer 200.
     */
    public static boolean download(String appId, String url, String localPath) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SnStatisticUtils.log(appId, "download http " + conn.getResponseCode());
                return false;
            }
            File file = new File(localPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                copy(conn.getInputStream(), out);
            } finally {
                out.close();
            }
            return true;
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
