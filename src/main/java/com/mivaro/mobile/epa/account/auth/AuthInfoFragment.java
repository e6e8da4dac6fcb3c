package com.mivaro.mobile.epa.account.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.aml.ResultCallback;
import com.mivaro.mobile.epa.aml.ResultCode2;
import com.mivaro.mobile.epa.amlhelper.AmlVerifyHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.account.ValueCallback2;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * Shows the current user's real-name auth level and starts the next auth step. Everything on
 * screen and every tap action is keyed off authFlag.
 */
public class AuthInfoFragment extends BaseFragment implements View.OnClickListener{

	public static final String TAG = AuthInfoFragment.class.getSimpleName();

	private ImageView statusImage;
	private TextView statusText;
	private TextView nameText;
	private TextView idText;
	private TextView statusDescText;
	private TextView statusHelpDescText;
	private TextView authButton;
	private TextView refreshStatusText;
	private TextView remainPassportText;

	private RelativeLayout authLayout;
	private LinearLayout authDescLayout;
	private RelativeLayout reviewLayout;

	private View contentView;

	private RandomPassInfo realnameAuthInfo;
	private AuthNetHelper requestManager = new AuthNetHelper();
	/**
	 * Numeric auth level, taken from the "authFlag" argument or from a status query. Values 1 to 9
	 * select both the layout in updateAuthView and the action in onClick.
	 */
	private int authFlag;


	public AuthInfoFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {



		contentView = inflater.inflate(R.layout.activity_auth_info, container, false);

		interceptViewClickListener(contentView);
		
		statusImage = (ImageView) contentView.findViewById(R.id.image_auth_status);
		statusText = (TextView) contentView.findViewById(R.id.textview_auth_status);
		nameText = (TextView) contentView.findViewById(R.id.textview_auth_name);
		idText = (TextView) contentView.findViewById(R.id.textview_auth_id);
		statusDescText = (TextView) contentView.findViewById(R.id.textview_auth_status_desc);
		statusHelpDescText = (TextView) contentView.findViewById(R.id.textview_auth_status_help_desc);
		authButton = (TextView) contentView.findViewById(R.id.textview_auth);
		authLayout = (RelativeLayout) contentView.findViewById(R.id.layout_auth);
		authDescLayout = (LinearLayout) contentView.findViewById(R.id.layout_auth_desc);

		refreshStatusText = (TextView) contentView.findViewById(R.id.layout_refresh_advanced_auth_status);
		reviewLayout = (RelativeLayout) contentView.findViewById(R.id.layout_advanceauth_review);
		remainPassportText = (TextView) contentView.findViewById(R.id.textview_remain_passport);

		// Name and masked ID are filled only when cached info exists. Otherwise the layout's own
		// texts stay.
		realnameAuthInfo = RandomPassManager.getCurrentInfo();
		if (realnameAuthInfo != null) {
			nameText.setText(((ExchangeRmdNumBean) realnameAuthInfo).getUserName());
			idText.setText(com.mivaro.mobile.epa.utils.CommonUtils2.maskIdCard(((ExchangeRmdNumBean) realnameAuthInfo).getIdNo()));
		}

		authLayout.setOnClickListener(this);
		refreshStatusText.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		statusHelpDescText.setOnClickListener(this);

		// A passed-in flag is rendered directly, without a network round trip.
		if (getArguments() != null && getArguments().containsKey("authFlag")) {  // 如果authFlag有值，就不需要重新刷一次状态了
			authFlag = getArguments().getInt("authFlag");
			updateAuthView();
		} else {
			refreshAuthStatus();
		}


		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops outstanding status queries so their callbacks do not redraw views after the
		// fragment is destroyed.
		if (requestManager != null) requestManager.cancelPendingRequests();
	}

	@Override
	public void onPause() {

		super.onPause();

		CustomStatisticsProxy.onPause(getActivity());

	}

	@Override
	public void onResume() {

		super.onResume();

		CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.account_realname_home));

	}

	/**
	 * Receives the queried status. It stores the numeric level, then moves the cached simple flag
	 * one step ahead ("00" to "01", "01" to "02", "02" to "03"). Any other value leaves the cached
	 * flag unchanged. The screen is redrawn in both cases.
	 */
	private ValueCallback2 authFlagListener = new ValueCallback2() {
		@Override
		public void onValueChanged(String value, int date) {
			authFlag = date;
			switch (value) {
				case "00":
					((ExchangeRmdNumBean) realnameAuthInfo).setAuthFlagSimple("01");
					break;
				case "01":
					((ExchangeRmdNumBean) realnameAuthInfo).setAuthFlagSimple("02");
					break;
				case "02":
					((ExchangeRmdNumBean) realnameAuthInfo).setAuthFlagSimple("03");
					break;
				default:
					break;
			}
			updateAuthView();
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_auth:
				Intent intent = new Intent();
				intent.putExtra("authFlag", authFlag);
				switch (authFlag) {

					// Flags 1 and 8 start primary auth, 2 and 6 go to advanced auth, and 5 runs
					// the AML check. Any other flag makes this tap do nothing.
					case 1://未实名认证
					case 8:
						AuthManager2.getInstance().startAuth(getActivity(),  AuthManager2.AuthSource.SOURCE_DEFAULT,
								AuthManager2.AuthSource.SOURCE_DEFAULT );
						break;
					case 2:
						toAdvancedAuth();
						break;
					case 6:
						toAdvancedAuth();
						break;
					case 5:
						AmlVerifyHelper.launchAmlWithChannel(getActivity(), new ResultCallback() {
							@Override
							public void onResult(ResultCode2 resultCode, String errorMsg) {
								// Matches on enum position, so reordering ResultCode2 changes
								// which result triggers a refresh.
								switch (resultCode.ordinal()) {
									case 0:
										refreshAuthStatus();
										break;
									default:
										ToastUtil.showMessage(errorMsg);
										break;
								}
							}
						}, "");
						break;
					default:
						break;
				}
				break;
			case R.id.layout_advanceauth_review:
				// 审核
				if (9 == this.authFlag) {
					ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.refresh_remain_review_toast));
				} else {
					ToastUtil.showMessage(getActivity(), CommonUtils2.getAppStringById(R.string.advanced_review_toast));
				}
				break;

			// 刷新认证状态
			case R.id.layout_refresh_advanced_auth_status:
				refreshAuthStatus();
				break;
			case R.id.textview_auth_status_help_desc:
				openAuthHelp();
				break;
			default:
				break;
		}
	}

	final void refreshAuthStatus() {

		// The progress dialog is shown before the query is issued.
		ProgressDialogManager.getInstance().showProgressDialog(getActivity(), R.string.loading, true);

		try {
			requestManager.queryAuthStatus("", new AuthStatusRequest(authFlagListener));
		} catch (Exception e) {
			e.toString();
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 返回后重新查询认证状态
		if (Activity.RESULT_OK == resultCode || 2 == resultCode) {
			refreshAuthStatus();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void toAdvancedAuth() {
		final RandomPassInfo info = RandomPassManager.getCurrentInfo();
		// Does nothing when the user is not logged in.
		if (EPApp.instance.isLoggedIn()) {
			// 是否要显示带有设置支付密码开关的弹窗
			if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(info)) {

				PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(),
						new PayPwdDialogHelper.PayPwdResultCallback() {
							@Override
							public void onCancel() {
							}

							@Override
							public void onResponse(boolean completed) {
								if (completed) {
									((ExchangeRmdNumBean) info).setSimplepwdStatus("1");
									// Uses AuthInfoFragment.this because plain "this" here is the
									// anonymous callback.
									AuthManager.startAdvancedAuth(getActivity(), SourceConfig.SourceType.EPP_ANDROID, null, null, new AdvancedAuthResultCallback(AuthInfoFragment.this));
								} else {
									((ExchangeRmdNumBean) info).setSimplepwdStatus("-1");
								}
							}
						});
			} else {
				AuthManager.startAdvancedAuth(getActivity(), SourceConfig.SourceType.EPP_ANDROID, null, null, new AdvancedAuthResultCallback(this));
			}
		}
	}

	/**
	 * Visibility is set first, then the per-level switch. Case 4 hides authLayout after the first
	 * block has shown it, so this order must stay.
	 */
	public void updateAuthView() {
		//刷新剩余次数或者查看审核需要隐藏部分View
		if (3 == this.authFlag || 9 == this.authFlag) {
			authDescLayout.setVisibility(View.GONE);
			authLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.VISIBLE);
			// Flag 3 keeps this text. Flag 9 replaces it below.
			remainPassportText.setText(R.string.go_to_advanced_auth);
			refreshStatusText.setVisibility(View.VISIBLE);

			if (9 == this.authFlag) {
				remainPassportText.setText(R.string.refresh_identity_card);
			}
		} else {
			authDescLayout.setVisibility(View.VISIBLE);
			authLayout.setVisibility(View.VISIBLE);
			reviewLayout.setVisibility(View.GONE);
			refreshStatusText.setVisibility(View.GONE);
		}

		// 根据不同认证等级显示不同效果
		switch (authFlag) {
			case 1: // 未实名认证
			case 8:
				setStatusTexts(CommonUtils2.getAppStringById(R.string.no_realname), CommonUtils2.getAppStringById(R.string.go_to_primary_auth),
						CommonUtils2.getAppStringById(R.string.bind_card_and_primary_auth), "");
				statusImage.setImageResource(R.drawable.no_realname);
				((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("01");
				((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthStatus(false);
				break;
			case 2: // 初级实名
				setStatusTexts(CommonUtils2.getAppStringById(R.string.primary_realname_auth), CommonUtils2.getAppStringById(R.string.go_to_advanced_auth), "", "");
				statusImage.setImageResource(R.drawable.primary_auth);
				break;
			case 3: // 初级实名
				setStatusTexts(CommonUtils2.getAppStringById(R.string.primary_realname_auth), "", "", "");
				statusImage.setImageResource(R.drawable.primary_auth);
				break;
			case 4:// 高级实名
				setStatusTexts(CommonUtils2.getAppStringById(R.string.advanced_realname_auth), "", "", "");
				statusImage.setImageResource(R.drawable.advanced_auth);
				authLayout.setVisibility(View.GONE);
				break;
			case 6: // 过期了
				setStatusTexts(CommonUtils2.getAppStringById(R.string.primary_realname_auth), CommonUtils2.getAppStringById(R.string.go_to_advanced_auth),
						CommonUtils2.getAppStringById(R.string.identity_card_expired), "");
				statusImage.setImageResource(R.drawable.primary_auth);
				break;
			case 5: // 即将过期
				setStatusTexts(CommonUtils2.getAppStringById(R.string.advanced_realname_auth), CommonUtils2.getAppStringById(R.string.refresh_identity_card),
						CommonUtils2.getAppStringById(R.string.identity_card_expired_soon_refresh_photo), "");
				statusImage.setImageResource(R.drawable.advanced_auth);
				break;
			case 7:
				setStatusTexts(CommonUtils2.getAppStringById(R.string.primary_realname_auth), CommonUtils2.getAppStringById(R.string.go_to_advanced_auth),
						"最新一次高级实名认证失败，原因：", CommonUtils2.getAppStringById(R.string.what_advanced_realname_auth));
				statusImage.setImageResource(R.drawable.primary_auth);
				break;
			case 9:
				setStatusTexts(CommonUtils2.getAppStringById(R.string.advanced_realname_auth), "", "", "");
				statusImage.setImageResource(R.drawable.advanced_auth);
				break;
			// An unknown flag leaves the previous texts and image in place.
			default:
		}
	}


	/**
	 * Passing "" clears that field.
	 */
	private void setStatusTexts(String status, String button, String desc, String helpDesc ){
		statusText.setText(status);
		authButton.setText(button);
		statusDescText.setText(desc);
		statusHelpDescText.setText(helpDesc);
	}

	public void openAuthHelp() {
		Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
		Bundle bd = new Bundle();
		bd.putString("url", EndpointConfig.getInstance().smrzHelpUrl);
		intent.putExtras(bd);
		startActivity(intent);
	}
}
