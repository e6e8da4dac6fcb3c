package com.mivaro.mobile.epa.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.utils.PbeCipherUtil;

/**
 * Keeps the gesture password of each logon account on this device, its fail count, the trace
 * switch and the state left when the user skips setting one.
 * <p>
 * A gesture is stored encrypted under the account's logon id ("gesture_" + id) and an alias entry
 * maps the account name to that id, so callers may look it up by either. The gesture is also the
 * key of the logon cookies saved with the account (see LogonProxyUtil.checkAndUpdateCookie).
 */
public class GestureManager {

    private static final String PREFS = "epa_gesture";

    private static GestureManager instance;

    private GestureManager() {
    }

    public static synchronized GestureManager getInstance() {
        if (instance == null) {
            instance = new GestureManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return EpaKitsApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The logon id an id or account name belongs to; an unknown one stands for itself. */
    private String ownerOf(String id) {
        return prefs().getString("alias_" + id, id);
    }

    private static String currentLogonId() {
        FingerprintData info = LogonUserInfoUtil.getUserLogonInfo();
        return info == null ? null : info.getUserId();
    }

    /**
     * The gesture stored for an account, looked up by logon id or account name; null when the
     * account has none.
     */
    public String getGesturePwd(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String cipher = prefs().getString("gesture_" + ownerOf(id), null);
        if (TextUtils.isEmpty(cipher)) {
            return null;
        }
        try {
            return PbeCipherUtil.decrypt(cipher);
        } catch (Exception e) {
            return null;
        }
    }

    /** The gesture of the account logged on now, or null. */
    public String getCurrentGesture() {
        return getGesturePwd(currentLogonId());
    }

    /** True when the account logged on now has a gesture. */
    public boolean isGestureEnabled() {
        return !TextUtils.isEmpty(getCurrentGesture());
    }

    /**
     * Stores a new gesture for the account logged on now and sets its fail count. The token is the
     * (encrypted) logon token: without one there is no session to bind the gesture to.
     *
     * @return the time it was stored, or -1 when nothing was stored
     */
    public long saveGesture(String token, String gesture, String failCount) {
        String logonId = currentLogonId();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(gesture) || TextUtils.isEmpty(logonId)) {
            return -1;
        }
        String cipher;
        try {
            cipher = PbeCipherUtil.encrypt(gesture);
        } catch (Exception e) {
            return -1;
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs().edit()
                .putString("gesture_" + logonId, cipher)
                .putString("fail_" + logonId, failCount);
        String accountName = LogonUserInfoUtil.getUserLogonInfo().getUserName();
        if (!TextUtils.isEmpty(accountName)) {
            editor.putString("alias_" + accountName, logonId);
        }
        return editor.commit() ? now : -1;
    }

    /** True when the gesture drawn matches the one of the account logged on now. */
    public boolean verifyGesture(String token, String gesture) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(gesture)) {
            return false;
        }
        return gesture.equals(getCurrentGesture());
    }

    /** Removes the gesture (and its fail count) of an account, by logon id or account name. */
    public void clearGesture(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String owner = ownerOf(id);
        prefs().edit().remove("gesture_" + owner).remove("fail_" + owner).commit();
    }

    /** Keeps the count of wrong gestures drawn by the account logged on now. */
    public void updateFailCount(String failCount) {
        String logonId = currentLogonId();
        if (!TextUtils.isEmpty(logonId)) {
            prefs().edit().putString("fail_" + logonId, failCount).commit();
        }
    }

    /** Keeps the gesture state of an account, e.g. "0" when the user skipped setting one. */
    public void saveGestureState(String account, String deviceId, String state) {
        prefs().edit().putString("state_" + account + "_" + deviceId, state).commit();
    }

    /** Whether the drawn trace is shown (status 1, the default) or hidden (status 0). */
    public boolean isContrailOn() {
        return prefs().getInt("contrail", 1) == 1;
    }

    public void setContrailStatus(int status) {
        prefs().edit().putInt("contrail", status).commit();
    }
}
