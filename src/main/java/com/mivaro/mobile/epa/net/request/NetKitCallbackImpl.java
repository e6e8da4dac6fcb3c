package com.mivaro.mobile.epa.net.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.init.SplashActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

public class NetKitCallbackImpl implements NetKitApplication.INetKitCallback {


    @Override
    public void onMsgUpdate(final String type, final String message) {
        // Every message is logged, whatever its type.
        EpaLogger.record(type, message);
        LogUtils.d("NetkitCallbackImpl", message);
        if (TextUtils.equals(type, "NET_SSL_MODE")) {
            final Activity activity = ActivityStack.getInstance().getCurrentActivity();
            // No dialog is shown over the splash screen or on a destroyed activity.
            if (ActivityLifeCycleUtil.isActivityDestory(activity) || activity instanceof SplashActivity) {
                return;
            }

            // The flag keeps dialogs from stacking. Only "取消" clears it; after "查看说明" it stays
            // set, so this instance shows no further SSL dialog.
            if (!sslDialogShowing) {
                sslDialogShowing = true;
                ProgressDialogManager.getInstance().dismissProgress();
                CrossProgressDialog.dismissProgress();
                CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), "证书过期或者手机时间异常，请前往帮助中心查看详细说明", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sslDialogShowing = false;
                    }
                }, "查看说明", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EpaLogger.record(type, message + "-click");
                        sslDialogShowing = true;
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse("https://help.example/clientApp/html/neterror_help.html");
                            intent.setData(content_url);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                }, false);
            }
        } else if (TextUtils.equals(type, "NET_NOIOE_MODE")) {
            incrementNoIoeCount();
        }
    }

    /**
     * Applies the same UOM code mapping as EpaBeanRequest2 for errors reported by the network kit.
     */
    @Override
    public void onUomUpdate(final String productId, final String activityName, final String interfaceStr, final String errorDetail, final String pageId, final String errCode) {
        LogUtils.d("NetkitCallbackImpl", new StringBuilder().append("onUomUpdate, modeId: ").append(productId)
                .append(", activityName: ").append(activityName)
                .append(", errInterface: ").append(interfaceStr)
                .append(", errDetail: ").append(errorDetail)
                .append(", pageId: ").append(pageId)
                .append(", errCode: ").append(errCode).toString());
        /** uom埋点 begin **/
        String interfaceId = CustomStatisticsProxy.getUomInterfaceId(interfaceStr);
        String finalCode = CustomStatisticsProxy.getUomErrCode(productId, pageId, interfaceId, errCode);
        CustomStatisticsProxy.setUomBusiExceptionData(productId, activityName, interfaceStr, finalCode, errorDetail);
        /** uom埋点 end **/
    }

    private boolean sslDialogShowing = false;

    /**
     * Read-modify-write on a stored preference, synchronized so concurrent calls on this instance
     * do not lose increments.
     */
    private synchronized void incrementNoIoeCount() {
        int count = PreferenceUtil.getInt(EPApp.instance, "NET_NOIOE_MODE", 0);
        count = count + 1;
        PreferenceUtil.putInt(EPApp.instance, "NET_NOIOE_MODE", count);
    }

}
