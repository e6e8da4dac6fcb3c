package com.mivaro.mobile.ebuy.snsdk.net.message;

import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpResponse;

/**
 * http response status line
 */
public class StatusLineHttpResponse extends BasicHttpResponse {
    /**
     * Builds a response from the status line alone; no headers or entity are set here.
     */
    public StatusLineHttpResponse(StatusLine statusline) {
        super(statusline);

    }

}
