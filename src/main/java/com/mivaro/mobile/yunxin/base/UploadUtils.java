package com.mivaro.mobile.yunxin.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.NewUploadFileProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.UploadFileProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.UploadVideoProcessor;

import text.CommonUtils2;

import org.json.JSONObject;

public class UploadUtils {
    private static final String TAG = "UploadUtils";

    /**
     * Uploads to the feedback image URL from config and always passes 2 as the from value.
     */
    public static void uploadImageForFeedback(@NonNull final Context context, @NonNull String localUrl, @NonNull final OnUploadFileListener onUploadFileListener){
        String uploadUrl = YunxinChatConfig.getInstance(context)
                .getFeedbackUploadImageUrl();
        uploadImage(context,localUrl,uploadUrl,onUploadFileListener,2);
    }

    /**
     * 上传图片
     * @param context
     * @param localUrl
     * @param serverUrl
     * @param onUploadFileListener
     */
    public static void uploadImage(@NonNull final Context context, @NonNull String localUrl, String serverUrl, @NonNull final OnUploadFileListener onUploadFileListener, int from){
        // Null or empty arguments return silently despite the annotations, and the listener is
        // never called.
        if (context == null || TextUtils.isEmpty(localUrl) || onUploadFileListener == null){
            return;
        }

        // An empty serverUrl falls back to the chat online image upload URL from config.
        if (TextUtils.isEmpty(serverUrl)){
            serverUrl = YunxinChatConfig.getInstance(context)
                    .getChatTimelyOnLineUploadImgUrl();
        }

        // The switch only picks the uploader class. Both forward progress, success and failure
        // unchanged, so callers see the same callbacks either way.
        if (YxSwitchManager.getInstance().getNeedUseNewUploaderSwitch(context)){
            NewUploadFileProcessor uploadFileProcessor = new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {
                    onUploadFileListener.onUploadProgress(progress);
                }

                @Override
                public void onSuccess(String url) {
                    onUploadFileListener.onUploadImageSuccess(url);
                }

                @Override
                public void onFailed() {
                    onUploadFileListener.onUploadFailed();
                }
            },serverUrl,from);

            uploadFileProcessor.upload(localUrl);
        }else {
            UploadFileProcessor uploadFileProcessor = new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {
                    onUploadFileListener.onUploadProgress(progress);
                }

                @Override
                public void onSuccess(String url) {
                    onUploadFileListener.onUploadImageSuccess(url);
                }

                @Override
                public void onFailed() {
                    onUploadFileListener.onUploadFailed();
                }
            },serverUrl,from);

            uploadFileProcessor.upload(localUrl);
        }
    }

    /**
     * 上传视频
     * @param context
     * @param localUrl
     * @param onUploadFileListener
     */
    public static void uploadVideo(@NonNull Context context, @NonNull String localUrl, @NonNull final OnUploadFileListener onUploadFileListener){
        if (context == null || TextUtils.isEmpty(localUrl) || onUploadFileListener == null){
            return;
        }

        // Video uploads always report through onUploadVideoSuccess, never onUploadImageSuccess.
        UploadVideoProcessor uploadVideoProcessor = new UploadVideoProcessor(context, localUrl,
                new UploadVideoProcessor.UploadVideoListener() {
                    @Override
                    public void onProgress(MsgEntity videoMsg,int progress) {
                        onUploadFileListener.onUploadProgress(progress);
                    }

                    @Override
                    public void onSuccess(MsgEntity videoMsg,String url) {
                        CommonUtils2.logInfoConcat("_fun#UploadVideoProcessor:upload success url = ",
                                url, TAG);
                        String thumbnailUrl = null;
                        // 从msgEntity中获取缩略图的url
                        if (videoMsg != null) {
                            String msgContent1 = videoMsg.getMsgContent1();
                            // A null or unparsable msgContent1 is ignored and success is still
                            // reported with a null thumbnail. A missing thumbnailUrl field gives
                            // an empty string.
                            try {
                                JSONObject fileInfo = new JSONObject(msgContent1);
                                thumbnailUrl = fileInfo.optString("thumbnailUrl");
                                SuningLog.i(TAG, "run:video file upload thumbnailUrl = " + thumbnailUrl);
                            } catch (Exception e) {
                            }
                            onUploadFileListener.onUploadVideoSuccess(url, thumbnailUrl);
                        } else {
                            onUploadFileListener.onUploadVideoSuccess(url, null);
                        }
                    }

                    @Override
                    public void onFailed(MsgEntity videoMsg) {
                        SuningLog.i(TAG, "onFailed videoMsg = " + videoMsg);
                        onUploadFileListener.onUploadFailed();
                    }
                });
        // Each call starts its own thread, so this method returns before the upload finishes.
        new Thread(uploadVideoProcessor).start();
    }

    /**
     * 上传文件回调
     */
    public interface OnUploadFileListener{
        void onUploadProgress(int progress);

        void onUploadFailed();

        void onUploadImageSuccess(String imageUrl);

        /**
         * thumbnailUrl may be null or empty when the message carries no thumbnail information.
         */
        void onUploadVideoSuccess(String videoUrl, String thumbnailUrl);
    }
}
