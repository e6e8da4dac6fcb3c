package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 关于页面
 *
 */

public class AccountAboutusActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.settings_about_yifubao);
        // The fragment fills the whole page. The header back button only finishes this activity,
        // passing an empty string as its last argument.
        initFragment(new AboutusFragment());
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }
}
