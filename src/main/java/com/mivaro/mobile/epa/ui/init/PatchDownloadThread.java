/*
 * Tries a patch download first and falls back to the full APK on the same worker thread. The patch
 * is written to "epa_patch" in the manager's cache directory. It is accepted only when
 * verifyPatchApk, compareVersion and verifyApkFile all agree, and acceptance is signalled to the
 * manager's downloadHandler as message 28. Otherwise the full APK is streamed to
 * "Efubao_android.apk" and installed. Progress from both downloads goes out as message 24.
 */
package com.mivaro.mobile.epa.ui.init;

import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.ui.view.DownloadProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class PatchDownloadThread extends Thread {
    final DownloadProgressDialog progressDialog;

    final String patchUrl;
    final String checkedVersion;
    final String apkUrl;

    final AppUpdateManager host;

    PatchDownloadThread(
            AppUpdateManager manager,
            DownloadProgressDialog dialog,
            String patchUrl,
            String version,
            String apkUrl
    ) {
        super();
        host = manager;
        progressDialog = dialog;
        this.patchUrl = patchUrl;
        checkedVersion = version;
        this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream appUrlInputStream = null;

        try {
            // Gives this worker thread a Looper, as the full APK thread does.
            Looper.prepare();
            final int screenWidth = RechargeUtil.screenWidth;
            final int requestCode = RechargeUtil.requestCode;
            // The dialog is configured once, before either download, from two static RechargeUtil
            // values.
            progressDialog.configure(
                    screenWidth + requestCode,
                    true
            );
            DownLoadConnection connection = new DownLoadConnection(patchUrl);
            final InputStream appInputStream = connection.getResponseContent(
                    DownLoadConnection.Method.GET,
                    null,
                    15000,
                    null,
                    null
            );
            // Declared outside both downloads so the count carries on into the fallback: a
            // 300000-byte patch followed by 4096 APK bytes reports 304096.
            int totalBytes = 0;

            if (appInputStream != null) {
                File cacheApkFile = new File(host.cacheDirPath, "epa_patch");
                // The old patch file is removed so only bytes from this download remain.
                if (cacheApkFile.exists()) {
                    cacheApkFile.delete();
                }
                fileOutputStream = new FileOutputStream(cacheApkFile);
                appUrlInputStream = new BufferedInputStream(appInputStream);
                byte[] data = new byte[4096];
                int readBytes;

                while ((readBytes = appUrlInputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, readBytes);
                    totalBytes += readBytes;

                    progressDialog.setProgress(totalBytes);

                    // As in the APK thread, only the newest progress message is kept queued.
                    if (host.downloadHandler.hasMessages(24)) {
                        host.downloadHandler.removeMessages(24);
                    }
                    Message message = host.downloadHandler
                            .obtainMessage(24);
                    message.obj = totalBytes;
                    host.downloadHandler.sendMessage(message);
                }
                appInputStream.close();
            }
            // The checks short-circuit in this order, so compareVersion and verifyApkFile run only
            // if verifyPatchApk passes; they run even when the patch stream was null.
            if (host.verifyPatchApk(RechargeUtil.reportUrl)
                    && host.compareVersion(host.context)
                    >= 0
                    && host.verifyApkFile(checkedVersion)) {
                final Message message = new Message();
                message.what = 28;
                message.obj = 1;
                message.arg1 = totalBytes;
                // arg1 carries the bytes counted and arg2 an integer division, so any remainder of
                // requestCode over 5 is dropped; the message goes out after 200 ms.
                message.arg2 = requestCode / 5;
                host.downloadHandler.sendMessageDelayed(message, 200);
            } else {
                //fall to download apk
                connection = new DownLoadConnection(apkUrl);
                // The fallback opens a new connection for the full APK, reusing the connection
                // variable so the close below acts on this one.
                final InputStream apkInputStream = connection.getResponseContent(
                        DownLoadConnection.Method.GET,
                        null,
                        15000,
                        null,
                        null
                );
                if (apkInputStream != null) {
                    File cacheApkFile = new File(host.cacheDirPath, "Efubao_android.apk");
                    // A previous APK file is deleted before the fallback writes the new one.
                    if (cacheApkFile.exists()) {
                        cacheApkFile.delete();
                    }
                    fileOutputStream = new FileOutputStream(cacheApkFile);
                    appUrlInputStream = new BufferedInputStream(apkInputStream);
                    byte[] data = new byte[4096];
                    int readBytes;

                    // progress continues from the bytes already counted for the patch
                    while ((readBytes = appUrlInputStream.read(data)) != -1) {
                        fileOutputStream.write(data, 0, readBytes);
                        totalBytes += readBytes;

                        progressDialog.setProgress(totalBytes);

                        if (host.downloadHandler.hasMessages(24)) {
                            host.downloadHandler.removeMessages(24);
                        }
                        Message message = host.downloadHandler
                                .obtainMessage(24);
                        message.obj = totalBytes;
                        host.downloadHandler.sendMessage(message);
                    }
                    apkInputStream.close();
                }
                // The dialog is dismissed before either outcome, so the install or the failure
                // toast starts with it closed.
                progressDialog.dismiss();
                if (apkInputStream != null) {
                    host.installLatestApk(host.context);
                } else {
                    ToastUtil.showMessage(R.string.apk_download_failure_toast_message);
                }
            }
            connection.closeConnect();
        } catch (Exception e) {
            // Exceptions from either download or from the checks dismiss the manager's dialog and
            // show the failure toast.
            host.progressDialog.dismiss();
            ToastUtil.showMessage(R.string.apk_download_failure_toast_message);
        } finally {
            // Closes whichever streams the variables last held, ignoring close errors.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ;
                }
            }
            if (null != appUrlInputStream) {
                try {
                    appUrlInputStream.close();
                } catch (IOException ex) {
                    ;
                }
            }
        }
    }
}
