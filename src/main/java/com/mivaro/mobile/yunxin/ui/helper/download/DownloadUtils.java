package com.mivaro.mobile.yunxin.ui.helper.download;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;

import text.CommonUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载工具类
 * 
 *
 */
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";

    /**
     * 线程池（创建一个可重用固定线程数的线程池）
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * 下载文件
     * @param context 上下文
     * @param downloadUrl 下载地址
     * @param savePath 保存路径
     * @param tmpPath 临时文件路径
     * @param listener 回调监听器
     */
    public static void download(Context context, String downloadUrl, String savePath, String tmpPath, OnDownloadListener listener) {
        // Empty url or save path fails at once, on the caller's thread.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(savePath)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#download: invalid params");
            return;
        }
        // An existing file at savePath counts as already downloaded. Success is reported without a
        // request, and the url is not compared against it.
        if (CommonUtils2.fileExists(savePath)) {
            SuningLog.i(TAG , "_fun#download: the save file exist");
            if (listener != null) {
                listener.onDownloadSuccess(downloadUrl, savePath);
            }
            return;
        }
        // 提交一次下载任务
        executor.execute(new DownloadTask(context, downloadUrl, savePath, tmpPath, listener));
    }
    //当前视频下载任务
    private static Map<String , VideoDownLoadTask> tasks = new ConcurrentHashMap<>();

    /**
     * Video files are cached by url. Both paths are the MD5 of the url in the video cache
     * directory, ending in .mp4 and .tmp.
     */
    public static void downloadVideoFile(MsgEntity mMsgEntity ,String downloadUrl,OnDownloadListener listener){
        if (TextUtils.isEmpty(downloadUrl)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#downloadVideoFile: invalid params");
            return;
        }
        // A url that is already in tasks is skipped, and the listener of this call is never
        // notified.
        if(isDownloading(downloadUrl))
            return;
        //缓存视频存储目录
        String savePath = new StringBuffer(FilesUtils.cacheVideoDirectory())
                .append(MD5Utils.md5(downloadUrl)).append(".mp4").toString();
        //缓存视频临时存储目录
        String tmpPath = new StringBuffer(FilesUtils.cacheVideoDirectory())
                .append(MD5Utils.md5(downloadUrl)).append(".tmp").toString();

        //提交一次下载任务
        VideoDownLoadTask videoDownLoadTask = new VideoDownLoadTask(mMsgEntity ,downloadUrl, savePath, tmpPath, listener,
                new VideoDownLoadTask.OnCompleteListener() {
                    @Override
                    public void downloadComplete(String downloadUrl) {
                        //当前下载任务结束，从缓存Map中删除当前任务
                        if(tasks!=null)
                            tasks.remove(downloadUrl);
                    }
                });
        // Registered before execution so that a repeated call sees it. The complete listener
        // removes it again.
        tasks.put(downloadUrl,videoDownLoadTask);
        // All downloads share a pool of three threads, and further tasks wait in its queue.
        executor.execute(videoDownLoadTask);
    }
    public static void downloadVoiceFile(Context context ,String downloadUrl,OnDownloadListener listener){
        if (TextUtils.isEmpty(downloadUrl)) {
            if (listener != null) {
                listener.onDownloadFailed();
            }
            SuningLog.w(TAG, "_fun#downloadVideoFile: invalid params");
            return;
        }
        //语音存储目录
        String savePath = new StringBuffer(FilesUtils.cacheVideoDirectory())
                .append(MD5Utils.md5(downloadUrl)).append(".amr").toString();
        //语音临时存储目录
        String tmpPath = new StringBuffer(FilesUtils.cacheVideoDirectory())
                .append(MD5Utils.md5(downloadUrl)).append(".tmp").toString();
        // Voice files go into the video cache directory as .amr and run through download(). They
        // are never put in tasks, so isDownloading does not report them.
        download(context ,downloadUrl, savePath, tmpPath, listener);
    }

    /**
     * True only for video downloads that are still registered in tasks.
     */
    public static boolean isDownloading(String downloadUrl){
        return tasks != null && tasks.get(downloadUrl) != null;
    }

}
