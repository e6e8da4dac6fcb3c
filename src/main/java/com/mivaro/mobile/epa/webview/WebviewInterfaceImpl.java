package com.mivaro.mobile.epa.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.auth.RealNameAuthStatusActivity;
import com.mivaro.mobile.epa.account.home.PayManageActivity;
import com.mivaro.mobile.epa.account.liftloss.ChooseUnFreezeMethodActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.logon.session.ResponseHandler2;
import com.mivaro.mobile.epa.account.membercenter.activity.MemberCenterHomeActivity;
import com.mivaro.mobile.epa.account.membercenter.activity.MemberCenterTaskActivity;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.account.myaccount.eticket.GoETicketProxy;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.audio.model.MusicModel;
import com.mivaro.mobile.epa.audio.model.MusicPlaylist;
import com.mivaro.mobile.epa.audio.ui.MusicPlayActivity;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.music.player.MusicManager;
import com.mivaro.mobile.epa.campus.ui.CampusSwitchActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.RepaymentHistoryDetailActivity;
import com.altevan.bean.GsonUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.floatingaudioplayer.ui.FloatingAudioManager;
import com.mivaro.mobile.epa.floatingaudioplayer.ui.OnAudioItemListener;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.share.WBShare;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconListener;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconResult;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconUtil;
import com.mivaro.mobile.epa.lifepayment.LifePaymentHistroyActivity;
import com.mivaro.mobile.epa.logon.ResultDispatchListener;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.paymentcode.PaymentCodeManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.scanentry.ScanRouter;
import com.mivaro.mobile.epa.screeninsurance.share.WBShareActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer.TransferShareActivity;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.transfermanager.proxy.TransferManagerProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.help.tiro.GuideActivity;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.utils.BindMobileManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.SmartUpdateUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.epa.waywardpay.WayWardPayActivity;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;
import com.mivaro.webview.AudioPlayerAction;
import com.mivaro.webview.WebBridge;
import com.mivaro.webview.bean.NoticeResponse;
import com.mivaro.webview.view.CustomWebView;
import com.mivaro.webview.view.EPAUCWebview;
import com.uc.webview.export.WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewInterfaceImpl
        implements WebBridge{

    /**
     * Lazily created in getInstance. All web pages share this one instance, including its audio
     * callback state and recorded listeners.
     */
    private static WebviewInterfaceImpl instance = null;

    List<UpdateCallback<ApiResponse>> netDataListeners = new ArrayList<>();

    //UCwebview主侧 真实wv实例
    private CustomWebView mWebViewInstance;
    private String mVoiceCBFuncStr;

    private FloatingAudioManager mAudioPlayer;

    private WebviewInterfaceImpl() {
    }

    public static WebviewInterfaceImpl getInstance() {
        if (instance == null) {
            synchronized (WebviewInterfaceImpl.class) {
                if (instance == null) {
                    instance = new WebviewInterfaceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * EPABean 宿主-SDK 兼容
     * @param listener
     */
    public void addObserver(final NetDataListener<EPABean> listener) {
        // This observer is not recorded in netDataListeners, so removeAllNetDataListener does not
        // detach it.
        LogonFTISNetDataHelper.getInstance().addObserver(new UpdateCallback() {
            @Override
            public void onUpdate(Object o) {
                ApiResponse apiResponse = (ApiResponse) o;
                if (apiResponse != null) {
                    listener.onUpdate(EPABeanAdapter.toSDKEPABean(apiResponse));
                }
            }
        });
    }

    /**
     * 宿主 注册登录监听
     * @param activity
     * @param listener
     * @param checkEvent
     */
    @Override
    public void checkEvent(Activity activity, final NetDataListener<EPABean> listener,
            String checkEvent) {
        // When already logged in, a synthetic "0000" response is delivered at once on the calling
        // thread, with no logon round trip.
        if (EPApp.instance.isLoggedIn()) {
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setResponseCode("0000");
            listener.onUpdate(EPABeanAdapter.toSDKEPABean(apiResponse));
        } else {
            LogonProxyUtil.getInstance().checkLogon(activity, new UpdateCallback() {
                @Override
                public void onUpdate(Object o) {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse != null) {
                        listener.onUpdate(EPABeanAdapter.toSDKEPABean(apiResponse));
                    }
                }
            }, checkEvent);
        }
    }

    public void checkEvent(Context context, UpdateCallback<ApiResponse> callback) {
        if (EPApp.instance.isLoggedIn()) {
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setResponseCode("0000");
            callback.onUpdate(apiResponse);
        } else {
            // This overload always uses the fixed "CHANNEL_CHECKEVENT" event, and its callback is
            // not recorded for removal.
            LogonProxyUtil.getInstance().checkLogon(context, callback, "CHANNEL_CHECKEVENT");
        }
    }

    @Override
    public void checkLogon(Context context, final NetDataListener<NetworkBean> listener,
            String ccbIntentEvent) {
        // A null listener is not a ResultDispatchListener, so it takes the else branch, where the
        // null check below avoids the call.
        if (listener instanceof ResultDispatchListener) {
            ResponseHandler2 updateCallback = new ResponseHandler2() {
                @Override
                public void handleResult(int statusCode, Object result) {
                    ApiResponse apiResponse = (ApiResponse) result;
                    if (listener != null) {
                        // This path forwards the status code even when the response is null,
                        // passing a null bean. The path below drops null responses.
                        NetworkBean bean = apiResponse != null ? new NetworkBean(apiResponse.getJSONObjectData()) : null;
                        ((ResultDispatchListener) listener).onResult(statusCode, bean);
                    }
                }
            };
            // Recorded so removeAllNetDataListener can detach the callback from
            // LogonFTISNetDataHelper later.
            netDataListeners.add(updateCallback);
            LogonProxyUtil.getInstance().checkLogon(context, updateCallback, ccbIntentEvent);
        } else {
            UpdateCallback updateCallback = new UpdateCallback() {
                @Override
                public void onUpdate(Object object) {
                    ApiResponse apiResponse = (ApiResponse) object;
                    if (apiResponse != null && listener != null) {
                        NetworkBean bean = new NetworkBean(apiResponse.getJSONObjectData());
                        listener.onUpdate(bean);
                    }

                }
            };
            netDataListeners.add(updateCallback);
            LogonProxyUtil.getInstance().checkLogon(context, updateCallback, ccbIntentEvent);
        }
    }

    @Override
    public void handleAddCommonlyUsedKey(Activity activity, JSONObject jsBridgeJson, final EPAUCWebview webView) throws JSONException {
        String jsonValue = jsBridgeJson.optString("jsonValue");
        // jsonValue holds JSON as a string. An empty or malformed value makes this throw to the
        // caller before any icon is added.
        JSONObject jsonObject = new JSONObject(jsonValue);
        String addKey = jsonObject.optString("addKey");
        final String addCommonlyKeyCBFunc = jsonObject.optString("cbFunc");
        HomeAddIconUtil.addIconByKey(activity, addKey, new HomeAddIconListener() {
            @Override
            public void callBack(HomeAddIconResult result) {
                // The result is only reported when the page supplied a valid callback name.
                // Otherwise the icon is still added but the page hears nothing.
                if (isCallbackName(addCommonlyKeyCBFunc)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (result != null) {
                            // addResult codes are "0" for success, "1" for failure or a null
                            // result, and "2" for any other result.
                            if (HomeAddIconResult.SUCCESS.equals(result)) {
                                jsonObject.put("addResult", "0");
                            } else if (HomeAddIconResult.FAIL.equals(result)) {
                                jsonObject.put("addResult", "1");
                            } else {
                                jsonObject.put("addResult", "2");
                            }
                        } else {
                            jsonObject.put("addResult", "1");
                        }
                    } catch (Exception e) {
                    }

                    webView.loadJavascript(
                            new StringBuilder("javascript:").append(addCommonlyKeyCBFunc)
                                    .append("('").append(jsonObject).append("')").toString());
                }
            }
        });
    }

    @Override
    public void handleCheckCommonlyUsedKey(JSONObject jsBridgeJson, EPAUCWebview webView) throws JSONException {
        String jsonValue = jsBridgeJson.optString("jsonValue");
        JSONObject jsonObject = new JSONObject(jsonValue);
        String checkKey = jsonObject.optString("checkKey");
        String checkCommonlyKeyCBFunc = jsonObject.optString("cbFunc");
        // The existence check only runs when a valid callback name is supplied, since its sole
        // output is that callback.
        if (isCallbackName(checkCommonlyKeyCBFunc)) {
            JSONObject checkJsonObject = new JSONObject();
            if (HomeAddIconUtil.isIconExisted(checkKey)) {
                checkJsonObject.put("checkResult", "true");
            } else {
                checkJsonObject.put("checkResult", "false");
            }
            webView.loadJavascript("javascript:" + checkCommonlyKeyCBFunc + "('" + checkJsonObject + "')");
        }
    }

    @Override
    public void showNoticeView(Activity activity, NoticeResponse noticeResopnse) {
        NotificationHelper.showNotice(activity, NoticeBeanAdapter.toProjectNoticeBean(noticeResopnse),
                R.id.layout_uc_webview_notice_frament);
    }

    @Override
    public void removeAllNetDataListener() {
        // Each recorded callback is detached, then the list is emptied so a second call has
        // nothing left to remove.
        for (UpdateCallback<ApiResponse> netDataListener : netDataListeners) {
            LogonFTISNetDataHelper.getInstance().deleteObserver(netDataListener);
        }
        netDataListeners.clear();
    }

    @Override
    public void gotoAutoLogin(final NetDataListener<NetworkBean> listener, String ccbIntentEvent) {
        HandlerLogonOperation.getInstance().autoLogon(new UpdateCallback() {
            @Override
            public void onUpdate(Object object) {
                ApiResponse response = (ApiResponse) object;
                // Null responses and a null listener are both ignored, so the caller gets no call
                // on failure of that kind.
                if (response != null && listener != null) {
                    listener.onUpdate(new NetworkBean(response.getJSONObjectData()));
                }
            }
        }, ccbIntentEvent);
    }

    @Override
    public void gotoModifyMobile(Context context, boolean isChangeMobile) {
        BindMobileManager.getInstance().gotoBindMobile(context, false, "");
    }

    @Override
    public void toUnit(String jsonValue, WebView view, Context context) throws Exception {
        JSONObject json = new JSONObject(jsonValue);
        // getString throws if unitName is missing. An unknown unitName leaves cls null and starts
        // nothing.
        String project = json.getString("unitName");
        Class cls = null;
        Intent intent = new Intent();
        // Extras from "data" are attached before dispatch, so every activity started through cls
        // receives them. The TransferAccounts.Yifubao and TransferAccounts.BankCard branches read
        // them back with getExtras.
        if (json.has("data")) {
            Bundle bundle = parseJsonToBundle(json.getString("data"));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        if ("YifubaoAccount".equals(project)) {
            cls = MyAccountMainActivity.class;
        } else if ("YifubaoAccount.Recharge".equals(project)) {
            cls = RechargeActivity.class;
        } else if ("LifePayment".equals(project)) {
            cls = LifePaymentHistroyActivity.class;
        } else if ("MobileRecharge".equals(project)) {
            toMobileCharge(context);
            return;
        } else if ("TransferAccounts".equals(project)) {
            toTransferMain(context);
            return;
        } else if ("TransferAccounts.Yifubao".equals(project)) {
            toTransferEfb(context, intent.getExtras());
            return;
        } else if ("TransferAccounts.BankCard".equals(project)) {
            toTransferBank(context, intent.getExtras());
            return;
        } else if ("CreditCardPayment".equals(project)) {
            toCreditCardRepayment(context);
            return;
        } else if ("CampusOneCard".equals(project)) {
            cls = CampusSwitchActivity.class;
        } else if ("Finance".equals(project)) {
            // Finance and ScreenBrokenInsurance open the same web container. The page to load has
            // to arrive in the "data" extras.
            cls = H5UCBaseActivity.class;
        } else if ("ScreenBrokenInsurance".equals(project)) {
            cls = H5UCBaseActivity.class;
        } else if ("BillCenter".equals(project)) {
            cls = MyBillsMainActivity.class;
        } else if ("RXF".equals(project)) {
            cls = WayWardPayActivity.class;
        } else if ("OnlineService".equals(project)) { //智能客服
            // Online service runs only when the context is an Activity. Any other context ends the
            // call silently.
            if (context instanceof Activity) {
                if (EPApp.instance.isLoggedIn()) {
                    Map<String, String> customerInfo = new HashMap<>();
                    String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
                    // When the customer number is empty, the account number is used as the user id
                    // instead.
                    customerInfo.put("userId", (TextUtils.isEmpty(userId)) ? ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() : userId);
                    customerInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                    customerInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());//这里的用户昵称可以赋值用户姓名。
                    customerInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());

                    Map<String, String> contextInfo = new HashMap<>();
                    contextInfo.put("terminalType", "1");

                    // pageSource and enterCode are sent only on this already-logged-in path. The
                    // post-logon path below omits them.
                    if (json.has("data")) {
                        String dataAttr = json.getString("data");
                        JSONObject dataObj = new JSONObject(dataAttr);
                        String pageSource = CommonUtils2.getJsonStringQuietly(dataObj, "pageSource");
                        String enterCode = CommonUtils2.getJsonStringQuietly(dataObj, "enterCode");
                        contextInfo.put("pageSource", TextUtils.isEmpty(pageSource) ? "" : pageSource);
                        contextInfo.put("enterCode", TextUtils.isEmpty(enterCode) ? "" : enterCode);
                    }
                    YunxinChatManager.getInstance().login((Activity) context, true, null, customerInfo, contextInfo);
                } else {
                    LogonProxyUtil.getInstance().checkLogon(context, new UpdateCallback() {
                        @Override
                        public void onUpdate(Object obj) {
                            ApiResponse response = (ApiResponse) obj;
                            // The logon callback may arrive after the page is gone, so it is
                            // dropped when the context is destroyed or the response is null. Only
                            // code "0000" continues.
                            if (!ActivityLifeCycleUtil.isActivityDestory(context) && response != null) {
                                if ("0000".equals(response.getResponseCode())) {
                                    Map<String, String> customerInfo = new HashMap<>();
                                    String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
                                    customerInfo.put("userId", (TextUtils.isEmpty(userId)) ? ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() : userId);
                                    customerInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                                    customerInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());//这里的用户昵称可以赋值用户姓名。
                                    customerInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());

                                    Map<String, String> contextInfo = new HashMap<>();
                                    contextInfo.put("terminalType", "1");
                                    // On this path the context must be a BaseActivity, not just
                                    // any Activity, or the cast fails.
                                    YunxinChatManager.getInstance().login((BaseActivity) context, true, null, customerInfo, contextInfo);
                                }
                            }
                        }
                    }, "YunXin");
                }
            }
        } else if ("BindCard".equals(project)) {
            // BindCard and queryTicket cast the context to Activity without checking, unlike the
            // other branches.
            BankCardProxy.goBankCard((Activity) context, true, new GoBankcardProxy.ProxyCallback() {
                @Override
                public void callBack(GoBankcardProxy.ResultCode2 resultCode, String s) {
                    // Only a successful bind is reported back to the page. Other results produce
                    // no callback.
                    if (resultCode.getValue().equals(GoBankcardProxy.ResultCode2.SUCCESS)) {
                        view.a("javascript:dealResult('true')");
                    }
                }

                @Override
                public void jumpFunction(GoBankcardProxy.JumpType jumpType, String href) {
                    // Only the jump type declared second in JumpType (ordinal 1) is routed. It is
                    // routed only when the href matches a page router rule.
                    if (jumpType.ordinal() == 1) {
                        if (PageRouterProxy.isMatchPageRouterRule(href)) {
                            PageRouterUtil.getInstance().gotoPageWithFlag((Activity) context, href, true);
                        }
                    }
                }
            });
            return;
        } else if ("queryTicket".equals(project)) {//核销码列表
            GoETicketProxy.toETicket((Activity) context);
            return;
        }
        if (cls != null) {
            intent.setClass(context, cls);
            context.startActivity(intent);
        }
    }

    /**
     * Returns null only for a null or empty string. Once parsing starts, a non-null bundle is
     * returned even if the JSON is malformed, holding whatever keys were copied before the
     * failure.
     */
    private Bundle parseJsonToBundle(String jsonString) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                bundle = new Bundle();
                JSONObject jsonObj = new JSONObject(jsonString);
                Iterator keyIter = jsonObj.keys();
                while (keyIter != null && keyIter.hasNext()) {
                    String key = (String) keyIter.next();
                    Object value = jsonObj.get(key);
                    if (value == null) {
                        continue;
                    }
                    // Only Integer, String and Boolean values are copied. Longs, doubles, nested
                    // objects, arrays and JSONObject.NULL are dropped without notice, so a value
                    // like 3000000000 or 1.5 never reaches the target screen.
                    if (value instanceof Integer) {
                        bundle.putInt(key, (int) value);
                    } else if (value instanceof String) {
                        bundle.putString(key, String.valueOf(value));
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (boolean) value);
                    }
                }
            } catch (Exception e) {
                return bundle;
            }
        }
        return bundle;
    }

    public void gotoYifubaoBalance(Context context) {
        context.startActivity(new Intent(context, MyAccountMainActivity.class));
    }

    private void toMobileCharge(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            MobileRechargeHelper.getInstance()
                    .setDefaultChannel()
                    .launchMobileCharge(activity, 0);
        }
    }

    private void toTransferMain(Context context) {
        if (context instanceof Activity) {
            TransferManagerProxy.openMainWithType((Activity) context, 0,
                    new TransferManagerProxy.ResultCallback() {
                        @Override
                        public void updateUserStatusFromSDK(Map<String, Object> map) {
                            VoiceUtils.updateLoginState(map);
                        }
                    });
        }
    }

    private void toTransferEfb(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            TransferManagerProxy.openUserAccount((Activity) context, bundle,
                    new TransferManagerProxy.ResultCallback() {
                        @Override
                        public void updateUserStatusFromSDK(Map<String, Object> map) {
                            VoiceUtils.updateLoginState(map);
                        }
                    });
        }
    }

    private void toTransferBank(Context context, Bundle bundle) {
        if (context instanceof Activity) {
            TransferManagerProxy.openTransferToCard((Activity) context, bundle);
        }
    }

    private void toCreditCardRepayment(Context context) {
        if (context instanceof Activity) {
            CreditCardHelper.startRepay((Activity) context, 0, null, null, new CreditCardHelper.CreditCardCallback() {
                @Override
                public void updateUserStatusFromSDK(Map<String, Object> map) {
                    VoiceUtils.updateLoginState(map);
                }
            });
        }
    }

    @Override
    public void setUser() {
        EPApp.instance.refreshLogonState();
    }

    @Override
    public void setGesStatusAndCookie(Activity activity) {
        DoubleSignUtil.uploadDeviceInfo(activity);
    }

    @Override
    public void shareWBNative3(Context context, String shareTitle, String shareDescription, String shareUrl,
            Bitmap staticBitmap) {
        Intent intent = new Intent(context, WBShareActivity.class);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareDescription", shareDescription);
        intent.putExtra("shareUrl", shareUrl);
        // The bitmap is handed over through a static field, not the intent, so it must be set
        // before the share activity starts.
        WBShare.staticBitmap = staticBitmap;
        context.startActivity(intent);
    }

    @Override
    public void startAccountPwdLogon(Context context, Bundle paramsBundle) {
        LogonProxyUtil.getInstance().startLogonActivity(context, paramsBundle, null);
    }

    @Override
    public void handleCallUpdateApp(FragmentActivity activity, String jsonValue) {
        EpaUtils.showVersionUpdate(activity, jsonValue);
    }

    @Override
    public void handleCallBillModule(Activity context, JSONObject jsBridgeJson) {
        JSONObject jsonObject = VoiceUtils.optJsonObject(jsBridgeJson, "jsonValue");
        String firstLevelKey = VoiceUtils.optJsonString(jsonObject, "firstLevelKey");
        String SecondLevelKey = VoiceUtils.optJsonString(jsonObject, "secondLevelKey");

        //进入账单主页进行账单类型展示
        Intent intent = new Intent(context, MyBillsMainActivity.class);
        Bundle bundle = new Bundle();
        // Missing first or second level keys are passed as whatever optJsonString returns, and the
        // bill screen handles them.
        bundle.putString("bill_type_code", firstLevelKey);
        bundle.putString("bill_type_subcode", SecondLevelKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void handleFreedomUnfreeze(Activity activity) {
        Intent intent = new Intent(activity, ChooseUnFreezeMethodActivity.class);
        // The result comes back to this activity under request code 300.
        activity.startActivityForResult(intent, 300);
    }

    @Override
    public void handleAdvancedRealName(Activity activity) {
        activity.startActivity(new Intent(activity, RealNameAuthStatusActivity.class));
    }

    @Override
    public void handleScanQRCode(Activity activity, String type) {
        // Type "1" opens the scanner with a callback that ignores the result. Any other type opens
        // the plain scan home.
        if ("1".equals(type)) {
            ScanRouter.startScanHomeWithCallback(activity, new ScanRouter.ScanCallback2() {
                @Override
                public void onScanResult(String result) {
                }
            });
        } else {
            ScanRouter.startScanHome(activity);
        }
    }

    @Override
    public void sendNewAudioPlayerCallBack(AudioPlayerAction action, Context context, CustomWebView currentWebView, String jsonValue) {
        if (action == null || currentWebView == null) return;
        if (StringUtils.isEmpty(jsonValue)) return;
        // Ordinals follow the declaration order of AudioPlayerAction. Per the case comments, 1
        // plays a given item, 2 shows the player and 0 queries status. Any other ordinal does
        // nothing.
        switch (action.ordinal()) {
            // 播放指定音频
            case 1:
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                // The web view and callback name are replaced on every action. Later status
                // changes from the shared audio listener are reported only to this page.
                mWebViewInstance = currentWebView;
                String contentId = jsonObject.optString("contentId");
                String title = jsonObject.optString("title");
                String urlForMaleVoice = jsonObject.optString("urlForMaleVoice");
                String urlForFemaleVoice = jsonObject.optString("urlForFemaleVoice");
                mVoiceCBFuncStr = jsonObject.optString("cbFunc");

                if (StringUtils.isEmpty(contentId) || StringUtils.isEmpty(title)
                        || (StringUtils.isEmpty(urlForMaleVoice)
                        && StringUtils.isEmpty(urlForFemaleVoice))) {
                    postVoiceStatus("", false);
                }

                if (mAudioPlayer == null) {
                    mAudioPlayer = FloatingAudioManager.getInstance();
                }
                if (mAudioPlayer != null) {
                    mAudioPlayer.setContext(EPApp.instance);
                    mAudioPlayer.setSecondaryListener(mAudioStatusListener);
                }

                // The playlist always holds exactly one item built from this request, replacing
                // whatever was queued before.
                List<Contact> tempList = new ArrayList<>(); //声音播放播单
                Contact contact = new Contact(contentId, title, "", "", "", urlForMaleVoice, urlForFemaleVoice);
                tempList.add(contact);
                mAudioPlayer.attachAndShow();
                mAudioPlayer.setPlaylist(tempList, true);

            } catch (Exception e) {
            }
            break;
            // 展示播放器
            case 2:
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                mWebViewInstance = currentWebView;
                mVoiceCBFuncStr = jsonObject.optString("cbFunc");
                if (mAudioPlayer == null) {
                    mAudioPlayer = FloatingAudioManager.getInstance();
                }
                if (mAudioPlayer != null) {
                    mAudioPlayer.setContext(EPApp.instance);
                    mAudioPlayer.setSecondaryListener(mAudioStatusListener);
                    mAudioPlayer.attachAndShow();
                } else {
                    postVoiceStatus("", false);
                }
            } catch (Exception e) {
            }
            break;
            // 查询播放状态
            case 0:
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                mWebViewInstance = currentWebView;
                String contentId = jsonObject.optString("contentId");
                mVoiceCBFuncStr = jsonObject.optString("cbFunc");
                if (mAudioPlayer == null) {
                    mAudioPlayer = FloatingAudioManager.getInstance();
                }
                mAudioPlayer.setContext(EPApp.instance);
                mAudioPlayer.setSecondaryListener(mAudioStatusListener);
                // Playing is reported only when the current item is selected and its id equals
                // contentId, ignoring case. An empty contentId always reports not playing.
                if (mAudioPlayer != null && mAudioPlayer.getCurrentAudio() != null
                        && mAudioPlayer.getCurrentAudio().isSelected()
                        && !StringUtils.isEmpty(contentId)
                        && contentId.equalsIgnoreCase(mAudioPlayer.getCurrentAudio().getId())) {
                    postVoiceStatus(contentId, true);
                } else {
                    postVoiceStatus(contentId, false);
                }
            } catch (Exception e) {
            }
            break;
            default:
                break;
        }
    }

    public static boolean isCallbackName(String name) {
        // Accepts only a dotted identifier path such as "app.cb_1" or "$cb". Each callback name
        // from the page is spliced unquoted into a javascript: URL, so a name with quotes,
        // parentheses or spaces (for example "alert(1)"), an empty name and null are all rejected.
        // "a..b" and "1cb" fail as well.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    private void postVoiceStatus(String contentId, boolean isPlaying) {
        // The callback name and web view come from the most recent audio bridge call, because this
        // instance is a process-wide singleton. Status posts therefore go to whichever page called
        // last, and nothing is posted until a valid name and a web view have been recorded.
        if (!isCallbackName(mVoiceCBFuncStr) || mWebViewInstance == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            // Status codes sent to the page are "1" for playing, "2" for not playing and "3" for
            // no content id. An empty id always gives "3", whatever isPlaying is.
            if (!StringUtils.isEmpty(contentId)) {
                if (isPlaying) {
                    jsonObject.put("status", "1");
                } else {
                    jsonObject.put("status", "2");
                }
            } else {
                jsonObject.put("status", "3");
            }
            jsonObject.put("contentId", contentId);
        } catch (Exception e) {
        }

        // The JSON is wrapped in single quotes, so the page receives it as a string argument and
        // must parse it itself.
        mWebViewInstance.loadJavascript(
                new StringBuilder("javascript:").append(mVoiceCBFuncStr)
                        .append("('").append(jsonObject).append("')").toString());
    }

    /**
     * 播放器监听
     */
    private OnAudioItemListener mAudioStatusListener = new OnAudioItemListener() {
        @Override
        public void onAudioItemChanged(Contact contact) {
                // Changes with no content id are not reported, so the page never receives status
                // "3" from this listener.
                if (contact != null
                        && !StringUtils.isEmpty(contact.getId())) {
                    if (contact.isSelected()) {
                        postVoiceStatus(contact.getId(), true);
                    } else {
                        postVoiceStatus(contact.getId(), false);
                    }
                }
        }
    };

    public String callVisualTelephone(String jsonValue, Context context, WebView webView) throws JSONException {
        // Empty JSON or a null context returns an empty string without parsing.
        if (TextUtils.isEmpty(jsonValue) || context == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(jsonValue);
        String appId = CommonUtils2.getJsonStringQuietly(jsonObject, "appId");
        String token = CommonUtils2.getJsonStringQuietly(jsonObject, "Token");
        String channelName = CommonUtils2.getJsonStringQuietly(jsonObject, "channelName");
        String optionalInfo = CommonUtils2.getJsonStringQuietly(jsonObject, "optionalInfo");
        int optionalUid = CommonUtils2.getJsonInt(jsonObject, "optionalUid");
        String cbFunc = CommonUtils2.getJsonStringQuietly(jsonObject, "cbFunc");
        // An invalid callback name is replaced by an empty string, and that value is what gets
        // returned to the caller.
        if (!isCallbackName(cbFunc)) {
            cbFunc = "";
        }
        // A uid of -1 is rejected along with an empty appId, token or channelName. The page is
        // told resultCode 2 and nothing is started.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(token) || (StringUtils.isEmpty(channelName)) || optionalUid == -1) {
            webView.a("javascript:" + cbFunc + "({'resultCode':2,'type':10})");
            return cbFunc;
        }
        Intent intent = new Intent(context, VideoChatViewActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("Token", token);
        intent.putExtra("channelName", channelName);
        intent.putExtra("optionalInfo", optionalInfo);
        intent.putExtra("optionalUid", optionalUid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) (context)).startActivityForResult(intent, 10101);
        return cbFunc;
    }

    @Override
    public void callChangeAudioPlayerStatus(String jsonValue, Context context) throws JSONException {
        if (TextUtils.isEmpty(jsonValue) || context == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject(jsonValue);
        // getBoolean throws when isPlayAudio is missing or not a boolean, so the play state is
        // left unchanged.
        if (jsonObject.getBoolean("isPlayAudio")) {
            MusicManager.getInstance().changePlayState(-2, true);
        } else {
            MusicManager.getInstance().changePlayState(1, true);
        }

    }

    @Override
    public void callAudioPlayer(String jsonValue, Context context) throws JSONException {
        if (TextUtils.isEmpty(jsonValue) || context == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject(jsonValue);
        JSONArray jsonArray = CommonUtils2.getJsonArray(jsonObject, "audioInfoList");
        // An absent or empty audio list starts nothing.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        MusicPlaylist musicPlaylist = new MusicPlaylist();
        musicPlaylist.setMusicList(GsonUtil.<List<MusicModel>>getBean(jsonArray.toString(), new TypeToken<List<MusicModel>>() {
        }.getType()));
        // The starting index from the page is stored in the playlist's count field.
        musicPlaylist.count = CommonUtils2.getJsonInt(jsonObject, "currentIndex");
        Intent musicIntent = new Intent(context, MusicPlayActivity.class);
        musicIntent.putExtra("AudioInfo", musicPlaylist);
        musicIntent.putExtra("startNew", true);
        // CLEAR_TOP together with startNew makes an existing player screen take the new playlist
        // instead of stacking another one.
        musicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(musicIntent);
    }

    @Override
    public void callAutoLogin(final NetDataListener<EPABean> listener, String ccbIntentEvent) {
        // With no listener, auto logon runs without any callback. Otherwise null responses are
        // dropped.
        if (listener == null) {
            HandlerLogonOperation.getInstance().autoLogon(ccbIntentEvent);
        } else {
            HandlerLogonOperation.getInstance().autoLogon(new UpdateCallback() {
                @Override
                public void onUpdate(Object o) {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (apiResponse != null) {
                        listener.onUpdate(EPABeanAdapter.toSDKEPABean(apiResponse));
                    }
                }
            }, ccbIntentEvent);
        }
    }

    public void callPaymentSetting(FragmentActivity activity) {
        // Returns quietly when the activity is destroyed or nobody is logged in. No dialog or
        // message is shown.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        if (!EPApp.instance.isLoggedIn()) {
            return;
        }
        // Users without full real-name info get a real-name dialog instead of payment settings.
        // Its button starts authentication and closes the dialog.
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            final RandomPassInfo info = RandomPassManager.getCurrentInfo();
            if (EPApp.instance.isLoggedIn()) {
                if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(info)) {
                    PayPwdDialogHelper.getInstance().showSetPayPwdDialog(activity, new PayPwdDialogHelper.PayPwdResultCallback() {
                        @Override
                        public void onResponse(final boolean isSet) {
                            String resultLog = "set pay password return result: " + isSet;
                            // The simple password status is set to "1" after a successful set and
                            // "-1" after a refusal. Cancel leaves it unchanged.
                            if (isSet) {
                                ((ExchangeRmdNumBean) info).setSimplepwdStatus("1");
                                Intent intent = new Intent();
                                intent.setClass(activity, PayManageActivity.class);
                                activity.startActivity(intent);
                            } else {
                                ((ExchangeRmdNumBean) info).setSimplepwdStatus("-1");
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, PayManageActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else {
            HotLineDialog.showRealNameDialog(activity.getSupportFragmentManager(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthManager2.getInstance().authenticate(activity, AuthManager2.AuthSource.SOURCE_PAY_SETTING, AuthManager2.AuthSource.SOURCE_PAY_SETTING);
                    HotLineDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public Intent createBussinessType04Intent(Activity activity) {
        return new Intent(activity, RepaymentHistoryDetailActivity.class);
    }

    @Override
    public Intent createTransferToCardDetailIntent(Activity activity) {
        return new Intent(activity, TransferToCardDetailActivity.class);
    }

    @Override
    public void handleScanQRCode(Activity activity, String scanAuth, final com.mivaro.webview.H5UCBaseActivity.BackPressListener backPressListener) {
        if ("1".equals(scanAuth)) {
            ScanRouter.startScanHomeWithCallback(activity, new ScanRouter.ScanCallback2() {
                @Override
                public void onScanResult(String s) {
                    // The scan result is passed to the page listener, which must not be null in
                    // this mode.
                    backPressListener.onTitleClick(s);
                }
            });
        } else {
            ScanRouter.startScanHome(activity);
        }
    }

    @Override
    public void handleTransferDetailShare(Activity activity, JSONObject jsonObject, String TAG) throws JSONException {
        String jsonValue = jsonObject.getString("jsonValue");
        LogUtils.e(TAG, "jsonValue is" + jsonValue);
        Intent intent = new Intent(activity, TransferShareActivity.class);
        intent.putExtra("jsonValue", jsonValue);
        activity.startActivity(intent);
    }

    @Override
    public void toPaymentSdk(Activity activity) {
        PaymentCodeManager.CallbackExecutor.open(activity);
    }

    /**
     * 自助流程版本升级逻辑
     * @param currentPath
     * @param diffPath
     * @param patchPath
     * @return
     */
    public int combineApk(String currentPath, String diffPath, String patchPath) {
        // Returns whatever SmartUpdateUtil.patch reports for combining the current package with
        // the diff into patchPath.
        return SmartUpdateUtil.patch(currentPath, diffPath, patchPath);
    }

    public void callMemberCenterHome(final FragmentActivity activity) {
        LogonProxyUtil.getInstance().checkChannelEvent(activity, new UpdateCallback() {
            @Override
            public void onUpdate(Object obj) {
                ApiResponse response = (ApiResponse) obj;
                // The logon check may answer after the activity is gone, so such callbacks and
                // null responses are ignored. Codes other than "0000" show the server message.
                if (CommonUtils2.isActivityGone(activity) || response == null) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    Intent intent = new Intent(activity, MemberCenterHomeActivity.class);
                    // Members without full real-name info get the real-name dialog and never reach
                    // the member center.
                    if (!((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
                        HotLineDialog.showRealNameDialogWithListeners(activity.getSupportFragmentManager(), false, new PrivilegeClickListener(activity), new TrackClickListener());
                    } else {
                        activity.startActivity(intent);
                    }
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        });
    }

    @Override
    public void callMemberTaskCenter(Context context) {
        if (context == null) {
            return;
        }
        Intent memberTaskIntent = new Intent(context, MemberCenterTaskActivity.class);
        context.startActivity(memberTaskIntent);
    }

    /**
     * 宿主告知SDK退出activity
     *
     * @param activity SDK activity
     */
    public void exitActivity(Activity activity) {
        // Starts the launcher on top of the SDK activity. It does not finish the activity passed
        // in.
        activity.startActivity(new Intent(activity, LauncherActivity.class));
    }

    public void loadImage(String path, ImageView view) {
        EPApp.instance.getImageLoader().displayImage(path, view);
    }

    public void gotoModifyMobile(Activity activity, String cbFuc) {
        BindMobileManager.getInstance().gotoBindMobile(activity, true, cbFuc);
    }

    @Override
    public void switchActivity(Activity activity, String jsonValue) {
        SharedPreferences sp = activity.getSharedPreferences("isfirst_use", Context.MODE_PRIVATE);
        String isFirstStr = sp.getString("isfirst", "0");
        int version = DeviceInfoUtil.getVerCode(activity);
        String vn = "version = " + version + ", curVersion = " + version;
        int firstVersion = sp.getInt("versioncode", version);
        // The guide is shown when the first-use flag was never saved (default "0") or the app
        // version changed since it was saved. A missing versioncode defaults to the current
        // version, so a missing version alone never triggers the guide.
        if ("0".equals(isFirstStr) || firstVersion != version) {
            CustomStatisticsProxy.setCustomDataEPA("phone_type", DeviceInfoUtil.getPhoneType());
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            // commit writes synchronously, so the flags are stored before this activity finishes.
            saveStatus();
            activity.finish();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
            String dateString = sdf.format(new Date());
            FingerprintManager2 fingerprintSetting = FingerprintManager2.getInstance();
            boolean isActivateFinger = fingerprintSetting.isFingerprintOn();
            GestureManager gestureManager = GestureManager.getInstance();
            boolean gesturePwdEnabled = gestureManager.isGestureEnabled();
            boolean userNameEmpty = true;
            boolean tokenEmpty = true;
            if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                userNameEmpty = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getUserName());
                tokenEmpty = TextUtils.isEmpty(LogonUserInfoUtil.getUserLogonInfo().getToken());
            }
            Intent intent;
            // The gesture logon screen is used only when a saved user name and token both exist
            // and gesture or fingerprint unlock is on. Otherwise the launcher opens. Missing logon
            // info counts as both fields empty.
            if (userNameEmpty || tokenEmpty || (!gesturePwdEnabled && !isActivateFinger)) {
                intent = new Intent(activity, LauncherActivity.class);
            } else {
                intent = new Intent(activity, GestureLogonActivity.class);
            }
            intent.putExtra("isFromSplash", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private void saveStatus() {
        int version = DeviceInfoUtil.getVerCode(EpaKitsApplication.getInstance());
        SharedPreferences sp = EpaKitsApplication.getInstance().getSharedPreferences("isfirst_use", Context.MODE_PRIVATE);
        String isFristStr = "1";
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isfirst", isFristStr);
        editor.putInt("versioncode", version);
        editor.commit();
    }

    public String getAppChannel(String jsonValue) throws JSONException {
        if (!TextUtils.isEmpty(jsonValue)) { //构造返回结果
            JSONObject jsonObject = new JSONObject(jsonValue);
            String cbFunc = CommonUtils2.getJsonStringQuietly(jsonObject, "cbFunc");
            if (isCallbackName(cbFunc)) {
                // The channel falls back to "yifubao" when none is stored. An empty jsonValue or
                // an invalid callback name returns an empty string, and the caller gets no URL.
                return "javascript:" + cbFunc + "('" + PreferenceStore.getInstance().getString("CHANNEL_ID", "yifubao") + "')";
            }
        }
        return "";
    }

    @Override
    public void callUserFeedback(Context context) {
        // Feedback opens only while the context is still alive.
        if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
            Intent intent = new Intent(context, UserFeedbackActivity.class);
            context.startActivity(intent);
        }
    }

}
