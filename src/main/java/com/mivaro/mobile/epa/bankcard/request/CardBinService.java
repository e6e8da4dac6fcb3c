package com.mivaro.mobile.epa.bankcard.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.bankcard.config.TradeUrlConfig;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * CardBinService
 * 卡bin信息查询
 */
public class CardBinService {

    /**
     * 通过卡bin信息查询银行卡信息
     *
     * @param cardNo
     * @param bussinessType 业务类型 
     * @param callback
     */
    public void checkCardBin(String cardNo, String bussinessType, final CardBinCallback callback) {
        // The same string is used as the queue tag at enqueue time.
        String quickPayCheckCardBin = "quickPayCheckCardBin";
        // The keys are sent exactly as spelled, including "bussinessType".
        HashMap<String, String> reqParams = CommonUtils2.mapOfTwoPairsSimple("cardNo", cardNo,
                "bussinessType", bussinessType);

        JSONObject jsonParams = new JSONObject(reqParams);

        final StringBuffer urlDeletePwd = new StringBuffer(TradeUrlConfig.BASE_URL);
        urlDeletePwd.append("quickPayService/");
        urlDeletePwd.append("quickPayCheckCardBin.do");

        LogUtils.i("sendBankCardInfoReq2", urlDeletePwd + "\n" + jsonParams.toString());

        // The request body is the JSON string after packageSymEncryptedData, not the raw JSON.
        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, urlDeletePwd.toString(), EpaCommonUtils.packageSymEncryptedData(jsonParams
                .toString()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                NetworkBean networkBean = (NetworkBean) response;
                handleCardBinResponse(networkBean, callback);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Transport failures report an empty error code. Server failures carry the
                    // response code instead.
                    callback.onFail("", VolleyErrorHelper.getMessage(error));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueue(jsonReq, quickPayCheckCardBin, false);
    }

    /**
     * The callback may be null, and every branch checks it. A null bean or result reports "" and
     * "no_data". Only code 0000 builds a BankCardBean; any other code passes on the server's code
     * and message.
     */
    private void handleCardBinResponse(NetworkBean networkBean, CardBinCallback callback) {
        if (networkBean == null || networkBean.getResult() == null) {
            if (callback != null) {
                callback.onFail("", "no_data");
            }
            return;
        }

        JSONObject result = networkBean.getResult();

        LogUtils.d("sendBankCardInfoReq2", result.toString());

        if ("0000".equals(networkBean.getResponseCode())) {
            if (callback != null) {
                callback.onSuccess(new BankCardBean(networkBean.getResult()));
            }
        } else {
            if (callback != null) {
                callback.onFail(networkBean.getResponseCode(), networkBean.getResponseMsg());
            }
        }
    }


    /**
     * 检测绑定卡
     *
     * @param callback
     */
    public void detectTiedCard(final CardBinCallback callback) {

        // The timestamp comes from the synced server time, not the device clock, and is formatted
        // with TimeUtil.dateFm.
        long currentTime = SyncServerTimeUtil.getSyncServerTime().getTime();
        Date currentDate = new Date(currentTime);
        String strDate = TimeUtil.dateFm.format(currentDate);

        String devId = DeviceInfoUtil.getPhoneIMEI(EpaKitsApplication.getInstance());
        // terminal and eventCode are fixed values, and pcToken2 is always sent empty.
        HashMap<String, String> reqParams = CommonUtils2.mapOfTwoPairsSimple(
                "terminal", "13",
                "eventCode", "E0134");
        reqParams.put("time", strDate);
        reqParams.put("quickBindType", "02");
        reqParams.put("pcToken2", "");
        reqParams.put("devId", devId);

        JSONObject reqJson = new JSONObject(reqParams);
        StringBuilder urlRenew = new StringBuilder();
        final String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.trade, urlRenew,
                "tiedCardService/detect");

        // callback must be non-null here, because neither listener checks it. Success always
        // delivers null, and every failure passes empty code and message, so callers cannot tell
        // the causes apart.
        NetworkBeanRequest jsonReq = new NetworkBeanRequest(Request.Method.POST, url,
                EpaCommonUtils.packageSymEncryptedData(reqJson.toString()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean networkBean = (NetworkBean) response;
                if ("0000".equals(networkBean.getResponseCode())) {
                    callback.onSuccess(null);
                } else {
                    callback.onFail("", "");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail("", "");
            }
        });
        // Queued under an empty tag, unlike checkCardBin.
        VolleyRequestController.getInstance().addToRequestQueue(jsonReq, "", false);
    }

    /**
     * onSuccess may receive null when called from detectTiedCard.
     */
    public interface CardBinCallback {
        void onSuccess(BankCardBean bankCardBean);

        void onFail(String errorCode, String errorMsg);
    }
}
