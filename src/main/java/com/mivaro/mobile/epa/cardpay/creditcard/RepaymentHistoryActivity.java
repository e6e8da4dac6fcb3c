package com.mivaro.mobile.epa.cardpay.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * @Description 还款历史
 */
public class RepaymentHistoryActivity extends BaseAuthenticatedActivity {
    private FragmentManager fragmentManager;

    public   LinearLayout  lineLayout;
    public   TextView promptlyPayment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning 20 closes this screen too and passes 20 on to its own caller, so the
        // whole chain unwinds.
        if (resultCode == 20) {
            setResult(20);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_history);
        // This must be set before replaceFragment is called below.
        fragmentManager = getSupportFragmentManager();
        lineLayout=(LinearLayout)findViewById(R.id.line_layout);
        promptlyPayment=(TextView)findViewById(R.id.promptlyPayment);
        LinearLayout    repaymentBtn=(LinearLayout)findViewById(R.id.repaymentBtn);
        setHeadTitle(R.string.pcc_payment_history);
        RepaymentHistoryFragment repaymentHistoryFragment = new RepaymentHistoryFragment();
        repaymentHistoryFragment.setArguments(getIntent().getExtras());

        // The first fragment is kept off the back stack, so back leaves the activity instead of
        // showing an empty container.
        replaceFragment(repaymentHistoryFragment,null,false);

        repaymentBtn.setOnClickListener(new RepaymentButtonListener(this));

    }
    @Override
    protected void onPause() {
        com.mivaro.sastatistics.StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.repayment_cardmanage_repayment_record));
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.mivaro.sastatistics.StatisticsProcessor.onResume(this);
        super.onResume();
    }

    /**
     * 切换界面
     *
     * @param fragment
     * @param Tag
     * @param isToBackStack
     */
    @Override
    public void replaceFragment(Fragment fragment, String Tag, boolean isToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout, fragment, Tag);
        if (isToBackStack) {
            transaction.addToBackStack(null);
        }
        // This also commits after state is saved, but such a change can be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setHeadTitle(int res){
        ((TextView)findViewById(R.id.title)).setText(ResourceUtils.getString(res));
    }

}
