package com.mivaro.mobile.epa.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.progress.SaundProgressBar;

public class VersionUpdateProgressDialog extends Dialog {
	private int totalMax;
	private SaundProgressBar progressBar;
	private RelativeLayout contentLayout;

	public VersionUpdateProgressDialog(Context context, int theme) {
		super(context, theme);

	}

	/**
	 * Must run before setTotalMax or any progress call, because those use progressBar.
	 */
	public void initView(Context context) {
		contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.progressbar_update_version, null);
		progressBar = (SaundProgressBar) contentLayout.findViewById(R.id.versiondownload_bar);
		// The maximum starts at 100, so progress reads as a percentage until setTotalMax changes
		// it.
		progressBar.setMax(100);
		Drawable drawable = context.getResources().getDrawable(R.drawable.version_update_progress_number);
		// Widens the indicator bounds 5 px beyond the drawable's own width.
		drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth() + 5, drawable.getIntrinsicHeight()));
		progressBar.setIndicator(drawable);
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		this.setContentView(contentLayout);
	}

	public void setTotalMax(int max) {
		this.totalMax = max;
		progressBar.setMax(max);
	}

	public void updatePercent(int value) {
		progressBar.setProgress(value);
	}

	/**
	 * Same effect as updatePercent.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public int getTotalMax() {
		return totalMax;
	}
}
