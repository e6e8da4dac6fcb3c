package com.mivaro.mobile.epa.fundaccount.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fundaccount.model.AccountInfoResponse;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * ClassName: AccountQueryPresenter
 */

public class AccountQueryPresenter extends BaseEpaRequestHelper {


    /**
     * 查询理财账号回调
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        // Handles a response for the account query: wraps the payload, then routes to auto-logon,
        // the caller or a toast.
        @Override
        public void onResponse(ApiResponse data) {
            JSONObject jsonObjectData = data.getJSONObjectData();
            AccountInfoResponse obj = new AccountInfoResponse(jsonObjectData);
            // Replaces the payload with the parsed object, so updateCallback gets it through data
            // rather than the raw JSON.
            data.setData(obj);
            String errorCode = data.getErrorCode();
            // Error code 5015 only triggers auto-logon; neither updateCallback nor the toast runs
            // on this path.
            if ("5015".equals(errorCode)) {
                HandlerLogonOperation.getInstance().autoLogon();
            } else {
                //非登录异常操作
                if (!TextUtils.isEmpty(obj.getCompanyId())) {
                    updateCallback.onUpdate(data);
                } else {
                    // The progress dialog is dismissed here because updateCallback, which would
                    // otherwise take over, is not called.
                    CrossProgressDialog.dismissProgress();
                    ToastUtil.showMessage(obj.getReturnMsg());
                }
            }

        }
    };

    /**
     * 网络异常回调
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Network failures end the same way as a reply without companyId: dialog dismissed,
            // message toasted.
            CrossProgressDialog.dismissProgress();
            ToastUtil.showMessage(VolleyErrorHelper2.getMessage(volleyError));
        }
    };

    private UpdateCallback<ApiResponse> updateCallback;

    public AccountQueryPresenter(UpdateCallback<ApiResponse> updateCallback1, UpdateCallback<ApiResponse> updateCallback2,
                                 UpdateCallback<ApiResponse> updateCallback3, UpdateCallback<ApiResponse> updateCallback4,
                                 UpdateCallback<ApiResponse> updateCallback5) {
        // Only updateCallback2 is kept; it receives every reply with a non-empty companyId.
        this.updateCallback = updateCallback2;
    }

    /**
     * 查询理财账户
     *
     * @param mContractNo 商户唯一号
     */
    public void queryAccount(String mContractNo) {

        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("service", "bof_mobile_query_account"));
        pairList.add(new BasicNameValuePair("partner", "EPP-MOBILE"));
        pairList.add(new BasicNameValuePair("companyId", mContractNo));
        // The current session info is cast to ExchangeRmdNumBean, so any other type stored there
        // fails with ClassCastException.
        pairList.add(new BasicNameValuePair("accountNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()));

        // The path is appended with no separator, so purseUrl is expected to end with "/".
        StringBuffer buffer = new StringBuffer(EndpointConfig.getInstance().purseUrl);
        buffer.append("purseAppdataHandleCommon.do");

        EpaBeanRequest2 epaBeanRequest2 = new EpaBeanRequest2(buffer.toString(),
                pairList, responseListener, errorListener);
        RequestManager.getInstance().addToRequestQueue(epaBeanRequest2, this,false);

    }


}
