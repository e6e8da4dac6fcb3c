package com.mivaro.mobile.yunxin.ui.helper.download;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 * 
 *
 */
public class DownloadTask implements Runnable{

    private static final String TAG = "DownloadTask";

    /**
     * 上下文
     */
    private Context context;
    /**
     * 下载地址
     */
    private String downloadUrl;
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

    public DownloadTask(Context context, String downloadUrl, String savePath, String tmpPath, OnDownloadListener listener) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.listener = listener;
        this.tmpPath = tmpPath;

    }

    @Override
    public void run() {
        // Empty url or save path returns without notifying the listener.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            SuningLog.w(TAG, "invalid params");
            return;
        }

        CommonUtils2.logInfoConcat("Start download url = ", downloadUrl, TAG);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            //创建URL对象
            URL url = new URL(downloadUrl);
            //打开一个连接
            connection = (HttpURLConnection) url.openConnection();
            //连接对象
            connection.connect();

            if(connection.getResponseCode() != HttpURLConnection.HTTP_OK){
                if (listener != null) {
                    listener.onDownloadFailed();
                }
                return;
            }

            int contentLength = connection.getContentLength();
            int buffOffset = 0;
            byte[] buffer = new byte[1024 * 4];

            inputStream = connection.getInputStream();
            // The file is opened without append, so each run rewrites the temp file from the first
            // byte.
            outputStream = new FileOutputStream(tmpPath);

            int len;
            long total = 0;

            //将读取到的内容不断写入tmp文件中
            while((len = inputStream.read(buffer)) != -1){
                total += len;
                outputStream.write(buffer, buffOffset, len);

                if (listener != null) {
                    //将进程返回到监听器
                    int progress = (int)((total * 100) / contentLength);
                    listener.onDownloadProgress(progress);
                }
            }
            outputStream.flush();
            File tmpFile = new File(tmpPath);
            File newFile = null;
            //将input流内容写入文件中后，重命名tmp文件在目录中，并删除临时tmp文件
            if(tmpFile.exists()){
                newFile = new File(savePath);
                if(!tmpFile.renameTo(newFile)){
                    throw new IOException("rename failed");
                }
            }

            if (listener != null) {
                listener.onDownloadSuccess(downloadUrl, savePath);
            }

        } catch (Exception e) {
            // Any exception removes both the saved file and the temp file, so the next attempt
            // starts from zero.
            File file = new File(savePath);
            File tmpFile = new File(tmpPath);
            if(file.exists()){
                file.delete();
            }
            if(tmpFile.exists()){
                tmpFile.delete();
            }
            if (listener != null) {
                listener.onDownloadFailed();
            }
        } finally {
            // 关闭数据流，释放连接
            try {
                // Errors while closing are ignored. The connection is disconnected regardless.
                if(outputStream != null){
                    outputStream.close();
                }
                if(inputStream != null){
                    inputStream.close();
                }
            } catch (Exception e) {
            }

            if(connection != null){
                connection.disconnect();
            }
        }
    }

}
