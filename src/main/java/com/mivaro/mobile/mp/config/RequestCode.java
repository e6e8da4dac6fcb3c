package com.mivaro.mobile.mp.config;

/**
 * 统一管理请求码，避免重复
 */

public class RequestCode {
    /**
     * Map选定位置返回
     */
    public static final int CHOOSE_LOCATION = 50000;
    /**
     * Android原生Map返回
     */
    public static final int OPEN_LOCATION = 50001;

    /**
     * 从相册选择用户图片返回
     */
    public static final int SELECT_IMAGE = 50002;
    /**
     * 预览图片返回
     */
    public static final int PREVIEW_IMAGE = 50003;
    /**
     * 扫码返回
     */
    public static final int SCAN_CODE = 50004;
    /**
     * 拍照返回
     */
    public static final int TAKE_PHOTOS = 50005;

}
