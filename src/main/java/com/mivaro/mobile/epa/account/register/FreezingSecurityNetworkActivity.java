package com.mivaro.mobile.epa.account.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 账户冻结提示（登录结果 1209，及 1005 时在恶意注册提示之上）：说明账户已被冻结。
 */
public class FreezingSecurityNetworkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_risk_guide);
        setHeadTitle(R.string.freezing_security_title);
        ((TextView) findViewById(R.id.logon_risk_guide_content)).setText(R.string.freezing_security_content);
        findViewById(R.id.logon_risk_guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
