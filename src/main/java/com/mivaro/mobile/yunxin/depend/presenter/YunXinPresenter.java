package com.mivaro.mobile.yunxin.depend.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.yunxin.depend.modle.BaseBean;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 云信逻辑类
 */
public class YunXinPresenter {

    /**
     * 获取Token
     */
    public void getYunXinToken(final YunXinTokenListener listener) {
        // Posts "ygac=1" as the body to the HTTPS base URL. The token comes from BaseBean's
        // "token" field.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().fitsHttpsUrl, "safe/yunXinSdkSafe.do?service=setYunXinToken");
        NetworkBeanRequest request = new NetworkBeanRequest(url, "ygac=1", new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                // The progress dialog is dismissed on both the success and the error path, before
                // the listener runs.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                BaseBean baseBean = new BaseBean(networkBean.result);
                // Only responseCode "0000" counts as success; isSuccess is not checked. The token
                // passed on can be null if the response lacks it, and fail() can get a null
                // responseMsg.
                if ("0000".equals(baseBean.responseCode)) {
                    listener.success(baseBean.token);
                } else {
                    listener.fail(baseBean.responseMsg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                listener.fail(VolleyErrorHelper.getMessage(volleyError));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * 获取云信白名单地址
     */
    public void getYunXinWhiteUrlList(String isGroup, final YunXinWhiteUrlListListener listener) {
        // The path ends in "?", so the encoded parameters below are appended directly.
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), Environment_Config.getInstance().ftisUrl, "sysconfig/queryWhiteList.do?");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("service", "queryWhiteList"));
        // isGroup is sent as the "function" parameter and is percent-encoded as UTF-8 with the
        // other pairs.
        list.add(new BasicNameValuePair("function", isGroup));
        url += URLEncodedUtils.format(list, "UTF-8");
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                BaseBean baseBean = new BaseBean(networkBean.result);
                // As with the token request, "0000" is the only success code, and whiteUrlList is
                // passed on as one raw string.
                if ("0000".equals(baseBean.responseCode)) {
                    listener.success(baseBean.whiteUrlList);
                } else {
                    listener.fail(baseBean.responseMsg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                listener.fail(VolleyErrorHelper.getMessage(volleyError));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    public interface YunXinWhiteUrlListListener {
        void success(String whiteList);

        void fail(String error);
    }

    public interface YunXinTokenListener {
        void success(String token);

        void fail(String error);
    }
}
