package com.mivaro.mobile.epa.account.logon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 高风险账户登录提示（登录结果 1004、1006）：说明账户因风险暂时无法登录；登录返回的错误码
 * （extra "loginErrorCode"）有则附在说明后。
 */
public class HighRiskGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_risk_guide);
        setHeadTitle(R.string.high_risk_guide_title);
        String content = getString(R.string.high_risk_guide_content);
        String errorCode = getIntent().getStringExtra("loginErrorCode");
        if (!TextUtils.isEmpty(errorCode)) {
            content += getString(R.string.high_risk_guide_code, errorCode);
        }
        ((TextView) findViewById(R.id.logon_risk_guide_content)).setText(content);
        findViewById(R.id.logon_risk_guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
