package com.mivaro.mobile.epa.register.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import text.CommonUtils2;

public abstract class BaseVolleyErrorListener implements Response.ErrorListener {

    protected String buildUrl(String service, String path,
                              List<NameValuePair> params) {
        StringBuffer buffer = new StringBuffer(service);
        buffer.append(path);
        buffer.append(URLEncodedUtils.format(params, "UTF-8"));
        LogUtils.d(buffer.toString());
        return buffer.toString();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showVolleyError(error);
    }
}
