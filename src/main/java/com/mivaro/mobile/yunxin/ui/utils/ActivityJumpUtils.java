package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.activity.AlbumActivity;
import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.activity.SmallVideoRecordActivity;
import com.mivaro.mobile.yunxin.activity.VideoPlayActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.UrlHttpsUtils;

import java.util.ArrayList;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class ActivityJumpUtils {

    /**
     * This key carries the maximum image count to AlbumActivity.
     */
    public static final String KEY_SELECT_IAMGE_MAX_COUNT = "KEY_SELECT_IAMGE_MAX_COUNT";
    public static final String TAG = "ActivityJumpUtils";

    public interface CallBack {
        /**
         * 回调
         */
        void callBack();
    }


    public static void pageRouter(Context context, int requestCode, int adTypeCode, String adId, Bundle extras) {
        pageRouter(context, requestCode, adTypeCode, adId, extras, null);
    }


    public static void pageRouter(Context context, int requestCode, int adTypeCode,
                                  String adId, Bundle extras, final CallBack callBack) {
        if (context == null) {
            return;
        }

        // The adId is copied into extras under "adId" before routing, so callers may pass null
        // extras whenever adId is non-empty. An empty adId leaves extras untouched, and it may
        // still be null.
        if (!TextUtils.isEmpty(adId)) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putCharSequence("adId", adId);
        }
        // Only code 1002 is treated as a URL. Short URLs are resolved off the main thread first,
        // and long ones are routed at once. Every other code goes straight to the route call, and
        // callBack is never invoked on that branch.
        if (1002 == adTypeCode) {
            if (UrlHttpsUtils.isShortUrl(adId)) {
                handleShortUrlRouter(context, adId, requestCode, adTypeCode, extras, callBack);
            } else {
                startLongUrl(context, adId, requestCode, adTypeCode, extras, callBack);
            }
        } else {
            YunXinDepend.getInstance().route(requestCode, String.valueOf(adTypeCode), adId, extras);
        }
    }


    public static void pageRouter(Context context, int requestCode, String adTypeCode, String adId, Bundle extras) {
        pageRouter(context, requestCode, adTypeCode, adId, extras, null);
    }


    public static void pageRouter(Context context, int requestCode, String adTypeCode,
                                  String adId, Bundle extras, final CallBack callBack) {
        if (context == null) {
            return;
        }

        if (!TextUtils.isEmpty(adId)) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putCharSequence("adId", adId);
        }
        // Same as the int overload, but the code is compared as a string, so "1002" must match
        // exactly. For example, " 1002" falls through to the route call.
        if ("1002".equals(adTypeCode)) {
            if (UrlHttpsUtils.isShortUrl(adId)) {
                handleShortUrlRouter(context, adId, requestCode, adTypeCode, extras, callBack);
            } else {
                startLongUrl(context, adId, requestCode, adTypeCode, extras, callBack);
            }
        } else {
            YunXinDepend.getInstance().route(requestCode, adTypeCode, adId, extras);
            SuningLog.i(TAG, "#fun pageRouter Module.pageRouter");
        }
    }


    private static void startLongUrl(Context context, String adId, final int requestCode,
                                     int adTypeCode, Bundle extras, final CallBack callBack) {
        if (context != null && !TextUtils.isEmpty(adId)) {
            // In this int overload, an adId containing "adTypeCode" is replaced by an empty
            // string, and any other adId is forwarded as is. callBack runs only when context and
            // adId are both present.
            if (adId.contains("adTypeCode")) {
                YunXinDepend.getInstance().route(requestCode, String.valueOf(adTypeCode),
                        "", extras);
            } else {
                YunXinDepend.getInstance().route(requestCode, String.valueOf(adTypeCode),
                        adId, extras);
            }
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }


    private static void startLongUrl(Context context, String adId, final int requestCode,
                                     String adTypeCode, Bundle extras, final CallBack callBack) {
        if (context == null) {
            return;
        }
        SuningLog.i(TAG, "#fun startLongUrl " + " url " + adId + " adTypeCode " + adTypeCode);
        // In this string overload, an adId containing "adTypeCode" is forwarded, and any other
        // adId, empty included, is replaced by an empty string. The two overloads therefore send
        // different adIds for the same URL.
        if (!TextUtils.isEmpty(adId) && adId.contains("adTypeCode")) {
            // When the group chat switch is off, a URL carrying adTypeCode=240006 is dropped. This
            // return skips callBack too, so callers cannot rely on it firing.
            if (!YxSwitchManager.getInstance().getGroupChatSwitch(context)
                    && adId.contains("adTypeCode=240006")) {
                return;
            } else {
                YunXinDepend.getInstance().route(requestCode, String.valueOf(adTypeCode),
                        adId, extras);
            }
        } else {
            YunXinDepend.getInstance().route(requestCode, String.valueOf(adTypeCode),
                    "", extras);
        }
        if (callBack != null) {
            callBack.callBack();
        }
    }

    /**
     * 解析短链接后跳转
     *
     * @param context
     * @param shorturl
     * @param requestCode
     * @param adTypeCode
     * @param extras
     * @param callBack
     */
    private static void handleShortUrlRouter(final Context context, final String shorturl,
                                             final int requestCode, final int adTypeCode,
                                             final Bundle extras, final CallBack callBack) {
        // 进行异步请求
        new AsyncTask<Void, Integer, String>() {

            @SuppressWarnings("deprecation")
            @Override
            protected String doInBackground(Void... params) {
                String longUrl = "";

                HttpParams httpParameters = new BasicHttpParams();
                // Redirects are followed and circular chains are allowed. After execute, the
                // context holds the last request and host of the chain, which is what gets read
                // back as the long URL.
                HttpClientParams.setRedirecting(httpParameters, true);
                httpParameters.setParameter("http.protocol.allow-circular-redirects", true);
                // Set the timeout in milliseconds until a connection is
                // established.
                int timeoutConnection = 2000;
                // The connection and read limits of 2000 ms apply to each request. A redirect
                // chain can therefore take longer than 2 s in total.
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 2000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
                HttpContext localContext = new BasicHttpContext();

                HttpGet httpGet = new HttpGet(shorturl);
                try {
                    httpclient.execute(httpGet, localContext);
                    HttpHost currentHost = (HttpHost)
                            localContext.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                    HttpUriRequest currentReq = (HttpUriRequest)
                            localContext.getAttribute(ExecutionContext.HTTP_REQUEST);

                    if (currentReq.getURI().isAbsolute()) {
                        longUrl = currentReq.getURI().toString();
                    } else {
                        longUrl = currentHost.toURI() + String.valueOf(currentReq.getURI());
                    }

                } catch (Exception e) {
                    SuningLog.e(this, e);
                    longUrl = "";
                }
                // Any failure, or an empty result, falls back to the original short URL.
                // onPostExecute therefore always receives a non-empty value whenever shorturl was
                // non-empty.
                if (TextUtils.isEmpty(longUrl)) {
                    longUrl = shorturl;
                }

                return longUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // This runs on the main thread, once the request has finished. The captured
                // context is used even if its screen has closed since the task started.
                startLongUrl(context, result, requestCode, adTypeCode, extras, callBack);
            }
        }.execute();
    }

    /**
     * 解析短链接后跳转
     *
     * @param context
     * @param shorturl
     * @param requestCode
     * @param adTypeCode
     * @param extras
     * @param callBack
     */
    private static void handleShortUrlRouter(final Context context, final String shorturl,
                                             final int requestCode, final String adTypeCode,
                                             final Bundle extras, final CallBack callBack) {
        // 进行异步请求
        new AsyncTask<Void, Integer, String>() {

            @SuppressWarnings("deprecation")
            @Override
            protected String doInBackground(Void... params) {
                String longUrl = "";

                HttpParams httpParameters = new BasicHttpParams();
                HttpClientParams.setRedirecting(httpParameters, true);
                httpParameters.setParameter("http.protocol.allow-circular-redirects", true);
                // Set the timeout in milliseconds until a connection is
                // established.
                int timeoutConnection = 2000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 2000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
                HttpContext localContext = new BasicHttpContext();

                HttpGet httpGet = new HttpGet(shorturl);
                try {
                    httpclient.execute(httpGet, localContext);
                    HttpHost currentHost = (HttpHost)
                            localContext.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                    HttpUriRequest currentReq = (HttpUriRequest)
                            localContext.getAttribute(ExecutionContext.HTTP_REQUEST);

                    if (currentReq.getURI().isAbsolute()) {
                        longUrl = currentReq.getURI().toString();
                    } else {
                        longUrl = currentHost.toURI() + String.valueOf(currentReq.getURI());
                    }

                } catch (Exception e) {
                    SuningLog.e(this, e);
                    longUrl = "";
                }
                if (TextUtils.isEmpty(longUrl)) {
                    longUrl = shorturl;
                }

                return longUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // This mirrors the int version, but hands the result to the string startLongUrl.
                // Its adId and switch rules then apply.
                startLongUrl(context, result, requestCode, adTypeCode, extras, callBack);
            }
        }.execute();
    }

    /**
     * 跳转到视频拍摄
     *
     * @param activity
     */
    public static void goToVideoRecord(SuningBaseActivity activity) {
        Intent intentRecord = new Intent(activity, SmallVideoRecordActivity.class);
        try {
            // The caller's simple class name is passed as "from", for example "ChatActivity". A
            // failure here only loses that extra, and the screen still opens.
            intentRecord.putExtra("from", activity.getClass().getSimpleName());
        } catch (Exception e) {
            SuningLog.printStackTrace(TAG, "_fun#goToVideoRecord:putExtra from error = ", e);
        }
        activity.startPluginActivity(intentRecord);
    }

    /**
     * 跳转到播放界面
     *
     * @param activity
     * @param fileUrl
     */
    public static void goToPlayVideo(SuningBaseActivity activity, String fileUrl) {
        Intent intentPlayVideo = new Intent(activity, VideoPlayActivity.class);
        intentPlayVideo.putExtra("fileUrl", fileUrl);
        // The switch chooses whether the player opens with a transition animation.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(activity)) {
            activity.startPluginActivityWithAnim(intentPlayVideo);
        } else {
            activity.startPluginActivity(intentPlayVideo);
        }
    }

    /**
     * 跳转到相册界面
     *
     * @param activity
     * @param requestCode
     */
    public static void goToAlbumActivityForResult(SuningBaseActivity activity, int requestCode) {
        // Without an explicit limit, at most 5 images can be selected.
        goToAlbumActivityForResult(activity, requestCode, 5);
    }

    public static void goToAlbumActivityForResult(SuningBaseActivity activity,
                                                  int requestCode, int maxCount) {
        Intent selectFileIntent = new Intent(activity, AlbumActivity.class);
        selectFileIntent.putExtra(KEY_SELECT_IAMGE_MAX_COUNT, maxCount);
        activity.startPluginActivityForResult(selectFileIntent, requestCode);
    }

    /**
     * 启动chatService
     *
     * @param context
     */
    public static void startChatService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setPackage("com.mivaro.mobile.yunxin");
            intent.setClassName(context, "com.mivaro.mobile.yunxin.groupchat.ChatService");
            // isForceConnect is sent as a String and isStartFlag as an int. The receiving service
            // must read each one with the matching getter. Any failure to start the service is
            // ignored.
            intent.putExtra("isForceConnect", "1");
            intent.putExtra("isStartFlag", 1);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public static void goToChat(SuningBaseActivity activity, String shopId, String comeFrompage) {
        // Chat needs both an activity and a shop id. comeFrompage may be null.
        if (activity == null || TextUtils.isEmpty(shopId)) {
            SuningLog.w(TAG, "goToChat invalid params");
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("comeFrompage", comeFrompage);
        intent.putExtra("shopCode", shopId);
        intent.putExtra("isCStore", true);
        activity.startPluginActivity(intent);
    }

    /**
     * 前往店铺
     *
     * @param activity
     * @param shopId
     */
    public static void gotoShop(SuningBaseActivity activity, String shopId) {
        // Only null is filtered here, so an empty shopId still reaches the router with no adId
        // added.
        if (null != shopId) {
            Bundle extras = null;
            pageRouter(activity.that, 0, 1115, shopId, extras);
        }
    }

    /**
     * 联系达人
     *
     * @param activity
     * @param shopId
     */
    public static void gotoDaRen(SuningBaseActivity activity, String shopId) {
        if (!TextUtils.isEmpty(shopId)) {
            // The route id is the shop id with "_1" appended. For example, "70001" becomes
            // "70001_1".
            String adId = shopId + "_1";
            SuningLog.d(TAG, "adId:" + adId);
            pageRouter(activity.that, 0, 1129, adId, null);
        }
    }

    /**
     * 前往导购主页
     *
     * @param context
     */
    public static void goShoppingGuideDetail(Context context, String adId) {
        if (!TextUtils.isEmpty(adId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", 14);
            // The page URL travels in extras under "background", and adId is passed as "". The URL
            // route then sends an empty adId, and extras carry no "adId" key.
            bundle.putString("background",
                    String.format(YunxinChatConfig.getInstance(context).shopGuideHomePageUrl, adId, 33));
            pageRouter(context, 0, "1002", "", bundle);
        }

    }

    /**
     * 通过订单id和门店id获取订单详情
     *
     * @param context
     * @param orderId
     * @param shopId
     */
    public static void gotoOrderdetails(Context context, String orderId, String shopId) {
        if (shopId != null && orderId != null) {
            int requestCode = 0;
            int adTypeCode = 1033;
            // The route id joins the two ids with an underscore. For example, order "A1" and shop
            // "S9" give "A1_S9". Both ids must be non-null, but they may be empty.
            String adId = orderId + "_" + shopId;
            Bundle extra = null;
            pageRouter(context, requestCode, adTypeCode, adId, extra);
        }
    }

    /**
     * 解析推送消息点击跳转
     *
     * @param activity  context to use
     * @param msgEntity data
     */
    public static void analysisPushDetailAction(SuningBaseActivity activity, PushMsgEntity msgEntity, int RequestCode, boolean isPush) {
        SuningLog.i(TAG, "_fun#analysisPushDetailAction: msgEntity = " + msgEntity);
        if (msgEntity == null) {
            return;
        }

        // The status "0" means expired, as the branch comments say. Any other value takes the
        // normal detail route.
        String expiredStatus = PushUtils.getMsgIsExpired(msgEntity.getExpireTime());
        if (!"0".equals(expiredStatus)) { // 消息未过期
            SuningLog.i(TAG, "_fun#analysisPushDetailAction: detail go normal");
            SuningLog.i(TAG, "msgEntity.getPushContactType()" + msgEntity.getPushContactType());
            String adId = getMsgAdidParmas(msgEntity, "adId");
            goDetailAction(activity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, RequestCode, isPush);
        } else {
            //消息已经过期
            String msgIsExpiredDetailNum = msgEntity.getMsgExpiredDetailFlag(); // 消息过期 明细点击是否可用
            // 可用 || 特殊消息时 走过期消息跳转
            if ("0".equals(msgIsExpiredDetailNum) || hasExpiredControlPushMsg(msgEntity)) {
                String msgExpand = msgEntity.getMsgExpand();
                if (TextUtils.isEmpty(msgExpand)) {
                    SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go normal");
                    String adId = getMsgAdidParmas(msgEntity, "adId");
                    goDetailAction(activity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, RequestCode, isPush);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(msgExpand);
                        String action = jsonObject.optString("expireAction");
                        String path = jsonObject.optString("expireHref");
                        // The expire target is used only when both expireAction and expireHref are
                        // non-empty. That path reads its adId from the key "expiredAdId" instead
                        // of "adId".
                        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(path)) {
                            SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go normal");
                            String adId = getMsgAdidParmas(msgEntity, "adId");
                            goDetailAction(activity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, RequestCode, isPush);
                        } else {
                            SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go expire");
                            String adId = getMsgAdidParmas(msgEntity, "expiredAdId");
                            goDetailAction(activity, action, path, adId, RequestCode, isPush);
                        }
                    } catch (Exception e) {
                        SuningLog.printStackTrace(TAG, "_fun#analysisPushDetailAction:", e);
                    }
                }
            } else {
                SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go disable");
            }
        }
    }

    public static boolean hasExpiredControlPushMsg(PushMsgEntity msgEntity) {
        if (msgEntity == null) {
            return false;
        }
        return "6".equals(msgEntity.getMsgTemplet())
                || "7".equals(msgEntity.getMsgTemplet())
                || "8".equals(msgEntity.getMsgTemplet());
    }

    /**
     * msgEntity must be non-null. The method returns "" when params are empty, and the value under
     * adIdKey when that key exists. Otherwise it returns the whole raw params string, including
     * when the JSON fails to parse.
     */
    public static String getMsgAdidParmas(PushMsgEntity msgEntity, String adIdKey) {
        String msgParmas = msgEntity.getMsgParams();
        if (TextUtils.isEmpty(msgParmas)) {
            msgParmas = "";
        } else {
            try {
                JSONObject obj = new JSONObject(msgParmas);
                if (obj.has(adIdKey)) {
                    msgParmas = obj.optString(adIdKey);
                }
            } catch (Exception e) {
                SuningLog.printStackTrace(TAG, "_fun#getMsgAdidParmas:", e);
            }
        }
        return msgParmas;
    }

    /**
     * The parameter named adTypeCode holds the href. With action "1" it is a route code, and with
     * action "2" it is a URL routed under "1002". Any other action does nothing.
     */
    public static void goDetailAction(SuningBaseActivity activity, String action, String adTypeCode,
                                      String adId, int RequestCode, boolean isPush) {
        SuningLog.i(TAG, "_fun#goDetailAction: action = " + action + ", href = " + adTypeCode
                + ", adId = " + adId);
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(adTypeCode)) {
            return;
        }

        if ("1".equals(action)) {// adTypeCode
            try {
                SuningLog.i(TAG, "_fun#goDetailAction:  adTypeCode = " + adTypeCode);
                if (!TextUtils.isEmpty(adTypeCode)) {
                    pageRouter(activity.that, RequestCode, adTypeCode, adId, null);
                }
            } catch (Exception e) {
                SuningLog.printStackTrace(TAG, "_fun#goDetailAction:", e);
            }
        } else if ("2".equals(action)) {// url
            try {
                ActivityJumpUtils.pageRouter(activity.that, RequestCode, "1002",
                        adTypeCode, null);
            } catch (Exception e) {
                SuningLog.printStackTrace(TAG, "_fun#goDetailAction:", e);
            }
        }
    }


    /**
     * 客户端跳转服务
     *
     * @param activity
     * @param url
     */
    public static void jumpPageRouter(Activity activity, String url) {
        if (YunXinSwitch.isSNYG()) {
            try {
                ArrayList<String> goodsData = GoodsUrlUtil.pcOrWapDetailUrl(url);
                SuningLog.w(TAG, "goodsData = " + goodsData);
                // goodsData is read as [type, goodsCode] when it has two items, and as [type,
                // shopCode, goodsCode] when it has three. Only type "1" fills the bundle, so other
                // types route with an empty bundle.
                if (goodsData != null && goodsData.size() > 1) {
                    Bundle bundle = new Bundle();
                    String type = goodsData.get(0);
                    String goodsCode = goodsData.size() == 2 ? goodsData.get(1) : "";
                    String shopCode = null;
                    if (goodsData.size() == 3) {
                        shopCode = goodsData.get(1);
                        goodsCode = goodsData.get(2);
                    }
                    if ("1".equals(type)) {
                        bundle.putString("productCode", goodsCode);
                        if (shopCode != null) {
                            bundle.putString("shopCode", shopCode);
                        }
                        SuningLog.w(TAG, "goodsCode = " + goodsCode + ",shopCode = " + shopCode);
                    }
                    ActivityJumpUtils.pageRouter(activity, 0, "252013",
                            "", bundle);
                } else {
                    // A URL that yields fewer than two items is opened as a plain URL route.
                    ActivityJumpUtils.pageRouter(activity, 0, "1002", url, null);
                }
            } catch (Exception e) {
                SuningLog.printStackTrace(TAG, "fun#jumpPageRouter :", e);
            }
        } else if ("SNLM".equals(YunXinConfig.getInstance().getAppCode()) ||
                "XSD".equals(YunXinConfig.getInstance().getAppCode())) {
            YunXinDepend.getInstance().route(0, "productUrl", url, null);
        } else {
            ActivityJumpUtils.pageRouter(activity, 0, "1002", url, null);
        }
    }
}
