package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.IdNoLast4Fragment;

/**
 * Hosts IdNoLast4Fragment with the launching intent's extras as arguments. Those extras may be
 * null.
 */
public class RcmIDNoLastFourCheckActivity extends Activity {

    @Override
    public void onBackPressed() {
        // Both the back key and the back icon come here. When a callback is registered it receives
        // CHANGE and an empty string before finish.
        RiskCheckManager.CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
        if (callback != null) {
            callback.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_idno_last4_check);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Fragment idNoCheckLast4Fragment = new IdNoLast4Fragment();
        Bundle args = getIntent().getExtras();
        idNoCheckLast4Fragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_frament, idNoCheckLast4Fragment).commit();
    }
}
