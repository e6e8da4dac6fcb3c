/*
 * Routes a tap on a push-notification broadcast to a screen. onReceive acts only on the
 * MessageNotificationClick action. When the user is logged in and ActivityStack reports the app as
 * usable (not locked, not updating, not paused, at least one activity), it passes the extras to
 * handleAutoStart; in every other case it forwards them to SplashActivity. handleAutoStart reads
 * "autoStartTarget" and "autoStartContent" to open a web page, a transfer order detail, a
 * page-router target or the message home screen. It clears the "newmessageinmessagecenter"
 * preference after the web, page-router and message home paths.
 */
package com.mivaro.mobile.epa.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.messagecenter.MessageHomeActivity;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.ui.init.SplashActivity;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

public class MessageNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null intent, is ignored.
        if (intent != null && "com.mivaro.cloud.push.pushservice.action.MessageNotificationClick".equals(intent.getAction())) {

            if (EPApp.instance.isLoggedIn()) {

                // Only a running, unlocked app is routed directly, and an intent without extras
                // then opens nothing.
                if ((!ActivityStack.getInstance().isLocked()) &&
                        (ActivityStack.getInstance().getStackSize()>0)&&
                        (!ActivityStack.getInstance().isUpdating())&&
                        !ActivityStack.getInstance().isPaused()) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        handleAutoStart(context, bundle);
                    }
                } else {//lock to show splash
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
                    // Activity, and the notification extras are copied so they reach the splash
                    // screen.
                    Intent tempIntent = new Intent(context, SplashActivity.class);
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        tempIntent.putExtras(bundle);
                    }
                    context.startActivity(tempIntent);
                }
            } else {//UnLogin To splash
                // Logged-out users also go through the splash screen, with the notification extras
                // attached.
                Intent splashIntent = new Intent(context, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    splashIntent.putExtras(bundle);
                }
                context.startActivity(splashIntent);
            }
        }
    }

    public void handleAutoStart(Context context, Bundle bundle) {
        // getInt yields 0 when "autoStartMessageId" is absent, so a bundle with no message id and
        // no stored "autoStartActivity" opens nothing.
        if (bundle.getInt("autoStartMessageId") == 0 && TextUtils.isEmpty(PreferenceUtil.getString(context, "autoStartActivity"))) {
            return;
        } else if (PreferenceUtil.getString(context, "autoStartActivity") != null) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        } else {
            String type = bundle.getString("autoStartTarget");
            String content = bundle.getString("autoStartContent");
            // Records a "click" event with the message id as text, e.g. id 57 becomes "57", or "0"
            // when the id is absent.
            CustomStatisticsProxy.setCustomEvent("click", "clickno", bundle.getInt("autoStartMessageId")+"");

            // WEBVIEW targets need non-empty content, which becomes the "url" extra of the web
            // activity.
            if (Message.MessageType.WEBVIEW.code.equals(type) && !TextUtils.isEmpty(content)) {
                Intent intent = new Intent(context, H5UCBaseActivity.class);
                Bundle bundleH5 = new Bundle();
                bundleH5.putString("url", content);
                intent.putExtras(bundleH5);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else {
                if (Message.MessageType.MODULE.code.equals(type) && !TextUtils.isEmpty(content)) {
                    // Content beginning with "ddxq" names an order, and any exception while
                    // building the detail screen falls through to the page-router check.
                    if (content.startsWith("ddxq")) {
                        try {
                            // The order number is everything after the first "#": "ddxq#A1001"
                            // gives "A1001". With no "#", indexOf returns -1 and the whole
                            // content, e.g. "ddxq", is used.
                            String orderNo = content.substring(content.indexOf("#") + 1);
                            if (!TextUtils.isEmpty(orderNo)) {
                                Intent intent = new Intent(context, TransferToCardDetailActivity.class);
                                Bundle bundleH5 = new Bundle();
                                bundleH5.putString("fragment", "efb");
                                // If getCurrentInfo returns null or another type, the cast or
                                // getAccountNo throws, and the catch sends control on to the page
                                // router.
                                ExchangeRmdNumBean accountInfo = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                                bundleH5.putString("payerUserNo", accountInfo.getAccountNo());
                                bundleH5.putString("orderNo", orderNo);
                                intent.putExtras(bundleH5);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            // an order detail message is finished here, even without an order number
                            return;
                        } catch (Exception e) {
                            // on failure, try the page router below
                        }
                    }
                    // Content matching a page-router rule opens from the current top activity,
                    // then returns after clearing the flag, skipping the message home fallback.
                    if (PageRouterProxy.isMatchPageRouterRule(content)) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(ActivityStack.getInstance().getTopActivity(), content, true);
                        PreferenceUtil.putBoolean(context, "newmessageinmessagecenter", false);
                        return;
                    }
                }

                // Reached for any other target type, for empty content, or for module content the
                // router does not match.
                Intent intent = new Intent(context, MessageHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        PreferenceUtil.putBoolean(context, "newmessageinmessagecenter", false);
    }
}
