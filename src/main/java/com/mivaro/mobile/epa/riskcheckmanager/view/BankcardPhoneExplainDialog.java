package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.R;

/**
 * 预留手机号说明提示框
 * 
 */
public class BankcardPhoneExplainDialog extends DialogFragment {

	private static BankcardPhoneExplainDialog instance;
	private static Button rightButton;

	/**
	 * Removes any earlier instance found under the empty tag, then adds the new one under that
	 * same tag, so the lookup always finds the last dialog shown.
	 */
	public static BankcardPhoneExplainDialog showDialog(FragmentManager manager) {
		
        BankcardPhoneExplainDialog prev = (BankcardPhoneExplainDialog) manager.findFragmentByTag("");
		try {
			// Flush pending adds first so a dialog shown just before is found and removed.
			manager.executePendingTransactions();
			FragmentTransaction transaction = (prev != null) ? manager
					.beginTransaction() : null;
			if (transaction != null) {
				transaction.remove(prev).commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
			LogUtils.w("Double remove of error dialog fragment: " + prev);
		}

		BankcardPhoneExplainDialog newFragment = new BankcardPhoneExplainDialog();
		newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.rcm_sdk_dialog);

		instance = newFragment;
        instance.show(manager, "");
        return instance;
	    }

	/**
	 * Only the most recently shown instance is dismissed. State loss is allowed so this does not
	 * throw after onSaveInstanceState.
	 */
	public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rcm_sdk_dialog_bankcard_phone_explain , container, false);
		rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		return view;
	}

	/**
	 * Commits allowing state loss, so showing after the state is saved does not throw. The dialog
	 * may then be lost when the activity is restored.
	 */
	@Override
	 public void show(FragmentManager manager, String tag) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
	    }
}
