package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintDialogHelper;

/**
 * Shows the current user's avatar and masked logon id, then prompts at once to enable fingerprint
 * logon. The activity finishes on either success or cancel.
 */
public class HomePageFingerprintGuideActivity extends BaseActivity {

    ImageView headImageView;
    private TextView accountLogonIdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_page_fingerprint_guide);
        headImageView = (ImageView) findViewById(R.id.fingerprint_guide_userinfo_headshot_imageview);
        accountLogonIdView = (TextView) findViewById(R.id.fingerprint_guide_userinfo_account_logonid_textview);


        // With no logon info the id is empty. The default portrait is then shown, and maskEmail
        // receives an empty string.
        String logonId;
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            logonId = LogonUserInfoUtil.getUserLogonInfo().getLogonId();
        } else {
            logonId = "";
        }
        if (TextUtils.isEmpty(logonId)) {
            LoadImageSetBackground.loadHeadImageByVolley(headImageView, null, R.drawable.ic_head_portrait);
        } else {
            // The returned path is shown right away. HeadImageCallback may load the view again
            // later with the path it receives.
            String path = PreferenceUtil.getHeadImageUrl(this, logonId, new HeadImageCallback(this));
            LoadImageSetBackground.loadHeadImageByVolley(headImageView, path, R.drawable.ic_head_portrait);
        }


        accountLogonIdView.setText(com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(logonId));

        FingerprintDialogHelper.showEnableFingerprintDialogWithCancel(getSupportFragmentManager(), new FingerprintDialogHelper.OnAuthSuccessListener() {
            @Override
            public void onAuthSuccess() {
                // The dialog can outlive the activity, so logon state is not updated once the
                // activity is gone.
                if (CommonUtils2.isActivityGone(HomePageFingerprintGuideActivity.this)) {
                    return;
                }

                // (false, false) is the enabling code; the settings page passes (true, false) to
                // disable.
                if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                    LogonUserInfoUtil.getUserLogonInfo().updateFingerprintLogon(FingerprintDialogHelper.buildOperationCode(false, false));
                    ToastUtil.showMessage(R.string.fp_toast_fp_logon_enabling_succeed);
                }
                finish();
            }
        }, new FingerprintDialogHelper.OnCancelCallback() {
            @Override
            public void onFailed() {
                finish();
            }
        });
    }
}
