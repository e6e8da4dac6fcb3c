package com.mivaro.mobile.epa.account.liftloss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import text.CommonUtils2;

/**
 * Entry screen for self-unfreeze. It starts the method chooser for a result, and it handles back
 * specially while the session is self-frozen.
 */
public class UnFreezeIntroduceActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_selfunfreeze_introduce);

        TextView callSNTextView = (TextView) findViewById(R.id.tel_num);
        callSNTextView.setOnClickListener(this);

        Button button = (Button) findViewById(R.id.to_lift_loss_btn);
        button.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 301 is set by the success paths in KbaResultCallback and
        // SmsVerifyFragment.finishUnfreezeFlow. Only that result, arriving for request 300, closes
        // this screen after the logon state is checked.
        if (requestCode == 300 && resultCode == 301) {
            DoubleSignUtil.checkLogonState();
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_lift_loss_btn:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_self_unfreeze));
                Intent intent = new Intent(this, ChooseUnFreezeMethodActivity.class);
                startActivityForResult(intent, 300);
                break;

            case R.id.tel_num:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent inetent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                startActivity(inetent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        // While the risk type contains SELF_FREEZE, leaving means logging out, broadcasting EXIT
        // and reopening logon with toHome. super.onBackPressed still runs afterwards in both
        // cases.
        if (bean.getRiskType().contains("SELF_FREEZE")) {
            Bundle landingBundle = CommonUtils2.createBooleanBundle("toHome", true);
            HandlerLogonOperation.getInstance().logonOut("SELF_UNFREEZE_QUIT");
            Intent exitIntent = new Intent("com.mivaro.mobile.epa.intent.action.EXIT");
            sendBroadcast(exitIntent);
            LogonProxyUtil.getInstance().startLogonActivity(this, landingBundle, null);
            finish();
        }
        super.onBackPressed();
    }
}
