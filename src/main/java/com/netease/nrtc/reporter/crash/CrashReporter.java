package com.netease.nrtc.reporter.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nrtc.base.http.HttpUploader;
import com.netease.nrtc.engine.impl.EngineSession;
import com.netease.nrtc.reporter.BaseReporter;
import com.netease.nrtc.utility.zip.ZipUtils;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads crash logs zipped into one file. The logs and the zip are deleted only after an HTTP
 * 200.
 */
public class CrashReporter extends BaseReporter {

    private File zipFile;

    private List<File> crashFiles;

    private List<String> crashIds;

    private String logDir;

    private Thread thread;

    private Throwable throwable;

    public CrashReporter(Context context, Thread thread, String dir, Throwable throwable) {
        super(context);
        this.thread = thread;
        this.logDir = dir;
        this.throwable = throwable;
        initLists();
    }

    /**
     * The id is the MD5 of the trace with its parenthesised parts removed. An id that is already
     * recorded writes no new log.
     */
    private void recordCrash() {
        // 保存当前的异常信息到文件中，收集后，上传到服务器。
        String trace = CrashUtils.getStackTrace(throwable);
        String id = CrashUtils.hashTrace(trace);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // isRecorded also stores a new id, so each distinct crash is logged at most once per
        // preference store.
        if (!isRecorded(id)) {
            File file = CrashUtils.writeCrashLog(logDir, trace, id);
            if (file != null) {
                crashIds.add(id);
                crashFiles.add(file);
            }
        }
    }

    /**
     * With no crash files, zipFile stays null and writeFile skips the file part.
     */
    @Override
    public void prepare() {
        // 捕获当前异常
        if (throwable != null) {
            recordCrash();
        }
        // 无崩溃信息，不需要打包发送
        if (crashFiles.isEmpty()) {
            return;
        }
        try {
            // The zip sits beside the directory, not inside it: "/sdcard/log" gives
            // "/sdcard/log_crash.zip".
            zipFile = new File(logDir + "_crash.zip");
            if (zipFile != null) {
                List<String> pathList = new ArrayList<>(crashFiles.size());
                for (File file : crashFiles) {
                    pathList.add(file.getAbsolutePath());
                }
                ZipUtils.zipFiles(pathList, zipFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void report() {
        // When a thread was given, the upload runs on a thread of its own and the caller waits for
        // it. Otherwise it uses the shared pool.
        if (thread != null) {
            Thread t = new Thread() {
                public void run() {
                    doReport();
                }
            };
            t.start();
            try {
                // wait at most one second for the upload
                t.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            super.report();
        }
    }

    public static void reportCrash(Context context, Thread thread, String dir, Throwable throwable) {
        new CrashReporter(context, thread, dir, throwable).report();
    }

    private void initLists() {
        crashIds = new ArrayList<>(1);
        crashFiles = new ArrayList<>(1);
    }

    @Override
    protected boolean checkResult(HttpUploader.UploadResult result) {
        return result != null && result.code == 200;
    }

    /**
     * Sends existing logs with no throwable and no thread, so nothing new is recorded and the
     * shared pool is used.
     */
    public static void reportFiles(Context context, String dir, List<String> crashIds, List<File> crashFiles) {
        new CrashReporter(context, dir, crashIds, crashFiles).report();
    }

    /**
     * The given lists are copied, so later changes by the caller do not affect this report.
     */
    public CrashReporter(Context context, String dir, List<String> crashIds, List<File> crashFiles) {
        super(context);
        this.logDir = dir;
        initLists();
        this.crashIds.addAll(crashIds);
        this.crashFiles.addAll(crashFiles);
    }

    @Override
    public void dispose() {
        if (crashFiles != null) {
            for (File file : crashFiles) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        if (zipFile != null) {
            if (zipFile.exists()) {
                zipFile.delete();
            }
        }
    }

    /**
     * "crash_md5" holds a JSON array of {"md5","version"} objects. The result is true only if md5
     * is found. Missing prefs or unparsable JSON count as a new crash and save nothing.
     */
    private boolean isRecorded(String md5) {
        Context c = this.context;
        SharedPreferences sp = CrashUtils.getPrefs(c);
        if (sp == null) {
            return false; // no sp
        }
        String json = sp.getString("crash_md5", "");
        if (TextUtils.isEmpty(json)) {
            // The first crash starts a fresh array.
            saveRecord(sp, new JSONArray(), md5);
            return false; // first crash
        }
        try {
            JSONArray array = new JSONArray(json);
            int count = array.length();
            boolean found = false;
            for (int i = 0; i < count; i++) {
                JSONObject obj = array.getJSONObject(i);
                String exist = obj.getString("md5");
                if (TextUtils.equals(exist, md5)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                return true; // recorded
            }
            saveRecord(sp, array, md5);
            return false; // a new crash
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void saveRecord(SharedPreferences sp, JSONArray array, String md5) {
        try {
            JSONObject crash = new JSONObject();
            crash.put("md5", md5);
            crash.put("version", 2701);
            array.put(crash);
            // commit() writes synchronously, unlike apply().
            sp.edit().putString("crash_md5", array.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String eventName() {
        return "crash";
    }

    /**
     * Adds {"crash": {"uid": ..., "id": [ids]}} to the event object.
     */
    @Override
    public void addPrivateFiled(JSONObject event) {
        try {
            JSONObject detail = new JSONObject();
            detail.put("uid", EngineSession.uid);
            JSONArray arrayId = new JSONArray();
            for (String id : crashIds) {
                arrayId.put(id);
            }
            detail.put("id", arrayId);
            event.put(eventName(), detail);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void addFilePart(PrintWriter writer, OutputStream outputStream) {
        // The form file name is fixed, whatever zipFile's path is.
        writeFile(writer, outputStream, "crash", "_crash.zip", zipFile);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
