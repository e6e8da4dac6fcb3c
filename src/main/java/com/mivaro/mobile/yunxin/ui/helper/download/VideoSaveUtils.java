package com.mivaro.mobile.yunxin.ui.helper.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;

import text.CommonUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Desc：保存小视频
 */
public class VideoSaveUtils {
    /**
     * Copies filePath into the public DCIM folder. The new name is the MD5 of the current time
     * plus ".mp4". Always returns 1; a failed copy shows up only as an IOException.
     */
    private static int copyFile(Context context, String fileName, String filePath) throws IOException {
        File file1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String fileSuffix = ".mp4";
        String fileNameMd5 = MD5Utils.md5(String.valueOf(System.currentTimeMillis())) + fileSuffix;
        File file2 = new File(file1, fileNameMd5);
        String savePath = file2.getAbsolutePath();
        FileInputStream inputStream = new FileInputStream(filePath);
        FileOutputStream outputStream = new FileOutputStream(savePath);
        byte bytes[] = new byte[1024];
        int length;
        while ((length = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, length);
        }
        inputStream.close();
        outputStream.close();
        // Asks the media scanner to index the new file so the gallery lists it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file2));
        context.sendBroadcast(intent);
        return 1;
    }

    /**
     * The null check runs inside the runnable, so a null callback is skipped on the UI thread.
     */
    private static void postFailure(final Activity activity, final SaveFileCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    private static void postSuccess(final int result, final Activity activity, final SaveFileCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * A null or finishing activity reports failure at once on the caller's thread. If url names no
     * existing file, no callback fires.
     */
    public static void saveFile(Activity activity, String url, final SaveFileCallback callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (CommonUtils2.fileExists(url)) {
            File file = new File(url);
            saveViedo(activity, file, callback);
        }
    }

    /**
     * The copy runs on a new thread. Both outcomes are posted back with runOnUiThread.
     */
    private static void saveViedo(final Activity activity, final File file, final SaveFileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = copyFile(activity, file.getName(), file.getAbsolutePath());
                    postSuccess(result, activity, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(activity, callback);
                }
            }
        }).start();
    }

    public interface SaveFileCallback {

        void onSuccess(int result);

        void onFailure();
    }
}
