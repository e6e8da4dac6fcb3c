/*
 * Callback for a quick bank-card authentication request that closes both progress dialogs and then
 * branches on the reply code. Code 8126 shows a two-button help dialog when an activity was given,
 * wired to ViewHelpClickListener and OpenHelpPageClickListener. Any other code except "0000" shows
 * the server message as a toast. "0000" passes quickAuthId and smsSessionId to
 * AuthCallback.onAuthSuccess. getHelpUrl picks the help page address from the current network
 * environment.
 */
package com.mivaro.mobile.epa.account;

import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.account.auth.AuthCallback;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权接口回调
 */
public class QuickAuthCallback implements UpdateCallback {

    private AuthCallback authCallback;
    /**
     * Package-private so the help listeners can launch from it. It is null with the one-argument
     * constructor, and then 8126 falls through to the toast branch.
     */
    FragmentActivity activity;

    public QuickAuthCallback(AuthCallback authCallback){
        this.authCallback = authCallback;
    }

    /**
     * 8126	与银行预留手机号不符
     */
    @Override
    public void onUpdate(Object t) {
        ApiResponse baseBean = (ApiResponse) t;
        ProgressDialogManager.getInstance().dismissProgress();
        CrossProgressDialog.dismissProgress();
        if("8126".equals( baseBean.getResponseCode() ) && activity != null){
            HotLineDialog.showGrayLeftDialog("与银行预留手机号不符，请重新输入正确的手机号，如需修改银行绑定手机号请点击查看帮助按钮", "取消", true, "查看帮助", new ViewHelpClickListener(QuickAuthCallback.this), new OpenHelpPageClickListener(QuickAuthCallback.this), activity.getSupportFragmentManager());
        }else if(!"0000".equals( baseBean.getResponseCode() )){
            ToastUtil.showMessage(baseBean.getResponseMsg());
        }else {
            try {
                JSONObject jsonObject = baseBean.getJSONObjectData();
                //获取鉴权流水号
                String quickAuthId = jsonObject.getString("quickAuthId");
                // A missing quickAuthId has already thrown and skips onAuthSuccess, whereas a
                // missing smsSessionId becomes an empty string.
                String smsSessionId = jsonObject.has("smsSessionId") ? jsonObject.getString("smsSessionId") : "";

                authCallback.onAuthSuccess(quickAuthId, smsSessionId);
            } catch (JSONException e) {
                e.toString();
            }
        }
    }


    /**
     * PRD gets one address; PRE, PREJB, SIT and every other environment share a second address.
     */
    final String getHelpUrl() {
        String helpUrl;
        //区分正式和预发环境的访问的url
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            helpUrl = "https://help.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            helpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            helpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        } else {
            helpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=xgsjh&helpId=1504599294919";
        }
        return helpUrl;
    }

    /**
     * 带Activity的构造函数，用于显示查看帮助弹窗
     *
     * */
    public QuickAuthCallback(AuthCallback authCallback, FragmentActivity activity){
        // Needed whenever the 8126 help dialog should appear, since it is shown through this
        // activity's support fragment manager.
        this.activity = activity;
        this.authCallback = authCallback;
    }
}
