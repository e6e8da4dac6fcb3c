package com.mivaro.mobile.epa.cardpay.deditcard.toefb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.business.AccountHelper;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * Transfer history with one account; its title and data come from the "toEfb" extra.
 */
public class TransferToEfbHistoryActivity extends BaseAuthenticatedActivity {
    TransferToEfbHistoryFragment historyFragment;
    private FragmentManager fragmentManager;
    private AccountHelper accountHelper;

    /**
     * Becomes true after any reported change and stays true until the activity finishes.
     */
    public boolean needRefresh = false;

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        StatisticsUtils.log("refresh TransferToEfbHistoryActivity req = " + req + ", res = " + res);

        // Request 101 with result 103 marks the history as changed and reloads it at once.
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
            // Result 103 lets the calling screen know to reload its list as well.
            this.setResult(103);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transfer_to_efb_history);
        fragmentManager = getSupportFragmentManager();
        historyFragment = new TransferToEfbHistoryFragment();

        if (getIntent() != null) {
            historyFragment.setArguments(getIntent().getExtras());
        }
        replaceFragment(historyFragment, null, false);

        // The "toEfb" extra is required: without extras or that key, this line or the next throws
        // a NullPointerException.
        com.mivaro.mobile.epa.model.transfer.TransferTarget transferAccount = (com.mivaro.mobile.epa.model.transfer.TransferTarget) getIntent().getExtras().getSerializable("toEfb");
        // Uses the user name as the title, or the account number when the name is null or empty.
        if (TextUtils.isEmpty(transferAccount.userName)) {
            setHeadTitle(transferAccount.accountNo);
        } else {
            setHeadTitle(transferAccount.userName);
        }

        LinearLayout accountLayout = (LinearLayout) findViewById(R.id.transfer_account);
        // Kept in a field, although the click listener below is given only this activity.
        accountHelper = new AccountHelper(this);
        accountLayout.setOnClickListener(new ToEfbAccountClickListener(this));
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
