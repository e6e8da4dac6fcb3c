package com.mivaro.mobile.epa.cardpay.deditcard.toefb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Shows the history contacts list, passing the intent extras through to the list fragment.
 */
public class ContactsEfbListActivity extends BaseActivity {
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_comm);
        fragmentManager = getSupportFragmentManager();
        Fragment contactsFragment = new ContactsEfbListFragment();
        if (getIntent() != null) {
            contactsFragment.setArguments(getIntent().getExtras());
        }
        // The manager is assigned just above because replaceFragment depends on it; no back stack,
        // so Back closes the activity.
        replaceFragment(contactsFragment, null, false);

        setHeadTitle("历史联系人");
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
        // State-loss-tolerant commit, so it won't throw if called after onSaveInstanceState.
        transaction.commitAllowingStateLoss();
    }
}
