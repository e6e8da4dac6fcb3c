package com.mivaro.mobile.epa.primaryrealname.util;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.g.PrimaryRealNameRequest;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 指纹支付状态相关类
 */

public class FingerprintPayStatus
{
    /**
     * Lazily created singleton. All queries share one StatusData, one callback and one params map.
     */
    private static FingerprintPayStatus instance;

    private StatusData statusData;
    private HashMap<String, String> params;
    private StatusCallback callback;

    public String serverStatus;
    public String userStatus;

    public static interface StatusCallback
    {
        void onStatusLoaded(StatusData data);

        void onStatusError(String msg);
    }


    public static FingerprintPayStatus getInstance()
    {
        if (instance == null)
        {
            synchronized ("lock")
            {
                if (instance == null)
                {
                    instance = new FingerprintPayStatus();
                }
            }
        }
        return instance;
    }

    private FingerprintPayStatus()
    {
        statusData = new StatusData();
    }

    public void queryStatus(Activity activity, StatusCallback callback)
    {
        // Each call replaces the stored callback, so a reply to an earlier, still pending query is
        // reported to the latest callback.
        this.callback = callback;
        this.params = new HashMap<String, String>();
        params.put("authType", String.valueOf(FpProxyUtils.getInstance().getFpAuthType()));
        params.put("deviceId", DeviceInfoUtil.getDeviceId(activity));
        // 如意的设备id 和 版本号
        params.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
        params.put("ifaaVersion", FpProxyUtils.getInstance().getIfaaVersion());

        ArrayList<NameValuePair> pairList = new ArrayList<>();
        // The service name goes in the URL query string as
        // "paytypeHandler.do?service=queryFingerprintPayStatus". The parameters go in the body as
        // "data=" followed by the JSON of params.
        pairList.add(new BasicNameValuePair("service", "queryFingerprintPayStatus"));
        String data = "";
        try
        {
            JSONObject jsonObject = new JSONObject(params);
            data = "data=" + jsonObject.toString();
        } catch (Exception e)
        {
            LogUtils.logException(e);
        }
        String mUrl = UrlConfig.getInstance().getFtisUrl() + "paytype/paytypeHandler.do?"
                + URLEncodedUtils.format(pairList, "UTF-8");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("fpTerminalType", RealNameConfig.getSourceCode());
        headers.put("fpEppVersion", DeviceInfoUtil.getVerName(activity));
        headers.put("appId", activity.getPackageName());

        NetworkBeanRequest request = new PrimaryRealNameRequest(activity, mUrl, data,
                new Response.Listener()
                {
                    @Override
                    public void onResponse(Object response)
                    {
                        NetworkBean networkBean = (NetworkBean) response;//转化对象
                        handleResponse(networkBean.result);
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                FingerprintPayStatus.this.handleError(error);
            }
        });
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    public void handleResponse(JSONObject response)
    {
        // responseCode and responseMsg are overwritten on every response, whether it succeeds or
        // not.
        statusData.responseCode = GetJsonAttributeUtil.getString(response,
                "responseCode");
        statusData.responseMsg = GetJsonAttributeUtil.getString(response,
                "responseMsg");
        // Only responseCode "0000" counts as success. Anything else, including a null response,
        // goes to onStatusError with responseMsg.
        if (response != null && "0000".equals(statusData.responseCode))
        {
            statusData.ftrSwitchStatus = GetJsonAttributeUtil.getString(
                    response, "ftrSwitchStatus");
            statusData.isOpen = GetJsonAttributeUtil.getString(
                    response, "isOpen");
            statusData.token = GetJsonAttributeUtil.getString(response, "token");
            // cachedValue is reset on every successful query.
            statusData.cachedValue = "";

            // serverStatus and userStatus mirror the last successful response and keep their old
            // values when a query fails.
            this.serverStatus = statusData.ftrSwitchStatus;
            this.userStatus = statusData.isOpen;
            LogUtils.d("com.mivaro.mobile.epa.primaryrealname.util.b", new StringBuilder("queryFingerprintPayStatus mServerSwitchStatus: ").append(serverStatus).
                    append(", mUserSwitchStatus: ").append(userStatus).append(", isOpen: ").append(statusData.isOpen).toString());

            if (callback != null)
            {
                callback.onStatusLoaded(statusData);
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onStatusError(statusData.responseMsg);
            }
            LogUtils.d("com.mivaro.mobile.epa.primaryrealname.util.b", "queryFingerprintPayStatus failed ");
        }
    }

    /**
     * Network failures reach the same onStatusError as server-side failures, with the message text
     * taken from VolleyErrorHelper.
     */
    public void handleError(VolleyError error)
    {
        String msg = VolleyErrorHelper.getMessage(error);
        if (callback != null)
        {
            callback.onStatusError(msg);
        }

    }

    /**
     * Filled in place by handleResponse. Callbacks always receive this same instance, so values
     * read later may come from a newer query.
     */
    public class StatusData
    {
        public String responseCode;
        public String responseMsg;
        public String ftrSwitchStatus;
        public String isOpen;
        public String token;
        public String cachedValue;
    }

}
