package com.mivaro.mobile.epa.storage;

/**
 * 音频缓存代理读源、写缓存或应答播放器时的错误。
 */
public class ProxyException extends Exception {

    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
