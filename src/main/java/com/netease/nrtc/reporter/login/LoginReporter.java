package com.netease.nrtc.reporter.login;

import android.content.Context;

import com.netease.nrtc.reporter.BaseReporter;
import com.netease.nrtc.utility.network.NetworkUtils;

import java.io.OutputStream;
import java.io.PrintWriter;

import lombok.Lombok;

import org.json.JSONObject;

public class LoginReporter extends BaseReporter {
    private LoginInfo loginInfo;

    public LoginReporter(Context context, LoginInfo loginInfo) {
        super(context);
        this.loginInfo = loginInfo;
    }

    @Override
    public String eventName() {
        return "login";
    }

    @Override
    protected boolean isCommit() {
        // Upload is skipped without login info, and that also keeps addPrivateFiled from
        // dereferencing null.
        return this.loginInfo != null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONObject info = new JSONObject();
            info.put("uid", this.loginInfo.getUid());
            info.put("cid", this.loginInfo.getCid());
            // Meeting mode is sent as 1 or 0, not as a JSON boolean.
            info.put("meeting_mode", this.loginInfo.isMeetingMode() ? 1 : 0);
            info.put("a_record", this.loginInfo.getAudioRecord());
            info.put("v_record", this.loginInfo.getVideoRecord());
            info.put("record_type", this.loginInfo.getRecordType());
            info.put("host_speaker", this.loginInfo.getHostSpeaker());
            info.put("server_ip", this.loginInfo.getServerIp());
            info.put("qos_algorithm", this.loginInfo.getQosAlgorithm());
            info.put("result", this.loginInfo.getResult());
            // The time and network type are read when the payload is built, not when the login
            // happened.
            info.put("time", System.currentTimeMillis());
            info.put("network", NetworkUtils.getNetworkType(this.context));
            object.put(this.eventName(), info);
        } catch (Throwable thrown) {
            throw Lombok.sneakyThrow(thrown);
        }
    }

    @Override
    public void addFilePart(PrintWriter writer, OutputStream stream) {
    }

    @Override
    public void dispose() {
    }
}
