package com.netease.nrtc.reporter;

import java.io.OutputStream;
import java.io.PrintWriter;

import org.json.JSONObject;

/**
 * One report event: prepared, uploaded as a multipart form, then disposed.
 */
public interface Reportable {
    void prepare();

    void addFilePart(PrintWriter writer, OutputStream outputStream);

    void dispose();

    String eventName();

    void addPrivateFiled(JSONObject event);
}
