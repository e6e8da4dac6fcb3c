package com.mivaro.mobile.epa.account.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 恶意注册账户提示（登录结果 1005）：说明账户因异常注册被限制使用。
 */
public class MaliciousRegisterGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_risk_guide);
        setHeadTitle(R.string.malicious_register_guide_title);
        ((TextView) findViewById(R.id.logon_risk_guide_content)).setText(R.string.malicious_register_guide_content);
        findViewById(R.id.logon_risk_guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
