package com.mivaro.mobile.epa.launcher.newfinance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新理财轨道的布尔标识存储。
 */
public class LaunchFinancePrefs {

    private Context context;
    private SharedPreferences preferences;

    public LaunchFinancePrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(
                "launch_finance", Context.MODE_PRIVATE);
    }

    /**
     * 要读取的标识是否设定过。
     */
    public boolean isFlagSet(String flag) {
        // A flag that was never set reads as false.
        return preferences.getBoolean(flag, false);
    }

    /**
     * 设定此标识位。
     */
    public void setFlagSet(String flag) {
        // This class only sets flags to true and never clears them. commit writes synchronously,
        // and its result is ignored.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(flag, true);
        editor.commit();
    }

}
