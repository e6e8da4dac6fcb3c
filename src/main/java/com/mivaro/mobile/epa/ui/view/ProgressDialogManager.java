package com.mivaro.mobile.epa.ui.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.dialog.CancelCallback;

import text.CommonUtils2;

/**
 * Function: 圆形进度条
 */
public class ProgressDialogManager {

	/**
	 * progressDialog is static, so every caller shares at most one tracked progress dialog.
	 */
	private static ProgressDialogManager instance;
	private Activity activity;
	private ViewGroup container;
	private View errorView;
	private boolean blockBack = false;
	private static ProgressDialogFragment progressDialog;
	private LinearLayout errorContainer;

	private ProgressDialogManager() {
	}

	public synchronized static ProgressDialogManager getInstance() {
		if (instance == null) {
			instance = new ProgressDialogManager();
		}
		return instance;
	}

	/**
	 * Clears the error state but keeps container.
	 */
	private void reset() {
		activity = null;
		errorView = null;
		blockBack = false;
		errorContainer = null;
	}

	/**
	 * Does nothing unless a container, an error container and an error view are all set.
	 */
	public void removeErrorView() {
		if (container != null && errorContainer != null && errorView != null) {
			container.removeView(errorContainer);
			errorContainer = null;
			activity = null;
			errorView = null;
			blockBack = false;
			errorContainer = null;
		}
	}

	/**
	 * dismissAllowingStateLoss avoids a throw after the activity has saved its state. If it still
	 * throws, the reference and blockBack are kept.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismissAllowingStateLoss();
				progressDialog = null;
				blockBack = false;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Returns false only while blockBack is set and an activity is held. Otherwise a back press
	 * also removes a shown error view, and the method returns true.
	 */
	public boolean onKeyBack(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (blockBack && activity != null) {
				return false;
			}
			if (errorContainer != null && errorView != null) {
				removeErrorView();
			}
		}
		return true;
	}

	public void showProgress(Activity activity) {
		// -1 means no message, because only positive resource ids are looked up.
		showProgressDialog(activity, -1, true);
	}

	public void showProgressWithMessage(Activity activity, int messageResId) {
		showProgressDialog(activity, messageResId, true);
	}

	public void showProgressDialog(Activity activity, int messageResId, boolean cancelable) {
		// Skips destroyed activities, whose fragment manager can no longer show a dialog.
		if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
			return;
		}
		// Dismisses the earlier dialog and removes any fragment tagged "ProgressDialog", so at
		// most one is showing.
		dismissProgress();

		FragmentManager fm = activity.getFragmentManager();
		Fragment prev = fm.findFragmentByTag("ProgressDialog");
		if (prev != null) {
			CommonUtils2.removeFragment(fm, prev);
		}

		progressDialog = new ProgressDialogFragment();
		progressDialog.setCancelable(cancelable);
		if (cancelable) {
			progressDialog.setCancelCallback(null);
		}
		if (messageResId > 0) {
			String appStringById = ResourceUtils.getString(messageResId);
			if (!TextUtils.isEmpty(appStringById)) {

				// The key must match the one read in onCreateView. A missing or empty string
				// leaves the text hidden.
				Bundle bundle = CommonUtils2.createSingleBundle("dialog_progress_content", appStringById);
				progressDialog.setArguments(bundle);
			}
		}
		progressDialog.show(fm, "ProgressDialog");
	}

	public void showError(Activity activity, OnClickListener listener) {
		reset();
		this.activity = activity;
		// Built from the application context. It is attached only if R.id.layout_frament exists in
		// the activity's window.
		errorContainer = new LinearLayout(activity.getApplicationContext());
		blockBack = false;
		LinearLayout.LayoutParams linearfillParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		errorView = activity.getLayoutInflater().inflate(R.layout.loaderror, null);

		// Without a listener, the retry text has no click handler.
		if (listener != null) {
			TextView tx = (TextView) errorView.findViewById(R.id.errorTx);
			tx.setOnClickListener(listener);
		}

		container = (ViewGroup) activity.getWindow().findViewById(R.id.layout_frament);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		errorContainer.addView(errorView, params);
		errorContainer.setLayoutParams(linearfillParent);

		if (container != null) {
			container.addView(errorContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	public static class ProgressDialogFragment extends DialogFragment {

		private CancelCallback cancelCallback;

		public ProgressDialogFragment() {
			super();
			// Uses no frame and the cross_dialog style.
			setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cross_dialog);
		}

		public void setCancelCallback(CancelCallback cancelCallback) {
			this.cancelCallback = cancelCallback;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// The callback runs after the default cancel handling, and only if one is set.
			super.onCancel(dialog);
			if (cancelCallback != null) {
				cancelCallback.onCancelDialog();
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.dialog_progress, container, false);
			TextView progress_txt = (TextView) view.findViewById(R.id.progress_txt);
			progress_txt.setVisibility(View.GONE);
			Bundle arguments = getArguments();
			if (null != arguments) {
				String string = arguments.getString("dialog_progress_content");
				if (!TextUtils.isEmpty(string)) {
					progress_txt.setVisibility(View.VISIBLE);
					progress_txt.setText(string);
				}
			}
			return view;
		}

		@Override
		public void show(FragmentManager fm, String tag) {
			// Commits allowing state loss so a show after onSaveInstanceState does not throw. Any
			// other exception is swallowed.
			try {
				FragmentTransaction ft = fm.beginTransaction();
				ft.add(this, tag);
				ft.commitAllowingStateLoss();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
}
