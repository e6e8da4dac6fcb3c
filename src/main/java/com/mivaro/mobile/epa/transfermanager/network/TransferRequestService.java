package com.mivaro.mobile.epa.transfermanager.network;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * One instance keeps a single listener per callback group (result, auth, delete, config, check).
 * The response listeners read those fields when a reply arrives, so replacing a listener while
 * requests are in flight sends their replies to the new one.
 */
public class TransferRequestService extends TransferBaseRequest {

    Response.Listener<EPABean> checkResponseListener;

    private String serviceUrl;
    private boolean useTestData;
    private NetDataListener<EPABean> resultListener;
    private Response.ErrorListener errorListener;
    private Response.Listener<EPABean> resultResponseListener;
    private NetDataListener<EPABean> authListener;
    private Response.Listener<EPABean> authResponseListener;
    private NetDataListener<EPABean> deleteListener;
    private Response.Listener<EPABean> deleteResponseListener;
    private Response.ErrorListener deleteErrorListener;
    private NetDataListener<EPABean> configListener;
    Response.Listener<EPABean> configResponseListener;
    private NetDataListener<EPABean> checkListener;

    public TransferRequestService() {
        // serviceUrl is fixed at construction, so a later change to serviceHost affects only new
        // instances, while baseUrl is read again on every call.
        serviceUrl = UrlConfig.getInstance().baseUrl + "transferService/";
        CommonUtils2.appendBoth(new StringBuilder(), UrlConfig.getInstance().baseUrl, "queryUserInfo/");

        // When true, the query methods send fixed sample user and order numbers instead of the
        // arguments or session account. Nothing in this class changes the value after
        // construction.
        useTestData = false; // for test:true,for production:false
        configResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                EPABean responseData = response;
                if (configListener != null) {
                    configListener.onUpdate(responseData);
                }
            }
        };

        checkResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                EPABean responseData = response;
                if (checkListener != null) {
                    checkListener.onUpdate(responseData);
                }
            }
        };

        // Every request on the result group reports failure here as onUpdate(null), the same value
        // a null response produces, so callers cannot tell a network error from an empty reply.
        // resultListener must be set before any reply arrives, because it is called without a null
        // check.
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                resultListener.onUpdate(null);
            }
        };
        resultResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                // A non-null response is logged only when it carries a JSON object, then passed on
                // unchanged.
                if (response != null) {
                    if (response.getJSONObjectData() != null) {
                        LogUtils.d("response:" + response.getJSONObjectData());
                    }
                    resultListener.onUpdate(response);
                } else {
                    resultListener.onUpdate(null);
                }
            }
        };

        // authListener and deleteListener are likewise called without a null check and must be set
        // before their requests complete. Only configListener and checkListener may be left null.
        authResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                if (response != null) {
                    if (response.getJSONObjectData() != null) {
                        LogUtils.d("response:" + response.getJSONObjectData());
                    }
                    authListener.onUpdate(response);
                } else {
                    authListener.onUpdate(null);
                }
            }
        };

        // A null response and an error both reach deleteListener as null. That covers bank card
        // deletion and contact deletion alike.
        deleteResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean response) {
                if (response != null) {
                    deleteListener.onUpdate(response);
                } else {
                    deleteListener.onUpdate(null);
                }
            }
        };
        deleteErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deleteListener.onUpdate(null);
            }
        };
    }

    /**
     * 职能： MT移动支付(创建订单接口) !!! 监听设置
     */
    public void setResultListener(NetDataListener<EPABean> resultListener) {
        this.resultListener = resultListener;
    }

    public void setAuthListener(NetDataListener<EPABean> authListener) {
        this.authListener = authListener;
    }

    public void setDeleteListener(NetDataListener<EPABean> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setConfigListener(NetDataListener<EPABean> configListener) {
        this.configListener = configListener;
    }

    public void setCheckListener(NetDataListener<EPABean> checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 职能： MT移动支付
     */
    public void createPayment(Map<String, String> params) {
        List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
        // createPayment writes the payer fields and fixed values into the caller's map, replacing
        // any entries with the same keys. The session info must be an ExchangeRmdNumBean.
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        params.put("payerUserNo", bean.getAccountNo());
        params.put("payerUserName", bean.getLogonId());
        params.put("channel", "13");
        params.put("mobileNo", "121238888");
        params.put("transferType", "02");
        params.put("orderFlag", "2");
        queryParams.add(new BasicNameValuePair("data", encryptMap(params)));
        String url = buildUrl(UrlConfig.getInstance().baseUrl + "mtCreateMemtranSdkPayment", "?", queryParams);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);

    }

    /**
     * 职能：MT移动支付(确认接口)
     */
    public void payOrderTwice(Map<String, String> params) {
        List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
        // Writes into the caller's map, and the channel value matches the one used in
        // createPayment.
        params.put("channel", "13");
        queryParams.add(new BasicNameValuePair("data", encryptMap(params)));
        String url = buildUrl(UrlConfig.getInstance().baseUrl + "mtMemtransOrderPayTwice", "?", queryParams);
        LogUtils.e("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 删除银行卡
     *
     * @param cardNo
     * @param mobileNum
     */
    public void deleteBankCard(String cardNo, String mobileNum) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("cardNo", cardNo);
            reqParams.put("mobileNum", mobileNum);
            reqParams.put("businessType", "02");
        } catch (Exception exp) {
            LogUtils.logException(exp);
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        // Posts to the same endpoint as deleteBankCardByNo but also sends mobileNum and
        // businessType. Both report to deleteListener.
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "deleteUserTransBankCard?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, deleteResponseListener, deleteErrorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 删除银行卡
     *
     * @param cardNo
     */
    public void deleteBankCardByNo(String cardNo) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("cardNo", cardNo);
        } catch (Exception exp) {
            LogUtils.logException(exp);
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        // Same endpoint as deleteBankCard, with only cardNo in the body.
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "deleteUserTransBankCard?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, deleteResponseListener, deleteErrorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 查询订单详情
     */
    public void queryOrderDetail(String userNo, String orderNo) {
        JSONObject reqParams = new JSONObject();
        try {
            if (useTestData) {
                reqParams.put("userNo", "0000000000001011674");
                reqParams.put("orderNo", "2014051900000178");
            } else {
                reqParams.put("userNo", userNo);
                reqParams.put("orderNo", orderNo);
            }

        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtQueryMemtransOrderDetail?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 查询MT用户详细信息
     */
    public void queryContactInfo() {
        JSONObject reqParams = new JSONObject();
        // The session info is cast before the test branch, so it must be an ExchangeRmdNumBean
        // even when test data is enabled.
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        try {
            if (useTestData) {
                reqParams.put("userNo", "0000000000001011674");
            } else {
                reqParams.put("userNo", bean.getAccountNo());
            }

        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtQueryContactInfo?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 查询历史查询提示判断
     */
    public void queryHistoryOrderCount(String contactUserNo) {
        JSONObject reqParams = new JSONObject();
        RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        try {
            if (useTestData) {
                reqParams.put("userNo", "0000000000001011674");
                reqParams.put("contactUserNo", "0000000000001016101");
            } else {
                // The cast sits inside a catch of Exception, so a wrong session type or a null is
                // only logged. The request is still sent, without userNo or contactUserNo.
                ExchangeRmdNumBean bean = (ExchangeRmdNumBean) randomPassInfo;
                reqParams.put("userNo", bean.getAccountNo());
                reqParams.put("contactUserNo", contactUserNo);
            }
            reqParams.put("month", "-12");
        } catch (Exception exp) {
            LogUtils.logException(exp);
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtHistoryOrderCountQuery?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }


    /**
     * 查询转账历史记录列表
     */
    public void queryTransferHistoryList() {
        JSONObject reqParams = new JSONObject();
        try {
            if (useTestData) {
                reqParams.put("userNo", "0000000000001011674");
            } else {
                // Here the catch handles only JSONException, so a null or a different session type
                // escapes to the caller and no request is sent.
                ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                reqParams.put("userNo", bean.getAccountNo());
            }
            reqParams.put("partner", "SN_ANDROID");
            reqParams.put("version", "2");
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "queryTransferHistoryList?", encryptStr);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 查询历史订单列表
     */
    public void queryOrderListByPage(String contactUserNo, String currentPage) {
        JSONObject reqParams = new JSONObject();
        RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        try {
            if (useTestData) {
                reqParams.put("userNo", "0000000000001011674");
                reqParams.put("contactUserNo", "0000000000001016101");
            } else {
                // The same applies here: a failed cast is logged, and the page request goes out
                // with only month, pageNum and currentPage.
                ExchangeRmdNumBean bean = (ExchangeRmdNumBean) randomPassInfo;
                reqParams.put("userNo", bean.getAccountNo());
                reqParams.put("contactUserNo", contactUserNo);
            }
            reqParams.put("month", "-12");
            reqParams.put("pageNum", "20");
            reqParams.put("currentPage", currentPage);
        } catch (Exception exp) {
            LogUtils.logException(exp);
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtQueryOrderListByPage?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    // 校验收款方，checkStyle 固定为 1，payeeUserNo 为空时不传
    public void checkUserByEmailOrMobile(String emailOrBindMobile, String payeeUserNo) {
        List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
        Map<String, String> param = CommonUtils2.mapOf("emailOrBindMobile", emailOrBindMobile, "checkStyle", "1");
        if (!TextUtils.isEmpty(payeeUserNo)) {
            param.put("payeeUserNo", payeeUserNo);
        }
        queryParams.add(new BasicNameValuePair("data", encryptMap(param)));
        String url = buildUrl(UrlConfig.getInstance().checkMemberContactsUrl, "?", queryParams);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }


    /**
     * 转账到银行卡 接口名称 transferToAccountCsi
     *
     * @param payAmount 转账金额，提交时转换为分
     * @param toAccount 收款人电子账户号
     */
    public void transferToAccount(String payAmount, String toAccount) {
        String url = null;
        try {

            List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
            Map<String, String> paramsTemp = new HashMap<String, String>();
            // The amount is converted from yuan to fen as the parameter note says, so "12.50" is
            // sent as 1250 fen.
            paramsTemp.put("payAmount", AmountUtils.convertY2F(payAmount));
            // Needs the current session info to be an ExchangeRmdNumBean. It is read outside the
            // catch, so a null or a different type ends the call with an exception.
            ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            paramsTemp.put("accountNo", bean.getAccountNo());
            paramsTemp.put("name", "");
            paramsTemp.put("receiverAccountNo", toAccount);//收款人电子账户号
            paramsTemp.put("rcvrAccountName", "");
            paramsTemp.put("remark", "");
            paramsTemp.put("service", "transferToAccountCsi");
            JSONObject obj = new JSONObject(paramsTemp);
            // The JSON is PBE-encrypted and then URL-encoded so that reserved characters in the
            // ciphertext survive the query string. The service name travels both inside the
            // encrypted body and as a plain parameter.
            String data = EpaEncrypt.pbeLocalEncrypt(obj.toString());
            queryParams.add(new BasicNameValuePair("service", "transferToAccountCsi"));
            queryParams.add(new BasicNameValuePair("data", URLEncoder.encode(data, "UTF-8")));
            url = buildUrl(serviceUrl, "transferBussiness" + ".do?", queryParams);
            LogUtils.e("URL = " + url);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        }
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 验证收款方
     *
     * @param emailOrBindMobile 手机号或者邮箱
     * @param checkStyle        检查方式
     * @param cusFillName       填写的收款人姓名
     * @param payeeUserNo       被转方登陆用户编码，为空时不传
     */
    public void checkPayeeWithName(String emailOrBindMobile, String checkStyle, String cusFillName, String payeeUserNo) {
        List<NameValuePair> queryParams = new ArrayList<>();
        Map<String, String> param = CommonUtils2.mapOf("emailOrBindMobile", emailOrBindMobile, "checkStyle", checkStyle);
        param.put("cusFillName", cusFillName);
        if (!TextUtils.isEmpty(payeeUserNo)) {
            param.put("payeeUserNo", payeeUserNo);
        }
        queryParams.add(new BasicNameValuePair("data", encryptMap(param)));
        String url = buildUrl(UrlConfig.getInstance().checkMemberContactsUrl, "?", queryParams);
        LogUtils.d("URL = " + url);
        // Errors go to this object's own error handler from TransferBaseRequest, not to
        // checkListener, so checkListener only ever sees successful responses.
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, checkResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 根据邮箱或绑定手机号查询用户信息
     */
    public void queryUserInfoByEmailOrMobile(String emailOrBindMobile) {
        List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
        // Uses encryptParams rather than encryptMap, and also sends the service name as a plain
        // query parameter.
        Map<String, String> param = CommonUtils2.mapOfEntry("emailOrBindMobile", emailOrBindMobile);
        queryParams.add(new BasicNameValuePair("service", "queryUserInfoByEmailOrBindMobile"));
        queryParams.add(new BasicNameValuePair("data", encryptParams(param)));
        String url = buildUrl(serviceUrl, "queryUserInfoByEmailOrBindMobile" + ".do?", queryParams);
        param.put("service", "queryUserInfoByEmailOrBindMobile");
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, resultResponseListener, errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /*查询实名信息*/
    public void queryRealAuthInfo(String eppCustNo) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("eppCustNo", eppCustNo);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        String encryptStr = CommonUtils2.appendJson(reqParams, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtQueryRealAuthInfoByEppCustNo?", encryptStr);
        // Success goes to authListener, and failures reach authListener as null.
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, authResponseListener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                authListener.onUpdate(null);
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 删除联系人
     */
    public void deleteContact(final TransferTarget payee) {
        // define parameters
        final RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        JSONObject dataJson = new JSONObject();
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) randomPassInfo;
        try {
            dataJson.put("payerMemberId", bean.getAccountNo());
            // A null payee or contact is caught and logged. The request still goes out with
            // payerMemberId only.
            dataJson.put("payeeMemberId", payee.contact.contactUserNo);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String encryptStr = CommonUtils2.appendJson(dataJson, CommonUtils2.builderOf("data="));
        String url = CommonUtils2.appendAll(new StringBuilder(), UrlConfig.getInstance().baseUrl, "mtDeleteMemtransContact?", encryptStr);
        LogUtils.d("URL = " + url);
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, deleteResponseListener, deleteErrorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }

    /**
     * 查询MT转账业务各种配置参数 "service="pp_transfer_config""
     */
    public void queryTransferConfig() {
        ArrayList<NameValuePair> queryParams = new ArrayList<NameValuePair>();
        CommonUtils2.addPair("service", "pp_transfer_config", queryParams);
        String url = buildUrl(serviceUrl, "transferConfig.do?", queryParams);
        // As with the payee check, errors go to the inherited error handler and configListener
        // hears only about successful responses.
        EpaBeanRequest baser = new EpaBeanRequest(Request.Method.GET, url, null, configResponseListener, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(baser, this);
    }
}
