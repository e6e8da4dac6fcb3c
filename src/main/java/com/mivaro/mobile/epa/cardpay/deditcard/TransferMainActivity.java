package com.mivaro.mobile.epa.cardpay.deditcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.dialog.ProgressDialogHelper;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * Transfer home screen: hosts the history list fragment and the two entry rows for transferring to
 * an account or to a bank card.
 */
public class TransferMainActivity extends BaseActivity {

    TransferHistoryFragment historyFragment;

    private LinearLayout transferToEfbLayout;
    private LinearLayout transferToCardLayout;

    private FragmentManager fragmentManager;
    private LinearLayout noHistoryLayout;

    private com.mivaro.mobile.epa.lifepayment.request.BusinessInfoRequest transferLoader;

    /**
     * Fires the "transfer" business-info request once per creation; the listener receives this
     * activity to act on the reply.
     */
    private void loadTransferData() {
        transferLoader = new com.mivaro.mobile.epa.lifepayment.request.BusinessInfoRequest();
        transferLoader.setListener(new TransferDataListener(this));
        transferLoader.request("transfer");
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        StatisticsUtils.log("refresh TransferHistoryActivity req = " + req + ", res = " + res);

        // result 103 from the history screen means the list has to be reloaded
        if (req == 102 && res == 103) {
            StatisticsUtils.log("onActivityResult refresh activity");
            // historyFragment is set in onCreate, which always runs before any result is delivered
            // here.
            historyFragment.refresh();
        }
        super.onActivityResult(req, res, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.trackEvent("clickno", getString(R.string.statistics_transfer));

        setContentView(R.layout.activity_transfer_history);
        setHeadTitle("转账");
        loadTransferData();
        // The fragment manager must be stored before replaceFragment, which reads it.
        fragmentManager = getSupportFragmentManager();
        historyFragment = new TransferHistoryFragment();
        // Empty tag and no back stack, so Back leaves the activity instead of popping the history
        // fragment.
        replaceFragment(historyFragment, "", false);

        transferToEfbLayout = (LinearLayout) findViewById(R.id.transfer_to_efb);
        transferToCardLayout = (LinearLayout) findViewById(R.id.transfer_to_card);
        transferToEfbLayout.setOnClickListener(new TransferToEfbClickListener(this));
        transferToCardLayout.setOnClickListener(new TransferToCardClickListener(this));

        noHistoryLayout = (LinearLayout) findViewById(R.id.no_history);

    }

    /**
     * 设置title
     */
    @Override
    public void setHeadTitle(String text) {
        ((TextView) findViewById(R.id.title)).setText(text);
    }

    @Override
    protected void onDestroy() {
        ProgressDialogHelper.dismiss(TransferMainActivity.this);
        super.onDestroy();
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, boolean backStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        // Commits even after state has been saved, so the swap may be lost if the activity is
        // recreated, but no exception is thrown.
        transaction.commitAllowingStateLoss();
    }

}
