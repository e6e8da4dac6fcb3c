package com.mivaro.mobile.epa.ui.init;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.webview.H5UCBaseActivity;

public class StateAgreementActivity extends H5UCBaseActivity {
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setHeadTitle, because the override puts this field in place of every title
        // except the not-found one.
        title = getIntent().getStringExtra("title");
        // 设置标题
        setHeadTitle(title);
    }

    @Override
    public void setHeadTitle(String headTitle) {
        if (!CommonUtils2.getString(R.string.not_find_page).equals(headTitle)) {
            headTitle = title;
        }
        super.setHeadTitle(headTitle);
    }
}
