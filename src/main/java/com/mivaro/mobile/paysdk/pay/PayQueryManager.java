package com.mivaro.mobile.paysdk.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModesResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PaySdkQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseMultBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.GfCashierInfoRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.PayModeRequest;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * Holds one pending callback per query kind. Starting the same query again before the answer
 * arrives replaces the stored callback, so only the latest caller is told. Each notifier clears
 * its callback after use, so it fires at most once.
 */
public class PayQueryManager {
    private static PayQueryManager INSTANCE;
    /**
     * Only queryOrder passes this listener, so network errors reach notifyOrderResult with an
     * empty status and the network error message.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            notifyOrderResult("", NetworkErrorHelper.getErrorMessage(error), null, null);
        }
    };
    private RecommendCallback recommendListener;
    private QueryCallback queryListener;

    public interface QueryCallback {
        void onQueryResult(PaySdkQueryResult result);
    }

    private OrderQueryCallback orderQueryListener;
    private SingleClickCallback singleClickListener;

    private void notifyPdpSecResult(String status, String msg, PayModesPDPSecResponseBean result, JSONObject jsonObject) {
        PaySdkQueryResult queryResult = null;

        // An empty status selects the message-only constructor; a response code selects the one
        // that also carries the status.
        if (TextUtils.isEmpty(status)) {
            if (queryListener != null) {
                queryResult = new PaySdkQueryResult(msg, result);
                queryResult.setQueryOrigData(jsonObject);
                queryListener.onQueryResult(queryResult);
            }
        } else {
            if (queryListener != null) {
                queryResult = new PaySdkQueryResult(status, msg, result);
                queryResult.setQueryOrigData(jsonObject);
                queryListener.onQueryResult(queryResult);
            }
        }
        // Runs even when no callback is set. logQueryResult skips a null result.
        logQueryResult(queryResult);
        queryListener = null;
    }

    private void notifyOrderResult(String status, String msg, PayModesResponseBean result, JSONObject jsonObject) {
        if (TextUtils.isEmpty(status)) {
            if (orderQueryListener != null) {
                PaySdkQueryResult queryResult = new PaySdkQueryResult(msg, result);
                queryResult.setQueryOrigData(jsonObject);
                orderQueryListener.onQueryResult(queryResult);
            }
        } else {
            if (orderQueryListener != null) {
                PaySdkQueryResult queryResult = new PaySdkQueryResult(status, msg, result);
                queryResult.setQueryOrigData(jsonObject);
                orderQueryListener.onQueryResult(queryResult);

            }
        }
        // Unlike the other two notifiers, this one does not log the result.
        orderQueryListener = null;
    }

    private void notifyPdpMultResult(String status, String msg, PayModesPDPResponseMultBean result, JSONObject jsonObject) {
        PaySdkQueryResult queryResult = null;
        if (TextUtils.isEmpty(status)) {
            if (recommendListener != null) {
                queryResult = new PaySdkQueryResult(msg, result);
                queryResult.setQueryOrigData(jsonObject);
                recommendListener.onQueryResult(queryResult);
            }
        } else {
            if (recommendListener != null) {
                queryResult = new PaySdkQueryResult(status, msg, result);
                queryResult.setQueryOrigData(jsonObject);
                recommendListener.onQueryResult(queryResult);
            }
        }
        logQueryResult(queryResult);
        recommendListener = null;
    }

    /**
     * 回调一键付状态查询结果，结果为空时回调空的查询结果
     */
    private void notifySingleClickResult(PaySdkFPQueryResult result) {
        // The callback never receives null; a missing result becomes an empty PaySdkFPQueryResult.
        SingleClickCallback cb = singleClickListener;
        if (cb != null) {
            if (result != null) {
                cb.onQueryResult(result);
            } else {
                cb.onQueryResult(new PaySdkFPQueryResult());
            }
        }
        singleClickListener = null;
    }

    /**
     * Created on first call.
     */
    public static PayQueryManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PayQueryManager();
        }
        return INSTANCE;
    }

    public interface OrderQueryCallback {
        void onQueryResult(PaySdkQueryResult result);
    }

    public interface RecommendCallback {
        void onQueryResult(PaySdkQueryResult result);
    }

    public void queryOrder(String sysInfo, OrderQueryCallback cb) {
        LogUtils2.logDebug("RenbeNixOpenAPI", "查询订单信息");
        this.orderQueryListener = cb;
        Bundle bundle = CommonUtils2.createSingleBundle("orderInfo", sysInfo);
        new PayModeRequest<PayModesResponseBean>().requestWithErrorListener(bundle, 0, new PayModesCallback(), errorListener, PayModesResponseBean.class);
    }

    public interface SingleClickCallback {
        void onQueryResult(PaySdkFPQueryResult result);
    }

    public void querySingleClickStatus(String sysInfo, SingleClickCallback cb) {
        LogUtils2.logDebug("RenbeNixOpenAPI", "查询一键付状态");
        this.singleClickListener = cb;
        FastPayNetHelper<PaySdkFPQueryResult> request = new FastPayNetHelper<PaySdkFPQueryResult>();
        request.requestByAction(CommonUtils2.createSingleBundle("querySingleClickPayInfo", sysInfo), 1027, new SingleClickQueryCallback(), PaySdkFPQueryResult.class);
    }


    /**
     * 主站或拼购四级页查询推荐支付方式
     */
    public void queryRecommendPayModes(String sysInfo, RecommendCallback cb) {
        LogUtils2.logDebug("RenbeNixOpenAPI", "主站或拼购四级页推荐支付方式查询");
        this.recommendListener = cb;
        Bundle bundle = CommonUtils2.createSingleBundle("orderInfo", sysInfo);
        new GfCashierInfoRequest<PayModesPDPResponseMultBean>().getPayInfoForPdp(bundle, new MultPayModesCallback(), PayModesPDPResponseMultBean.class);
    }

    /**
     * 跟踪结果
     */
    private void logQueryResult(PaySdkQueryResult result) {
        // The status is concatenated as text, so a null status logs as "null". A code "0000" with
        // message "ok" logs as "0000::ok".
        if (result != null) {
            DeviceStatisticsUtil.reportErrorDetail("PaySdkQueryResult", result.getStatus()+"" + "::" + result.getMessage());
        }
    }

    /**
     * 车二
     */
    public void queryRecommendSecPayModes(String sysInfo, QueryCallback cb) {
        LogUtils2.logDebug("RenbeNixOpenAPI", "车二推荐支付方式查询");
        this.queryListener = cb;
        Bundle bundle = CommonUtils2.createSingleBundle("orderInfo", sysInfo);
        new GfCashierInfoRequest<PayModesPDPSecResponseBean>().getPayInfoForCart(bundle, new SecPayModesCallback(), PayModesPDPSecResponseBean.class);
    }

    private class PayModesCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            // A null bean means no usable response, so the caller gets an empty status and a
            // generic busy message. Only "0000" passes the response data and raw JSON on. Other
            // codes pass the server code and message with null data.
            CashierBean bean = (CashierBean) responseData;
            if (bean == null) {
                notifyOrderResult("", "系统繁忙，请稍后再试", null, null);
            } else {
                String responseCode = bean.getResponseCode();
                if ("0000".equals(responseCode)) {
                    PayModesResponseBean result = (PayModesResponseBean) bean.getResponseData();
                    notifyOrderResult(bean.getResponseCode(), bean.getResponseMsg(), result, bean.getJsonObject());
                } else {
                    notifyOrderResult(bean.getResponseCode(), bean.getResponseMsg(), null, null);
                }
            }
        }
    }

    private class SingleClickQueryCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            // A null bean, a set error or any code other than "0000" all give the caller an empty
            // PaySdkFPQueryResult.
            CashierBean resultBean = (CashierBean) responseData;
            if (resultBean == null) {
                notifySingleClickResult(null);
            } else if (resultBean.getError() != null) {
                notifySingleClickResult(null);
            } else if ("0000".equals(resultBean.getResponseCode())) {
                PaySdkFPQueryResult queryResult = (PaySdkFPQueryResult) resultBean.getResponseData();
                notifySingleClickResult(queryResult);
            } else {
                notifySingleClickResult(null);
            }
        }
    }

    private class MultPayModesCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            // Same handling as PayModesCallback, delivered to the recommend callback.
            GFCashierBean bean = (GFCashierBean) responseData;
            if (bean == null) {
                notifyPdpMultResult("", "系统繁忙，请稍后再试", null, null);
            } else {
                String responseCode = bean.getResponseCode();
                if ("0000".equals(responseCode)) {
                    PayModesPDPResponseMultBean result = (PayModesPDPResponseMultBean) bean.getResponseData();
                    notifyPdpMultResult(bean.getResponseCode(), bean.getResponseMsg(), result, bean.getJsonObject());
                } else {
                    notifyPdpMultResult(bean.getResponseCode(), bean.getResponseMsg(), null, null);
                }
            }
        }
    }

    private class SecPayModesCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object responseData) {
            // Same handling as PayModesCallback, delivered to the cart query callback.
            GFCashierBean bean = (GFCashierBean) responseData;
            if (bean == null) {
                notifyPdpSecResult("", "系统繁忙，请稍后再试", null, null);
            } else {
                String responseCode = bean.getResponseCode();
                if ("0000".equals(responseCode)) {
                    PayModesPDPSecResponseBean result = (PayModesPDPSecResponseBean) bean.getResponseData();
                    notifyPdpSecResult(bean.getResponseCode(), bean.getResponseMsg(), result, bean.getJsonObject());
                } else {
                    notifyPdpSecResult(bean.getResponseCode(), bean.getResponseMsg(), null, null);
                }
            }
        }
    }
}
