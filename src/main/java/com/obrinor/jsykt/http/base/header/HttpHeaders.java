package com.obrinor.jsykt.http.base.header;

import java.util.ArrayList;

/**
 * Http header集合封装
 */

public class HttpHeaders extends ArrayList<Header> {

    /**
     * Returns the first header whose key equals the given key exactly (case-sensitive), or null
     * when none does.
     */
    public Header get(String key) {
        for (Header header : this) {
            if (header.getKey().equals(key)) {
                return header;
            }
        }
        return null;
    }

    /**
     * 根据header key从实例中获取多个相同的header key
     *
     * @param key http header key
     * @return 获取多个header key的集合
     */
    public HttpHeaders getMultiHeaders(String key) {
        // Always returns a list, empty when nothing matches, with matches kept in insertion order.
        HttpHeaders httpHeaders = new HttpHeaders();
        for (Header header : this) {
            if (header.getKey().equals(key)) {
                httpHeaders.add(header);
            }
        }
        return httpHeaders;
    }
}
