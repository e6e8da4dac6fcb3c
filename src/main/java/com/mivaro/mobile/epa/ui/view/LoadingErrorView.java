package com.mivaro.mobile.epa.ui.view;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;

/*
 * class to manage the loading overlay & error
 */
public class LoadingErrorView {

	private View loadingView;
	private View errorView;
	private ViewGroup parent;
	private RelativeLayout overlay;
	private boolean skipRetry;

	/**
	 * Both children share one overlay and start hidden. The overlay is attached only if parentId
	 * is found in the window.
	 */
	public LoadingErrorView(Activity activity, int parentId) {
		loadingView = activity.getLayoutInflater().inflate(R.layout.loading, null);
		errorView = activity.getLayoutInflater().inflate(R.layout.loaderror, null);
		parent = (ViewGroup) activity.getWindow().findViewById(parentId);
		overlay = new RelativeLayout(activity);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		overlay.addView(loadingView, params);
		overlay.addView(errorView, params);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		if (parent != null) {
			parent.addView(overlay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/*
	 * helper to show error with given task as re-execution target
	 */
	public void showError(String errorMsg, final AsyncTask<Void, Void, ?> retryTask) {
		// The empty listener makes the error view consume taps so they do not reach views beneath
		// it.
		errorView.setVisibility(View.VISIBLE);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Opaque white covers the content behind while the error is shown. Both hide methods reset
		// it to transparent.
		overlay.setBackgroundColor(0xffffffff);
		if (errorMsg != null) {
			TextView msg = (TextView) errorView.findViewById(R.id.errorMsg);
			msg.setText(errorMsg);
		}
		TextView tx = (TextView) errorView.findViewById(R.id.errorTx);
		if (skipRetry) {
			tx.setVisibility(View.GONE);
			skipRetry = false;
		} else {
			SpannableString spanText = new SpannableString(EPApp.instance.getResources().getString(R.string.retry));
			spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
			tx.setText(spanText);
			// An AsyncTask can execute only once, so each showError call needs a fresh task for
			// retry to work again.
			if (retryTask != null) {
				tx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hides the error before running the task.
						hideError();
						retryTask.execute();
					}
				});
			} else {
				tx.setOnClickListener(null);
			}
		}
	}

	public void hideError() {
		errorView.setVisibility(View.GONE);
		overlay.setBackgroundColor(0x00000000);
	}

	/**
	 * Clears the overlay background even if the error view is still visible.
	 */
	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
		overlay.setBackgroundColor(0x00000000);
	}

	public void showLoading() {
		overlay.setBackgroundResource(R.drawable.bg_whole_gray);
		loadingView.setVisibility(View.VISIBLE);
	}
}
