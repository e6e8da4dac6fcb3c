package com.mivaro.mobile.epa.ui.moreinfo.fingerprint;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts FingerprintSettingFragment under the tag "FingerprintSettingFragment". The header back
 * button goes through onBackPressed, so it acts like the system back key.
 */
public class FingerprintSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle(R.string.sc_fingerprint);
        setHeadLeftBtn(R.drawable.icon_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FingerprintSettingActivity.this.onBackPressed();
                    }
                }, "");

        FingerprintSettingFragment fingerprintSettingFragment = new FingerprintSettingFragment();
        initFragment(fingerprintSettingFragment, "FingerprintSettingFragment");
    }
}
