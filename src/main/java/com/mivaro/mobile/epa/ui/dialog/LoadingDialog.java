package com.mivaro.mobile.epa.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;

/**
 * One shared, non-cancelable loading spinner: show puts it up (replacing one already shown),
 * dismiss or dismissLoading takes it down.
 */
public class LoadingDialog {

	private static final String NAME = "loading_dialog";

	private static LoadingFragment mDialog;
	private static FragmentManager mManager;

	public static void show(FragmentManager fm) {
		LoadingFragment old = (LoadingFragment) fm.findFragmentByTag(NAME);
		try {
			fm.executePendingTransactions();
			if (old != null) {
				fm.beginTransaction().remove(old).commitAllowingStateLoss();
			}
		} catch (IllegalStateException e) {
		}
		mDialog = new LoadingFragment();
		mDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
		mDialog.setCancelable(false);
		mManager = fm;
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(mDialog, NAME);
		ft.commitAllowingStateLoss();
	}

	public static void dismiss() {
		// Removed through the manager it was added to, so a dismiss right after show also works
		// while the add is still pending.
		if (mDialog != null) {
			mManager.beginTransaction().remove(mDialog).commitAllowingStateLoss();
			mDialog = null;
			mManager = null;
		}
	}

	/**
	 * Same as dismiss.
	 */
	public static void dismissLoading() {
		dismiss();
	}

	public static class LoadingFragment extends DialogFragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.loading, container, false);
		}
	}
}
