package com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TransferRequestHelper extends TransferBaseRequest {
    private NetDataListener<EPABean> transferListener;
    private NetDataListener<EPABean> checkNameListener;
    private static TransferRequestHelper instance;
    private Response.Listener<EPABean> transferResponseListener;
    private Response.ErrorListener transferErrorListener;
    private String checkNameUrl;
    private Response.Listener<EPABean> checkNameResponseListener;
    private Response.ErrorListener checkNameErrorListener;

    public TransferRequestHelper() {
        checkNameUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().httpsBaseUrl, "transferService/transCheckNameMobile.do?");
        String transferUrl = UrlConfig.getInstance().httpsBaseUrl + "transferService/transfer.do?";
        transferResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean netBean) {
                if (transferListener != null) {
                    transferListener.onUpdate(netBean);
                }
            }
        };
        transferErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                if (transferListener != null) {
                    transferListener.onUpdate(null);
                }
            }
        };
        checkNameResponseListener = new Response.Listener<EPABean>() {
            @Override
            public void onResponse(EPABean netBean) {
                if (checkNameListener != null) {
                    checkNameListener.onUpdate(netBean);
                }
            }
        };
        checkNameErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                if (checkNameListener != null) {
                    checkNameListener.onUpdate(null);
                }
            }
        };
    }

    public void setCheckNameListener(NetDataListener<EPABean> checkNameListener) {
        this.checkNameListener = checkNameListener;
    }

    public static TransferRequestHelper getInstance() {
        if (instance == null) {
            instance = new TransferRequestHelper();
        }
        return instance;
    }

    public void setTransferListener(NetDataListener<EPABean> transferListener) {
        this.transferListener = transferListener;
    }


    public void requestTransfer(String cardName, String amount, String orderNo, String message,
                                String ordertype) {
        String params;
        StringBuilder sb;
        RandomPassInfo currentInfo = RandomPassManager.getCurrentInfo();
        if (currentInfo == null) {
            LogUtils.e("UserBean  is null !!");
            return;
        }
        JSONObject json = new JSONObject();
        String money = AmountUtils.convertY2F(amount);
        try {
            json.put("orderType", ordertype);
            json.put("partner", "SN_ANDROID");
            json.put("cardHoldName", cardName);
            json.put("transferAmount", money);
            json.put("userNo", ((ExchangeRmdNumBean) currentInfo).getAccountNo());
            json.put("channel", "13");
            json.put("noticeNum", orderNo);
            json.put("payVersion", "2");
            currentInfo = RandomPassManager.getCurrentInfo();
            json.put("name", ((ExchangeRmdNumBean) currentInfo).getUserName());
            json.put("transferProduct", "2");
            json.put("noticeTxt", URLEncoder.encode(message, "UTF-8"));
        } catch (Exception e) {
            LogUtils.logException(e);
            return;
        }
        sb = CommonUtils2.newBuilderString("data=");
        params = CommonUtils2.appendEncrypted(json, sb);
        String url = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "createTransferSdkPayment?", params);
        LogUtils.d("URL = " + url);
        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, checkNameResponseListener, checkNameErrorListener);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    public void checkName(String accountNo, String name) {
        HashMap<String, String> params = CommonUtils2.twoEntryMap("cardHolderName", accountNo, "mobileNum", name);

        JSONObject jsonObject = new JSONObject(params);
        String mapData = jsonObject.toString();


        mapData = EpaEncrypt.pbeLocalEncrypt(mapData);

        ArrayList<NameValuePair> params1 = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "trans_check_name_mobile", params1);
        try {
            params1.add(new BasicNameValuePair("data", URLEncoder.encode(mapData, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            //UnsupportedEncodingException can be ignored
        }
        String params2 = "";

        String url = buildUrl(checkNameUrl, params2, params1);

        EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, transferResponseListener, transferErrorListener);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
