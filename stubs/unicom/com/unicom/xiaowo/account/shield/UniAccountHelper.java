// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// UniAccountHelper: the entry point. A pre-log-in needs China Unicom's gateway over mobile data,
// which is not here: preGetToken answers "no China Unicom SIM card" or, with one, "gateway
// unreachable" (resultCode 1), so no masked number or token is ever given and the authorisation
// page is not opened. requestToken without a pre-log-in fails the same way.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.unicom.xiaowo.account.shield.util.Callbacks;
import com.unicom.xiaowo.account.shield.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(boolean on) {
        Logger.setEnabled(on);
    }

    public boolean init(Context ctx, String appId, String appKey) {
        if (ctx == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return false;
        }
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.appId = appId;
        return true;
    }

    public void preGetToken(int timeoutMs, ResultListener listener) {
        if (context == null) {
            fail(listener, "not initialised");
        } else if (!unicomSim(context)) {
            fail(listener, "no China Unicom SIM card");
        } else {
            fail(listener, "the China Unicom gateway cannot be reached");
        }
    }

    public void requestToken(LoginThemeConfig theme, ResultListener listener) {
        fail(listener, "no pre-log-in result: the authorisation page cannot open");
    }

    /** Closes the authorisation page if one is open. */
    public void quitAuthActivity() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Callbacks.getInstance().finishPage();
            }
        });
    }

    private void fail(final ResultListener listener, String msg) {
        if (listener == null) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 1);
            json.put("resultMsg", msg);
            json.put("resultData", "");
            json.put("traceId", "");
            json.put("operatorType", "CU");
        } catch (JSONException ignored) {
        }
        Logger.log("result:" + json);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(json.toString());
            }
        });
    }

    private static boolean unicomSim(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return "46001".equals(op) || "46006".equals(op) || "46009".equals(op);
    }
}
