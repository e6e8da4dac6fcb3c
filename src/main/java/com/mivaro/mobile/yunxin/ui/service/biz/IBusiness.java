package com.mivaro.mobile.yunxin.ui.service.biz;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

public interface IBusiness {
    void doBusiness(Packet<Map<String, ?>> packet);

    /**
     * MsgBizProvider uses this as the lookup key for the handler.
     */
    String getBizType();
}
