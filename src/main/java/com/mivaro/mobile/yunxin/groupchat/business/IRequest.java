package com.mivaro.mobile.yunxin.groupchat.business;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;

import java.util.Map;

/**
 * A group handler for packets that the server sends (header type "1").
 */
public interface IRequest {
    void request(Header header, Map<String, ?> params);
}
