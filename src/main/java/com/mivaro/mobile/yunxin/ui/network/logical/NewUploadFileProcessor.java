package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.UrlHttpsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件
 */
public class NewUploadFileProcessor extends SuningFileTask {

    /**
     * Uploads one file per instance and reports through UploadFileListener. The response is read
     * according to mResponseType.
     */
    private static final String TAG = "NewUploadFileProcessor";
    private String mUrl;
    private String mFilePath;
    private UploadFileProcessor.UploadFileListener mListener;
    /**
     * These defaults stay in use when context is null, the display lookup throws, or it reports a
     * size of zero.
     */
    private int screenWidth = 320;
    private int screenHeight = 640;
    private Context mContext;
    /**
     * 1 reads the URL from the top-level "result" field, and 2 reads it from resData.url. Any
     * other value always ends in onFailed.
     */
    private int mResponseType = 1;

    public NewUploadFileProcessor(Context context, UploadFileProcessor.UploadFileListener listener, String url) {
        this(context, listener, url, 1);
    }

    public NewUploadFileProcessor(Context context, UploadFileProcessor.UploadFileListener listener, String url,
                                  int responseType) {

        mUrl = url;
        mListener = listener;
        mContext = context;
        mResponseType = responseType;
        // Any exception here is swallowed, so construction never fails because of the display
        // lookup.
        try {
            if (context != null) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
        } catch (Exception e) {
        }
        final int screenHeightDef = 640;//默认值
        final int screenWidthDef = 320;//默认值
        // A zero dimension is replaced on its own, so one real value and one default can be mixed.
        if (screenHeight == 0) {
            screenHeight = screenHeightDef;
        }
        if (screenWidth == 0) {
            screenWidth = screenWidthDef;
        }
    }

    @Override
    public String getFileFormName() {
        return "file";
    }

    @Override
    public Map<String, byte[]> getByteArrayMap() {
        Map<String, byte[]> map = new HashMap<String, byte[]>();
        try {
            File file = new File(mFilePath);
            String fileName = file.getName();
            byte[] bytes;
            // Only .amr and .mp4 files are read as raw bytes, and the check is case-sensitive.
            // Every other file goes through bitmapToString with the screen size.
            if (mFilePath.endsWith(".amr") || mFilePath.endsWith(".mp4")) {
                // 语音和视频文件直接读取字节
                bytes = PictureUtils.file2byte(mFilePath);
                map.put(fileName, bytes);
            } else {
                // 文件名含中文时用MD5值替换文件名，保留扩展名
                if (!TextUtils.isEmpty(fileName) && StringUtils.isContainChinese(fileName)) {
                    // Keeps the text after the last dot as the extension, so a name such as x.png
                    // keeps png after renaming.
                    String[] arr = fileName.split("\\.");
                    String append = arr[arr.length - 1];
                    fileName = MD5Utils.md5(fileName) + "." + append;
                }
                bytes = PictureUtils.bitmapToString(screenWidth, screenHeight, mFilePath);
                map.put(fileName, bytes);
            }
            // onFailed is called when no bytes were produced, but the map is still returned.
            if (bytes == null && mListener != null) {
                mListener.onFailed();
            }

        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#getByteArrayMap:", e, TAG);
            if (mListener != null) {
                mListener.onFailed();
            }
        }
        return map;
    }

    @Override
    public List<NameValuePair> getPostTextList() {
        return null;
    }

    @Override
    public List<File> getPostFileList() {
        return null;
    }

    @Override
    public String getUrl() {
        // An empty URL falls back to the configured upload URL. The result is then passed through
        // the filter and stored, so each call filters the stored value again.
        if (TextUtils.isEmpty(mUrl) && mContext != null) {
            mUrl = "" + YunxinChatConfig.getInstance(mContext.getApplicationContext()).getChatTimelyOnLineUploadImgUrl();
        }
        mUrl = UrlHttpsUtils.getSuningFilterUrl(mUrl);
        return mUrl;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject paramsJson) {
        // With no listener, nothing is reported and no failure statistics are logged. Only the log
        // line below runs.
        if (mListener != null) {
            if (paramsJson != null) {
                String url = null;
                switch (mResponseType) {
                    case 1:
                        url = paramsJson.optString("result");
                        break;
                    case 2:
                        JSONObject imgInfo = null;
                        try {
                            // getJSONObject throws when resData is missing or not an object.
                            // imgInfo then stays null and the upload is treated as failed.
                            imgInfo = paramsJson.getJSONObject("resData");
                        } catch (JSONException e) {
                            // 没有 resData 时按上传失败处理
                        }
                        if (imgInfo != null) {
                            url = imgInfo.optString("url");
                        }
                        break;
                }

                // An empty URL counts as failure, the same as a null response: statistics are
                // logged, then onFailed is called.
                if (!TextUtils.isEmpty(url)) {
                    mListener.onSuccess(url);
                } else {
                    LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                            "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                            YunxinChatConfig.getInstance(mContext).getChatTimelyOnLineUploadMediaUrl(),
                            LogStatisticsUtils.getLogCode("appuploadimage", "2102"),
                            "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25_\u4f1a\u5458\u7f16\u7801\uff1a" + LogStatisticsUtils.getCustNum(mContext),
                            NewUploadFileProcessor.class);
                    mListener.onFailed();
                }
            } else {
                LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                        "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                        YunxinChatConfig.getInstance(mContext).getChatTimelyOnLineUploadMediaUrl(),
                        LogStatisticsUtils.getLogCode("appuploadimage", "2102"),
                        "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25_\u4f1a\u5458\u7f16\u7801\uff1a" + LogStatisticsUtils.getCustNum(mContext),
                        NewUploadFileProcessor.class);
                mListener.onFailed();
            }
        }
        SuningLog.i(TAG + ":" + paramsJson);
        // Always returns null, so results reach the caller only through the listener.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(int errorType, String errorMessage) {
        if (mListener != null) {
            mListener.onFailed();
        }
        return null;
    }

    /**
     * 上传文件主方法
     *
     * @param filePath 文件路径
     */
    public void upload(String filePath) {
        // 确定文件路径
        if (filePath == null) {
            SuningLog.w(TAG, "_fun#upload image is null");
            return;
        }
        mFilePath = filePath;

        CommonUtils2.logInfoConcat("NewUploadFileProcessor upload filePath= ", filePath, TAG);
        // Progress is reported only for .mp4 uploads.
        if (mFilePath.endsWith(".mp4")) {
            setProgressListener(mProgressListener);
        }
        execute();
    }

    /**
     * update file progress
     */
    private ProgressListener mProgressListener = new ProgressListener() {
        @Override
        public void exception(Exception e) {

        }

        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            try {
                // Zero content length is skipped because the ratio has no meaning then. Example:
                // 512 of 2048 bytes gives 25.
                if (mListener != null && contentLength != 0) {
                    mListener.onProgress((int) (((float) bytesRead / (float) contentLength) * 100));
                }
            } catch (Exception e) {
            }
        }
    };
}
