/*
 * Wraps native YUV, JPEG and watermark routines and detects 64-bit ARM CPUs. Loading the class
 * always loads the hfyuv library. It also loads mwatermark when isArm64Device is true and
 * FHParams.getArm64 is "1". mWaterMark and mSessionFinish are usable only in that case, which is
 * why applyWaterMark repeats the same test. isArm64Device reads /proc/cpuinfo again on every call.
 */
package com.altevan.utils;

import com.altevan.FHParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class YuvUtil {
    static {
        System.loadLibrary("hfyuv");
        // The flag is read once, at class load; changing it later does not load the library.
        if (isArm64Device() && FHParams.getArm64().equals("1")) {
            System.loadLibrary("mwatermark");
        }
    }

    /**
     * WaterMarkHelper passes a JPEG-decoded I420 source and a width*height*3 destination.
     */
    public static native void I420ToRGB(byte[] src, int width, int height, byte[] dst);

    /**
     * WaterMarkHelper supplies a width*height*3/2 buffer, sized from the bitmap it saved to
     * filename.
     */
    public static native void JPEGToI420(String filename, byte[] dst);

    public static native void NV21ToI420(byte[] src, int width, int height, byte[] dst);

    public static native void I420Rotate(byte[] src, int width, int height, byte[] dst, int degree);

    public static native void YUV420ToJPEG(byte[] src, int width, int height, String filename);

    public static native void cropYUV(byte[] yuvbuf, int src_width, int src_height, byte[] dst_buf, int coord_x, int coord_y, int dst_width, int dst_height);

    public static native void compressYUV(byte[] yuvbuf, int src_width, int src_height, byte[] dst_buf, int dst_width, int dst_height, int factor);

    /**
     * Called by applyWaterMark with waterInfo's RGB bytes and size, writing into retBuf; flag
     * carries whether the address stamp is on.
     */
    public static native void WaterMark(byte[] yuvBuf, int dst_width, int dst_height, int offset_x, int offset_y, float alpha, int text_x, int text_y, byte[] rgbBuf, int text_width, int text_height, byte[] retBuf, boolean flag);

    public static native void SessionFinish();

    public static native void mWaterMark(byte[] yuvBuf, int dst_width, int dst_height, int offset_x, int offset_y, float alpha, int text_x, int text_y, byte[] rgbBuf, int text_width, int text_height, byte[] retBuf, boolean flag);

    public static native void mSessionFinish();

    /**
     * Only the first line of /proc/cpuinfo is checked, lowercased, for "arch64", which also
     * matches "aarch64"; a missing, unreadable or empty file gives false.
     */
    public static boolean isArm64Device() {
        boolean bRet = false;
        File all_cpu_info_file = new File("/proc/cpuinfo");
        if (all_cpu_info_file.exists()) {

            InputStream is = null;
            BufferedReader in = null;
            String cpuFeature = null;
            try {
                is = new FileInputStream(all_cpu_info_file);
                in = new BufferedReader(new InputStreamReader(is), 512);
                cpuFeature = in.readLine();

                if (cpuFeature != null && cpuFeature.length() > 0) {
                    cpuFeature = cpuFeature.toLowerCase(Locale.US);
                    if (cpuFeature.contains("arch64")) {
                        bRet = true;
                        if (debug) {
                            System.out.println("this is arm64 device");
                        }
                    } else {
                        if (debug) {
                            System.out.println("this is none arm64 device");
                        }
                    }
                }
            } catch (Throwable t) {
                if (debug) {
                    System.out.println("read /proc/cpuinfo error = " + t.toString());
                }

            } finally {
                // Both streams are closed; closing the reader already closes the wrapped stream,
                // and closing a FileInputStream twice has no further effect.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * Gates the console messages in isArm64Device; it is false, so nothing is printed.
     */
    private static boolean debug = false;


}
