package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.logonpwdmanager.model.RiskStatusBean;
import com.mivaro.mobile.epa.logonpwdmanager.model.UserInfoBean;
import com.mivaro.mobile.epa.logonpwdmanager.request.NoHeaderBeanRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 查询账户服务
public class AccountQueryService {

    /**
     * For each outcome, one of the two methods is called. Failures carry only a message, with no
     * code.
     */
    public interface UserNoCallback {
        void onUserNoFound(String userNo);
        void onFailure(String message);
    }

    /**
     * @param userAlias 用户账号
     * @param callback  结果回调
     */
    public void queryUserNo(String userAlias, final UserNoCallback callback, UomBean uomBean) throws UnsupportedEncodingException {
        // Unlike the other services, this payload is not encrypted; the JSON is only URL-encoded.
        // For example, {"userAlias":"a@b"} becomes %7B%22userAlias%22%3A%22a%40b%22%7D.
        Map<String, String> singleEntryMap = new HashMap<String, String>();
        singleEntryMap.put("userAlias", userAlias);
        JSONObject jsonObject = new JSONObject(singleEntryMap);
        // The encoding exception is passed to the caller here, whereas queryAccountStatus catches
        // it itself.
        String data = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        String requestParams = "data=" + data;
        // Goes to the FTIS2 "basic" server from Environment_Config rather than UrlConfig's https
        // URL. The query string is built by hand, so data is encoded only once.
        String queryUserNoUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) + "queryAccountBasicInfo/queryUserNoByUserAlias.do?" + requestParams;


        NetworkBeanRequest request = new NoHeaderBeanRequest(queryUserNoUrl, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                NetworkBean bean = (NetworkBean) o;
                if (callback != null) {
                    UserInfoBean userInfoBean = new UserInfoBean(bean.result);
                    // Only "0000" counts as found, and any other code reports the server message.
                    if ("0000".equals(userInfoBean.getResponseCode())) {
                        callback.onUserNoFound(userInfoBean.getUserNo());
                    } else  {
                        callback.onFailure(userInfoBean.getResponseMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    callback.onFailure(VolleyErrorHelper.getMessage(volleyError));
                }
            }
        });
        request.setUomObject(uomBean);
        // Both queries here share the tag "queryAccountBasicInfo".
        VolleyRequestController.getInstance().addToRequestQueue(request, "queryAccountBasicInfo", false);
    }

    /**
     * Normal or abnormal is decided only after a "0000" response. Other codes and network errors
     * go to onFailure.
     */
    public interface AccountStatusCallback {
        void onAccountNormal();

        void onAccountAbnormal();

        void onFailure(String message);
    }

    public void queryAccountStatus(String userNo, final AccountStatusCallback callback, UomBean uomBean) {
        Map<String, String> singleEntryMap = new HashMap<String, String>();
        singleEntryMap.put("userNo", userNo);
        JSONObject jsonObject = new JSONObject(singleEntryMap);
        String data = null;
        try {
            data = URLEncoder.encode(jsonObject.toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String requestParams = "data=" + data;


        String queryAccountStatusUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) + "queryAccountBasicInfo/queryAccountStatus.do?" + requestParams;


        NetworkBeanRequest request = new NoHeaderBeanRequest(queryAccountStatusUrl, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                NetworkBean bean = (NetworkBean) o;
                if (callback != null) {
                    RiskStatusBean statusBean = new RiskStatusBean(bean.result);
                    if ("0000".equals(statusBean.getResponseCode())) {
                        // Only status "1" means normal. Any other value, null included, is treated
                        // as abnormal.
                        if ("1".equals(statusBean.getStatus())) {
                            callback.onAccountNormal();
                        } else {
                            callback.onAccountAbnormal();
                        }
                    } else {
                        callback.onFailure(statusBean.getResponseMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // Without a callback, the error is dropped.
                if (callback == null) {
                    return;
                }
                callback.onFailure( VolleyErrorHelper.getMessage(volleyError) );
            }
        });
        request.setUomObject(uomBean);
        VolleyRequestController.getInstance().addToRequestQueue(request, "queryAccountBasicInfo", false);
    }
}
