package com.netease.nrtc.reporter.apm;

import android.content.Context;

import com.netease.nrtc.reporter.BaseReporter;
import com.netease.nrtc.stats.ApmStats;

import java.io.OutputStream;
import java.io.PrintWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends ApmStats as JSON in the header only. It has no files, nothing to prepare and nothing to
 * clean up.
 */
public class ApmReporter extends BaseReporter {

    private ApmStats apmStats;

    public ApmReporter(Context context, ApmStats apmStats) {
        super(context);
        this.apmStats = apmStats;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void addFilePart(PrintWriter writer, OutputStream outputStream) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public String eventName() {
        return "apm";
    }

    /**
     * Adds {"apm": {...}} to the event object. JSON errors are rethrown unchecked.
     */
    @Override
    public void addPrivateFiled(JSONObject event) {
        try {
            JSONObject detail = new JSONObject();
            apmStats.writeJson(context, detail);
            event.put(eventName(), detail);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
