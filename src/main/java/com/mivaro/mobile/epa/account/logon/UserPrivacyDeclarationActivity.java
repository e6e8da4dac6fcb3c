package com.mivaro.mobile.epa.account.logon;

import android.os.Bundle;
import android.app.Activity;

import com.mivaro.mobile.epa.account.logon.session.UserPrivacyDeclarationUtil;

/**
 * 隐私声明：以对话框展示声明，用户的选择交给启动前设置的回调后关闭。
 */
public class UserPrivacyDeclarationActivity extends Activity {

    /**
     * Read when the user chooses; set by the caller before the activity starts.
     */
    public static PrivacyCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        UserPrivacyDeclarationUtil.PrivacyDialogFragment.newInstance(this, getIntent().getStringExtra("url"),
                new UserPrivacyDeclarationUtil.PrivacyDialogFragment.ChoiceListener() {
                    @Override
                    public void onChoice(boolean choice) {
                        if (callback != null) {
                            callback.onPrivacyChoice(choice);
                        }
                        finish();
                    }
                }).show(getFragmentManager(), "PrivacyDialogFragment");
    }

    public interface PrivacyCallback {
        void onPrivacyChoice(boolean choice);
    }
}
