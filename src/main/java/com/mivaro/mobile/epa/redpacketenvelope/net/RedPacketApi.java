package com.mivaro.mobile.epa.redpacketenvelope.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Client for the red packet calls. Each one posts to fitsHttpsUrl plus
 * "redPacket/redPacketConsume.do" and differs only in the "service" parameter and the encrypted
 * "data" payload. The context is used only to read the device id.
 */
public class RedPacketApi {

    private Context context;

    public RedPacketApi(Context context) {
        this.context = context;
    }

    /**
     * 查询账户余额
     */
    public void queryBalance(String faresAccountType,final BalanceCallback callback) {
        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        String url = new StringBuilder().append(fitsHttpsUrl).append("redPacket/redPacketConsume.do").toString();


        // getCurrentInfo must return an ExchangeRmdNumBean. A null result throws
        // NullPointerException on the next line, and any other type fails the cast. The same holds
        // in every method below.
        ExchangeRmdNumBean exchangeRandomBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        LogUtils.i("apricot", "no:" + exchangeRandomBean.getAccountNo());

        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("service", "redPacketBalance"));

        // If building or encrypting the payload throws, the exception is only logged. The request
        // still goes out without "data", and the same applies in the other methods.
        try {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("faresAccountType", faresAccountType);
            JSONObject jsonObject = new JSONObject(reqParams);
            LogUtils.d("jsonObject：" + jsonObject);
            String encrpt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrpt);
            param.add(new BasicNameValuePair("data", encrpt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        LogUtils.i("apricot", "url:" + url);

        EpaBeanRequest request = new EpaBeanRequest(url, param, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean bean = (EPABean) response;
                handleBalanceResponse(bean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    /**
     * Success requires both a JSON body and responseCode "0000". A different code passes the
     * server's code and message to onFailure. A missing body reports "no_data" with an empty code.
     */
    private void handleBalanceResponse(EPABean response, final BalanceCallback callback) {
        if (response != null && null != response.getJSONObjectData()) {
            if ("0000".equals(response.getResponseCode())) {
                LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(response.getResponseCode(), response.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
        }
    }

    /**
     * 账户余额请求回调
     */
    public interface BalanceCallback {
        void onSuccess(EPABean response);

        /**
         * errCode is empty for network errors and missing bodies, and otherwise holds the server's
         * response code.
         */
        void onFailure(String errCode, String errMsg);
    }

    /**
     * 创建消费凭证
     */
    public void createConsumeOrder(String faresAccountType,String consumeType, String amount,final ConsumeOrderCallback callback) {
        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        String url = new StringBuilder().append(fitsHttpsUrl).append("redPacket/redPacketConsume.do").toString();

        ExchangeRmdNumBean exchangeRandomBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        LogUtils.i("apricot", "no:" + exchangeRandomBean.getAccountNo());

        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("service", "createConsumeOrder"));

        try {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("consumeType", consumeType);
            reqParams.put("amount", amount);
            reqParams.put("deviceId", DeviceInfoUtil.getDeviceId(context));
            reqParams.put("faresAccountType", faresAccountType);
            JSONObject jsonObject = new JSONObject(reqParams);
            LogUtils.d("jsonObject：" + jsonObject);
            String encrpt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrpt);
            param.add(new BasicNameValuePair("data", encrpt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        LogUtils.i("apricot", "url:" + url);

        EpaBeanRequest request = new EpaBeanRequest(url, param, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean bean = (EPABean) response;
                handleConsumeOrderResponse(bean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    /**
     * Unlike the balance and password handlers, this one does not check responseCode. Any JSON
     * body reaches onSuccess, so the caller must check the code itself.
     */
    private void handleConsumeOrderResponse(EPABean response, final ConsumeOrderCallback callback) {
        if (response != null && null != response.getJSONObjectData()) {
            LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
        }
    }

    /**
     * 创建消费凭证请求回调
     */
    public interface ConsumeOrderCallback {
        void onSuccess(EPABean response);

        /**
         * errCode is always empty here. errMsg is either the Volley error message or "no_data".
         */
        void onFailure(String errCode, String errMsg);
    }

    /**
     * 密码验证请求
     */
    public void validatePassword(String pwdType, String consumeValidateId,
                                 String password, String consumeNo,
                                 final PasswordCallback callback) {
        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        String url = new StringBuilder().append(fitsHttpsUrl).append("redPacket/redPacketConsume.do").toString();

        ExchangeRmdNumBean exchangeRandomBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        LogUtils.i("apricot", "no:" + exchangeRandomBean.getAccountNo());

        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("service", "validatePassWord"));

        // Only the encrypted payload is logged here, while the other calls also log the plain
        // JSON. This payload carries the password.
        try {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("pwdType", pwdType);
            reqParams.put("consumeValidateId", consumeValidateId);
            reqParams.put("passWord", password);
            reqParams.put("consumeNo", consumeNo);
            reqParams.put("deviceId", DeviceInfoUtil.getDeviceId(context));
            JSONObject jsonObject = new JSONObject(reqParams);
            String encrpt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
            LogUtils.d("encrypt：" + encrpt);
            param.add(new BasicNameValuePair("data", encrpt));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        LogUtils.i("apricot", "url:" + url);

        EpaBeanRequest request = new EpaBeanRequest(url, param, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean bean = (EPABean) response;
                handlePasswordResponse(bean, callback);
            }
        }, new Response.ErrorListener() {
            // A network error calls onFailure(null), so PasswordCallback implementations must
            // accept a null response.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    /**
     * A code other than "0000" and a missing body both go to onFailure(response). When no body
     * came back, response may itself be null.
     */
    private void handlePasswordResponse(EPABean response, final PasswordCallback callback) {
        if (response != null && null != response.getJSONObjectData()) {
            if ("0000".equals(response.getResponseCode())) {
                LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(response);
                }
            }

        } else {
            if (callback != null) {
                callback.onFailure(response);
            }
        }
    }

    /**
     * 密码验证请求回调
     */
    public interface PasswordCallback {
        void onSuccess(EPABean response);

        /**
         * response is null after a network error and may be null when no body came back. Otherwise
         * it carries the failing code and message.
         */
        void onFailure(EPABean response);
    }

    /**
     * This call sends no encrypted "data" payload. The "service" parameter alone selects the
     * query.
     */
    public void queryUnclaimedRedPackets(final UnclaimedCallback callback) {
        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        String url = new StringBuilder().append(fitsHttpsUrl).append("redPacket/redPacketConsume.do").toString();

        ExchangeRmdNumBean exchangeRandomBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        LogUtils.i("apricot", "no:" + exchangeRandomBean.getAccountNo());

        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("service", "unclaimedRedPackage"));

        LogUtils.i("apricot", "url:" + url);

        EpaBeanRequest request = new EpaBeanRequest(url, param, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean bean = (EPABean) response;
                handleUnclaimedResponse(bean, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(request, "sendRedEnvelopeReq", false);
    }

    /**
     * Same outcome rules as handleBalanceResponse. onSuccess needs a body and code "0000", other
     * codes pass the server's code and message, and a missing body reports "no_data".
     */
    private void handleUnclaimedResponse(EPABean response, final UnclaimedCallback callback) {
        if (response != null && null != response.getJSONObjectData()) {
            if ("0000".equals(response.getResponseCode())) {
                LogUtils.d("apricot---sendRedEnvelopeReq---response", response.getJSONObjectData().toString());
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(response.getResponseCode(), response.getResponseMsg());
                }
            }

        } else {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
        }
    }

    /**
     * 未领取红包请求回调
     */
    public interface UnclaimedCallback {
        void onSuccess(EPABean response);

        /**
         * errCode is empty for network errors and missing bodies, and otherwise holds the server's
         * response code.
         */
        void onFailure(String errCode, String errMsg);
    }

}
