package com.mivaro.mobile.epa.mobilerecharge.coupon;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResultCallback;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.model.GoodsListResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * The phone and data recharge requests: recent numbers, prices of a number, orders, one-key pay
 * queries, coupons and closing an unpaid order. Each result goes to the listener set for its kind
 * before the request; every request is tagged with this instance.
 */
public class RechargeDataRequester {

    /**
     * Package-visible because EpaBeanResponseListener reads it for toasts and the login prompt.
     */
    Context context;

    private NetDataListener previewListener;
    private NetDataListener priceInfoListener;
    private ResultCallback sdkPaymentCallback;
    private ResultCallback oneKeyPaymentCallback;
    private NetDataListener oneKeyQueryListener;
    private NetDataListener removeHistoryListener;
    private NetDataListener queryListener;

    public RechargeDataRequester(Context context) {
        this.context = context;
    }

    public void setPreviewListener(NetDataListener listener) {
        this.previewListener = listener;
    }

    public void setPriceInfoListener(NetDataListener listener) {
        this.priceInfoListener = listener;
    }

    public void setSdkPaymentCallback(ResultCallback callback) {
        this.sdkPaymentCallback = callback;
    }

    public void setOneKeyPaymentCallback(ResultCallback callback) {
        this.oneKeyPaymentCallback = callback;
    }

    public void setOneKeyQueryListener(NetDataListener listener) {
        this.oneKeyQueryListener = listener;
    }

    public void setRemoveHistoryListener(NetDataListener listener) {
        this.removeHistoryListener = listener;
    }

    public void setQueryListener(NetDataListener listener) {
        this.queryListener = listener;
    }

    /**
     * 查询最近充值号码，结果为 RechargeHistoryResponse
     */
    public void queryRechargeHistory() {
        JSONObject json = newRequestJson();
        send("queryRechargeHistory.do?", json, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean bean) {
                if (bean == null) {
                    showNetworkError();
                } else if (previewListener != null) {
                    previewListener.onUpdate(new RechargeHistoryResponse(bean.getJSONObjectData()));
                }
            }
        });
    }

    /**
     * 查询号码的归属地、运营商和可充面额，结果为 GoodsListResponse
     *
     * @param mobileNum    手机号
     * @param businessType "0" 话费, "3" 流量
     */
    public void queryNumPrice(String mobileNum, String businessType) {
        JSONObject json = newRequestJson();
        put(json, "mobileNum", mobileNum);
        put(json, "businessType", businessType);
        send("queryGoodsList.do?", json, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean bean) {
                if (bean == null) {
                    showNetworkError();
                } else if (priceInfoListener != null) {
                    priceInfoListener.onUpdate(new GoodsListResponse(bean.getJSONObjectData()));
                }
            }
        });
    }

    /**
     * 下单，结果连同业务类型交给 setSdkPaymentCallback 的回调
     */
    public void submitOrder(Bundle order) {
        sendOrder("createOrder.do?", order, sdkPaymentCallback);
    }

    /**
     * 一键付下单，结果连同业务类型交给 setOneKeyPaymentCallback 的回调
     */
    public void submitFastPayOrder(Bundle order) {
        sendOrder("createFastPayOrder.do?", order, oneKeyPaymentCallback);
    }

    /**
     * 查询一键付的支付渠道，结果交给 setOneKeyQueryListener 的监听
     */
    public void queryFastPayChannels(String payChannel, String payType, String bizNo) {
        JSONObject json = newRequestJson();
        put(json, "payChannel", payChannel);
        put(json, "payType", payType);
        put(json, "bizNo", bizNo);
        send("queryFastPayInfo.do?", json, new EpaBeanResponseListener(this, oneKeyQueryListener));
    }

    /**
     * 查询号码的一键付信息，结果交给 setOneKeyQueryListener 的监听
     */
    public void queryOneKeyPayment(String payChannel, String mobileNo, String facePrice) {
        JSONObject json = newRequestJson();
        put(json, "payChannel", payChannel);
        put(json, "mobileNo", mobileNo);
        put(json, "facePrice", facePrice);
        send("queryOneKeyPayment.do?", json, new EpaBeanResponseListener(this, oneKeyQueryListener));
    }

    /**
     * 查询商品信息，结果交给 setQueryListener 的监听
     */
    public void queryProductInfo(String businessType, String payType, String productId) {
        JSONObject json = newRequestJson();
        put(json, "businessType", businessType);
        put(json, "payType", payType);
        put(json, "productId", productId);
        send("queryProductInfo.do?", json, new EpaBeanResponseListener(this, queryListener));
    }

    /**
     * 查询用户的话费优惠券
     */
    public void queryPhoneCoupon(NetDataListener listener) {
        JSONObject json = newRequestJson();
        send("queryPhoneCoupon.do?", json, new EpaBeanResponseListener(this, listener));
    }

    /**
     * 删除一条最近充值记录，结果交给 setRemoveHistoryListener 的监听
     */
    public void removeHistory(String historyId) {
        JSONObject json = newRequestJson();
        put(json, "historyId", historyId);
        send("removeRechargeHistory.do?", json, new EpaBeanResponseListener(this, removeHistoryListener));
    }

    /**
     * 关闭未支付的订单；不关心结果
     */
    public void closeMerchantOrder(String orderNo, String businessType) {
        JSONObject json = newRequestJson();
        put(json, "orderNo", orderNo);
        put(json, "businessType", businessType);
        send("closeOrder.do?", json, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean bean) {
                LogUtils.d("closeMerchantOrder", bean == null ? "no response" : bean.getResponseCode());
            }
        });
    }

    public void cancelRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    private void sendOrder(String path, final Bundle order, final ResultCallback callback) {
        JSONObject json = newRequestJson();
        for (String key : order.keySet()) {
            put(json, key, order.getString(key));
        }
        final String businessType = order.getString("businessType");
        send(path, json, new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean bean) {
                if (bean == null) {
                    showNetworkError();
                } else if (callback != null) {
                    callback.onResult(bean, businessType);
                }
            }
        });
    }

    private JSONObject newRequestJson() {
        JSONObject json = new JSONObject();
        put(json, "userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
        put(json, "version", "1.0");
        return json;
    }

    private static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The JSON goes, encrypted, after the path behind "data="; a failed request reaches the
     * listener as a null bean.
     */
    private void send(String path, JSONObject json, final Response.Listener<EPABean> listener) {
        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = UrlConfig.getInstance().eppscrsUrl + path + data;
        EpaBeanRequest request = new EpaBeanRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(null);
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    private void showNetworkError() {
        ToastUtil.showMessage(context.getResources().getString(R.string.mobile_charge_network_not_normal));
    }
}
