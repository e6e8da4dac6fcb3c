package com.netease.nrtc.reporter.audiodump;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nrtc.engine.impl.EngineSession;
import com.netease.nrtc.reporter.BaseReporter;
import com.netease.nrtc.utility.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import lombok.Lombok;

import org.json.JSONObject;

public class AudioDumpReporter extends BaseReporter {
    private String dumpDir;
    private long channelId;
    private File zipFile;

    public AudioDumpReporter(Context context, String dumpDir, long channelId) {
        super(context);
        this.dumpDir = dumpDir;
        this.channelId = channelId;
    }

    public static void send(Context context, String dumpDir, long channelId) {
        (new AudioDumpReporter(context, dumpDir, channelId)).report();
    }

    @Override
    public String eventName() {
        return "audioDump";
    }

    @Override
    protected boolean isCommit() {
        // Upload goes ahead only when prepare chose a zip path. A missing, empty or unset dump
        // directory leaves it null.
        return this.zipFile != null;
    }

    @Override
    public void prepare() {
        if (!TextUtils.isEmpty(this.dumpDir)) {
            try {
                File[] files = (new File(this.dumpDir)).listFiles();
                // listFiles returns null when the path is not a directory or cannot be read. That
                // case is treated like an empty directory: nothing to send.
                if (files == null || files.length == 0) {
                    return;
                }

                // The archive sits beside the directory, so "/a/dump" zips to
                // "/a/dump_audioDump.zip".
                this.zipFile = new File(this.dumpDir + "_audioDump.zip");
                if (this.zipFile != null) {
                    ZipUtils.zip(this.dumpDir, this.zipFile.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONObject info = new JSONObject();
            info.put("uid", EngineSession.userId);
            info.put("cid", this.channelId);
            object.put(this.eventName(), info);
        } catch (Throwable thrown) {
            throw Lombok.sneakyThrow(thrown);
        }
    }

    @Override
    public void addFilePart(PrintWriter writer, OutputStream stream) {
        this.writeFile(writer, stream, "audioDump", "_audioDump.zip", this.zipFile);
    }

    @Override
    public void dispose() {
        // The dump directory is removed only when the session asks for it, but the zip is always
        // deleted.
        if (EngineSession.cleanAudioDump) {
            this.deleteFile(this.dumpDir);
        }

        if (this.zipFile != null && this.zipFile.exists()) {
            this.zipFile.delete();
        }

    }
}
