package com.mivaro.mobile.epa.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DownloadProgressDialog extends Dialog {

	private int totalBytes;
	private ProgressBar progressBar;
	private TextView sizeText;
	private TextView percentText;
	private LinearLayout contentView;

	private boolean silent = false;

	public DownloadProgressDialog(Context context, int theme) {
		super(context, theme);

	}

	/**
	 * Must run before setTotalBytes, configure, setProgress or the update methods, because they
	 * use the views set here.
	 */
	public void initView(Context context) {
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.download_progress, null);
		percentText = (TextView) contentView.findViewById(R.id.percent);
		sizeText = (TextView) contentView.findViewById(R.id.progress);
		// Hidden until showSizeText is called, and it stays hidden in silent mode.
		sizeText.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) contentView.findViewById(R.id.download_bar);
		this.setContentView(contentView);
	}

	public void updateSizeText(int progress) {
		StringBuffer sb = new StringBuffer();

		// Divides by 1048576 (2^20) bytes per M and rounds half-up to 2 decimals. For example,
		// 1572864 of 3145728 shows "1.50M/3.00M".
		sb.append(String.valueOf(new BigDecimal(progress / 1048576d).setScale(2, BigDecimal.ROUND_HALF_UP))).append("M/").append(String.valueOf(new BigDecimal(totalBytes / 1048576d).setScale(2, BigDecimal.ROUND_HALF_UP))).append("M");
		sizeText.setText(sb.toString());
	}

	/**
	 * Also the progress bar's maximum, so setProgress takes raw byte counts.
	 */
	public void setTotalBytes(int totalBytes) {
		this.totalBytes = totalBytes;
		progressBar.setMax(totalBytes);
	}

	public void updatePercent(int progress) {
		// Uses the default locale, so the decimal separator can vary. For example, 1 of 3 shows
		// "33.33%".
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		String percent = (format.format(((float) progress / (float) totalBytes) * 100)) + "%";
		percentText.setText(percent);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public void showSizeText() {
		if (!silent && sizeText != null) {
			sizeText.setVisibility(View.VISIBLE);
		}
	}

	public int getTotalBytes() {
		return totalBytes;
	}

	/**
	 * Sets silent before the total, so a later showSizeText respects it.
	 */
	public void configure(int total, boolean silent) {
		this.silent = silent;
		setTotalBytes(total);
	}
}
