package com.mivaro.mobile.epa.http;

import java.util.Map;

/**
 * Extra request headers the audio cache proxy sends with each request for the url.
 */
public interface HeaderProvider {
    Map<String, String> getHeaders(String url);
}
