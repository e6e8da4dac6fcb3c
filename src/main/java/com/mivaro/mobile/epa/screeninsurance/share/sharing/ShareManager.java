package com.mivaro.mobile.epa.screeninsurance.share.sharing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.share.ImageHelper;
import com.mivaro.mobile.epa.share.ShareDialog;
import com.mivaro.mobile.epa.share2.ShareBean2;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ShareManager extends BaseEpaRequestHelper {

    private static ShareManager instance;
    private Activity activity;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    public static ShareManager getInstance() {
        if (null == instance) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 获取分享信息
     */
    public void requestShareModule(Activity activity, FragmentManager fragmentManager, String shareKey) {
        // Kept on the singleton because the bitmap callback reads them after the request returns,
        // not when it is sent.
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("key", shareKey));
        String url = EndpointConfig.getInstance().ftisBaseUrl + "preview/getShareModule.do";

        EpaBeanRequest2 request = new EpaBeanRequest2(url, list, responseListener, this);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // Dismissed before any check so every outcome, including errors, clears the progress
            // dialog.
            ProgressDialogManager.getInstance().dismissProgress();
            if (null == response) {
                ToastUtil.showMessage("抱歉，服务器忙，请稍后重试。");
                return;
            }

            JSONObject data = response.getJSONObjectData();
            if (null == data) {
                ToastUtil.showMessage("抱歉，服务器忙，请稍后重试。");
                return;
            }

            // A missing responseCode or responseData throws here and lands in the catch, which
            // shows no toast.
            try {
                String code = data.getString("responseCode");
                if ("0000".equals(code)) {
                    JSONObject responseData = data.getJSONObject("responseData");
                    ShareBean2 shareBean = new ShareBean2(responseData);

                    String imageUrl = shareBean.getImageUrl();

                    // The dialog opens only from the bitmap callback, so a response with an empty
                    // image URL stores the bundle but shows nothing.
                    bundle = new Bundle();
                    bundle.putSerializable("shareBean", shareBean);
                    if (!TextUtils.isEmpty(imageUrl)) {//加载bitmap图片
                        ImageHelper.loadBitmap(imageUrl, new ShareImageCallback());
                    }
                } else {
                    // Any code other than "0000" shows the server's message, or the generic busy
                    // text when that is empty.
                    String phoneMessage = response.getResponseMsg();
                    if (!TextUtils.isEmpty(phoneMessage)) {
                        ToastUtil.showMessage(phoneMessage);
                    } else {
                        ToastUtil.showMessage("抱歉，服务器忙，请稍后重试。");
                    }
                }
            } catch (Exception e) {
                // a malformed response is ignored
            }
        }
    };

    /**
     * Reads activity, fragmentManager and bundle when the bitmap arrives, so a newer
     * requestShareModule call made before then replaces what this dialog uses.
     */
    public class ShareImageCallback implements ImageHelper.BitmapCallback {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            ShareDialog.showShareDialog(activity, fragmentManager, true, bundle, bitmap);
        }
    }
}
