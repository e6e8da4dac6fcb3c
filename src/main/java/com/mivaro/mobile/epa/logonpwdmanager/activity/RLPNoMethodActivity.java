package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.R;

/**
 * Static screen with a title and a back button. Back goes through onBackPressed, so the default
 * finish behavior applies.
 */
public class RLPNoMethodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_activity_no_method);
        ((TextView)findViewById(R.id.rlp_activity_title)).setText("找回登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLPNoMethodActivity.this.onBackPressed();
            }
        });
    }
}
