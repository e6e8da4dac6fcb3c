package com.mivaro.mobile.epa.transfermanager.util.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbResultActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.transfermanager.util.NoOpRouterListener;

/**
 * Opens the transfer screens and the pages they lead to.
 */
public class TransferNavigator {

    private static final String LIMIT_EXPLAIN_ACTIVITY = "com.mivaro.mobile.epa.transfer.tocard.LimitExplainActivity";

    public static void startActivity(Activity activity, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivityByName(Context context, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, className));
        context.startActivity(intent);
    }

    /**
     * The transfer to an account; the bundle may carry the payee under "toEfb". A gone or finishing
     * activity opens nothing.
     */
    public static void navigate(Activity activity, Bundle bundle) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        startActivity(activity, TransferToEfbActivity.class, bundle);
    }

    /**
     * An order's details; the extras' "fragment" picks the detail view.
     */
    public static void startForResult(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, TransferToCardDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result page of a paid account transfer, with its order number under "orderNo"; its
     * answer comes back under requestCode.
     */
    public static void navigateForResult(Activity activity, int requestCode, String orderNo) {
        Intent intent = new Intent(activity, TransferToEfbResultActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The limits of a product type ("1" to a card, "3" to an account).
     */
    public static void openLimitPage(Activity activity, String productType) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, LIMIT_EXPLAIN_ACTIVITY));
        intent.putExtra("productType", productType);
        activity.startActivity(intent);
    }

    /**
     * Real-name verification first; the limits page opens once it succeeds.
     */
    public static void openAuthPage(final Activity activity, final String productType) {
        PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                DeviceInfoUtil.getVerName(activity), activity,
                VolleyRequestController.getInstance().getCookieStore(), "", "", true,
                new PrimaryRealNameProxy.ResultCallback() {
                    @Override
                    public void callBack(PrimaryRealNameProxy.ProcessResult processResult,
                                         boolean isSuccessed, String plainTextCompleteness) {
                        if (processResult == PrimaryRealNameProxy.ProcessResult.SUCCESS) {
                            openLimitPage(activity, productType);
                        }
                    }
                });
    }

    /**
     * A page by its address, through the page router; checkLogin asks the router to have the
     * user logged on first.
     */
    public static void openUrl(Context context, String url, boolean checkLogin) {
        PageRouterProxy.getInstance().gotoPageRouter((Activity) context, url, checkLogin,
                new NoOpRouterListener());
    }
}
