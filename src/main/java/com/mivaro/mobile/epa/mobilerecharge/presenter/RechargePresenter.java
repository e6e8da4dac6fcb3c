package com.mivaro.mobile.epa.mobilerecharge.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.contract.RechargeListener;
import com.mivaro.mobile.epa.mobilerecharge.contract.RechargeView;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductList;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupBuyingResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * api and queryApi are created only in init(), so init() must run before loadConfig(),
 * queryOneKeyPayment(), queryCoupon() or release().
 */
public class RechargePresenter implements RechargeListener {
    private RechargeView view;
    private GroupChargeApi api;
    private RechargeDataRequester queryApi;
    private LinkedList<GroupProductDetail> selectedItems = new LinkedList<>();

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    public void release() {
        // Needs init() to have run, since api is assigned only there.
        api.cancelRequests();
    }

    @Override
    public void loadConfig() {
        // The listener is set before the query starts, so the history response reaches
        // OneKeyConfigListener.
        queryApi.setPreviewListener(new RechargePresenter.OneKeyConfigListener());
        queryApi.queryRechargeHistory();
    }

    @Override
    public void init() {
        this.api = new GroupChargeApi(view.getCurrentActivity());
        this.queryApi = new RechargeDataRequester(this.view.getCurrentActivity());
    }

    @Override
    public void queryOneKeyPayment(final String payChannel, final String mobileNumber, final String number, final com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback callback) {
        // The listener is set before the request is sent, so this call's response is handled here.
        queryApi.setOneKeyQueryListener(new NetDataListener() {
            @Override
            public void onUpdate(Object o) {
                EPABean bean = (EPABean) o;
                // If the activity is gone or the response code is not "0000", the response is
                // dropped and callback is never called.
                if(ActivityLifeCycleUtil.isActivityDestory((Context) view.getCurrentActivity()) || !"0000".equals(bean.getResponseCode())) {
                    return;
                }
                JSONObject jsonObject = bean.getJSONObjectData();
                try {
                    // If "responseData" is missing or parsing throws, nothing is queried and
                    // callback is never called.
                    if (jsonObject.has("responseData")) {
                        String responseData = jsonObject.getString("responseData");
                        LogUtils.e("SpellChargeLogHelp", "queryOneKeyPayment==" + responseData);
                        // The raw responseData string goes to the pay SDK. Its answer comes back
                        // through FastPayQueryCallback.
                        PayQueryManager.getInstance().querySingleClickStatus(responseData, new FastPayQueryCallback(callback));
                    }
                } catch (Exception e) {

                }
            }
        });
        queryApi.queryOneKeyPayment(payChannel, mobileNumber, number);
    }

    @Override
    public void queryPhoneNumber(String payChannel, String mobile) {
        if (this.api != null) {
            LogUtils.e("获取面值的号码=" + mobile);

            // A null or empty mobile is sent as "". Any other value is trimmed.
            this.api.queryFaceValueInfo(payChannel, (TextUtils.isEmpty(mobile) ? "" : mobile.trim()), new ResponseCallback<GroupBuyingResponse>() {

                @Override
                public void onSuccess(GroupBuyingResponse rsp) {
                    // A null rsp leaves the view as it is. onError instead passes null to the view
                    // and toasts the error message.
                    if (view != null && rsp != null) {
                        view.showSpellList(rsp);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showSpellList((GroupBuyingResponse) null);
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
                }
            });
        }
    }

    @Override
    public void queryPackages(String payChannel, String mobile, String money) {
        if (this.api != null) {
            // mobile must be non-null here, because it is trimmed without the null check used in
            // queryPhoneNumber.
            this.api.queryGroupList(payChannel, mobile.trim(), money, new ResponseCallback<GroupProductList>() {

                @Override
                public void onSuccess(GroupProductList rsp) {
                    if (view != null) {
                        LinkedList groupProducts = rsp.groupProducts;
                        if (groupProducts != null) {
                            // At most four products are shown. With 6 products, the first 4 are
                            // copied into selectedItems, which is cleared and reused on every
                            // call. With 3 or fewer, the server's own list is passed unchanged. A
                            // null list leaves the view untouched.
                            if (groupProducts.size() >= 4) {
                                selectedItems.clear();
                                selectedItems.add((GroupProductDetail) groupProducts.get(0));
                                selectedItems.add((GroupProductDetail) groupProducts.get(1));
                                selectedItems.add((GroupProductDetail) groupProducts.get(2));
                                selectedItems.add((GroupProductDetail) groupProducts.get(3));
                                view.showOrderList(selectedItems);
                            } else {
                                view.showOrderList(groupProducts);
                            }
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showOrderList((List) null);
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
                }
            });
        }
    }

    @Override
    public void queryProducts(String payChannel, String mobile, String money) {
        if (this.api != null) {
            // getOpenGroupList takes mobile before payChannel, unlike the other api calls.
            this.api.getOpenGroupList(mobile, payChannel, money, new ResponseCallback<GroupSummaryList>() {

                @Override
                public void onSuccess(GroupSummaryList rsp) {
                    if (view != null && rsp != null) {
                        view.showResultPage(rsp);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showResultPage((GroupSummaryList) null);
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
                }
            });
        }
    }

    @Override
    public void submitOrder(String payMoneyChannel, String mobile, String money, final String openChannel, String payChannel, String ticketCode, String couponCode, PaySdkFPQueryResult paySdkFPQueryResult) {
        if (this.api != null) {
            this.api.createGroupOrder(payMoneyChannel, mobile, money, openChannel, payChannel, ticketCode, couponCode, paySdkFPQueryResult, new ResponseCallback<PayOrderInfo>() {

                @Override
                public void onSuccess(PayOrderInfo rsp) {
                    if (view != null) {
                        view.showSubmitResult(rsp, openChannel);
                    }
                }

                // On a submit error the user only sees a toast. The view gets no null result.
                @Override
                public void onError(VolleyError error) {
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Override
    public void queryPayResult(String payChannel, String mobile, String userOrderNo, String spellOrderNo) {
        if (this.api != null) {
            this.api.checkOpenGroupActivityStatus(mobile, userOrderNo, payChannel, spellOrderNo, new ResponseCallback<OrderStatusDetail>() {

                // This path handles business codes. "8002" and "8008" only hide the progress
                // indicator, and "8007" updates the recharge info. Any other code is ignored.
                @Override
                public void onSuccess(OrderStatusDetail t, String errorCode) {
                    OrderStatusDetail detail = (OrderStatusDetail) t;

                    if ("8002".equals(errorCode)) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    } else if ("8007".equals(errorCode)) {
                        if (view != null && detail != null) {
                            view.updateRechargeInfo(detail);
                        }
                    } else if ("8008".equals(errorCode)) {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                }

                @Override
                public void onSuccess(OrderStatusDetail t) {
                    if (view != null && t != null) {
                        view.showRechargeInfo(t);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showRechargeInfo((OrderStatusDetail) null);
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
                }
            });
        }
    }

    @Override
    public void queryOrderStatus(final GroupProductDetail orderDetail, String userNo) {
        if (this.api != null) {
            // orderDetail must be non-null. Its groupOrderNo is sent, and the same object is
            // handed back to showOrderResult on both success and error.
            this.api.checkJoinGroupStatus(orderDetail.groupOrderNo, userNo, new ResponseCallback<OrderDetail>() {

                @Override
                public void onSuccess(OrderDetail t, String errorCode) {
                    OrderDetail detail = (OrderDetail) t;

                    // "8006" shows the group as unavailable. "8007" copies seven fields into an
                    // OrderStatusDetail, so it goes through the same updateRechargeInfo path as
                    // queryPayResult. All other fields keep their defaults.
                    if ("8006".equals(errorCode)) {
                        if (view != null) {
                            view.showGroupUnavailable();
                        }
                    } else if ("8007".equals(errorCode)) {
                        if (view != null && detail != null) {
                            OrderStatusDetail orderStatusDetail = new OrderStatusDetail();

                            orderStatusDetail.businessType = detail.businessType;
                            orderStatusDetail.detailPaymentFlag = detail.detailPaymentFlag;
                            orderStatusDetail.facePrice = detail.facePrice;
                            orderStatusDetail.groupOrderNo = detail.groupOrderNo;
                            orderStatusDetail.mobileNo = detail.mobileNo;
                            orderStatusDetail.payInfo = detail.payInfo;
                            orderStatusDetail.userOrderNo = detail.userOrderNo;

                            view.updateRechargeInfo(orderStatusDetail);
                        }
                    }
                }

                @Override
                public void onSuccess(OrderDetail rsp) {
                    if (view != null && rsp != null) {
                        view.showOrderResult(orderDetail, rsp);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showOrderResult(orderDetail, null);
                    ToastUtil.showMessage(view.getCurrentActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
                }
            });
        }
    }

    @Override
    public void queryBalance(String userNumber) {
        if (this.api != null) {
            // The result is a ProtocolInfo. On error the view gets null and no toast is shown.
            this.api.getUserProtocol(userNumber, new ResponseCallback<ProtocolInfo>() {

                @Override
                public void onSuccess(ProtocolInfo rsp) {
                    if (view != null && rsp != null) {
                        view.showPaymentInfo(rsp);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    view.showPaymentInfo((ProtocolInfo) null);
                }
            });
        }
    }

    @Override
    public void queryCoupon(String eppMerchantOrderId, String sessionId) {
        // This only needs queryApi, so it checks queryApi rather than api.
        if (this.queryApi != null) {
            this.queryApi.closeMerchantOrder(eppMerchantOrderId, sessionId);
        }
    }
    /**
     * Handles the history response started by loadConfig().
     */
    private class OneKeyConfigListener implements NetDataListener {

        @Override
        public void onUpdate(Object object) {
            RechargeHistoryResponse response = (RechargeHistoryResponse) object;
            // The shared progress dialog is dismissed before the view check, so it closes even
            // when view is null.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (view != null) {
                view.showSpellDetail(response);
            }
        }
    }
}
