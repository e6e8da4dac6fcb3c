package com.netease.nrtc.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.http.HttpUploader;
import com.netease.nrtc.base.device.DeviceUtils;
import text.CommonUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one multipart form per report, made of a JSON header part followed by the subclass's file
 * parts, on a shared background pool.
 */
public abstract class BaseReporter implements Reportable {
    public static final String TAG = "a";

    private static final String REPORT_HEADER = "reporterHeader";

    /**
     * This value goes into the Content-Type header, and with a "--" prefix it separates every
     * part, so both uses must match.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryyEePCbPKpBvrs9OE";

    private static final String BOUNDARYSTR = "--".concat(BOUNDARY);

    private static final String LINE_FEED = "\r\n";

    private static final String OCTET_STREAM = "Content-Type: application/octet-stream";

    private static final String SDK_TYPE = "nrtc";

    public Context context;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * The CPU count minus one, clamped to 2..4: 8 cores give 4 threads, 2 cores give 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public BaseReporter(Context context) {
        this.context = context;
        time = System.currentTimeMillis();
        // The session id is captured here, so setSessionId affects only reporters created
        // afterwards.
        session = sSessionId;
    }

    private static Executor executor = Executors.newScheduledThreadPool(CORE_POOL_SIZE);

    private long time;

    private String session;

    private static String sSessionId = null;

    /**
     * Flushed before any file part, so this text reaches the stream ahead of the raw bytes written
     * to the output stream.
     */
    private void addCommonPart(PrintWriter writer) {
        JSONObject header = buildCommonPart();
        writer.append(BOUNDARYSTR).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\""
                + REPORT_HEADER + "\"").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(header.toString()).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Shape is {"common": {...}, "event": {...}}. A JSONException is only printed, so a partial
     * header can still be sent.
     */
    private JSONObject buildCommonPart() {
        JSONObject commonPart = new JSONObject();
        try {
            commonPart.put("common", createCommonJson());
            JSONObject event = new JSONObject();
            addPrivateFiled(event);
            commonPart.put("event", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commonPart;
    }

    private HttpUploader.UploadResult sendRequest() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // The body callback writes the header part first and then the file parts; the form depends
        // on that order.
        HttpUploader.UploadResult result = HttpUploader.upload("https://report.example/statics/report/common/form",
                BOUNDARY, LINE_FEED, headers, (writer, output) -> {
                    addCommonPart(writer);
                    addFilePart(writer, output);
                });
        // A null result is logged as code 0 with an empty result.
        Trace.info(TAG, CommonUtils2.newBuilderString("reporter event=")
                        .append(eventName())
                        .append(" code=")
                        .append(result != null ? result.code : 0)
                        .append(" result=")
                        .append(result != null ? result.result : "")
                        .toString()
        );
        return result;
    }

    public static void setSessionId(String session) {
        sSessionId = session;
    }

    public JSONObject createCommonJson() {
        JSONObject commonHead = new JSONObject();
        try {
            commonHead.put("ver", "2.0");
            commonHead.put("sdk_type", SDK_TYPE);
            commonHead.put("time", time);
            if (session != null) {
                commonHead.put("session_id", session);
            }
            commonHead.put("device_id", DeviceUtils.getDeviceId(context));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        return commonHead;
    }

    public void deleteFile(String filePath) {
        Trace.info(TAG, "delete file path");
        if (TextUtils.isEmpty(filePath)) {
            Trace.info(TAG, "delete file path empty");
            return;
        }
        File file = new File(filePath);
        deleteFile(file);
    }


    /**
     * A plain file or an empty directory is deleted itself. A non-empty directory only has its
     * contents removed and keeps its own entry.
     */
    private void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (!f.isDirectory()) {
                    f.delete();
                } else {
                    deleteFile(f);
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Any outcome, including no upload at all, counts as success by default, so dispose runs.
     */
    protected boolean checkResult(HttpUploader.UploadResult result) {
        return true;
    }

    /**
     * Returning false skips the upload, and checkResult then receives null.
     */
    protected boolean isCommit() {
        return true;
    }

    /**
     * Runs prepare, then the upload if committed, then dispose only if checkResult accepts.
     * Exceptions from checkResult or dispose are printed, not thrown.
     */
    protected void doReport() {
        prepare();
        HttpUploader.UploadResult result = null;
        if (isCommit()) {
            result = sendRequest();
        }
        try {
            if (checkResult(result)) {
                dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once; doReport runs on the shared pool.
     */
    public void report() {
        executor.execute(() -> doReport());
    }

    /**
     * Writes one octet-stream file part and does nothing for a null file. The part headers go
     * through the writer and the file bytes straight to the output stream.
     */
    protected void writeFile(PrintWriter writer, OutputStream outputStream, String formKey, String fileName, File file) {
        if (file == null) return;
        writer.append(BOUNDARYSTR).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"" + formKey + "\"; filename=\"" + fileName + "\"").append(LINE_FEED);
        writer.append(OCTET_STREAM).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int bytesRead = -1;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            inputStream.close();
            // This CRLF ends the part before the next boundary.
            writer.append(LINE_FEED);
            writer.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }


    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
