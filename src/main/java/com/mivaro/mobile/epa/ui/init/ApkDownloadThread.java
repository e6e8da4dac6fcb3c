/*
 * Downloads the full APK on a worker thread, writes it to the manager's cache directory and
 * reports progress through the shared dialog and the manager's downloadHandler. After the stream
 * ends it checks the file against the configured MD5 and shows a store-redirect dialog on
 * mismatch. When that branch is not taken it hands off to AppUpdateManager.installLatestApk. A
 * thrown exception or a null stream ends with a dialog dismissed and the failure toast.
 */
package com.mivaro.mobile.epa.ui.init;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.ui.view.DownloadProgressDialog;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.dialog.DownloadFailDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ApkDownloadThread extends Thread {
    final DownloadProgressDialog progressDialog;

    final String apkUrl;

    final AppUpdateManager host;

    ApkDownloadThread(
            AppUpdateManager manager,
            String url,
            DownloadProgressDialog dialog
    ) {
        super();
        host = manager;
        apkUrl = url;
        progressDialog = dialog;
    }

    @Override
    public void run() {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream appUrlInputStream = null;

        try {
            // Prepares a Looper for this worker thread, so objects created here that need one,
            // such as Handlers, can be built.
            Looper.prepare();
            final DownLoadConnection connection = new DownLoadConnection(apkUrl);
            final InputStream appInputStream = connection.getResponseContent(
                    DownLoadConnection.Method.GET,
                    null,
                    15000,
                    null,
                    null
            );
            final int contentLength = connection.getContentLength();
            // The total is set before streaming so each later setProgress call has a size to
            // measure against.
            progressDialog.setTotalBytes(contentLength);

            if (appInputStream != null) {
                // FileOutputStream truncates an existing file, so any APK left from an earlier
                // download is replaced.
                File cacheApkFile = new File(host.cacheDirPath, "Efubao_android.apk");
                fileOutputStream = new FileOutputStream(cacheApkFile);
                appUrlInputStream = new BufferedInputStream(appInputStream);
                byte[] data = new byte[4096];
                int readBytes;
                int totalBytes = 0;

                while ((readBytes = appUrlInputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, readBytes);
                    totalBytes += readBytes;

                    progressDialog.setProgress(totalBytes);

                    // Pending progress messages are dropped first, so the queue holds at most the
                    // latest count, such as 12288 after three full 4096-byte reads.
                    if (host.downloadHandler.hasMessages(24)) {
                        host.downloadHandler.removeMessages(24);
                    }
                    Message message = host.downloadHandler
                            .obtainMessage(24);
                    message.obj = totalBytes;
                    host.downloadHandler.sendMessage(message);
                }
                // Message 27 is queued half a second after the last chunk, behind any progress
                // message already sent.
                host.downloadHandler.sendEmptyMessageDelayed(
                        27,
                        500
                );
                appInputStream.close();
            }
            connection.closeConnect();
            // A null stream means nothing was written; the connection is still closed above before
            // this early exit.
            if (appInputStream == null) {
                progressDialog.dismiss();
                ToastUtil.showMessage(R.string.apk_download_failure_toast_message);
                return;
            }

            //校验完整性
            if (!TextUtils.isEmpty(AppConfigBean.DefaultValues.md5)
                    && !host.verifyApkFile(AppConfigBean.DefaultValues.md5)
                    && host.fragmentManager != null) {
                // The mismatch dialog is shown through the manager's fragmentManager, so all three
                // conditions must hold for this branch.
                DownloadFailDialog dialog = new DownloadFailDialog();
                dialog.setListener(
                        new DownloadFailDialog.DownloadFailListener() {

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onStore() {
                                EpaUtils.openAppStore(
                                        host.context.getPackageName(),
                                        null,
                                        host.context
                                );
                            }
                        });
                dialog.show(host.fragmentManager, "");
                // After the dialog is shown the failure is reported and the thread returns without
                // installing.
                host.reportVerifyFailure(ApkUtils.externalStorageDir + "Efubao_android.apk");
                return;
            }

            // Reached when a stream was read and the MD5 branch above was not taken.
            host.installLatestApk(host.context);
        } catch (Exception e) {
            // Any exception in download, check or install lands here and shows the same toast as a
            // null stream.
            host.progressDialog.dismiss();
            ToastUtil.showMessage(R.string.apk_download_failure_toast_message);
        } finally {
            // Output is flushed and closed on every path, and close errors are ignored so they
            // cannot replace the outcome above.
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
