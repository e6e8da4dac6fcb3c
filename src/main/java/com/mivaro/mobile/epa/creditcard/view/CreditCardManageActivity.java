package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

/**
 * Description:.信用卡还款详情
 */
public class CreditCardManageActivity extends CreditCardBaseActivity {

    public String remindDay;
    public boolean needResult;


    @Override
    public void finish() {

        // Any exit path, including the title back button, returns result code 3 with remindDay
        // when needResult is set.
        if (needResult) { //如果修改了提醒日期，那么需要改变还款日名称
            Bundle bundle = new Bundle();
            bundle.putString("remindDay", remindDay);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(3, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {

        // With needResult set, back closes the page through finish() so remindDay reaches the
        // caller; otherwise default back handling applies.
        if (needResult) { //如果修改了提醒日期，那么需要改变还款日名称
            Bundle bundle = new Bundle();
            bundle.putString("remindDay", remindDay);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(3, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new CardDetailFragment();
        // Extras may be null when the page is launched without any.
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EpaCommonUtils.trackPagePauseSA(this,"12\u539f\u751f\u4fe1\u7528\u5361\u8fd8\u6b3e\u8be6\u60c5\u9875","JR011010009100050001");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EpaCommonUtils.trackPageResume(this,"12\u539f\u751f\u4fe1\u7528\u5361\u8fd8\u6b3e\u8be6\u60c5\u9875","JR011010009100050001");
    }
}
