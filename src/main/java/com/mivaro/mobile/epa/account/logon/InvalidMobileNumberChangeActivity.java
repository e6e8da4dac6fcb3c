package com.mivaro.mobile.epa.account.logon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.BindMobileManager;

/**
 * 绑定手机号失效提示：去更换绑定手机号，或暂不更换继续。两者都以 RESULT_OK 结束本页（更换成功时由
 * BindMobileManager 结束）。
 */
public class InvalidMobileNumberChangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_mobile_change);
        setHeadTitle(R.string.invalid_mobile_title);
        findViewById(R.id.invalid_mobile_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindMobileManager.getInstance().gotoBindMobile(InvalidMobileNumberChangeActivity.this, true, "");
            }
        });
        findViewById(R.id.invalid_mobile_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
