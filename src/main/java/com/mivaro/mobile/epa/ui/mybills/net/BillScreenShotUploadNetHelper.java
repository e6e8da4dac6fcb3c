package com.mivaro.mobile.epa.ui.mybills.net;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UploadFileRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.BitmapUtil2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads a bill detail screenshot and passes the server's returned filename to
 * ScreenShotInterface.
 */
public class BillScreenShotUploadNetHelper {
    private ScreenShotInterface screenShotInterface;

    public BillScreenShotUploadNetHelper(ScreenShotInterface screenShotInterface) {
        this.screenShotInterface = screenShotInterface;
    }

    public void uploadImageFile(Bitmap bitmap) {
        // If saving the bitmap yields null, nothing is sent and no toast or callback follows.
        File file = BitmapUtil2.saveBitmapToFile("billDetailScreenShot", bitmap, Bitmap.CompressFormat.PNG);
        if (file != null) {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Disposition", "form-data");
                headers.put("Content-Type", "image/pjpeg");
                String url = EndpointConfig.getInstance().uploadImgUrl;
                UploadFileRequest uploadRequest = new UploadFileRequest(url, new UploadErrorListener("1"), new upLoadListener("1"), "uploadFile", file, headers,
                        "billDetailScreenShot.png","multipart/form-data");
                // The request is tagged with this helper object, not with a shared string tag.
                RequestManager.getInstance().addRequest(uploadRequest, this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    class upLoadListener implements Response.Listener {
        private String pictureIndex;

        public upLoadListener(String pictureIndex) {
            this.pictureIndex = pictureIndex;
        }

        @Override
        public void onResponse(Object response) {
            // The progress dialog is dismissed before the null check, so it closes even on an
            // empty reply.
            ProgressDialogManager.getInstance().dismissProgress();
            String url = null;
            if (null == response) {
                return;
            }
            try {
                url = "" + response;
                // The reply is cast to String. A reply of another type, or malformed JSON, ends in
                // the empty catch and no callback is made.
                JSONObject jsonObject = new JSONObject((String) response);
                String code = CommonUtils2.getJsonStringQuietly(jsonObject, "responseCode");
                if ("0000".equals(code)) {
                    if (screenShotInterface != null) {
                        // Only code "0000" reaches the interface. Other codes show responseMsg as
                        // a toast, and only when it is not empty.
                        screenShotInterface.onScreenUpdate(CommonUtils2.getJsonStringQuietly(jsonObject, "filename"));
                    }
                } else {
                    String msg = CommonUtils2.getJsonStringQuietly(jsonObject, "responseMsg");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMessage(msg);
                    }
                }
            } catch (Exception e) {
            }
            url = response.toString();
        }
    }

    class UploadErrorListener implements Response.ErrorListener {
        private String pictureIndex;

        public UploadErrorListener(String pictureIndex) {
            this.pictureIndex = pictureIndex;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            String str = null;
            // Every transport error, not only a timeout, dismisses the dialog and shows the same
            // timeout toast.
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage("图片上传超时，请稍后重试");
            str = "" + error;
        }
    }

    public interface ScreenShotInterface {
        void onScreenUpdate(String url);
    }
}
