package com.mivaro.mobile.epa.redpacket.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.redpacket.model.QueryShareVersionByClientVersionBean;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Request helper for the red packet home screen. Results reach callers either through the listener
 * set on this object or through listeners passed into each query.
 */
public class HomeRedPacketRequest extends RedPacketBaseRequest {

    /**
     * Receives the task-order lookup result. It may stay null, in which case results and errors
     * are dropped.
     */
    private NetDataListener<NetworkBean> dataListener;

    /**
     * 根据口令查询任务订单号 响应监听器
     */
    private Response.Listener<NetworkBean> responseListener = new Response.Listener<NetworkBean>() {

        @Override
        public void onResponse(NetworkBean bean) {
            if (dataListener != null) {
                dataListener.onUpdate(bean);
            }
        }
    };

    /**
     * 网络请求错误监听器
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The error toast always shows, even when no data listener is set.
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
            // Failure is reported as onUpdate(null), so the listener must treat null as an error
            // rather than an empty result.
            if (dataListener != null) {
                dataListener.onUpdate(null);
            }
        }
    };

    /**
     * 查询分享版本配置 的响应监听
     */
    private Response.Listener<EPABean> shareVersionListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            // The config changes only when the body is non-null and the response code is "0000".
            // Any other reply leaves defaultType and extra as they were.
            if (response != null && response.getJSONObjectData() != null && "0000".equals(response.getResponseCode())) {
                QueryShareVersionByClientVersionBean shareVersion = new QueryShareVersionByClientVersionBean();
                // A parse failure is only logged, and the checks below still run on whatever the
                // bean holds.
                try {
                    shareVersion.parseJson(response.getJSONObjectData());
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                // Empty values never overwrite the shared config, so a partial reply keeps the
                // earlier setting.
                if (!TextUtils.isEmpty(shareVersion.data.shareVersion)) {
                    RedPacketConfig.getInstance().defaultType = shareVersion.data.shareVersion;
                }
                if (!TextUtils.isEmpty(shareVersion.data.picUrl)) {
                    String imageUrl = shareVersion.data.picUrl;
                    // The URL is stored before preloading, so extra is set even if the download
                    // fails.
                    RedPacketConfig.getInstance().extra = imageUrl;
                    //预加载图片
                    preloadImage(imageUrl);
                }
            }
        }
    };

    /**
     * 网络请求错误监听器
     */
    private Response.ErrorListener emptyErrorListener = new Response.ErrorListener() {
        // Failures of the share-version query are dropped silently. The config keeps its current
        // values and nothing is shown.
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    /**
     * Only delegates to the base class. The task-order lookup reports its errors through
     * errorListener instead.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    public void setDataListener(NetDataListener<NetworkBean> listener) {
        dataListener = listener;
    }


    /**
     * 根据口令查询任务订单号
     *
     * @param secretCode 口令
     * @param taskType   任务类型
     */
    public void queryTaskOrderNo(String secretCode, String taskType) {
        ArrayList<NameValuePair> nvps = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_task_order_no_by_secretcode", nvps);
        try {
            Map<String, String> params = new HashMap<>();
            params.put("secretCode", secretCode);
            if (!TextUtils.isEmpty(taskType)) {
                params.put("taskType", taskType);
            }
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            nvps.add(new BasicNameValuePair("data", encryptedData));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // The body holds the service name plus secretCode and version, and taskType only when it
        // is non-empty. It is encrypted and sent as the single form field data.
        JSONObject json = new JSONObject();
        try {
            json.put("service", "query_task_order_no_by_secretcode");
            json.put("secretCode", secretCode);
            if (!TextUtils.isEmpty(taskType)) {
                json.put("taskType", taskType);
            }
            json.put("version", RedPacketConfig.getInstance().prefix);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If encryption or encoding throws, para stays "data=" and the request is still sent.
        String para = "data=";
        try {
            // URL-encoded in UTF-8 so that reserved characters in the ciphertext survive the form
            // body.
            para += URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(json.toString()), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl,
                "hbTaskSaloon/queryTaskOrderNoBySecretCode.do");
        UomBean uomBean = new UomBean("psq", "JR010505001100090001", "RedPacketsHomeFragment");
        NetworkBeanRequest request = new NetworkBeanRequest(url, para, uomBean, responseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 查询分享版本配置
     */
    public void queryShareVersion() {
        ArrayList<NameValuePair> nvps = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_share_version_by_client_version", nvps);
        try {
            Map<String, String> params = new HashMap<>();
            // version carries RedPacketConfig's prefix, as every red packet query here does.
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            nvps.add(new BasicNameValuePair("data", encryptedData));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl,
                "hbTaskSaloon/queryShareVersionByClientVersion.do");
        // Errors go to emptyErrorListener, so a failed query shows nothing and leaves
        // RedPacketConfig unchanged.
        EpaBeanRequest stringBeanRequest = new EpaBeanRequest(url, nvps, shareVersionListener, emptyErrorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(stringBeanRequest, this);
    }

    /**
     * 查询人员类型配置
     */
    public void queryPersonTypeConfig(Response.Listener<EPABean> listener, Response.ErrorListener errorListener) {
        // Both listeners come from the caller and nothing is stored on this object, so overlapping
        // calls do not replace each other's callbacks.
        ArrayList<NameValuePair> nvps = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "query_person_type_config", nvps);
        try {
            Map<String, String> params = new HashMap<>();
            params.put("version", RedPacketConfig.getInstance().prefix);
            JSONObject jsonObject = new JSONObject(params);
            String encryptedData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            nvps.add(new BasicNameValuePair("data", encryptedData));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl,
                "hbTaskSaloon/queryPersonTypeConfig.do");
        EpaBeanRequest stringBeanRequest = new EpaBeanRequest(url, nvps, listener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(stringBeanRequest, this);
    }

    /**
     * Warms the image cache. Returns early when the URL is empty or the bitmap is already in the
     * disk cache.
     */
    private void preloadImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageLruCache diskCache = NetKitApplication.getInstance().getImageLruCache();
        if (diskCache != null) {
            Bitmap bitmap = diskCache.getBitmapFromDiskCache(imageUrl);
            if (bitmap != null) {
                return;
            }
        }
        // The ImageLoader listener can fire twice: once immediately and again after the download.
        // Each non-null bitmap is written to the disk cache.
        VolleyRequestController.getInstance().getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The immediate callback can carry a null bitmap while the download is still
                // pending, so null is skipped.
                Bitmap b = response.getBitmap();
                if (b != null) {
                    ImageLruCache cache = diskCache;
                    if (cache != null) {
                        cache.addBitmapToCache(imageUrl, b);
                    }
                }
            }

            // Download failures are ignored, and the image is simply not preloaded.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
