package com.obrinor.jsykt.http.base.config;

/**
 * 方法枚举
 */

public enum HttpMethod {
    /**
     * Verbs a request may use. Reordering the constants changes their ordinal() values.
     */
    POST,
    GET,
    DELETE,
    PUT
}
