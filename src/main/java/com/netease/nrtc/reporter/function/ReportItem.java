package com.netease.nrtc.reporter.function;

import android.text.TextUtils;

import lombok.Lombok;

import org.json.JSONObject;

/**
 * One function-usage entry, serialized as name, oper, optional value, time, and then any fields a
 * subclass adds.
 */
public abstract class ReportItem {
    private String name;
    private String oper;
    private String value;
    private long time;

    public ReportItem(int id, String oper) {
        this(id, oper, null, System.currentTimeMillis());
    }

    /**
     * A boolean is recorded as oper "1" or "0".
     */
    public ReportItem(int id, boolean enabled) {
        this(id, enabled ? "1" : "0");
    }

    public ReportItem(int id, String oper, String value, long time) {
        super();
        this.name = FunctionNames.nameOf(id);
        this.oper = oper;
        this.value = value;
        this.time = time;
    }

    public abstract void appendExtra(JSONObject object);

    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", this.name);
            object.put("oper", this.oper);
            // A null or empty value is left out of the JSON, and the short constructors always
            // pass null.
            if (!TextUtils.isEmpty(this.value)) {
                object.put("value", this.value);
            }

            object.put("time", this.time);
            // Subclass fields are written last, so they override any common key with the same
            // name.
            this.appendExtra(object);
            return object;
        } catch (Throwable thrown) {
            throw Lombok.sneakyThrow(thrown);
        }
    }
}
