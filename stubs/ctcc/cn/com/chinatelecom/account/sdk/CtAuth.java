// Stand-in for the China Telecom account SDK's CtAuth (cn.com.chinatelecom.account.sdk). The
// number behind a phone comes from China Telecom's gateway over mobile data, which is not here:
// pre-log-in answers "no China Telecom SIM" (80800) or, with one, "gateway unreachable" (80001);
// the authorisation page is never shown and answers 80103. No access code is ever given.
package cn.com.chinatelecom.account.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.chinatelecom.account.api.CtSetting;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private String appSecret;
    private boolean debug;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.debug = debug;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (context == null) {
            answer(listener, 80102, "not initialised");
        } else if (!telecomSim(context)) {
            answer(listener, 80800, "no China Telecom SIM card");
        } else {
            answer(listener, 80001, "the China Telecom gateway cannot be reached");
        }
    }

    public void openAuthActivity(Activity activity, AuthPageConfig pageConfig, AuthViewConfig viewConfig,
                                 ResultListener listener) {
        answer(listener, 80103, "no pre-log-in result: the authorisation page cannot open");
    }

    public void finishAuthActivity() {
    }

    private void answer(final ResultListener listener, int code, String msg) {
        if (listener == null) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("result", code);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(json.toString());
            }
        });
    }

    private static boolean telecomSim(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return "46003".equals(op) || "46005".equals(op) || "46011".equals(op);
    }
}
