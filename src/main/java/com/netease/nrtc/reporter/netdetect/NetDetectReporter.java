package com.netease.nrtc.reporter.netdetect;

import android.content.Context;

import com.netease.nrtc.base.CollectionUtils;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.reporter.BaseReporter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetDetectReporter extends BaseReporter {
    final String sessionId;
    final RtcConfig config;
    final NEMediaEngineConfig engineConfig;
    private List<RtcNetDetectResult> detectResults = new LinkedList();

    public NetDetectReporter(Context context, RtcConfig config, NEMediaEngineConfig engineConfig, String sessionId) {
        super(context);
        this.config = config;
        this.engineConfig = engineConfig;
        this.sessionId = sessionId;
    }

    @Override
    public String eventName() {
        // This string also serves as the key of the payload object.
        return "timeout";
    }

    @Override
    public void prepare() {
    }

    // Runs a net detect on every configured address first; the report is sent once all results are in.
    @Override
    public void report() {
        // With no detect addresses the report goes out at once, without detection.
        if (this.config.detect != null && this.config.detect.size() > 0) {
            INetDetectEngine.startNetDetect(this.context, this.sessionId, (code, result) -> {
                // A non-200 result is stored as null, so every callback adds exactly one entry and
                // the count can still reach the number of addresses.
                this.addDetectResult(code == 200 ? result : null);
                // The upload fires on the callback whose entry brings the count up to the address
                // count. With three addresses, the third callback sends it.
                if (this.isDetectComplete()) {
                    super.report();
                }

            }, new HashSet(this.config.detect), Collections.emptySet(), CollectionUtils.toSet(new Integer[]{0, 1}), 0, 1);
        } else {
            super.report();
        }
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONObject info = new JSONObject();
            info.put("uid", this.config.userId);
            info.put("cid", this.config.channel);
            info.put("turnaddrs", CollectionUtils.join(this.engineConfig.getTurnIp(), ","));
            info.put("proxyaddrs", CollectionUtils.join(this.engineConfig.getProxyIp(), ","));
            info.put("detectaddrs", this.config.detect);
            this.detectResults.add(null);
            if (this.detectResults.size() > 0) {
                JSONArray array = new JSONArray();

                for (RtcNetDetectResult result : this.detectResults) {
                    // Nulls from failed detections are left out, so "detectres" may hold fewer
                    // entries than "detectaddrs".
                    if (result != null) {
                        array.put(result.toJsonObj());
                    }
                }

                info.put("detectres", array);
            }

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

    public void addDetectResult(RtcNetDetectResult result) {
        this.detectResults.add(result);
    }

    public boolean isDetectComplete() {
        // The size check means an empty address list never counts as complete here. report sends
        // directly in that case.
        return this.detectResults.size() > 0 && this.detectResults.size() == this.config.detect.size();
    }
}
