package com.mivaro.mobile.epa.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call returns a new, mutable, empty map; the url is ignored.
 */
public class EmptyHeaderProvider implements HeaderProvider {
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
