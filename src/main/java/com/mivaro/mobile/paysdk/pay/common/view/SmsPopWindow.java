package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.statistics.tools.SNInstrumentation;
import text.CommonUtils2;

/**
 * @desc 运营短信验证码弹窗
 */

public class SmsPopWindow extends BasePopUpWindow implements View.OnClickListener,
		PopupWindow.OnDismissListener {
	/**
	 * Pop-up that shows a web page for a verification code, with an optional switch between voice
	 * and SMS codes.
	 */
	private TextView confirmText;
	private TextView switchText;
	private ProgressBar progressBar;
	private WebView webView;
	private Context context;
	private View divideLine1;
	private TextView nextText;
	private View divideLine2;

	public SmsPopWindow(Context context, int width, int height) {
		super(LayoutInflater.from(context).inflate(R.layout.paysdk2_sms_pop_fragment,
				null), width, height);
		this.context = context;
	}

	public SmsPopWindow(Context context, int width, int height, int resId) {
		super(LayoutInflater.from(context).inflate(resId, null), width, height);
		this.context = context;
	}

	boolean showCodeSwitch = false;
	boolean isSendVoice = true;
	boolean canChangeSwitch = false;
	private boolean finishOnConfirm;
	private int resultType;

	@Override
	public void initViews() {
		switchText = (TextView) findViewById(R.id.tv_voice_switch);
		switchText.setOnClickListener(this);
		confirmText = (TextView) findViewById(R.id.tv_complete);
		confirmText.setOnClickListener(this);
		divideLine1 = findViewById(R.id.view_divide_line1);
		divideLine2 = findViewById(R.id.view_divide_line2);
		nextText = (TextView) findViewById(R.id.tv_next);
		nextText.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.sdk_wv_pop_sdk);
		// Removes the searchBoxJavaBridge_ object that some older WebView builds register, so page
		// script cannot reach it.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		progressBar = (ProgressBar) findViewById(R.id.sdk_pb_pop_loading);

	}

	@Override
	public void onDismiss() {
		// Resets finishOnConfirm to false after every dismiss. The next showSwitch sets it again
		// from its argument.
		if (this.finishOnConfirm) {
			this.finishOnConfirm = false;
		}
	}

	/**
	 * Plain display: no finish step, no switch and no callback.
	 */
	public void showCodeDialog(String url, String voiceCode) {
		showSwitch(url, voiceCode, false, 0, false, true, false, null);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		// The content view's id matches no branch in onClick, so taps on it are consumed without
		// action.
		contentView.setOnClickListener(this);
		setOnDismissListener(this);
	}

	public void showAt(View view) {
		this.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	private ConfirmListener confirmCallback;

	public void showWithCallback(String url, String voiceCode, boolean showCodeSwitch,
			boolean isVoiceMode, boolean isCanChangeSwitch, ConfirmListener onComfirm) {
		showSwitch(url, voiceCode, false, 0, showCodeSwitch, isVoiceMode, isCanChangeSwitch,
				onComfirm);
	}

	/**
	 * finishOnConfirm must be set before setSwitchLabel, because the label text depends on it.
	 * Views made visible here are not hidden again by a later call with false flags on the same
	 * window.
	 */
	public void showSwitch(String url, String voiceCode, boolean finishOnConfirm,
			int resultType, boolean showCodeSwitch, boolean isVoiceCode,
			boolean isCanChangeSwitch, ConfirmListener onComfirm) {
		LogUtils2.logDebug("SdkPopWindow", "showSwitch：" + showCodeSwitch + "---smsType:"
				+ isVoiceCode + "---canChangeSwitch:" + isCanChangeSwitch);
		this.finishOnConfirm = finishOnConfirm;
		this.resultType = resultType;

		if (this.finishOnConfirm) {// 需要点完成按钮
			progressBar.setVisibility(View.GONE);
			nextText.setVisibility(View.VISIBLE);
			divideLine2.setVisibility(View.VISIBLE);
			confirmText.setText("确定");
		}
		this.showCodeSwitch = showCodeSwitch;
		this.canChangeSwitch = isCanChangeSwitch;
		setSwitchEnabled(this.canChangeSwitch);
		// The callback is stored only when the switch is shown, and an earlier callback is kept
		// otherwise. With the switch shown and changeable, onComfirm must be non-null because a
		// switch tap calls it.
		if (this.showCodeSwitch) {// 有语音开关
			this.setSwitchLabel(isVoiceCode);
			progressBar.setVisibility(View.GONE);
			// 切换验证码
			switchText.setVisibility(View.VISIBLE);
			divideLine1.setVisibility(View.VISIBLE);
			confirmCallback = onComfirm;
			if (this.finishOnConfirm) {
				confirmText.setText("我知道了");
			} else {
				confirmText.setText("继续验证");
			}
		}

		RelativeLayout.LayoutParams wl_rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(wl_rl);
		// Stops the WebView from offering to store form passwords.
		webView.getSettings().setSavePassword(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// In finish mode the bar stays hidden throughout. Otherwise it shows progress
				// until 100.
				if (newProgress == 100 || SmsPopWindow.this.finishOnConfirm) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE)
						progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		SNInstrumentation.loadUrl(webView, url);
	}

	/**
	 * Changes only the color. The click handler reads canChangeSwitch to decide whether a tap does
	 * anything.
	 */
	public void setSwitchEnabled(boolean canChange) {
		this.canChangeSwitch = canChange;
		LogUtils2.logDebug("SdkPopWindow",
				CommonUtils2.newBuilderString("isCanChangeSwitch：")
						.append(this.canChangeSwitch).append("---isShowCodeSwitch:")
						.append(showCodeSwitch).toString());
		if (this.canChangeSwitch) {
			switchText.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_blue));
		} else {
			switchText.setTextColor(VoiceUtils
					.getKernelColor(R.color.paysdk_color_border_line));
		}
	}

	/**
	 * The voice wording depends on finishOnConfirm, so set that first.
	 */
	public void setSwitchLabel(boolean isVoice) {
		this.isSendVoice = isVoice;
		if (this.isSendVoice) {
			if (this.finishOnConfirm) {
				switchText.setText("使用语音验证码");
			} else {
				switchText.setText("切换语音验证码");
			}
		} else {
			switchText.setText("切换短信验证码");
		}
	}

	/**
	 * The done button only dismisses. The next button dismisses at once without waiting for the
	 * config fetch, whose callback reads resultType when it arrives.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_complete) {// 完成
			dismiss();
		} else if (id == R.id.tv_next) {// 点击下一步按钮
			if (this.finishOnConfirm) {
				DeviceStatisticsUtil.fetchAppConfig((Activity) context,
						new StatusCallback() {
							@Override
							public void onStatus(KernelConfig.PayResult result) {
								// The fetched result is ignored. 1 starts the cashier, 2 exits
								// with ABORT, and any other value does nothing.
								if (resultType == 1) {
									PayResultUtils.startCashier((Activity) context);
									// 启动收银台
								} else if (resultType == 2) {
									// 退出支付
									PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
								}
							}
						});
			}
			dismiss();
		} else if (id == R.id.tv_voice_switch) {// 短信 切换验证码
			// While the switch is disabled, a tap does nothing and the window stays open.
			if (this.canChangeSwitch) {
				if (showCodeSwitch) {
					confirmCallback.onConfirm();
				}
				dismiss();
			}
		}
	}

	public interface ConfirmListener {
		void onConfirm();
	}

}
