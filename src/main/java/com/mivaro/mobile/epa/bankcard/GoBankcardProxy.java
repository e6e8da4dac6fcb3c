package com.mivaro.mobile.epa.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.bankcard.view.activity.BCAddShortCutCardActivity;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankCardManagerActivity;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:跳入银行卡页面
 */

public class GoBankcardProxy {

    // 支付返回码。
    public enum ResultCode2 {
        // 支付操作成功。
        SUCCESS("success"),
        // 支付操作失败。
        FAIL("fail"),
        NEED_LOGON("5015"),
        // 支付操作取消。
        CANCEL("cancel"),;
        private String value = "";

        ResultCode2(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }

    }

    public enum JumpType {
        TOADVANCED("toAdvanced"),
        TOH5("h5");
        private String label = "";


        JumpType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }


    public interface ProxyCallback {
        void callBack(ResultCode2 result, String respMsg);

        void jumpFunction(JumpType type, String data);
    }

    /**
     * @param channelId   渠道编号
     * @param sourceType  操作渠道
     * @param ssoId       用户ssoId
     * @param cacheCookie cookie
     * @param addShortCut 是否绑定一键支付
     * @param callback    回调接口
     */
    public static void goBankcard(final String channelId, final SourceConfig.SourceType sourceType, String ssoId, final Context context, final CookieStore cacheCookie, final boolean addShortCut, final String businessType, final ProxyCallback callback,JSONObject cardConfig) {

        // A missing ssoId, context or sourceType ends the call silently: no dialog, no session
        // setup and no callback to the caller.
        if (TextUtils.isEmpty(ssoId) || context == null||sourceType==null) {
            return;
        }
        // Asks the switch service about module BankManager at version 1.0.0. put only throws for a
        // null key or a non-finite number, so the catch is not reached with these values.
        JSONArray modules = new JSONArray();
        JSONObject module = new JSONObject();
        try {
            module.put("functionKey", "BankManager");
            module.put("functionVersion", "1.0.0");
            modules.put(module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing below waits for this callback. When code has ordinal 0, every returned switch
        // list is handed to PayPwdLauncher.cacheSwitchItems.
        SwitchProxy.queryModuleSwitchWithVersion(channelId, SourceConfig.SourceType.fromString(sourceType.getResult()), ssoId, modules, context, new SwitchProxy.SwitchCallback() {
            @Override
            public void onResult(SwitchProxy.ResultCode2 code, Map<String, List<ModuleSwitchBean>> results, String resultCode) {
                if (code.ordinal() == 0) {
                    if (!results.isEmpty()) {
                        for (Map.Entry<String, List<ModuleSwitchBean>> entry : results.entrySet()) {
                            List<ModuleSwitchBean> value = entry.getValue();
                            PayPwdLauncher.cacheSwitchItems(value);
                        }

                    }
                }
            }
        });

        // The progress dialog needs an Activity. With any other Context the exchange still runs,
        // only without a dialog.
        if (context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
        }

        // The session is filled before the exchange request is sent, because the success path
        // below only adds the random-number info to it.
        BankcardSession.init(channelId, sourceType, ssoId, addShortCut, businessType, callback);
        BankcardSession.setCardConfig(cardConfig);


        ExchangeRandomNumUtils.sendExchangeRequest(channelId, ExchangeRandomNumUtils.PlatformType.fromValue(sourceType.getResult()), ssoId, "", context, cacheCookie, new ExchangeRandomNumUtils.ResultCallback() {
            @Override
            public void callBack(ExchangeRandomNumUtils.ResultCode result, RandomPassInfo randomPassInfo, String respMsg) {
                // Dismissed on every result, including ordinals other than 0 and 1, which
                // otherwise do nothing.
                ProgressViewDialog.getInstance().dismissProgressDialog();

                switch (result.ordinal()) {
                    case 0:
                        // If the calling screen was destroyed while waiting, nothing is launched
                        // and the proxy callback is not called.
                        if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
                            BankcardSession.setRandomNumHelper(randomPassInfo);
                            Intent intent = new Intent();
                            // addShortCut opens the add-quick-pay-card screen, which alone
                            // receives businessType, and only when it is non-empty. Otherwise the
                            // card manager opens.
                            if (addShortCut) {
                                intent.setClass(context, BCAddShortCutCardActivity.class);
                                if (!TextUtils.isEmpty(businessType)) {
                                    intent.putExtra("businessType", businessType);
                                }
                            } else {
                                intent.setClass(context, BCBankCardManagerActivity.class);
                            }
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                        break;
                    case 1:
                        LogUtils.e(GoBankcardProxy.class.getSimpleName(), "ExchangeRmdNumListener FAIL");
                        // An exchange failure reaches the caller as CANCEL, not FAIL, together
                        // with the server message.
                        if (callback != null) {
                            callback.callBack(ResultCode2.CANCEL, respMsg);
                        }

                        break;
                    default:
                        break;
                }

            }
        });

    }

}
