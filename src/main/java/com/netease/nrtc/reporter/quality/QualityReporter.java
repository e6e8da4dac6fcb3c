package com.netease.nrtc.reporter.quality;

import android.content.Context;

import com.netease.nrtc.reporter.BaseReporter;
import com.netease.nrtc.stats.RTCStats;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class QualityReporter extends BaseReporter {
    private RTCStats txStats;
    /**
     * Each addRxStats call appends, so the same stream added twice is reported twice. Null entries
     * are accepted here and skipped when serialized.
     */
    private List<RTCStats> rxStats = new ArrayList();
    private final long channelId;
    private final long userId;

    public QualityReporter(Context context, long channelId, long userId) {
        super(context);
        this.channelId = channelId;
        this.userId = userId;
    }

    @Override
    public String eventName() {
        return "quality";
    }

    @Override
    public void prepare() {
    }

    /**
     * Replaces any earlier sender stats, and only the last value set is reported.
     */
    public void setTxStats(RTCStats stats) {
        this.txStats = stats;
    }

    public void addRxStats(RTCStats stats) {
        this.rxStats.add(stats);
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONObject info = new JSONObject();
            // "tx" is omitted when unset, while "rx" is always present, even as an empty array.
            if (this.txStats != null) {
                info.put("tx", this.txStats.toJson());
            }

            JSONArray array = new JSONArray();

            for (RTCStats stats : this.rxStats) {
                if (stats != null) {
                    array.put(stats.toJson());
                }
            }

            info.put("rx", array);
            info.put("uid", this.userId);
            info.put("cid", this.channelId);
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
