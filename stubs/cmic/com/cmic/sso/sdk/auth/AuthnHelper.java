// Stand-in for the China Mobile one-tap log-in SDK's AuthnHelper (com.cmic.sso.sdk.auth).
// getNetworkType reads the SIM's operator from the phone ("operatorType" 1 China Mobile,
// 2 China Unicom, 3 China Telecom, 0 none or other; "networktype" 1 mobile data, 2 Wi-Fi,
// 0 none). A token comes only from the carrier's gateway over mobile data, which is not here:
// loginAuth always answers with a failure code and no token.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public JSONObject getNetworkType(Context ctx) {
        Context c = ctx != null ? ctx : context;
        JSONObject json = new JSONObject();
        try {
            json.put("operatorType", operatorType(c));
            json.put("networktype", networkType(c));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void loginAuth(String appId, String appKey, final TokenListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            if (!"1".equals(operatorType(context))) {
                json.put("resultCode", "200010");
                json.put("resultDesc", "No China Mobile SIM card");
            } else {
                json.put("resultCode", "200023");
                json.put("resultDesc", "The carrier's log-in gateway cannot be reached");
            }
        } catch (JSONException ignored) {
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(json);
            }
        });
    }

    private static String operatorType(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return "0";
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return "0";
        }
    }

    private static String networkType(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "0";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "2" : "1";
    }
}
