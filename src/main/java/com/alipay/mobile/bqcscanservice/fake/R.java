package com.alipay.mobile.bqcscanservice.fake;

/**
 * 假R类，仅作占位，不含任何资源。
 */
public final class R {
    /**
     * 构造函数
     */
    private R() {
    }
}
