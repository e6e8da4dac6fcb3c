package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;

/**
 *联系人页承载
 *
 */
public class ContactsEfbListActivity extends BaseActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_manager_activity_contacts_comm);
		fragmentManager = getSupportFragmentManager();
		Fragment fragment = new ContactListFragment();
		if (getIntent() != null) {
			fragment.setArguments(getIntent().getExtras());
		}
		replaceFragment(fragment, null, false);
		setHeadTitle("");
		setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, "");
	}

	@Override
	public void replaceFragment(Fragment fragment, String tag, boolean isAddToBackStack) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_layout, fragment, tag);
		if (isAddToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void setHeadTitle(String str) {
		((TextView)findViewById(R.id.title)).setText(str);
	}
}
