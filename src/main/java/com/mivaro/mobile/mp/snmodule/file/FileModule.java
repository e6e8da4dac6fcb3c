package com.mivaro.mobile.mp.snmodule.file;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The mini program's saved files: a temporary file is kept by copying it into the user's folder
 * of this mini program; those files can be listed, read for size and digest, and removed.
 */
@ReactModule(name = SModuleConstants.MODULE_NAME_SFILEMODULE)
public class FileModule extends SBaseModule {

    public FileModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SFILEMODULE;
    }

    /**
     * options.tempFilePath: the file to keep. success gets {savedFilePath}.
     */
    @ReactMethod
    public void saveFile(ReadableMap options, Callback success, Callback fail) {
        File src = file(options, "tempFilePath");
        File dir = getUserAppFileDir();
        if (src == null || !src.isFile() || dir == null) {
            fail.invoke(error("saveFile:fail file not found"));
            return;
        }
        File saved = new File(dir, System.currentTimeMillis() + "_" + src.getName());
        if (!FileUtil.copy(src, saved)) {
            fail.invoke(error("saveFile:fail copy"));
            return;
        }
        WritableMap result = Arguments.createMap();
        result.putString("savedFilePath", "file://" + saved.getAbsolutePath());
        success.invoke(result);
    }

    /**
     * success gets {fileList: [{filePath, size, createTime}]}; createTime is in seconds.
     */
    @ReactMethod
    public void getSavedFileList(Callback success, Callback fail) {
        WritableArray list = Arguments.createArray();
        File dir = getUserAppFileDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    WritableMap item = Arguments.createMap();
                    item.putString("filePath", "file://" + f.getAbsolutePath());
                    item.putDouble("size", f.length());
                    item.putDouble("createTime", f.lastModified() / 1000);
                    list.pushMap(item);
                }
            }
        }
        WritableMap result = Arguments.createMap();
        result.putArray("fileList", list);
        success.invoke(result);
    }

    /**
     * options.filePath and options.digestAlgorithm ("md5", the default, or "sha1"). success gets
     * {size, digest}.
     */
    @ReactMethod
    public void getFileInfo(ReadableMap options, Callback success, Callback fail) {
        File f = file(options, "filePath");
        if (f == null || !f.isFile()) {
            fail.invoke(error("getFileInfo:fail file not found"));
            return;
        }
        String algorithm = options.hasKey("digestAlgorithm") && "sha1".equals(options.getString("digestAlgorithm")) ? "SHA-1" : "MD5";
        try {
            WritableMap result = Arguments.createMap();
            result.putDouble("size", f.length());
            result.putString("digest", digest(f, algorithm));
            success.invoke(result);
        } catch (IOException | NoSuchAlgorithmException e) {
            fail.invoke(error("getFileInfo:fail " + e.getMessage()));
        }
    }

    @ReactMethod
    public void removeSavedFile(ReadableMap options, Callback success, Callback fail) {
        File f = file(options, "filePath");
        if (f == null || !f.exists() || !FileUtil.deleteFile(f)) {
            fail.invoke(error("removeSavedFile:fail"));
            return;
        }
        success.invoke();
    }

    private File file(ReadableMap options, String key) {
        if (options == null || !options.hasKey(key) || options.isNull(key)) {
            return null;
        }
        String path = options.getString(key);
        return path.startsWith("file://") ? new File(path.substring(7)) : getUserAppFile(path);
    }

    private static String digest(File f, String algorithm) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        InputStream in = new FileInputStream(f);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        } finally {
            FileUtil.closeStream(in);
        }
        return FileUtil.bytesToHexString(md.digest());
    }

    private static WritableMap error(String message) {
        WritableMap map = Arguments.createMap();
        map.putString("errMsg", message);
        return map;
    }
}
