package com.mivaro.webview.net;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

public class RemoteApi {

    public interface BitmapCallback {
        void success(Bitmap bitmap);

        void fail();
    }

    /**
     * The four inputs become one JSON object, which is encrypted with pbeLocalEncrypt and posted
     * as the single field data. A 0000 response calls callback.success; any other code or a
     * network error calls callback.fail with a message.
     */
    public static void requestMailList(String businessType, String fileId, String channel, String dataType, final MailCallback callback) throws Exception {
        StringBuilder tag = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, tag, "suningBank/getMailList.do");
        Map<String, String> map = CommonUtils2.twoEntryMap("businessType", businessType, "fileId", fileId);
        // 添加入参
        map.put("channel", channel);
        map.put("dataType", dataType);
        JSONObject object = new JSONObject(map);
        String data = object.toString();

        data = EpaEncrypt.pbeLocalEncrypt(data);

        HashMap<String, String> param = CommonUtils2.singleEntryMap("data", data);

        EpaBeanRequest request = new EpaBeanRequest(Request.Method.POST, url, param, new MailSuccessListener(callback), new MailErrorListener(callback));
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * An empty url calls callback.fail without a null check, so callback must be non-null in that
     * case. The network callbacks below do tolerate null.
     */
    public static void loadBitmap(final String url, final BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.fail();
            return;
        }

        // The disk cache is tried first. A hit calls success synchronously and sends no request.
        ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
        if (imageLruCache != null) {
            try {
                Bitmap bitmap = imageLruCache.getBitmapFromDiskCache(url);
                if (bitmap != null) {
                    callback.success(bitmap);
                    return;
                }
            } catch (OutOfMemoryError error) {
                LogUtils.logException(error);
            }
        }
        VolleyRequestController.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.fail();
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    if (callback != null) {
                        callback.success(bitmap);
                    }

                    // A downloaded bitmap is stored under its url so the next call can be served
                    // from the cache.
                    ImageLruCache imageLruCache = NetKitApplication.getInstance().getImageLruCache();
                    if (imageLruCache != null) {
                        imageLruCache.addBitmapToCache(url, bitmap);
                    }
                    return;
                } else if (callback != null && !isImmediate) {
                    callback.fail();
                    return;
                }
            }
        });
    }

}
