package com.mivaro.mobile.yunxin.groupchat.business;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;

import java.util.Map;

/**
 * A group handler for the server's replies to packets this client sent (header type "2").
 */
public interface IResponse {
    void response(Header header, Map<String, ?> params);
}
