package com.mivaro.mobile.epa.mobilerecharge.coupon;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 *
 * 获取公告。
 */
public class NoticeNetHelper extends NetDataHelper {

    private NetDataListener<EPABean> listener;

    /**
     * A response is forwarded only when both the bean and the listener are non-null. Otherwise it
     * is dropped without notice.
     */
    private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                if (listener != null) {
                    LogUtils.d("NoticeNetHelper", new StringBuilder().append("mNotice").append(response.getJSONObjectData()).toString());
                    listener.onUpdate(response);
                }
            }
        }
    };

    public NoticeNetHelper(Context context) {
    }

    /**
     * Errors only dismiss the shared progress dialog, so the listener is never told that a request
     * failed.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    /**
     * The listener is read when the response arrives, so it must be set by then or the notices are
     * discarded.
     */
    public void setListener(NetDataListener<EPABean> listener) {
        this.listener = listener;
    }

    /**
     * The types string goes into a JSON payload that is RSA-encrypted and sent as the single data
     * parameter.
     */
    public void requestNotices(String types) {
        String encryptedData = "";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", "1");
            jsonObject.put("cityCode", "");
            jsonObject.put("types", types);
            encryptedData = EpaCommonUtils.encryptByRsaPublicKeyEnv(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }
        nameValuePairs.add(new BasicNameValuePair("data", encryptedData));
        EpaBeanRequest request = new EpaBeanRequest(
                UrlConfig.getInstance().advertUrl, nameValuePairs, responseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
