package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.body.RegisterDeviceBody;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Map;
import java.util.UUID;

/**
 * <p>注册设备业务</p>
 */

public class RegisterDeviceBusiness extends AbstractBusiness {
    public RegisterDeviceBusiness(Context context) {
        super(context);
    }

    /**
     * Builds and sends a registration packet carrying the current user id and every push token it
     * can read.
     */
    public void registerDevice() {
        final String identify = getUserId();
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0070");
        // A fresh random id is made on each call, so repeated registrations never share a packet
        // id.
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(identify);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        RegisterDeviceBody body = new RegisterDeviceBody();
        body.setIdentity(identify);
        body.setToken(PushUtils.getSuningPushToken(context));
        body.setUmToken(PushUtils.getUMToken());
        body.setHwToken(PushUtils.getHuaweiToken(context));
        body.setMiToken(PushUtils.getMiToken(context));
        body.setMzToken(PushUtils.getMeiZuToken(context));
        body.setOppoToken(PushUtils.getOPPOToken(context));
        body.setVivoToken(PushUtils.getVivoToken(context));
        // When the main token is empty, it is filled from the first non-empty one in this order:
        // hwToken, miToken, mzToken, oppoToken, vivoToken, then umToken. If all are empty, it
        // stays empty. The separate token fields are sent unchanged either way.
        if (TextUtils.isEmpty(body.getToken())) {
            if (!TextUtils.isEmpty(body.getHwToken())) {
                body.setToken(body.getHwToken());
            } else if (!TextUtils.isEmpty(body.getMiToken())) {
                body.setToken(body.getMiToken());
            } else if (!TextUtils.isEmpty(body.getMzToken())) {
                body.setToken(body.getMzToken());
            } else if (!TextUtils.isEmpty(body.getOppoToken())) {
                body.setToken(body.getOppoToken());
            } else if (!TextUtils.isEmpty(body.getVivoToken())) {
                body.setToken(body.getVivoToken());
            }else if (!TextUtils.isEmpty(body.getUmToken())) {
                body.setToken(body.getUmToken());
            }
        }

        Packet<RegisterDeviceBody> packet = new Packet<RegisterDeviceBody>(header, body);
        ChatManager.getInstance().sendPacket(packet, null);
    }

    @Override
    public String getBizType() {
        return "0070";
    }

    /**
     * Incoming packets of this type are ignored in both directions, so this class only sends.
     */
    @Override
    protected void request(Packet<Map<String, ?>> packet) {

    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {

    }
}
