// Stand-in for SenseTime's bank card scanner (com.sensetime.bankcard, obfuscated names): b_2 runs a bank card scan (d() the one instance,
// a(activity, listener) scans, c() the scan screen, the field c the card read, b() forgets it).
// The scanner's engine is licensed and no licence can be verified here, so a scan is refused at
// once: no card is read and the scan is reported cancelled with the broadcast
// "RESULT_CANCEL_STBankCardActivity", as the scan screen sends when it closes unread.
package com.sensetime.bankcard.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The card last read, or null. */
    public BankCardInfo c;
    private Activity scanActivity;
    private a_2 listener;

    public static b_2 d() {
        return INSTANCE;
    }

    public void a(Activity activity, a_2 confirmListener) {
        if (activity == null || confirmListener == null) {
            return;
        }
        listener = confirmListener;
        c = null;
        final Intent cancel = new Intent("RESULT_CANCEL_STBankCardActivity");
        cancel.setPackage(activity.getPackageName());
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // posted, so that receivers the caller registers right after starting the scan hear it
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                broadcasts.sendBroadcast(cancel);
            }
        });
    }

    /** The scan screen while it is open, or null. */
    public Activity c() {
        return scanActivity;
    }

    public void b() {
        c = null;
        listener = null;
    }
}
