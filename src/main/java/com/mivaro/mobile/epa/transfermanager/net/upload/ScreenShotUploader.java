package com.mivaro.mobile.epa.transfermanager.net.upload;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.net.request.UploadFileRequest;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @see 截屏上传并回调获得的图片路径
 */
public class ScreenShotUploader {

    /**
     * May be null. A successful upload is then ignored.
     */
    private ScreenUpdateCallback uploadCallback;

    public ScreenShotUploader(ScreenUpdateCallback sc) {
        this.uploadCallback = sc;
    }

    /**
     * 图片保存并上传
     *
     * @param bitmap 待保存的bitmap
     */
    public void saveAndUpload(Bitmap bitmap) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        String sdStatus = Environment.getExternalStorageState();
        File imgFile = null;
        // Without mounted external storage nothing is written, imgFile stays null and no upload is
        // sent.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showMessage("请确认SD卡已插入!");
        } else {
            try {
                // The file name is fixed, so each call overwrites the previous screenshot.
                imgFile = new File(Environment.getExternalStorageDirectory() + "//SNEPA", "billDetailScreenShot" + format);
                imgFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imgFile);
                // For PNG the quality value 60 has no effect, because PNG is lossless.
                bitmap.compress(format, 60, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                imgFile = null;
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        }
        // Reached only when storage was mounted and the screenshot was written.
        if (imgFile != null) {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Disposition", "form-data");
                headers.put("Content-Type", "image/pjpeg");
                String uploadUrl = UrlConfig.getInstance().uploadImgUrl;

                // The part name "uploadFile" and the file name "billDetailScreenShot.png" are what
                // the server receives. They do not depend on the local file name.
                UploadFileRequest uploadRequest = new UploadFileRequest(uploadUrl,
                        new UploadErrorListener("1"),
                        new UploadResponseListener("1"),
                        "uploadFile",
                        imgFile,
                        headers,
                        "billDetailScreenShot.png",
                        "multipart/form-data");
                VolleyRequestController.getInstance().addToRequestQueueWithoutCache(uploadRequest, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 错误回调处理
     */
    class UploadErrorListener implements Response.ErrorListener {

        /**
         * The TAG argument is not stored.
         */
        public UploadErrorListener(String TAG) {

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Every upload failure closes the dialog and shows the same timeout message, whatever
            // the cause.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage("图片上传超时，请稍后重试");
            LogUtils.d(error + "");
        }
    }

    /**
     * 成功回调处理
     */
    class UploadResponseListener implements Response.Listener {

        public UploadResponseListener(String TAG) {
        }

        @Override
        public void onResponse(Object obj) {
            // The dialog is closed before any checks, so it goes away even when the body is null
            // or cannot be parsed.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (obj == null) {
                return;
            }
            try {
                LogUtils.i("apricot", obj + "");
                // The body must be a JSON string. A failed cast or parse is swallowed by the empty
                // catch, so no message is shown.
                JSONObject json = new JSONObject((String) obj);
                String code = CommonUtils2.getJsonStringOrEmpty(json, "responseCode");
                // Only "0000" counts as success. The callback then gets "filename", or "" if that
                // field is missing.
                if ("0000".equals(code)) {
                    if (ScreenShotUploader.this.uploadCallback != null) {
                        ScreenShotUploader.this.uploadCallback.onScreenUpdate(CommonUtils2.getJsonStringOrEmpty(json, "filename"));
                    }
                } else {
                    String message = CommonUtils2.getJsonStringOrEmpty(json, "responseMsg");
                    // A toast appears only when the server sent a non-empty message.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMessage(message);
                    }
                }
            } catch (Exception e) {
            }
            obj.toString();
        }
    }

    public interface ScreenUpdateCallback {

        /**
         * path is the "filename" value returned by the server.
         */
        void onScreenUpdate(String path);
    }

}
