/*
 * Activity that the WeChat SDK opens with requests and responses; it handles each one and finishes
 * itself. A request carrying a message becomes an in-app route link, opened through the page
 * router if the app is running and through the splash screen otherwise. Login responses go to the
 * WeChat share object held by the cache ShareManager singleton, and mini-program responses go to
 * that singleton's other share object. All remaining responses go to the static callback of the
 * non-cache ShareManager or, if none is set, to a ShareResultEvent on EventBus.
 */
package com.mivaro.share.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.share.AuthErrorCode;
import com.mivaro.share.AuthResult2;
import com.mivaro.share.MiniProgramErrorCode;
import com.mivaro.share.R;
import com.mivaro.share.bean.ShareResultEvent;
import com.mivaro.share.cache.ShareManager;
import text.CommonUtils2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @remark 微信分享回调处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Creates and registers the API with the app id from ShareConfig on every call, then handles
     * whatever getIntent currently returns, so callers must set the intent first.
     */
    private void registerAndHandleIntent() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, com.mivaro.share.ShareConfig.getWxAppId(this));
        iwxapi.registerApp(com.mivaro.share.ShareConfig.getWxAppId(this));
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerAndHandleIntent();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent before registerAndHandleIntent makes it handle this new intent
        // rather than the one that created the activity.
        setIntent(intent);
        registerAndHandleIntent();
    }


    @Override
    public void onReq(BaseReq req) {
        try {
            // messageExt is appended as the query of a fixed scheme prefix. The cast assumes a
            // message request; any other request type throws ClassCastException, which the catch
            // logs.
            String reqMsg = "shareapp://t.example?" + ((ShowMessageFromWX.Req) req).message.messageExt;
            LogUtils.d("WXEntryActivity", "onReq: " + reqMsg);
            if (AppInfoUtil.isSNFAppRun()) { // 程序在运行
                PageRouterProxy.getInstance().gotoPageRouter(this,
                        reqMsg, true, new PageRouterProxy.PageRouterResultListener() {
                            @Override
                            public void callBack(PageRouterProxy.PageRouterResult pageRouterResult,
                                                 ICallBack pIcallBack) {

                            }
                        });
            } else { // 程序已关闭
                Intent intent = new Intent();
                // Launched by class name with a fixed action and the route link as data, so the
                // started screen receives the link.
                intent.setClassName(WXEntryActivity.this, "com.mivaro.mobile.epa.ui.init.SplashActivity");
                intent.setAction("WechatJumpAction");
                intent.setData(Uri.parse(reqMsg));
                startActivity(intent);
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
        // This runs on every path, including after a caught exception.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 登录回调（类型 1）
        if (resp != null && resp.getType() == 1 && resp instanceof SendAuth.Resp) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            if (ShareManager.getInstance().getWxShare() != null) {
                // Starts as ERR_ERROR, so any code other than the three listed, for example
                // ERR_SENT_FAILED, is reported as a general error.
                AuthErrorCode errorCode = AuthErrorCode.ERR_ERROR;
                switch (response.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        errorCode = AuthErrorCode.ERR_OK;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        errorCode = AuthErrorCode.ERR_USER_CANCEL;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        errorCode = AuthErrorCode.ERR_AUTH_DENIED;
                        break;
                }
                AuthResult2 result2 = new AuthResult2(response.code,
                        response.state, response.lang, response.country);
                ShareManager.getInstance().getWxShare().onAuthResult(errorCode, result2);
                // Clearing the stored share after reporting delivers one login response once; with
                // no stored share, the response is dropped and the activity still finishes.
                ShareManager.getInstance().setWxShare(null);
            }
            finish();
            return;
        }
        // 小程序回调（类型 19）
        if (resp != null && resp.getType() == 19 && resp instanceof WXLaunchMiniProgram.Resp) {
            WXLaunchMiniProgram.Resp response = (WXLaunchMiniProgram.Resp) resp;
            String extMsg = response.extMsg;
            LogUtils.i("WXEntryActivity",
                    CommonUtils2.newBuilderString("resp.errCode:").append(response.errCode).toString());
            // A null or empty extMsg is normalised to "" so onError never receives null.
            if (StringUtil.isEmptyOrNull(extMsg)) {
                extMsg = "";
            }
            if (ShareManager.getInstance().getOtherShare() != null) {
                // Whatever errCode is, the result reaches the other share through onError with
                // ERR_HASE_MSG and the extra message; errCode is only logged.
                ShareManager
                        .getInstance()
                        .getOtherShare()
                        .onError(MiniProgramErrorCode.ERR_HASE_MSG,
                                extMsg);
                ShareManager.getInstance().setOtherShare(null);
            }
            finish();
            return;
        }
        com.mivaro.share.ShareManager.ShareCallback callback = com.mivaro.share.ShareManager.callback;
        if (callback == null) {
            finish();
            // With no callback, only errCode is reported, wrapped as {"result": errCode}; finish
            // runs first, but the rest of the method still executes.
            JSONObject object = new JSONObject();
            String string = "";
            try {
                object.put("result", resp.errCode);
                string = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new ShareResultEvent(string));
            return;
        }
        // Example: ERR_OK gives 0, ERR_AUTH_DENIED gives 1, and every other code, including
        // ERR_USER_CANCEL, gives 2 with the cancel message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.callBack(0, getResources().getString(R.string.share_sdk_share_success));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callback.callBack(1, getResources().getString(R.string.share_sdk_share_fail));
                break;
            default:
                callback.callBack(2, getResources().getString(R.string.share_sdk_share_cancel));
                break;
        }
        com.mivaro.share.ShareManager.callback = null;
        finish();
    }
}
