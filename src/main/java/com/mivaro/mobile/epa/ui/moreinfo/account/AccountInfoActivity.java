package com.mivaro.mobile.epa.ui.moreinfo.account;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 个人信息页：标题栏在此设置，内容由 AccountInfoFragment 提供。
 */
public class AccountInfoActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");
        initFragment(new AccountInfoFragment());
    }
}
