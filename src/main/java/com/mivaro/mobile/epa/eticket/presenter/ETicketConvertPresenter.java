package com.mivaro.mobile.epa.eticket.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.eticket.model.EticketBasicBean;
import com.mivaro.mobile.epa.eticket.net.ETNetworkBeanRequest;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ETicketConvertPresenter extends NetDataHelper {

    private static ETicketConvertPresenter mInstance;

    public interface onConvertTicketCallBack {
        void onConvertTicketSuccess();

        void onConvertTicketFailed(String str);
    }

    private String ConverUrl;

    /**
     * Created lazily on first call. The base URL is read once in the constructor, so later changes
     * to ftisUrl never reach this instance.
     */
    public static ETicketConvertPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new ETicketConvertPresenter();
        }
        return mInstance;
    }

    public ETicketConvertPresenter() {
        ConverUrl = Environment_Config.getInstance().ftisUrl;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    /**
     * A null callback drops the result, and a null bean fails with an empty message. Only response
     * code "0000" counts as success; any other code hands the server's message to the callback.
     */
    private void onAnalyzeData(NetworkBean networkBean, onConvertTicketCallBack cb) {
        if (cb == null) {
            return;
        }
        if (null == networkBean) {
            cb.onConvertTicketFailed("");
            return;
        }


        final EticketBasicBean eticketBasicBean = new EticketBasicBean(
                networkBean.result);

        if ("0000".equals(eticketBasicBean.getResponseCode())) {
            cb.onConvertTicketSuccess();
        } else {
            cb.onConvertTicketFailed(eticketBasicBean.getResponseMsg());
        }
    }

    /**
     * The redeem code is wrapped as {"redeemCode": ...}, encrypted and sent as the data query
     * parameter. If building or encrypting the body throws, the exception is only logged and the
     * request is still sent without the data pair.
     */
    public void sendConvertTicketRequest(String redeemCode, final onConvertTicketCallBack convertTicketCallBack) {
        String url = ConverUrl + "coupons/redeemCoupon.do?";
        LogUtils.d("apricot url = ", url);

        List<NameValuePair> pairs = new ArrayList<>();
        CommonUtils2.addParamPair("service", "redeemCoupon", pairs);
        try {
            Map<String, Object> reqInfo = new HashMap<>();
            reqInfo.put("redeemCode", redeemCode);

            JSONObject requestBody = new JSONObject(reqInfo);
            LogUtils.d("jsonObject：" + requestBody);
            String encodeString = EpaEncrypt.pbeLocalEncrypt(requestBody.toString());
            LogUtils.d("apricot encrypt：" + encodeString);
            pairs.add(new BasicNameValuePair("data", encodeString));
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder str = CommonUtils2.newBuilderWith(url);
        url = CommonUtils2.appendEncodedPairs(pairs, "UTF-8", str);
        ETNetworkBeanRequest networkBeanRequest = new ETNetworkBeanRequest(url,
                networkBean -> onAnalyzeData(networkBean, convertTicketCallBack),
                volleyError -> {
                    LogUtils.d("apricot", CommonUtils2.newBuilderWith("sendConvertTicketRequest onErrorResponse = ")
                            .append(volleyError.toString()).toString());
                    // Every transport error reaches the caller as this fixed network message,
                    // never as server text.
                    if (convertTicketCallBack != null) {
                        convertTicketCallBack.onConvertTicketFailed("无法连接到服务器,请检查你的网络或稍后重试！");
                    }
                });

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkBeanRequest, this);
    }

}
