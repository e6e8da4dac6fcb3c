package com.mivaro.webview.share;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.webview.config.ServiceUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One shared instance; activity, fragment manager and share args are fields, so a newer request
 * replaces those used by earlier pending callbacks.
 */
public class ShareDataHelper extends NetDataHelper {
    private static ShareDataHelper instance;

    private FragmentManager fragmentManager;
    private Activity activity;
    private Bundle shareArgs;
    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean epaBean) {
            // A destroyed activity ends handling here, before the progress dialog is dismissed.
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (epaBean == null) {
                ToastUtil.showMessage("抱歉，服务器忙，请稍后重试。");
                return;
            }
            JSONObject data = epaBean.getJSONObjectData();
            if (data == null) {
                ToastUtil.showMessage("抱歉，服务器忙，请稍后重试。");
                return;
            }
            try {
                String respCode = data.getString("responseCode");
                // Only "0000" counts as success; otherwise the server message, or a default text,
                // is shown.
                if ("0000".equals(respCode)) {
                    JSONObject mdlData = data.getJSONObject("responseData");
                    ShareBean2 bean = new ShareBean2(mdlData);
                    String imageUrl = bean.imageUrl;
                    // Set before the image lookup so show() uses this response's bean.
                    shareArgs = new Bundle();
                    shareArgs.putSerializable("shareBean", bean);

                    // An empty image URL means no dialog opens; the dialog always receives a
                    // loaded bitmap.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ShareDialogCallback callback = new ShareDialogCallback();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageLruCache imageCache = NetKitApplication.getInstance().getImageLruCache();
                            // A disk-cache hit opens the dialog at once; otherwise Volley loads
                            // the image and ShareImageListener caches it.
                            Bitmap bitmap = imageCache != null ? imageCache.getBitmapFromDiskCache(imageUrl) : null;
                            if (bitmap != null) {
                                callback.show(bitmap);
                            } else {
                                ImageLoader.ImageListener listener = new ShareImageListener(imageUrl, callback);
                                VolleyRequestController.getInstance().getImageLoader().get(imageUrl, listener);
                            }
                        }
                    }
                } else {
                    String respMsg = epaBean.getResponseMsg();
                    String errMsg = TextUtils.isEmpty(respMsg) ? "抱歉，服务器忙，请稍后重试。" : respMsg;
                    ToastUtil.showMessage(errMsg);
                }
            } catch (Exception e) {
                // Missing responseCode or responseData lands here and is only logged, with no
                // toast.
                LogUtils.e(e);
            }
        }
    };

    public static ShareDataHelper getInstance() {
        if (instance == null) {
            instance = new ShareDataHelper();
        }
        return instance;
    }

    public void requestShareModule(Activity activity, String key) {
        // Sends nothing for a destroyed activity.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        this.activity = activity;
        this.fragmentManager = activity.getFragmentManager();
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("key", key));
        String url = ServiceUrls.getInstance().ftisBaseUrl + "preview/getShareModule.do";
        EpaBeanRequest request = new EpaBeanRequest(url, paramList, responseListener, this);
        // Bypasses the request cache, so each call goes to the network.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Inner class: reads the helper's fields when show() runs, not when it was created.
     */
    public class ShareDialogCallback implements ShareBitmapCallback {

        public void show(Bitmap bitmap) {
            ShareDialogFragment.show(activity, fragmentManager, true, shareArgs, bitmap);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
