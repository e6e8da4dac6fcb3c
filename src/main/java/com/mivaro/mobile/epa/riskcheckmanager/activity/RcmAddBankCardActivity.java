package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.BankCardFragment;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;

/**
 * Hosts BankCardFragment and hands it this activity's intent extras unchanged as fragment
 * arguments.
 */
public class RcmAddBankCardActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    private void openHelpCenter() {
        Intent intent = new Intent(this, RcmH5Activity.class);
        // The help page URL is read from UrlConfig each time the button is clicked.
        intent.putExtra("load_url", UrlConfig.getInstance().routeUrl);
        intent.putExtra("pageName", RechargeUtil.getStringResource(R.string.rcm_sdk_about_help_center));
        startActivity(intent);

    }

    public void hideRightButton() {
        ((Button)findViewById(R.id.btn_right)).setVisibility(View.GONE);
    }

    public void showRightButton(){
        ((Button)findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
    }

    /**
     * Leaving by back reports CHANGE with empty info to the listener stored by the latest risk
     * check, then finishes. The title back icon routes here too.
     */
    @Override
    public void onBackPressed() {
        RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
        if (callBack!=null) {
            callBack.callBack(RiskCheckManager.ResultCode2.CHANGE,"");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_base);

        fragmentManager = getSupportFragmentManager();

        showTitle(R.string.rcm_sdk_add_bankcard_title);

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //设置右上角按钮，帮助中心说明
        Button btnRight = (Button)findViewById(R.id.btn_right);
        // The right button starts visible as the help center entry; hideRightButton and
        // showRightButton change it afterwards.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(R.string.rcm_sdk_about_help_center);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpCenter();
            }
        });

        Fragment fragment = new BankCardFragment();
        // getExtras() is null when the intent carries no extras, so the fragment then receives no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        fragmentManager.beginTransaction().replace(R.id.layout_frament, fragment).commit();
    }

    public void showTitle(int resId) {
        ((TextView)findViewById(R.id.title)).setText(resId);
    }
}
