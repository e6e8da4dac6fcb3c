package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.guideSpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

import java.util.Calendar;

/**
 * Guide to a six-digit (simple) pay password, offered to an account that has a pay password but no
 * simple one. "Set" runs the pay password flow; "not now" (or back) counts a refusal for the
 * account, which SimplePwdGuideManager reads: no guide again that day, none after four. Either
 * way the screen closes with RESULT_OK, so the caller goes on with its flow; "channel" names the
 * entry that opened it.
 */
public class GuideSimplePWDActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_SET_PAY_PWD = 1;

    String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.guide_simple_pwd_title);
        channel = getIntent().getStringExtra("channel");
        View content = getLayoutInflater().inflate(R.layout.activity_guide_simple_pwd,
                (ViewGroup) findViewById(R.id.fragment_container), true);
        content.findViewById(R.id.guide_spwd_set).setOnClickListener(this);
        content.findViewById(R.id.guide_spwd_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_spwd_set) {
            Intent intent = new Intent(this, PayPwdTransferActivity.class);
            intent.putExtra("isResetPayPwd", true);
            startActivityForResult(intent, REQUEST_SET_PAY_PWD);
        } else if (v.getId() == R.id.guide_spwd_skip) {
            skipGuide();
        }
    }

    @Override
    public void onBackPressed() {
        skipGuide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_PAY_PWD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Counts the refusal and stores today's date under the account's keys, in the form
     * SimplePwdGuideManager compares (year, 0-based month and day, no separators).
     */
    private void skipGuide() {
        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        if (info != null) {
            String accountNo = info.getAccountNo();
            int count = Math.max(0, PreferenceUtil.getInt(EPApp.instance, accountNo + "cacelsimplepwdguidecount"));
            PreferenceUtil.putInt(EPApp.instance, accountNo + "cacelsimplepwdguidecount", count + 1);
            Calendar c = Calendar.getInstance();
            String dateKey = "" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DATE);
            PreferenceUtil.putString(EPApp.instance, accountNo + "cacelsimplepwdguide", dateKey);
        }
        setResult(RESULT_OK);
        finish();
    }
}
