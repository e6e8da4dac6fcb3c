package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.creditcard.base.BaseResponseListener;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.model.BaseModel;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.model.CardListModel;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordListModel;
import com.mivaro.mobile.epa.creditcard.model.UserProtocolModel;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * Every request here is built the same way: the parameters go into a JSON object, are encrypted
 * with EpaEncrypt.pbeLocalEncrypt, and the result is joined to an endpoint URL taken from
 * UrlConfig. Callbacks are invoked without a null check, so callers must always pass one.
 */
public class CardRequest implements CardApi {

    /**
     * 查询用户添加的卡列表
     *
     * @param callback
     */
    public void queryCardList(final ResultCallback<CardListModel> callback) {
        // Stays empty if building or encrypting the JSON throws. The exception is only logged, and
        // the request is still queued with an empty sign.
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", "");
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryUserCreditCardListUrl, sign);
        // The result, code and message are handed to the callback exactly as received, with no
        // filtering of failed codes.
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CardListModel>(CardListModel.class) {
            @Override
            public void handleResult(CardListModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 查询用户信用卡还款协议
     *
     * @param version
     * @param callback
     */
    public void queryUserProtocol(String version, final ResultCallback<UserProtocolModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", version);
            jsonObject.put("protocolType", "7");
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().userProtocolUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<UserProtocolModel>(UserProtocolModel.class) {
            @Override
            public void handleResult(UserProtocolModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 是否删除某张信用卡的验证
     *
     * @param remindId
     * @param callback
     */
    public void deleteReminder(String remindId, final ResultCallback<verifyDeleteModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // This only checks whether the card may be deleted. The deletion itself is done by
            // deleteReminderWithPassword.
            jsonObject.put("remindId", remindId);
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().verifyCreditCardIsDeleteUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<verifyDeleteModel>(verifyDeleteModel.class) {
            @Override
            public void handleResult(verifyDeleteModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 查询某张卡的详细明细
     *
     * @param callback
     */
    public void queryCardInfo(String remindId, final ResultCallback<CardInfoModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("remindId", remindId);
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryCreditCardDetailUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CardInfoModel>(CardInfoModel.class) {
            @Override
            public void handleResult(CardInfoModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 执行删除某张信用卡
     *
     * @param remindId
     * @param payPassword
     * @param sign
     * @param callback
     */
    public void deleteReminderWithPassword(String remindId, String payPassword, boolean sign, final ResultCallback<BaseModel> callback) {
        // Named sig so it does not clash with the boolean parameter sign.
        String sig = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("remindId", remindId);
            // The pay password enters the request only through the encrypted sign, never as plain
            // text in the URL.
            jsonObject.put("payPassword", payPassword);
            sig = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().deleteCreditCardUrl, sig);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<BaseModel>(BaseModel.class) {
            @Override
            public void handleResult(BaseModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 查询信用卡还款记录
     *
     * @param remindId
     * @param pageNumber
     * @param callback
     */
    public void queryRepayRecords(String remindId, String pageNumber, final ResultCallback<RepayRecordListModel> callback) {
        // If any step below throws, sign stays empty and the request goes out anyway.
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("remindId", remindId);
            jsonObject.put("partner", "SN_ANDROID");
            // All values are sent as strings, including pageNumber and the fixed page size of 10
            // records per page.
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("timeArea", "3");
            jsonObject.put("orderUserStatus", "");
            jsonObject.put("pageSize", "10");
            // getCurrentInfo must return an ExchangeRmdNumBean. A null result or another type
            // throws here, which leaves sign empty while the request is still sent.
            ExchangeRmdNumBean currentInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            jsonObject.put("accountNo", currentInfo.getAccountNo());
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryRepayRecordByPageUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<RepayRecordListModel>(RepayRecordListModel.class) {
            @Override
            public void handleResult(RepayRecordListModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }
}
