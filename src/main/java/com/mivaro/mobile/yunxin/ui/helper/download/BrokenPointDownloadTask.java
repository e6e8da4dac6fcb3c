package com.mivaro.mobile.yunxin.ui.helper.download;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 * 
 *
 */
public class BrokenPointDownloadTask implements Runnable {

    private static final String TAG = "BrokenPointDownloadTask";

    /**
     * 下载地址
     */
    protected String downloadUrl;
    /**
     * 保存地址
     */
    private String savePath;

    /**
     * 临时文件路径
     */
    private String tmpPath;

    /**
     * 监听器
     */
    private OnDownloadListener listener;

    /**
     * 断点续传下载任务
     * @param downloadUrl  下载url
     * @param savePath 保存路径
     * @param tmpPath 临时路径
     * @param listener 监听器
     */

    public BrokenPointDownloadTask(String downloadUrl, String savePath, String tmpPath, OnDownloadListener listener) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.listener = listener;

        this.tmpPath = tmpPath;

    }

    protected void downloadFail() {
        if (listener != null) {
            listener.onDownloadFailed();
        }
    }

    protected void downloadProgress(int progress) {
        if (listener != null) {
            listener.onDownloadProgress(progress);
        }
    }

    protected void downloadSuccess() {
        if (listener != null) {
            listener.onDownloadSuccess(downloadUrl, savePath);
        }
    }

    @Override
    public void run() {
        // Empty url or save path is reported through downloadFail, not only logged.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            SuningLog.w(TAG, "invalid params");
            downloadFail();
            return;
        }

        CommonUtils2.logInfoConcat("Start download url = ", downloadUrl, TAG);
        File tmpFile = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            //已下载字节数
            long downloadSize = 0;
            long currentSize;

            tmpFile = new File(tmpPath);
            // The length of the temp file is the resume offset, e.g. 3000 bytes on disk requests
            // "bytes=3000-".
            if (tmpFile.exists()) {
                //已下载字节数
                downloadSize = tmpFile.length();
            }

            //创建URL对象
            URL url = new URL(downloadUrl);
            //打开一个连接
            connection = (HttpURLConnection) url.openConnection();

            //c) 设置header范围，断点续传的重点代码
            connection.addRequestProperty("range", "bytes=" + downloadSize + "-");

            //连接对象
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Only 206 Partial Content is accepted. A server that ignores the range and answers
            // 200 is treated as a failure, and the temp file is removed.
            if (206 == responseCode) {

                // 206：请求部分资源成功码，
                // 本次请求只获取document的部分内容，而不是全部内容。所以要减去已下载字节数
                int contentLength = connection.getContentLength();
                //文件总字节数 ， 目前已下载字节数
                currentSize = contentLength + downloadSize;
                byte[] buffer = new byte[1024 * 4];

                //下载输入流
                inputStream = connection.getInputStream();
                //d)断点续传的重点代码，支持文件内容追加下载，用outputStream这个输出流写字节
                outputStream = new FileOutputStream(tmpPath, true);
                int len;
                // Counting starts at the resume offset, so the percentage covers the whole file.
                // With 3000 bytes on disk and 7000 remaining, the total is 10000 and the first
                // value is at least 30.
                long total = downloadSize;

                //将读取到的内容不断写入tmp文件中
                while ((len = inputStream.read(buffer)) != -1) {
                    total += len;
                    outputStream.write(buffer, 0, len);

                    //将进程返回到监听器
                    int progress = (int) ((total * 100) / currentSize);

                    downloadProgress(progress);
                }

                outputStream.flush();

                //d) 重命名tmp文件在目录中，并删除临时tmp文件
                if (tmpFile.exists()) {
                    File newFile = new File(savePath);
                    // The temp file becomes savePath. If the rename fails, the temp file is kept
                    // and the download is reported as failed.
                    if (!tmpFile.renameTo(newFile)) {
                        downloadFail();
                        return;
                    }
                }

                downloadSuccess();
            } else {
                SuningLog.i(TAG, "responseCode = " + responseCode);

                // 删除已下载的文件
                if (tmpFile != null && tmpFile.exists()) {
                    tmpFile.delete();
                }
                downloadFail();
            }
        } catch (Exception e) {
            // 删除已下载的文件
            File saveFile = new File(savePath);
            // On an exception the temp file is kept, so a later run resumes from its length. Only
            // the saved file is removed.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            downloadFail();
        } finally {
            // 关闭数据流，释放连接
            try {
                // Errors while closing are ignored. The connection is disconnected regardless.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

    }

}
