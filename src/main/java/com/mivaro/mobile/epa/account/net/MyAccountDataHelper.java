package com.mivaro.mobile.epa.account.net;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.account.PaymentDetail;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户相关网络请求管理类
 *
 */
public class MyAccountDataHelper extends BaseEpaRequestHelper {

    /**
     * The two-argument sendDetailRequest passes the literal "20" instead of this constant, so
     * changing only this value does not change the default page size.
     */
    public static final int ACCOUNTPAGESIZE = 20;

    // 查询交易账户余额接口
    private static final String QUERY_ACCOUNT_BALANCE = "yfbAccountBalance.do?";

    // 查询交易明细接口
    private static final String QUERY_PAY_DETAIL = "queryPayDetailListByJH.do?";

    /**
     * Read once when the class loads, so later endpoint changes do not reach this value.
     */
    private static final String MY_ACCOUNT_URL = EndpointConfig.getInstance().balanceUrl;
    private UpdateCallback<ApiResponse> mPaymentDetailListener;
    private UpdateCallback<ApiResponse> mQueryAccountBalanceDataListener;
    private UpdateCallback<ApiResponse> mQueryFreezeAmount;

    /**
     * 我的明细网络错误通知监听
     */
    private Response.ErrorListener mDetailErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            showErrorMessage(error);
            if (mPaymentDetailListener != null) {
                mPaymentDetailListener.onUpdate(null);
            }
        }
    };

    /** No connection, or the error's own message. */
    private static void showErrorMessage(VolleyError error) {
        if (error instanceof NoConnectionError) {
            ToastUtil.showMessage(CommonUtils2
                    .getAppStringById(R.string.my_bills_no_internet_connect));
        } else {
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
        }
    }

    /**
     * Only dismisses the progress dialog and shows no message.
     */
    private Response.ErrorListener mAccountBalanceErrListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressDialogManager.getInstance().dismissProgress();
        }
    };
    /**
     * setQueryAccountBalanceListener must be called before a balance request, and the response
     * must carry JSON data; neither is null-checked here.
     */
    Response.Listener<ApiResponse> mQueryAccountBalanceListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            JSONObject data = response.getJSONObjectData();
            String debugData = data.toString();
            mQueryAccountBalanceDataListener.onUpdate(response);
        }
    };
    /**
     * On "0000" the response data becomes the ctrlAmt string, or "" if responseData or ctrlAmt is
     * missing or unreadable. On other codes the data is left unchanged. Parse errors are
     * swallowed, and the callback, if set, is always called.
     */
    private Response.Listener<ApiResponse> mQueryFreezeAmountListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            String debugData = "queryAccountBalance=" + apiResponse.getJSONObjectData();
            try {
                JSONObject data = apiResponse.getJSONObjectData();
                if ("0000".equals(data.getString("responseCode"))) {
                    String freezeMoney = "";
                    if (data.has("responseData")) {
                        try {
                            JSONObject balanceObject = data.getJSONObject("responseData");
                            if (balanceObject.has("ctrlAmt")) {
                                freezeMoney = balanceObject.getString("ctrlAmt");
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                    apiResponse.setData(freezeMoney);
                }
            } catch (Exception e) {
                //ignore
            }
            if (mQueryFreezeAmount != null) {
                mQueryFreezeAmount.onUpdate(apiResponse);
            }
        }
    };


    /**
     * Sends an empty JSON object, signed with HmacSHA256. The caller's error listener decides
     * whether a failure shows a message.
     */
    private void sendQryAccountBalanceReq(Response.ErrorListener errorListener) {
        String url = EndpointConfig.getInstance().tradeFtisBaseUrl + "account/yfbAccountBalance";
        JSONObject object = new JSONObject();
        String debugData = "yfbAccountBalance == data=" + object.toString();
        String data = NetEncryptDataUtil.onlyEncryptSignData(object.toString(), "HmacSHA256");
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,
                mQueryAccountBalanceListener, errorListener,
                data);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    /**
     * 查询客户端版本
     *
     */
    public void queryClientVersion(final Response.Listener<ApiResponse> listener) {
        StringBuilder urlBuilder = null;
        JSONObject object = new JSONObject();
        try {
            object.put("version", "6.7.23");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String data = "data=" + PbeCrypto.encrypt(object.toString());
        urlBuilder = new StringBuilder(EndpointConfig.getInstance().swgsUrl);
        urlBuilder.append("queryClientVersion?");
        urlBuilder.append(data);
        String url = urlBuilder.toString();
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null,
                listener, this);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * The result reaches the callback set through setmQueryFreezeAmount; this helper handles
     * errors.
     */
    public void queryFreezeAmount() {
        String url = EndpointConfig.getInstance().tradeFtisBaseUrl + "account/queryAccountBalance";
        JSONObject object = new JSONObject();
        String debugData = "queryAccountBalance == data=" + object.toString();
        String data = NetEncryptDataUtil.onlyEncryptSignData(object.toString(), "HmacSHA256");
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,
                mQueryFreezeAmountListener, this,
                data);
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    //查询余额要不要显示提现
    public void queryPersonWithdrawPoundageSwitch(final Response.Listener<ApiResponse> beanListener) {
        StringBuilder urlBuilder = null;
        JSONObject object = new JSONObject();
        String data = "data=" + PbeCrypto.encrypt(object.toString());
        urlBuilder = new StringBuilder(EndpointConfig.getInstance().swgsUrl);
        urlBuilder.append("personWithdrawPoundageSwitch?");
        urlBuilder.append(data);
        String url = urlBuilder.toString();
        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                beanListener.onResponse(null);
            }
        };
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null,
                beanListener, mErrorListener);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * Tagged with this helper; errors show a message and reach the callback as a null update.
     */
    public void sendAuthLevelRequest(final UpdateCallback<ApiResponse> netDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "queryRelateUserLevelInfo"));
        String url = builderUrl(EndpointConfig.getInstance().ocrUserInfoUrl, "queryUserInfo.do?", params);
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, url, null,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        netDataListener.onUpdate(apiResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showErrorMessage(error);
                        netDataListener.onUpdate(null);
                    }
                });
        RequestManager.getInstance().addToRequestQueue(request, this, false);
    }

    /**
     * 发送详情请求
     */
    public void sendDetailRequest(String type, String index) {
        sendDetailRequest(type, index, "20");
    }

    /**
     * no toast when neterror
     */
    public void sendQryMoneyWithoutToast() {
        sendQryAccountBalanceReq(mAccountBalanceErrListener);
    }

    /**
     * 发送账户余额查询请求
     *
     */
    public void sendQueryAccountBalanceRequest() {
        // This helper acts as the error listener.
        sendQryAccountBalanceReq(this);
    }

    /**
     * 发送查询用户认证与等级信息请求
     *
     */
    public void sendQueryBablanceLimitRequest(final Response.Listener<ApiResponse> listener) {
        String url = EndpointConfig.getInstance().tradeFtisBaseUrl + "account/queryUserAuthAndLevel";
        JSONObject object = new JSONObject();
        String data = NetEncryptDataUtil.onlyEncryptSignData(object.toString(), "HmacSHA256");
        String debugData = object.toString();
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,
                listener, this,
                data);
        // Tagged with the shared "VolleyRequestController" string rather than this helper.
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    /**
     * 发送查询手机绑定解绑信息
     */
    public void sendQueryUserBindPhoneNumberRequest(final Response.Listener<ApiResponse> listener) {
        String url = EndpointConfig.getInstance().swgsUrl + "queryUserBindPhoneNumberSv";
        JSONObject params = new JSONObject();
        // If the current info is null or of another type, the exception is swallowed and the
        // request is sent without userNo.
        try {
            params.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        } catch (Exception e) {
            // 取不到用户信息时不带 userNo
        }
        String data = NetEncryptDataUtil.onlyEncryptSignData(params.toString(), "HmacSHA256");
        String tempData = params.toString();
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,
                listener, this,
                data);
        RequestManager.getInstance().addToRequestQueue(request, "VolleyRequestController", false);
    }

    public void setPaymentDetailListener(UpdateCallback<ApiResponse> paymentDetailListener) {
        mPaymentDetailListener = paymentDetailListener;
    }

    public void setQueryAccountBalanceListener(
            UpdateCallback<ApiResponse> queryAccountBalanceListener) {
        mQueryAccountBalanceDataListener = queryAccountBalanceListener;
    }

    public void setmQueryFreezeAmount(UpdateCallback<ApiResponse> updateCallback) {
        this.mQueryFreezeAmount = updateCallback;
    }

    /**
     * Filters one page of results by incomeType: "1" keeps entries whose getIncomeOrPay() is 0,
     * "-1" keeps those where it is 1, and any other value keeps all. A filtered page can therefore
     * hold fewer than pageSize entries, e.g. 20 fetched but 7 kept.
     */
    private class IncomeDetailListener implements Response.Listener<ApiResponse> {

        private String incomeType;

        public IncomeDetailListener(String incomeType) {
            this.incomeType = incomeType;
        }

        @Override
        public void onResponse(ApiResponse response) {
            // A null response shows a message and returns without notifying the listener.
            if (response == null) {
                ToastUtil.showMessage(EPApp.instance.getResources().getString(R.string.network_not_normal));
                return;
            }
            JSONObject data = response.getJSONObjectData();
            // The response must carry JSON data, because toString is called on it.
            String debugData = data.toString();
            if (mPaymentDetailListener != null) {
                // A response already marked "define_error" is passed on unchanged, with no list
                // set.
                if (!"define_error".equals(response.getErrorCode())) {
                    JSONObject responseData = response.getJSONObjectData();
                    List<PaymentDetail> details = new ArrayList<PaymentDetail>();
                    if ("0000".equals(response.getResponseCode())) {
                        try {
                            if (responseData.has("payDetailDtoList")) {
                                JSONArray jsonArray = responseData.getJSONArray("payDetailDtoList");
                                int size = jsonArray.length();
                                for (int index = 0; index < size; index++) {
                                    PaymentDetail detail = new PaymentDetail(
                                            jsonArray.getJSONObject(index));
                                    if ("1".equals(incomeType)) {
                                        if (detail.getIncomeOrPay() == 0) {
                                            //只筛出收入的交易明细
                                            details.add(detail);
                                        }
                                    } else if ("-1".equals(incomeType)) {
                                        if (detail.getIncomeOrPay() == 1) {
                                            //只筛出支出的交易明细
                                            details.add(detail);
                                        }
                                    } else {
                                        details.add(detail);
                                    }
                                }
                            }
                        } catch (JSONException ex) {
                            response.setErrorCode("define_error");
                            response.setErrorMessage(EPApp.instance.getResources()
                                    .getString(R.string.jsonerror));
                        }
                    } else {
                        // On any code other than "0000" the data becomes an empty list and the
                        // message comes from getErrorDesc.
                        response.setErrorCode("define_error");
                        response.setErrorMessage(response.getErrorDesc());
                    }
                    response.setData(details);
                }
                mPaymentDetailListener.onUpdate(response);
            }
        }

    }

    /**
     * Only JSONException is caught; a null or non-ExchangeRmdNumBean current info throws to the
     * caller.
     */
    public void sendDetailRequest(String incomeType, String index, String pagesize) {
        try {
            String url = EndpointConfig.getInstance().tradeFtisBaseUrl + "order/queryPayDetailListByJH";
            JSONObject object = new JSONObject();
            object.put("pageSize", pagesize);
            object.put("currentPage", index);
            object.put("accountId", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
            object.put("trantype", incomeType);
            String debugData = "queryPayDetailListByJH = " + object.toString();
            String data = NetEncryptDataUtil.onlyEncryptSignData(object.toString(), "HmacSHA256");
            // A new listener is created per request, so each response is filtered by its own
            // incomeType even when requests overlap; it is not the mPaymentDetailListener field.
            IncomeDetailListener mPaymentDetailListener = new IncomeDetailListener(incomeType);
            EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url,
                    mPaymentDetailListener, mDetailErrorListener,
                    data);
            RequestManager.getInstance().addToRequestQueue(request, this, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
