package com.mivaro.mobile.epa.mobilerecharge.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.BaseResponse2;
import com.mivaro.mobile.paysdk.pay.PayQueryManager;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.model.BannerInfo2;
import com.mivaro.mobile.epa.mobilerecharge.model.FacePriceListResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupBuyingResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMemberList;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductList;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderPayInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.StatusResponse;
import com.mivaro.mobile.epa.mobilerecharge.presenter.RechargePresenter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Builds and queues the group recharge requests. Every request except the one from
 * queryFaceValueInfo is tagged with this instance, so cancelRequests() drops them together. Each
 * request gets its own success and error listener, and both report through the given
 * ResponseCallback.
 */
public class GroupChargeApi {

    /**
     * Package-visible because the listener classes read it through their owner for toasts, string
     * resources and the login prompt.
     */
    Context context;

    public GroupChargeApi(Context context) {
        this.context = context;
    }

    /**
     * 拼话费的首页接口，查询拼话费产品列表
     *
     * @param facePrice
     * @param mobileNo
     * @param businessType
     * @param listener
     */
    public void queryGroupList(String facePrice, String mobileNo, String businessType, ResponseCallback<GroupProductList> listener) {

        // Fields are put one at a time. If a put throws, the catch below only logs it, and the
        // request is still sent with the fields added before the failure.
        JSONObject json = new JSONObject();
        try {
            // The account number is read when the method runs, not cached in this instance.
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("facePrice", facePrice);
            json.put("mobileNo", mobileNo);
            json.put("businessType", businessType);
            json.put("version", "1.0");

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Every method here turns its JSON into the query payload behind a "data=" prefix and
        // appends it after the endpoint path.
        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        // Each path keeps its own trailing "?" before the payload. Some paths end in .do and some
        // do not, so copy each one exactly as written.
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "queryEffectiveGroupOrderList.do?", data);

        LogUtils.e("SpellChargeLogHelp", "groupListQuery==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new GroupListResponseListener(this, listener), new NativeErrorListener(this, listener));

        // Tagged with this instance so cancelRequests() can cancel it.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 优惠面额接口
     *
     * @param businessType
     * @param mobile
     * @param listener
     */
    public void queryFaceValueInfo(String businessType, String mobile, ResponseCallback<GroupBuyingResponse> listener) {

        // Drops any face-value request still pending under the RechargePresenter.class tag. A
        // newer call therefore supersedes an older one, and only the latest response reaches a
        // listener.
        VolleyRequestController.getInstance().cancelPendingRequests(RechargePresenter.class);

        JSONObject json = new JSONObject();

        try {

            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("businessType", businessType);
            json.put("partner", "EPP_PC_ANDROID");
            json.put("mobileNo", mobile);
            json.put("version", "1.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkBeanRequest request;

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getGroupbuyingInfo.do?", data);


        LogUtils.e("SpellChargeLogHelp", "FaceValueUrl==" + url);
        request = new NetworkBeanRequest(url, new FaceValueListener(this, listener), new FaceValueErrorListener(this, listener));


        // Tagged with RechargePresenter.class, not this instance, so cancelRequests() leaves it
        // running. Only the cancel at the top of this method, or another cancel for that tag,
        // stops it.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, RechargePresenter.class);

    }

    /**
     * 拼话费订单列表页查询按钮
     *
     * @param userOrderNo
     * @param groupOrderNo
     * @param listener
     */
    public void queryGroupOrderDetail(String userOrderNo, String groupOrderNo, ResponseCallback<GroupOrderInfo> listener) {

        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("userOrderNo", userOrderNo);
            json.put("groupOrderNo", groupOrderNo);
            json.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "queryGroupOrderDetail?", data);

        LogUtils.e("SpellChargeLogHelp", "queryGroupOrderDetail==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new GroupOrderDetailResponseListener(this, listener), new ErrorForwardListenerAlt(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 参与拼话费，查询团购状态
     *
     * @param groupOrderNo
     * @param mobileNo
     * @param listener
     */
    public void checkJoinGroupStatus(String groupOrderNo, String mobileNo, ResponseCallback<OrderDetail> listener) {
        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("mobileNo", mobileNo);
            json.put("partner", "EPP_PC_ANDROID");
            json.put("groupOrderNo", groupOrderNo);
            // This endpoint takes version 2.0, unlike the 1.0 calls. Keep each version paired with
            // its path.
            json.put("version", "2.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "checkGroupOrderStatus.do?", data);

        LogUtils.e("SpellChargeLogHelp", "joinGroupCheckStatus==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new JoinGroupResponseListener(this, listener), new ErrorForwardListenerLegacy(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 从未支付列表删除订单
     *
     * @param groupOrderNo
     * @param crOrderNo
     * @param listener
     */
    public void removeUnpaidOrder(String groupOrderNo, String crOrderNo, ResponseCallback<Boolean> listener) {

        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("groupOrderNo", groupOrderNo);
            json.put("crOrderNo", crOrderNo);
            json.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "removeUnpaidOrder?", data);

        LogUtils.e("SpellChargeLogHelp", "removeUnpaidOrder==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new RemoveUnpaidOrderListener(this, listener), new RemoveUnpaidOrderErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }


    /**
     * 参团或开团
     *
     * @param facePrice     面额值
     * @param mobileNo      号码
     * @param paymentType   支付类型
     * @param businessType  业务类型
     * @param operType      操作类型 1--参团，0--开团
     * @param groupOrderNo  团订单号(参团情况下必传)
     * @param activityNo    团活动id(开团情况下必传)
     * @param result        支付返回信息对象
     * @param paymentListener
     */

    public void createGroupOrder(final String facePrice, String mobileNo,
                                 String paymentType, String businessType,
                                 String operType,
                                 final String groupOrderNo,
                                 final String activityNo,
                                 final PaySdkFPQueryResult result,
                                 final ResponseCallback<PayOrderInfo> paymentListener) {

        JSONObject json = new JSONObject();

        // Any exception in this block, including a null operType or result, is only logged. The
        // request is then sent with just the fields put before it.
        try {

            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("mobileNo", mobileNo);
            json.put("businessType", businessType);
            json.put("facePrice", facePrice);
            json.put("paymentType", paymentType);
            json.put("operType", operType);                         //0开团               1参团
            json.put("orderType", "1");
            // Only one of activityNo and groupOrderNo carries a value: activityNo when operType is
            // "0", groupOrderNo when it is "1". The other goes out as an empty string so its key
            // is still present. Any other operType sends both empty.
            json.put("activityNo",  operType.equals("0") ? activityNo : "");                     //开团时传
            json.put("groupOrderNo", operType.equals("1") ? groupOrderNo : "");                  //参团时传
            // org.json drops a key when it is put with null. Null payment-result fields therefore
            // become empty strings, which keeps all three keys in the request.
            json.put("queryBizNo", result.getQueryBizNo()  == null ? "" : result.getQueryBizNo());
            json.put("merchantOrderNo", result.getMerchantOrderNo() == null ? "" : result.getMerchantOrderNo());
            json.put("outOrderNo", result.getOutOrderNo() == null ? "" : result.getOutOrderNo());

            json.put("version", "2.0");
            json.put("partner", "EPP_PC_ANDROID");
            json.put("terminalNo", "Android");

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.e("SpellChargeLogHelp", "参数==" + json.toString());

        NetworkBeanRequest request;
        String data = CommonUtils2.encrypted(json, new StringBuilder().append("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "createGroupOrderExt?", data);

        LogUtils.e("SpellChargeLogHelp", "openGroupOrReferenceGroup==" + url);

        request = new NetworkBeanRequest(url, new RechargeResponseListener(this, paymentListener), new FaceValueErrorListener(this, paymentListener));
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 拼话费，查询用户拼团
     *
     * @param listener
     */
    public void queryUserGroups(ResponseCallback<GroupMemberList> listener) {

        JSONObject json = new JSONObject();

        try {

            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("version", "1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getGroupOrdersWithUserNo.do?", data);

        LogUtils.e("SpellChargeLogHelp", "userGroupQuery==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new UserGroupResponseListener(this, listener), new ErrorForwardListener(this, listener));
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 获取面额
     *
     * @param mobile
     * @param businessType
     * @param listener
     */
    public void getFaceValueTitleList(String mobile, String businessType, ResponseCallback<FacePriceListResponse> listener) {

        JSONObject json = new JSONObject();

        try {

            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("mobileNo", mobile);
            json.put("businessType", businessType);
            json.put("version", "1.0");
            json.put("partner", "EPP_PC_ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkBeanRequest request;

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "queryGroupfacePriceList.do?", data);

        LogUtils.e("SpellChargeLogHelp", "getFaceValueTitleList==" + url);

        request = new NetworkBeanRequest(url, new FaceValueTitleListener(this, listener), new FaceValueTitleErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 拼话费开团查询状态
     *
     * @param mobileNo
     * @param facePrice
     * @param businessType
     * @param activityNo
     * @param listener
     */
    public void checkOpenGroupActivityStatus(String mobileNo, String facePrice, String businessType,
                                             String activityNo, ResponseCallback<OrderStatusDetail> listener) {
        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("mobileNo", mobileNo);
            json.put("partner", "EPP_PC_ANDROID");
            json.put("facePrice", facePrice);
            json.put("businessType", businessType);
            // Sent as version 2.0, the same as checkJoinGroupStatus and createGroupOrder.
            json.put("version", "2.0");
            json.put("activityNo", activityNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "checkGroupActivityStatus.do?", data);

        LogUtils.e("SpellChargeLogHelp", "openGroupCheckStatus==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new OpenGroupStatusListener(this, listener), new OpenGroupStatusErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 获取协议，详细说明，优惠券使用规则
     *
     * @param protocolType
     * @param listener
     */
    public void getUserProtocol(String protocolType, ResponseCallback<ProtocolInfo> listener) {

        JSONObject json = new JSONObject();

        try {

            // No userNo here: the protocol is requested by type alone, so this call does not read
            // the account module.
            json.put("protocolType", protocolType);
            json.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkBeanRequest request;

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getUserProtocol?", data);

        LogUtils.e("SpellChargeLogHelp", "getUserProtocol==" + url);

        request = new NetworkBeanRequest(url, new UserProtocolListener(this, listener), new UserProtocolErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }


    /**
     * 获取可参加的拼活动列表 优惠面额接口
     */
    public void getOpenGroupList(String mobileNo, String facePrice, String businessType,
                                 ResponseCallback<GroupSummaryList> listener) {
        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("mobileNo", mobileNo);
            json.put("facePrice", facePrice);
            json.put("businessType", businessType);
            json.put("version", "1.0");
            json.put("partner", "EPP_PC_ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getOpenGroupListWap?", data);

        LogUtils.e("SpellChargeLogHelp", "getOpenGroupList==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new OpenGroupListListener(this, listener), new OpenGroupListErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 从未支付订单列表继续支付
     *
     * @param orderNo
     * @param groupOrderNo
     * @param listener
     */
    public void createGroupPaymentUrl(String orderNo, String groupOrderNo, ResponseCallback<OrderPayInfo> listener) {

        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("orderNo", orderNo);
            json.put("groupOrderNo", groupOrderNo);
            json.put("version", "1.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "createGroupPaymentUrl?", data);

        LogUtils.e("SpellChargeLogHelp", "createGroupPaymentUrl==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new CreateGroupPaymentListener(this, listener), new FaceValueErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * to领取红包 接口
     *
     * @param groupOrderNo
     * @param listener
     */
    public void getCouponToGroupHolder(String groupOrderNo, ResponseCallback<StatusResponse> listener) {
        JSONObject json = new JSONObject();

        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("groupOrderNo", groupOrderNo);
            json.put("version", "1.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));

        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getCouponToGroupHolder?", data);

        LogUtils.e("SpellChargeLogHelp", "getCouponToGroupHolder==" + url);

        NetworkBeanRequest request = new NetworkBeanRequest(url, new CouponToGroupListener(this, listener), new CouponToGroupErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 获取Banner
     *
     * @param listener
     */
    public void getBannerInfo(ResponseCallback<BannerInfo2> listener) {
        JSONObject json = new JSONObject();

        try {
            // Like getUserProtocol, this sends no userNo. The banner request carries only channel,
            // terminal type and the app version name.
            json.put("channel", "1");           //渠道类型
            json.put("terminalType", "2");      //终端类型
            json.put("terminalVersion", ChargeHelper.getAppVersionName(context));
            json.put("version", "1.0");
            LogUtils.e("SpellChargeLogHelp", "versionName=" + ChargeHelper.getAppVersionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "getBannerInfo?", data);


        LogUtils.e("SpellChargeLogHelp", "getBannerInfo==" + url);
        NetworkBeanRequest request = new NetworkBeanRequest(url, new BannerInfoListener(this, listener), new BannerInfoErrorListener(this, listener));

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);

    }

    /**
     * 查询号码在拼团活动下的一键付状态；结果经支付 SDK 解析后交给 callback
     *
     * @param activityCode 活动编码
     * @param mobileNo     手机号
     * @param callback     一键付查询结果
     */
    public void queryFastPayInfo(String activityCode, String mobileNo, final FastPayQueryCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userNo", EPAModule.getIntance(context).getAccount_interface().getAccountNo());
            json.put("activityCode", activityCode);
            json.put("mobileNo", mobileNo);
            json.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = CommonUtils2.encrypted(json, new StringBuilder("data="));
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().telRechargeUrl, "queryFastPayInfo.do?", data);

        LogUtils.e("SpellChargeLogHelp", "queryFastPayInfo==" + url);
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                BaseResponse2 resp = new BaseResponse2(response == null ? null : response.result);
                if (!"0000".equals(resp.getCode()) || resp.getData() == null) {
                    ToastUtil.showMessage(TextUtils.isEmpty(resp.getMsg())
                            ? context.getString(R.string.mobile_charge_please_try_again) : resp.getMsg());
                    return;
                }
                String responseData = resp.getData().optString("responseData");
                PayQueryManager.getInstance().querySingleClickStatus(responseData, new PayQueryManager.SingleClickCallback() {
                    @Override
                    public void onQueryResult(PaySdkFPQueryResult result) {
                        if (callback != null) {
                            callback.onQueryResult(result);
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(ErrorMessageHelper.getErrorMessage(context, error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {

        // Cancels only requests tagged with this instance. The face-value request from
        // queryFaceValueInfo uses the RechargePresenter.class tag and is not affected.
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }
}
