package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.body.UnRegisterDeviceBody;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Map;
import java.util.UUID;

public class UnRegisterDeviceBusiness extends AbstractBusiness {

    public UnRegisterDeviceBusiness(Context context) {
        super(context);
    }

    public void unRegisterDevice() {
        String userId = getUserId();
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        // Must match getBizType so the packet is routed as an unregister request.
        header.setBiz("0072");
        // A fresh UUID per call gives each unregister packet its own id.
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(userId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        UnRegisterDeviceBody body = new UnRegisterDeviceBody();
        body.setIdentity(userId);

        Packet<UnRegisterDeviceBody> packet = new Packet<>(header, body);
        // Sent without a callback, and request/response below are empty, so replies on this biz
        // type are ignored.
        ChatManager.getInstance().sendPacket(packet, null);
    }


    @Override
    public String getBizType() {
        return "0072";
    }

    @Override
    protected void request(Packet<Map<String, ?>> msg) {

    }

    @Override
    protected void response(Packet<Map<String, ?>> msg) {

    }

}
