/*
 * Central static helper for the SDK's HTTP calls and shared settings. post and postSafe both
 * prefix the path with URLCons.getServer(), attach a fresh signed header from getHeader, and give
 * the response to an FHStringCallBack after setting its url for logging. post sends form fields
 * and falls back to the default set from getParams (cached device fields plus refreshtoken and
 * uid) only when it is given null. postSafe instead sends one AES-encrypted data field keyed by
 * the nonce from that same header. Everything is static, so tokens, nonce, flags and paths exist
 * as one shared copy for the whole process.
 */
package com.altevan;

import android.os.Build;

import com.altevan.bean.URLCons;
import com.altevan.utils.RsaUtil;
import com.altevan.utils.SecurityUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FHParams {

    /**
     * Hold the last request's millisecond timestamp, nonce and sign; each getHeader call
     * overwrites all three.
     */
    private static String stime = "";
    private static String nonce = "";
    private static String sign = "";
    /**
     * refreshtoken and uid start empty and are copied into every getParams result, so they carry
     * real values only after the setters run.
     */
    private static String refreshtoken = "";
    private static String uid = "";
    private static String arm64 = "0";
    private static boolean isDebug = false;
    private static String publicKey;
    private static boolean videoIsLand = false;
    /**
     * Not a session token but a fixed literal that begins the string hashed into sign.
     */
    private static final String token = "token";
    /**
     * Built once by getMap and then reused; unlike params it is never cleared.
     */
    private static Map<String, String> map;
    private static Map<String, String> header;
    /**
     * The same map object is reused by getParams, so a later call clears and refills a map that an
     * earlier caller may still hold.
     */
    private static Map<String, String> params = new HashMap<>();
    private static String encryptVideoType;
    //是否时间水印根据接口状态判断是否显示
    private static String timestampFlag = "0";
    //地址水印根据接口状态判断是否显示
    private static String addressStampFlag = "0";

    /**
     * 视频分辨率。采集率越高视频越清晰。但是'
     * 服务器的码流带宽以及处理压力都会上升
     */
    public static final int QUALITY_DEFAULT = 0x00; // 默认
    public static final int QUALITY_LOW = 0x01; // 低
    public static final int QUALITY_MEDIUM = 0x02; // 中
    public static final int QUALITY_HIGH = 0x03; // 高
    /**
     * Codes are not in resolution order: 720P is 0x05 and 540P is 0x06.
     */
    public static final int QUALITY_480P = 0x04;
    public static final int QUALITY_540P = 0x06;
    public static final int QUALITY_720P = 0x05;


    /**
     * 采集方向
     */
    //竖屏模式
    public static final int ORIENTATION_PORTRAIT = 0;
    //横屏（HOME 键右方）
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 1;
    //反向竖屏
    public static final int ORIENTATION_PORTRAIT_UPSIDEDOWN = 2;
    //横屏（HOME 键左方）
    public static final int ORIENTATION_LANDSCAPE_LEFT = 3;

    /**
     * 裁剪比例
     */
    //裁剪比例16:9
    public static final int CROP_RATIO_16_9 = 1;
    //裁剪比例4:3
    public static final int CROP_RATIO_4_3 = 2;
    //裁剪比例1:1
    public static final int CROP_RATIO_1_1 = 4;
    //不裁剪
    public static final int CROP_RATIO_NONE = 0;

    private static Map<String, String> getMap() {
        if (map == null) {
            map = new HashMap<>();
            // The device string has the form MODEL:SDK_INT:RELEASE, joined with colons.
            String deviceMsg = android.os.Build.MODEL + ":" + android.os.Build.VERSION.SDK_INT + ":" + android.os.Build.VERSION.RELEASE;
            map.put("dev", deviceMsg);
            map.put("os", "android");
            map.put("app", "fhqzb");
            map.put("appKey", "tzb");
        }
        return map;
    }

    /**
     * 获取rsa加密信息
     */
    public static String getRsa(String codeString) {
        // Any exception from RsaUtil yields null instead of propagating, so callers must check for
        // null.
        try {
            String rsa = RsaUtil.encryptByPublicKey(codeString);
            return rsa;
        } catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> getParams() {
        // Clearing first drops keys a previous caller added to the shared map before the defaults
        // are copied back in. The "" + prefix turns a null token or uid into the text null.
        params.clear();
        params.putAll(getMap());
        params.put("refreshtoken", "" + getRefreshtoken());
        params.put("uid", "" + getUid());
        return params;
    }

    public static Map<String, String> getHeader() {
        // A new map is built on each call, so headers handed out earlier keep their values.
        header = new HashMap<>();
        stime = "" + new Date().getTime();
        nonce = SecurityUtil.generateRandomToken();
        // sign is the SHA-1 hex of the token literal followed by stime and then nonce; all three
        // go out together in the header.
        sign = SecurityUtil.sha1Hex(new StringBuilder(token).append(stime).append(nonce).toString());
        header.put("sign", "" + sign);
        header.put("stime", "" + stime);
        header.put("nonce", "" + nonce);
        return header;
    }

    public static void post(final String url, Map<String, String> params, FHStringCallBack fhStringCallBack) {
        // Defaults are used only for null. A map supplied by the caller is sent as is, without the
        // device fields, refreshtoken or uid merged in.
        if (params == null) {
            params = getParams();
        }
        // Set before sending so the log lines in FHStringCallBack name this path.
        fhStringCallBack.setUrl(url);
        if (isDebug) {
            params.toString();
        }
        PostFormBuilder postRequestBuilder = new PostFormBuilder();
        postRequestBuilder.url(URLCons.getServer() + url).headers(getHeader()).params(params).build().execute(fhStringCallBack);
    }

    public static void postSafe(final String url, final String content, FHStringCallBack fhStringCallBack) {
        fhStringCallBack.setUrl(url);
        if (isDebug) {
            content.toString();
        }
        PostFormBuilder postRequestBuilder = new PostFormBuilder();
        // Java evaluates headers(getHeader()) before the arguments to addParams. getNonce
        // therefore reads the nonce just placed in this request's header, and that nonce becomes
        // the AES key for this body.
        postRequestBuilder.url(URLCons.getServer() + url).headers(getHeader()).addParams("data", SecurityUtil.encryptAes(FHParams.getNonce(), content)).build().execute(fhStringCallBack);
    }

    public static String getNonce() {
        // Returns the nonce from the latest getHeader call, or empty before any header has been
        // built.
        return "" + nonce + "";
    }

    public static String getRefreshtoken() {
        return refreshtoken;
    }

    public static String getUid() {
        return uid;
    }

    public static void setRefreshtoken(String refreshtoken) {
        FHParams.refreshtoken = refreshtoken;
    }

    public static void setUid(String uid) {
        FHParams.uid = uid;
    }

    public static boolean isIsDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        FHParams.isDebug = isDebug;
    }

    public static String getPublicKey() {
        return publicKey;
    }

    public static void setPublicKey(String publicKey) {
        FHParams.publicKey = publicKey;
    }

    public static boolean isVideoIsLand() {
        return videoIsLand;
    }

    public static void setVideoIsLand(boolean videoIsLand) {
        FHParams.videoIsLand = videoIsLand;
    }

    private static String PPT_PATH;

    public static String getPptPath() {
        return PPT_PATH;
    }

    public static void setPptPath(String pptPath) {
        PPT_PATH = pptPath;
    }

    public static String getArm64() {
        return arm64;
    }

    public static void setArm64(String arm64) {
        FHParams.arm64 = arm64;
    }

    public static String getTimestampFlag() {
        return timestampFlag;
    }

    public static void setTimestampFlag(String timestampFlag) {
        FHParams.timestampFlag = timestampFlag;
    }

    public static String getAddressStampFlag() {
        return addressStampFlag;
    }

    public static void setAddressStampFlag(String addressStampFlag) {
        FHParams.addressStampFlag = addressStampFlag;
    }

    public static String getEncryptVideoType() {
        return encryptVideoType;
    }

    public static void setEncryptVideoType(String encryptVideoType) {
        FHParams.encryptVideoType = encryptVideoType;
    }


}
