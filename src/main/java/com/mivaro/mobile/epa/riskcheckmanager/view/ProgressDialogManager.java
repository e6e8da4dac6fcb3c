package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskcheckmanager.R;

/**
 * Process-wide single overlay. At most one progress view is attached at a time, and show replaces
 * any earlier one.
 */
public class ProgressDialogManager {

	private Activity activity;
	private View progressView;
	boolean progressShowing = false;
	private static ProgressDialogManager instance;
	private LinearLayout container;

	/**
	 * Created lazily under the class lock, so concurrent first calls get the same instance.
	 */
	public static synchronized ProgressDialogManager getInstance() {
		if (instance == null) {
			instance = new ProgressDialogManager();
		}
		return instance;
	}

	private void reset() {
		activity = null;
		progressView = null;
		progressShowing = false;
		container = null;
	}

	/**
	 * Does nothing unless show got as far as inflating the view. Removal errors are swallowed so
	 * the fields are still cleared and the next show starts fresh.
	 */
	public void dismiss() {
		if (container == null || progressView == null || activity == null)
			return;
		try {
			activity.getWindowManager().removeView(container);
		} catch (Exception e) {

		}
		LogUtils.d("dialog dismiss end");
		activity = null;
		progressView = null;
		progressShowing = false;
		container = null;
	}

	public void show(Activity activity) {
		// Tear down any previous overlay before the new activity reference replaces the old one.
		if (container != null) {
			dismiss();
		}
		if (activity == null) {
			return;
		}
		reset();
		this.activity = activity;

		container = new LinearLayout(this.activity.getApplicationContext());
		progressShowing = false;
		if (this.activity == null) {
			LogUtils.d("dialog test mActivity = null");
			return;
		}

		progressView = this.activity.getLayoutInflater().inflate(
				R.layout.rcm_sdk_dialog_progress, null);
		TextView textView = (TextView) progressView
				.findViewById(R.id.progress_txt);
		String progressText = null;
		if (!TextUtils.isEmpty(progressText)) {
			textView.setText(progressText);
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		progressView.setLayoutParams(layoutParams);
		container.addView(progressView);

		// Overlay the progress view on the activity's own window
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, -3);

		LogUtils.d("dialog test start");
		LogUtils.d("dialog test end");
		// A finishing activity's window cannot take the view. The container is then kept but never
		// attached.
		if (!this.activity.isFinishing()) {
			this.activity.getWindowManager().addView(container, wmParams);
		}
		container.setOnClickListener(new NetworkState(this));
	}

}
