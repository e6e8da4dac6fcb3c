package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.creditcard.base.BaseResponseListener;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.model.CreditAnnouncementModel;
import com.mivaro.mobile.epa.creditcard.model.CreditQuotaModel;
import com.mivaro.mobile.epa.creditcard.model.CreditUpdateModel;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * Announcement, update and quota queries, built with the same encrypt-then-append pattern as
 * CardRequest. A failed JSON or encryption step is only logged, and the request is still sent with
 * an empty sign.
 */
public class CreditInfoRequest implements CreditInfoApi {

    /**
     * 查询还款公告
     *
     * @param callback
     */
    public void queryCreditAnnouncement(final ResultCallback<CreditAnnouncementModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // These fixed codes are sent on every call. Nothing in this request depends on the
            // caller.
            jsonObject.put("busiType", "004");
            jsonObject.put("dicType", "003");
            jsonObject.put("dicCode", "7");
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryDialogTipsUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CreditAnnouncementModel>(CreditAnnouncementModel.class) {
            @Override
            public void handleResult(CreditAnnouncementModel result, String code, String msg) {
                // A null callback is allowed here. The response is then dropped silently.
                if (callback != null) {
                    callback.onResult(result, code, msg);
                }
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }


    /**
     * 查询更新信息
     */
    public void queryCreditUpdate(final ResultCallback<CreditUpdateModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", "");
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryClientVersionUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CreditUpdateModel>(CreditUpdateModel.class) {
            @Override
            public void handleResult(CreditUpdateModel result, String code, String msg) {
                // Unlike the other queries in this class, there is no null check, so callback must
                // be non-null.
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 查询消息公告详情
     *
     * @param noticeId
     * @param callback
     */
    public void queryAnnouncementDetail(String noticeId, final ResultCallback<CreditAnnouncementModel> callback) {
        // Named sig rather than sign, but it plays the same role as in the other methods.
        String sig = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("noticeId", noticeId);
            sig = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().closeDialogTipsUrl, sig);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CreditAnnouncementModel>(CreditAnnouncementModel.class) {
            @Override
            public void handleResult(CreditAnnouncementModel result, String code, String msg) {
                // A null callback is allowed. The response is then ignored.
                if (callback != null) {
                    callback.onResult(result, code, msg);
                }
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 查询可还额度
     *
     * @param productId
     * @param callback
     */
    public void queryCreditQuota(String productId, final ResultCallback<CreditQuotaModel> callback) {
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", productId);
            // repayChannel is fixed at "02". Only productId varies between calls.
            jsonObject.put("repayChannel", "02");
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().queryUserRepayQuotaUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CreditQuotaModel>(CreditQuotaModel.class) {
            @Override
            public void handleResult(CreditQuotaModel result, String code, String msg) {
                // A null callback is tolerated here. The quota result is then discarded.
                if (callback != null) {
                    callback.onResult(result, code, msg);
                }
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }
}
