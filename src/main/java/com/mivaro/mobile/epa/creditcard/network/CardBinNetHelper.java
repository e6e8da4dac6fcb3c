package com.mivaro.mobile.epa.creditcard.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 卡验证
 */

public class CardBinNetHelper extends NetDataHelper {

    /**
     * Package-private so LogonCheckListener can reach it for the toast text and the logon flow.
     */
    Context context;

    public CardBinNetHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils2.showVolleyError(volleyError);
    }

    /*************************************
     * 卡验证
     * *****************************************/
    public void checkCardBinName(String cardNo, String accountName, NetDataListener listener) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("service", "check_repay_bin_name"));
        Map<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put("cardNo", cardNo);
        tmpMap.put("cardHolderName", accountName);
        JSONObject param = new JSONObject(tmpMap);
        // There is no try around this call. An exception from pbeLocalEncrypt reaches the caller
        // and no request is queued.
        String tmpParams = EpaEncrypt.pbeLocalEncrypt(param.toString());

        paramsList.add(new BasicNameValuePair("data", tmpParams));

        StringBuffer url = new StringBuffer(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().ftisUrl, "transferService/checkCardBinName.do?"));
        String urlStr = CommonUtils2.appendUrlEncoded(paramsList, "UTF-8", new StringBuilder().append(url));
        // The caller's listener is wrapped so that the re-login error code is handled before any
        // result reaches it.
        EpaBeanRequest queryRequest = new EpaBeanRequest(Request.Method.GET, urlStr, null, new LogonCheckListener(this, listener), this);
        VolleyRequestController.getInstance().addToRequestQueue(queryRequest);
    }

    /**
     * **************** 自动登录回调 ************
     */
    class AutoLoginCallback implements AccountAutoLoginListener {
        @Override
        public void autoLoginCallBack(boolean isLogin) {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return;
            }
        }
    }
}
