package com.mivaro.mobile.epa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import localserver.LocalServer;

/**
 * The tests' sign-on: the user goes into the server stand-in's store and signs on with the app's
 * password log-on. An earlier test's user may still be the stored latest account, or the same user
 * signed on before: it waits (bounded) for this log-on's reply.
 */
public final class SignOn {

    private SignOn() {
    }

    /** Signs the user (a mobile number, password abc12345) on; gives the page it signed on from. */
    public static Activity user(String mobile) throws Exception {
        LocalServer.start().store().put("users", mobile,
                new JSONObject().put("password", "abc12345").put("mobile", mobile).put("userNo", "U" + mobile));
        Bundle logon = new Bundle();
        logon.putString("userName", mobile);
        logon.putString("password", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LogonUserInfoUtil.setUserName(null);
        LogonPresenter.getInstance().passwordLogin(from, logon);
        for (int i = 0; i < 50 && !(mobile.equals(LogonUserInfoUtil.getUserName()) && LogonUserInfoUtil.hasUserLogonInfo()
                && mobile.equals(LogonUserInfoUtil.getUserLogonInfo().getLogonId())); i++) {
            idle();
        }
        return from;
    }

    /**
     * Waits (bounded) until the app's request queue holds no request of this test whose reply is
     * not handled yet, so that no reply of a test is delivered in the next one.
     */
    public static void settle() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(VolleyRequestController.getInstance().getRequestQueue());
        for (int i = 0; i < 50 && pending(requests); i++) {
            idle();
        }
    }

    private static boolean pending(Set<?> requests) {
        synchronized (requests) {
            for (Object request : requests) {
                if (((Request<?>) request).getSequence() > TestEPApp.requestsBefore) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets 100 ms pass for the server's threads, then runs the main looper's tasks of that time. */
    public static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
