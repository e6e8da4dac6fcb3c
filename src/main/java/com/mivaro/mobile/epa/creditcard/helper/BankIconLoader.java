package com.mivaro.mobile.epa.creditcard.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.callback.UpdateCallback;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;

import java.util.Map;

/**
 * Small jobs the credit card pages share: bank icons, a guard against double taps, checking a
 * reply's page is still there, opening the repayment records and paying a repayment order.
 */
public class BankIconLoader {

    private static final long CLICK_INTERVAL = 500;
    private static long lastClick;

    /**
     * Loads the bank's icon, showing the default bank icon until it comes (or when there is none).
     */
    public static void loadIcon(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.creditcard_repayment_bank_default);
            return;
        }
        NetKitApplication.getInstance().getImageLoader()
                .loadImageIgnoreCache(url, imageView, R.drawable.creditcard_repayment_bank_default);
    }

    /**
     * True for a tap that comes within half a second of the one before.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < CLICK_INTERVAL;
        lastClick = now;
        return fast;
    }

    /**
     * A reply is handled only when there is one and its page is still open.
     */
    public static boolean isResponseValid(EPABean bean, FragmentActivity activity) {
        return bean != null && activity != null && !activity.isFinishing();
    }

    /**
     * Opens a credit card page by its key ("bill": the repayment records), with the extras given.
     */
    public static void openPage(Activity activity, String page, Map<String, String> extras) {
        if (!"bill".equals(page)) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.mivaro.mobile.epa.creditcard.view.RepayRecordActivity");
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Pays the repayment order in the cashier; callback hears when it was paid.
     */
    public static void startPay(String orderInfo, final UpdateCallback callback, FragmentActivity activity, Fragment fragment) {
        PaymentLauncher.payFromFragment(orderInfo, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                callback.onUpdata();
            }
        }, null, activity, fragment);
    }
}
