package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MultipartEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments: 上传文件（处理器）
 */
public class UploadFileProcessor implements Runnable {
    private static final String TAG = "UploadFileProcessor";
    /**
     * One thread is shared by all instances, so uploads run one at a time in the order they were
     * submitted, and every callback made from run happens off the main thread.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private UploadFileListener listener;
    private String filePath;// 文件名加路径
    private String uploadUrl;
    /**
     * These defaults are kept when the display size cannot be read or is reported as 0. The size
     * is passed to addPart for non-media files.
     */
    private int screenWidth = 320;
    private int screenHeight = 640;
    /**
     * 1 reads the top-level "result" key and 2 reads resData.url. Any other value never yields a
     * URL and so always ends in onFailed.
     */
    private int mResponseType = 1;

    private MultipartEntity.MultipartProgressListener progressListener = new MultipartEntity.MultipartProgressListener() {

        @Override
        public void onProgress(int percent) {
            if (listener != null) {
                listener.onProgress(percent);
            }
        }
    };

    public UploadFileProcessor(Context context, UploadFileListener listener, String uploadUrl) {
        this(context, listener, uploadUrl, 1);
    }

    public UploadFileProcessor(Context context, UploadFileListener listener, String uploadUrl, int responseType) {
        this.context = context;
        this.listener = listener;
        this.uploadUrl = uploadUrl;
        this.mResponseType = responseType;
        // If the window service or display is unavailable, the defaults stay in place.
        try {
            Display displayMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            screenHeight = displayMetrics.getHeight();
            screenWidth = displayMetrics.getWidth();
        } catch (Exception e) {
            // 取不到屏幕尺寸时使用默认值
        }
        if (screenHeight == 0) {
            screenHeight = 640;
        }
        if (screenWidth == 0) {
            screenWidth = 320;
        }
        SuningLog.i(TAG, "UploadFileProcessore url = " + this.uploadUrl);
    }

    /**
     * 图片上传结果处理
     */
    private void doUploadResult(HttpResponse response) {
        String fileUrl = null;
        BufferedReader reader = null;
        try {
            // The whole body is read line by line, with "\n" after each line, and then parsed as
            // one JSON object.
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            SuningLog.i(TAG, "_fun#doUploadResult:Upload image doUploadResult :" + sb);
            JSONObject result = new JSONObject(sb.toString());
            if (mResponseType == 1) {
                // getString throws when "result" is absent, which falls through to the catch block
                // and onFailed.
                fileUrl = result.getString("result");
            } else if (mResponseType == 2) {
                JSONObject data = null;
                // A missing resData is ignored here. fileUrl stays null, and the failure branch
                // below handles it.
                try {
                    data = result.getJSONObject("resData");
                } catch (JSONException e) {
                }

                if (data != null) {
                    fileUrl = data.optString("url");
                }
            }
            if (listener != null) {
                // An empty or missing URL counts as failure. It is logged to statistics before
                // onFailed.
                if (!TextUtils.isEmpty(fileUrl)) {
                    listener.onSuccess(fileUrl);
                } else {
                    LogStatisticsUtils logStatisticsUtils = LogStatisticsUtils.getInstance(context);
                    logStatisticsUtils.doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadimage", "2102"), "上传图片失败_会员编码：" + LogStatisticsUtils.getCustNum(context), getClass());
                    listener.onFailed();
                }
            }
        } catch (Exception e) {
            // A parse or read error is also logged to statistics, but only when a listener is set.
            SuningLog.e(TAG, "_fun#run:" + e);
            if (listener != null) {
                LogStatisticsUtils logStatisticsUtils = LogStatisticsUtils.getInstance(context);
                logStatisticsUtils.doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadimage", "2102"), "上传图片失败_会员编码" + LogStatisticsUtils.getCustNum(context), getClass());
                listener.onFailed();
            }
        } finally {
            // The reader is closed on every path, and a close error is only logged.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#run:" + e);
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            // An empty URL is replaced by the configured image URL. The field is overwritten, so
            // later uploads on this instance reuse it.
            if (TextUtils.isEmpty(uploadUrl)) {
                uploadUrl = "" + YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl();
            }
            SuningLog.i(TAG, "Upload image url = " + uploadUrl);
            SuningLog.i(TAG, "Upload image local path =" + filePath);
            File file = new File(filePath);
            HttpClient httpClient = new DefaultHttpClient();
            MultipartEntity multipartEntity = new MultipartEntity();
            // Only the exact lowercase suffixes .amr and .mp4 are sent as media. Every other file
            // goes through addPart with the screen size.
            if (filePath.endsWith(".amr") || filePath.endsWith(".mp4")) {
                SuningLog.i(TAG, "Upload voice :上传语音、视频文件");
                multipartEntity.addMediaPart("file", file, true);
            } else {
                multipartEntity.addPart("file", file, true, screenWidth, screenHeight);
            }
            multipartEntity.setListener(progressListener);
            HttpPost httppost = new HttpPost(uploadUrl);
            httppost.setEntity(multipartEntity);
            // doUploadResult handles response failures itself. The outer catch covers building and
            // sending the request, and those failures call onFailed without a statistics log.
            doUploadResult(httpClient.execute(httppost));
            SuningLog.i(TAG, "Upload image completed :" + filePath);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#run:" + e);
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * A null path returns without any callback. The path is stored on the instance and read when
     * run starts.
     */
    public void upload(String pictureFileName) {
        if (pictureFileName == null) {
            SuningLog.w(TAG, "_fun#upload image is null");
            return;
        }
        this.filePath = pictureFileName;
        SuningLog.i(TAG, "UploadFileProcessore upload filePath= " + this.filePath + "");
        executor.submit(this);
    }

    public interface UploadFileListener {
        void onSuccess(String url);

        void onFailed();

        void onProgress(int percent);
    }
}
