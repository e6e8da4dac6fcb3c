package com.netease.nrtc.reporter.function;

import com.netease.nrtc.engine.impl.EngineSession;
import com.netease.nrtc.reporter.BaseReporter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionReporter extends BaseReporter {
    private ArrayList<ReportItem> items;

    FunctionReporter(ArrayList<ReportItem> items) {
        super(EngineSession.context);
        this.items = items;
    }

    @Override
    public String eventName() {
        return "function";
    }

    @Override
    protected boolean isCommit() {
        // A null list skips the upload. An empty list still commits and sends an empty array.
        return this.items != null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONArray array = new JSONArray();

            // Items keep their list order. The list is held by reference, so items added before
            // the payload is built are included.
            for (ReportItem item : this.items) {
                array.put(item.toJson());
            }

            object.put(this.eventName(), array);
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
