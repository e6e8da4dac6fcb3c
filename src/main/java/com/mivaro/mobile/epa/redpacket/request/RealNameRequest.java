package com.mivaro.mobile.epa.redpacket.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries and saves the user's real name for the red-packet module.
 */
public class RealNameRequest extends RedPacketBaseRequest {
    /**
     * Set only by saveRealName; queryRealName does not store its listener. A queryRealName error
     * therefore goes to the listener of the last saveRealName call, or to none.
     */
    private Response.Listener<EPABean> listener;

    /**
     * The request carries only the service name, with no data parameter.
     */
    public void queryRealName(Response.Listener<EPABean> listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "query_real_name"));

        String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/queryRealName.do?", params);
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, listener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * super toasts and dismisses the progress dialog; the stored listener then receives null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (listener != null) {
            listener.onResponse(null);
        }
    }

    /**
     * There is no try/catch, so exceptions reach the caller. No version field is sent, unlike the
     * other red-packet requests.
     */
    public void saveRealName(String realName, Response.Listener<EPABean> listener) {
        this.listener=listener;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "save_real_name"));
        Map<String, String> map = new HashMap<>();
        map.put("showName", realName);
        String data = EpaEncrypt.pbeLocalEncrypt(new JSONObject(map).toString());
        params.add(new BasicNameValuePair("data", data));
        String url = builderUrl(Environment_Config.getInstance().ftisUrl, "hbTaskSaloon/saveRealName.do?", params);
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, listener, this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
