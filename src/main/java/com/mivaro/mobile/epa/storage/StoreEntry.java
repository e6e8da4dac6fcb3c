package com.mivaro.mobile.epa.storage;

/**
 * 缓存代理记下的一个音频源：地址、总长度（字节，未知时为 Integer.MIN_VALUE）与类型。
 */
public class StoreEntry {
    public final String url;
    public final long length;
    public final String mime;

    public StoreEntry(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
