package com.mivaro.mobile.epa.cardpay.deditcard.tocard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * Transfer history for bank cards; reports back to its caller whether anything changed while it
 * was open.
 */
public class TransferToCardHistoryActivity extends BaseAuthenticatedActivity {

    TransferToCardHistoryFragment historyFragment;
    private FragmentManager fragmentManager;

    public LinearLayout lineLayout;
    /**
     * Set once a child screen reports a change, and never cleared, so the caller is told to reload
     * on exit.
     */
    public boolean needRefresh = false;

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        StatisticsUtils.log("refresh TransferToEfbHistoryActivity req = " + req + ", res = " + res);

        // Only request 101 with result 103 counts as a change; the log text names the efb activity
        // although this is the card one.
        if (req == 101 && res == 103) {
            StatisticsUtils.log("onActivityResult refresh activity");
            needRefresh = true;
            historyFragment.refresh();
        }
        super.onActivityResult(req, res, data);
    }

    @Override
    public void onBackPressed() {
        // tell the calling screen that its list has to be reloaded
        if (needRefresh) {
            // Result 103 is the code the calling screen checks to reload its own list.
            this.setResult(103);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_to_bankcard_history);
        fragmentManager = getSupportFragmentManager();
        historyFragment = new TransferToCardHistoryFragment();
        if (getIntent() != null) {
            historyFragment.setArguments(getIntent().getExtras());
        }
        // A null tag means the fragment can't be found by tag later; the field reference is used
        // instead.
        replaceFragment(historyFragment, null, false);

        setHeadTitle("转账历史");

        lineLayout = (LinearLayout) findViewById(R.id.line_layout);

        LinearLayout accountLayout = (LinearLayout) findViewById(R.id.transfer_account);
        accountLayout.setOnClickListener(new ToCardAccountClickListener(this));
    }

    /**
     * 设置title
     */
    @Override
    public void setHeadTitle(String text) {
        ((TextView) findViewById(R.id.title)).setText(text);
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, boolean backStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_layout, fragment, tag);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
