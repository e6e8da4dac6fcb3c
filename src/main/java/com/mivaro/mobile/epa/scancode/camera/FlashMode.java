package com.mivaro.mobile.epa.scancode.camera;

/**
 * 手电筒的模式
 */
public enum FlashMode {

    ON,
    AUTO,
    OFF;

    /**
     * @return the default FlashMode
     */
    public static FlashMode getDefault() {
        // Always resolves to OFF.
        String name = OFF.toString();
        return name == null ? OFF : FlashMode.valueOf(name);
    }

}
