package com.netease.nrtc.reporter.function;

import org.json.JSONObject;

/**
 * Carries only an on/off flag as oper "1" or "0" and adds no extra fields.
 */
public class BoolReportItem extends ReportItem {
    public BoolReportItem(int id, boolean enabled) {
        super(id, enabled);
    }

    @Override
    public void appendExtra(JSONObject object) {
    }
}
