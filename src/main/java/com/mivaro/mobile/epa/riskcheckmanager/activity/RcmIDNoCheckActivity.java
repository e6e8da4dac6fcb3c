package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.IdNoCheckFragment;

/**
 * Hosts IdNoCheckFragment with the launching intent's extras as its arguments. They may be null.
 */
public class RcmIDNoCheckActivity extends Activity {

    @Override
    public void onBackPressed() {
        // System back and the back icon both land here. A registered callback gets CHANGE with an
        // empty string before finish.
        RiskCheckManager.CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
        if (callback != null) {
            callback.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_idno_check);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Fragment idNoCheckFragment = new IdNoCheckFragment();
        Bundle args = getIntent().getExtras();
        idNoCheckFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.layout_frament, idNoCheckFragment)
                .commit();
    }
}
