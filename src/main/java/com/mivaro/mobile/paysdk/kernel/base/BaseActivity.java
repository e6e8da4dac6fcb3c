package com.mivaro.mobile.paysdk.kernel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;

public class BaseActivity extends RootActivity {
	protected FragmentManager fragmentManager;
	
	/**
	 * Adds the fragment without a tag.
	 */
	public void addFragment(android.support.v4.app.Fragment fragment, boolean addToBackStack) {
		addFragment(fragment, null, addToBackStack);
	}

	public void addFragment(android.support.v4.app.Fragment fragment,
			String tag, boolean addToBackStack) {

		// fragmentManager is only assigned in onCreate. Adding or replacing before that throws.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.layout_frament, fragment, tag);
		if (addToBackStack) {
			// The back-stack entry has no name, so it can only be popped by position, not by name.
			ft.addToBackStack(null);
		}
		// The commit goes through even after state is saved, but a transaction committed then can
		// be lost if the activity is recreated.
		ft.commitAllowingStateLoss();
	}

	public void dismissHeadLeftBtn() {

		// Hides the back button entirely (GONE), which also removes its layout space.
		Button btn = ((Button) findViewById(R.id.btn_back));
		btn.setVisibility(View.GONE);
	}

	@Override
	protected View getTopView() {
		return findViewById(R.id.layout_base);
	}

	/**
	 * Replaces the content without a back-stack entry, so Back does not return to an earlier
	 * fragment.
	 */
	public void initFragment(android.support.v4.app.Fragment fragment) {
		replaceFragment(fragment, false);
	}

	public void initFragment(android.support.v4.app.Fragment fragment, String tag) {
		replaceFragment(fragment, tag, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_kernel_activity_sdk_base);

		fragmentManager = getSupportFragmentManager();
		// Installs the default back handler, which hides the keyboard and then calls
		// onBackPressed.
		setHeadLeftBtn(null);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	public void replaceFragment(android.support.v4.app.Fragment fragment, boolean addToBackStack) {

		replaceFragment(fragment, null, addToBackStack);
	}

	public void replaceFragment(android.support.v4.app.Fragment fragment,
			String fragmentTag, boolean addToBackStack) {

		FragmentTransaction ft = fragmentManager.beginTransaction();

		ft.replace(R.id.layout_frament, fragment, fragmentTag);

		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * A null listener installs the default behaviour, which hides the soft input and then goes
	 * back.
	 */
	public void setHeadLeftBtn(View.OnClickListener listener) {

		Button btn = (Button) findViewById(R.id.btn_back);
		btn.setVisibility(View.VISIBLE);
		if (listener == null) {
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					FunctionUtils2.hideSoftInput(BaseActivity.this);
					onBackPressed();

				}

			});
		} else {
			btn.setOnClickListener(listener);
		}

	}

	/**
	 * title is a string resource id, not literal text.
	 */
	public void setHeadRightBtn(int title, View.OnClickListener listener) {

		Button btn = (Button) findViewById(R.id.btn_right);
		btn.setVisibility(View.VISIBLE);
		btn.setText(title);
		btn.setOnClickListener(listener);
	}

	public void setHeadTitle(int titleId) {

		((TextView) findViewById(R.id.title)).setText(titleId);

	}

	public void setHeadTitle(String title) {

		((TextView) findViewById(R.id.title)).setText(title);

	}

}
