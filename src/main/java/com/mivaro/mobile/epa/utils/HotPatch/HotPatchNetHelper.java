/*
 * Asks the server whether a hot patch exists for this app build and passes the answer to a
 * callback. fetchHotPatch builds the request URL from fixed platform and channel values, the app
 * version name, the caller's patch version and the device id. It queues the request on the shared
 * RequestManager and wraps the reply's JSON data in a HotPatchResponse.
 */
package com.mivaro.mobile.epa.utils.HotPatch;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 热修补丁
 */

public class HotPatchNetHelper extends BaseEpaRequestHelper{

    /**
     * This interface declares no methods. Both listeners cast it to
     * HotPatchService.HotPatchListener, so passing any other implementation fails with
     * ClassCastException.
     */
    public interface HotPatchCallback{

    }

    public void fetchHotPatch(String localVersion,final HotPatchCallback callback){
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("platform", "02"));
        nameValuePairs.add(new BasicNameValuePair("channel", "1"));
        nameValuePairs.add(new BasicNameValuePair("appversion", EpaUtils.getVersionName(EpaKitsApplication.getInstance())));
        // Sent as given; HotPatchService passes the stored version, or the app version name plus
        // "_0" when none is stored.
        nameValuePairs.add(new BasicNameValuePair("patchversion", localVersion));
        nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance())));
        String requestUrl = builderUrl(EndpointConfig.getInstance().httpsBaseUrl, "config/getHotPatch.do?",nameValuePairs);
        LogUtils.d("HotPatchNetHelper","getHotPatch: " + requestUrl);

        Response.Listener<ApiResponse> apiResponse = new Response.Listener<ApiResponse>() {

            @Override
            public void onResponse(ApiResponse apiResponse) {
                // With a null callback the reply is still received and then dropped.
                if (callback != null) {
                    // Only the JSON data part is parsed; missing keys leave the matching
                    // HotPatchResponse fields null.
                    HotPatchResponse hotPatchResponse = new HotPatchResponse(apiResponse.getJSONObjectData());

                    ((HotPatchService.HotPatchListener)callback).onPatchResponse(hotPatchResponse);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is discarded and the listener receives an empty tip.
                if (callback != null) {
                    ((HotPatchService.HotPatchListener)callback).onNetError("");
                }
            }
        };

        EpaBeanRequest2 request = new EpaBeanRequest2(requestUrl, apiResponse, errorListener);
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

}
