package com.mivaro.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.webview.bean.NoticeResponse;
import com.mivaro.webview.view.CustomWebView;
import com.mivaro.webview.view.EPAUCWebview;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operations the webview module calls on the embedding app. Every method here must be supplied by
 * the implementing class.
 */
public interface WebBridge {

    /**
     * Implementations may throw JSONException while handling JSON, and callers must catch it.
     */
    public void callAudioPlayer(String url, Context mContext) throws JSONException;

    public void callChangeAudioPlayerStatus(String status, Context mContext) throws JSONException;

    public void handleTransferDetailShare(Activity activity, JSONObject actSMap, String targertUrl) throws JSONException;

    public void handleScanQRCode(Activity activity, String url);

    public void handleAddCommonlyUsedKey(Activity activity, JSONObject params, EPAUCWebview webview) throws JSONException;

    public void handleCheckCommonlyUsedKey(JSONObject jsonObj, EPAUCWebview webview) throws JSONException;
    /**
     * Same as the two-argument handleScanQRCode, with an extra back-press listener passed through.
     */
    public void handleScanQRCode(Activity activity, String url, H5UCBaseActivity.BackPressListener listener);
    public void handleCallBillModule(Activity activity, JSONObject targetMap);
    /**
     * Takes an EPABean listener, while gotoAutoLogin takes a NetworkBean listener. The two are not
     * interchangeable.
     */
    public void callAutoLogin(NetDataListener<EPABean> listener, String targetUrl);
    public void callMemberTaskCenter(Context context);
    public void callUserFeedback(Context context);
    public void checkEvent(Activity activity, NetDataListener<EPABean> listener, String targetUrl);
    /**
     * Declared to throw any Exception, so every caller needs a general catch.
     */
    public void toUnit(String targertUrl, WebView myWebView, Context mContext) throws Exception;
    public void setGesStatusAndCookie(Activity activity);
    public void handleCallUpdateApp(FragmentActivity activity, String targertUrl);
    public void toPaymentSdk(Activity activity);
    public void gotoModifyMobile(Context context,boolean isContact);
    public void shareWBNative3(Context context,String title,String content,String link, Bitmap icon);
    public void checkLogon(Context mContext, NetDataListener<NetworkBean> listener, String targetUrl);
    public void handleAdvancedRealName(Activity activity);
    public void setUser();
    public void startAccountPwdLogon(Context context, Bundle bundle);
    public void sendNewAudioPlayerCallBack(AudioPlayerAction action, Context mContext, CustomWebView myWebView, String url);
    public void removeAllNetDataListener();
    public void handleFreedomUnfreeze(Activity context);
    /**
     * Returns an Intent instead of starting it, so the caller decides how to launch it.
     */
    public Intent createBussinessType04Intent(Activity activity);

    public void switchActivity(Activity activity, String mTargertUrl);

    public void showNoticeView(Activity activity, final NoticeResponse response);

    public Intent createTransferToCardDetailIntent(Activity activity);

    public void gotoAutoLogin(NetDataListener<NetworkBean> listener, String targetUrl);

    /**
     * 视频通话，返回页面的回调名
     */
    public String callVisualTelephone(String jsonValue, Context context, WebView webView) throws JSONException;

    /**
     * 支付设置
     */
    public void callPaymentSetting(FragmentActivity activity);

    /**
     * 渠道号，返回回调页面的javascript
     */
    public String getAppChannel(String jsonValue) throws JSONException;
}
