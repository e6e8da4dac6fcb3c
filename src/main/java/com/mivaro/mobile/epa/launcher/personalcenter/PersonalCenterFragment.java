package com.mivaro.mobile.epa.launcher.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.CommMainActivity;
import com.mivaro.mobile.epa.account.logon.LogonMainActivity;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardMainFragment;
import com.mivaro.mobile.epa.account.myaccount.eticket.ETicketActivity;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.account.net.MyAccountDataHelper;
import com.mivaro.mobile.epa.billfinance.ui.FinanceActivity;
import com.mivaro.mobile.epa.billfinance.net.FinanceNetHelper;
import com.mivaro.mobile.epa.brokenmoney.ui.BrokenMoneyActivity;
import com.mivaro.mobile.epa.brokenmoney.net.BrokenMoneyNetHelper;
import com.mivaro.mobile.epa.brokenmoneyloan.LoanActivity;
import com.mivaro.mobile.epa.brokenmoneyloan.net.LoanNetHelper;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.invitefriends.InviteFriendsActivity;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.messagecenter.MessageActivity;
import com.mivaro.mobile.epa.messagecenter.net.MessageNetHelper;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.UserInfo;
import com.mivaro.mobile.epa.model.assets.LoanBean;
import com.mivaro.mobile.epa.model.moreinfo.FunctionSwitch;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.screeninsurance2.ScreenInsuranceActivity;
import com.mivaro.mobile.epa.ui.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.SecurityManagementActivity;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.AboutusActivity;
import com.mivaro.mobile.epa.ui.moreinfo.account.AccountInfoActivity;
import com.mivaro.mobile.epa.ui.view.BadgeView;
import com.mivaro.mobile.epa.utils.AmountUtil;
import com.mivaro.mobile.epa.utils.FormatUtil;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.PreferencesUtil;
import com.mivaro.mobile.epa.utils.ResUtil;
import text.CommonUtils2;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.mivaro.mobile.epa.waywardpay.WayWardPayActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Personal center tab hosted by LauncherActivity. It shows account info and asset summaries filled
 * by six network listeners, and routes taps to feature screens. Listeners write straight into the
 * package-private views, so those fields must stay non-private.
 */
public class PersonalCenterFragment extends BaseFragment implements
		View.OnClickListener {
	public static final String TAG = PersonalCenterFragment.class.getSimpleName();
	private TextView mName;
	private TextView mAccount;
	private TextView mAccountInfo;
	private TextView mConnectServer;
	private TextView mTextViewInviteFriends;
	private TextView mMyBankCardTView;
	private TextView mAboutUs;
	private TextView mTextViewMessageCenter;
	TextView mAllAssets;
	private Button mLogout;
	private LinearLayout mLayoutMessageCenter;
	private RelativeLayout mAccountInfoLayout;
	private RelativeLayout mSecurityManagerLayout;
	private RelativeLayout mFinanceAmountLayout;
    private RelativeLayout mElectronicTicketLayout;
	private LinearLayout mRxfLayout;
	LauncherActivity mMoreInfoActivity;
	private MyAccountDataHelper mNetDataHelper;
	private BrokenMoneyNetHelper mNetHelper;
	private BalanceLeftObserver mBalanceLeftObserver;
	private AllFund mAllFund;
	private LoanQueryListenner mListenner;
	private BadgeView badgeView;
	private TextView mMyInsurance;
	LoanBean loanBean;
	BadgeView mBadgeViewMessageCenter;
	TextView mTotalAssets;
	TextView mTotalFinanceAmount;
	TextView mBrokenMoneyTreasure;
	TextView mBrokenLoan;
	private RelativeLayout mTotalAssetsLayout;
	private RelativeLayout mBrokenMoneyLayout;
	private RelativeLayout mBrokenLoanLayout;
	private MessageNetHelper mMessageNetHelper;
	/**
	 * Error code for "asset does not exist". LoanQueryListenner compares against its own literal
	 * "9440", so a change here must be made in both places.
	 */
	private final String INEXIST_ERROR_CODE = "9440"; // 不存在资产

	/**
	 * Cleared while the fragment is hidden so that onResume skips the refresh. Showing the
	 * fragment again sets it and refreshes at once.
	 */
	private Boolean isRequest = true;
	private FinanceNetHelper finNetHelper = new FinanceNetHelper();
	private LoanNetHelper mLoanHelper = new LoanNetHelper();

	/**
	 * Keeps at most 8 characters and marks a cut. For example, "ABCDEFGHIJ" becomes "ABCDEFGH***",
	 * while an 8-character name is left unchanged. A null name throws.
	 */
	private String checkName(String name){

		return name.length() > 8 ? name.substring(0, 8) + "***" : name;
	}
	/**
	 * Binds views and click handlers. This runs after mMoreInfoActivity is set, because the
	 * account badge is anchored using that activity.
	 */
	private void initComponent(View view) {
		mAccountInfoLayout = (RelativeLayout) view
				.findViewById(R.id.account_info_layout);
		mSecurityManagerLayout = (RelativeLayout) view
				.findViewById(R.id.security_manager_layout);
		mAccountInfo = (TextView) view.findViewById(R.id.account_info);
		mAllAssets = (TextView) view.findViewById(R.id.all_assets);
		mTotalAssetsLayout = (RelativeLayout) view.findViewById(R.id.total_assets_layout);
		mBrokenMoneyLayout = (RelativeLayout) view.findViewById(R.id.broken_money_layout);
		//理财模块
		mFinanceAmountLayout = (RelativeLayout) view.findViewById(R.id.finance_amount_layout);
		// This field is bound again further down to the same id, and the second binding is the one
		// that sticks.
		mBrokenMoneyTreasure = (TextView) view.findViewById(R.id.broken_money_treasure);
		mBrokenLoanLayout = (RelativeLayout) view.findViewById(R.id.broken_loan_layout);
		mBrokenLoan = (TextView) view.findViewById(R.id.broken_loan_treasure);

		mMyBankCardTView = (TextView) view.findViewById(R.id.more_info_my_bank_card);
		//保险模块
		mMyInsurance = (TextView) view.findViewById(R.id.my_insurance);
		mElectronicTicketLayout = (RelativeLayout) view.findViewById(R.id.electronic_ticket_layout);

		mName = (TextView) view.findViewById(R.id.user_name);
		mLayoutMessageCenter = (LinearLayout) view.findViewById(R.id.layout_message_center);
		mTextViewMessageCenter = (TextView) view.findViewById(R.id.textview_message_center);
		mAccount = (TextView) view.findViewById(R.id.user_loginId);
		mConnectServer = (TextView) view.findViewById(R.id.connectServer);
		mTextViewInviteFriends = (TextView) view
				.findViewById(R.id.textview_invite_friends);
		mAboutUs = (TextView) view.findViewById(R.id.aboutus);
		mTotalAssets = (TextView) view.findViewById(R.id.total_assets);
		// Shows the cached total from UserInfo until BalanceLeftObserver replaces it with the
		// server value.
		mTotalAssets.setText(EPApp.getInstance().getUserInfo().totalAssets);
		mTotalFinanceAmount = (TextView) view.findViewById(R.id.finance_transaction_amount);
		mBrokenMoneyTreasure = (TextView) view.findViewById(R.id.broken_money_treasure);
		mLogout = (Button) view.findViewById(R.id.logoutBtn);
		mRxfLayout = (LinearLayout) view.findViewById(R.id.setting_rxf_layout);
		
		mLayoutMessageCenter.setOnClickListener(this);
		mAccountInfoLayout.setOnClickListener(this);
		mSecurityManagerLayout.setOnClickListener(this);
		mConnectServer.setOnClickListener(this);
		mTextViewInviteFriends.setOnClickListener(this);
		mAboutUs.setOnClickListener(this);
		mLogout.setOnClickListener(this);
		mTotalAssetsLayout.setOnClickListener(this);
		mBrokenMoneyLayout.setOnClickListener(this);
		mFinanceAmountLayout.setOnClickListener(this);
		mBrokenLoanLayout.setOnClickListener(this);
		mMyBankCardTView.setOnClickListener(this);
		mMyInsurance.setOnClickListener(this);
		mElectronicTicketLayout.setOnClickListener(this);
		mRxfLayout.setOnClickListener(this);

		badgeView = new BadgeView(mMoreInfoActivity, mAccountInfo);
		mBadgeViewMessageCenter = new BadgeView(getActivity(),
				mTextViewMessageCenter);
		// The invite entry stays at its layout default unless invite info is present. It is never
		// hidden here.
		if (EPApp.getInstance().getUserInfo().inviteInfo != null) {
			mTextViewInviteFriends.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化网络数据
	 */
	private void initNetData() {

		//全部资产
		finNetHelper.setAllAssetsListener(new AllAssets(this));
		finNetHelper.sendAllAssetsRequest();
		//账户余额
		mNetDataHelper = new MyAccountDataHelper();
		mBalanceLeftObserver = new BalanceLeftObserver(this);
		mNetDataHelper.setQueryAccountBalanceListener(mBalanceLeftObserver);
		mNetDataHelper.sendQueryAccountBalanceRequest();
		//零钱基金收益
		mAllFund = new AllFund(this);
		mNetHelper = new BrokenMoneyNetHelper();
		mNetHelper.setFundListener(mAllFund);
		// An empty argument is passed here and again in refreshRequest.
		mNetHelper.sendFundRequest("");
		//理财资产
		finNetHelper.setFinanceAssetsListener(new FinanceAssets(this));
		finNetHelper.sendFinanceAssetsRequest();
		//借款
		mListenner = new LoanQueryListenner(this);
		mLoanHelper.setLoanQueryListener(mListenner);
		// The message count is requested only here, not again in refreshRequest.
		mLoanHelper.sendLoanQueryRequest();
		//消息中心
		mMessageNetHelper = new MessageNetHelper();
		NetDataListener<NetResponse> messageListener = new MessageNumListener(this);
		mMessageNetHelper.setMessageNumListener(messageListener);
		mMessageNetHelper.sendMessageNumRequest();
	}

	//设置收益显示
	final void setBenefit(String benefit) {

		if (!TextUtils.isEmpty(benefit) 
				&& !"0".equals(benefit)
				&& !benefit.contains("-")
				&& !"0.00".equals(benefit)) {
			String moneyText = ResUtil.getString(R.string.yesterday_addsum)
					+ AmountUtil.formatAmount(benefit) + ResUtil.getString(R.string.yuan);
			mBrokenMoneyTreasure.setText(moneyText);
		} else {
			mBrokenMoneyTreasure.setText(ResUtil.getString(R.string.no_income));
		}
	}
	//账户信息未完善
	private void showCompleteDataDialog(){

		Bundle bundleDialog = new Bundle();
		bundleDialog.putString("content",
				ResUtil.getString(R.string.dialog_completa_data_for_paysetting));
		bundleDialog.putString("leftBtnTxt",
				ResUtil.getString(R.string.dialog_complete_data_leftbtn));
		bundleDialog.putString("rightBtnTxt",
				ResUtil.getString(R.string.dialog_complete_data_rightbtn));

		ConfirmDialog.showDialog(getFragmentManager(), bundleDialog).setCancelable(false);
		ConfirmDialog.setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				Intent intent = new Intent(mMoreInfoActivity, MobileBindedActivity.class);
				bundle.putString("fromTag", "AccountInfo");
				intent.putExtras(bundle);
				startActivity(intent);
				ConfirmDialog.dismissDialog();
			}
		});
	}
	/**
	 * 更新用户信息的内容，包括用户名，账号以及Badge装饰
	 */
	private void updateAccountInfo() {
		UserInfo mAccInfo = EPApp.getInstance().getUserInfo();
		String loginId = FormatUtil.maskLoginId(mAccInfo.loginId);
		mAccount.setText(loginId);
		if (mAccInfo.infoComplete) {
			mName.setText(checkName(mAccInfo.userName));
			badgeView.hide();
		} else {
			badgeView.show();
			mBrokenMoneyTreasure.setText(ResUtil.getString(R.string.brokenmoney_no_open));
			// With no name, the dash is shown and the statistics user name is left untouched.
			if(TextUtils.isEmpty(mAccInfo.userName)){
				mName.setText("——");
				return;
			}else {
				mName.setText(checkName(mAccInfo.userName));
			}
		}
		StatisticsUtils.setUserName(mName.getText().toString());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {//点击消息通知
		case R.id.layout_message_center:
			// Clearing the stored flag keeps onResume from showing the badge again after returning
			// from the message list.
			if (mBadgeViewMessageCenter.isShown()) {
				mBadgeViewMessageCenter.hide();
				PreferencesUtil.putBoolean(getActivity(),
						"newmessageinmessagecenter",
						false);
			}
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.account_info_layout://账户信息
			if (EPApp.getInstance().getUserInfo().infoComplete) {
				Intent accountInfoActivity = new Intent();
				accountInfoActivity.setClass(mMoreInfoActivity,
						AccountInfoActivity.class);
				startActivity(accountInfoActivity);
			}else{
				showCompleteDataDialog();
			}
			break;
		case R.id.security_manager_layout://安全管理
			Intent securityActivity = new Intent(mMoreInfoActivity,
					SecurityManagementActivity.class);
			startActivity(securityActivity);
			break;
		case R.id.total_assets_layout://总资产
			Intent totalAssetsActivity = new Intent(mMoreInfoActivity,
					MyAccountMainActivity.class);
			startActivity(totalAssetsActivity);
			break;
		case R.id.broken_money_layout://零钱
			// The feature switch "fundManager" set to "close" blocks entry and shows the server's
			// message instead. A missing switch allows entry.
			if(FunctionSwitch.switchMap.get("fundManager") != null && "close".equals(FunctionSwitch.switchMap.get("fundManager").status)){
				
				CommonUtils2.showToast(FunctionSwitch.switchMap.get("fundManager").message);
				
			} else {
				
				Intent brokenMoneyIntent = new Intent(mMoreInfoActivity, BrokenMoneyActivity.class);
				startActivity(brokenMoneyIntent);
			}
			break;
		case R.id.finance_amount_layout://理财
			Intent financeIntent = new Intent(mMoreInfoActivity, FinanceActivity.class);
			Bundle financeBundle = new Bundle();
			financeBundle.putString("url", AppConfig.getInstance().financeUrl);//jumpUrl
			financeIntent.putExtras(financeBundle);
			startActivity(financeIntent);
			break;
        case R.id.electronic_ticket_layout:
            Intent electronicTicketIntent = new Intent(mMoreInfoActivity, ETicketActivity.class);
            startActivity(electronicTicketIntent);
            break;
		case R.id.setting_rxf_layout:
			Intent rxfTicketIntent = new Intent(mMoreInfoActivity, WayWardPayActivity.class);
            rxfTicketIntent.putExtra("isPersonalCenter", true);
			startActivity(rxfTicketIntent);
			break;
		case R.id.broken_loan_layout://借款
			// The same gating pattern as above, using the "changeCreditPay" switch.
			if(FunctionSwitch.switchMap.get("changeCreditPay") != null && "close".equals(FunctionSwitch.switchMap.get("changeCreditPay").status)){
				
				CommonUtils2.showToast(FunctionSwitch.switchMap.get("changeCreditPay").message);
				
			} else {
				
				Intent loanIntent = new Intent(mMoreInfoActivity, LoanActivity.class);
				startActivity(loanIntent);
			}
			break;
		case R.id.more_info_my_bank_card:

			Intent intent = new Intent(mMoreInfoActivity, CommMainActivity.class);
			intent.putExtra("fragment", BankCardMainFragment.class.getName());
			startActivity(intent);

			break;
		case R.id.my_insurance:

			Intent insuranceIntent = new Intent(mMoreInfoActivity, ScreenInsuranceActivity.class);
			insuranceIntent.putExtra("TAG", PersonalCenterFragment.class.getName());
			startActivity(insuranceIntent);

			break;
		case R.id.textview_invite_friends://邀请好友
			Intent intentFriends = new Intent(getActivity(),
					InviteFriendsActivity.class);
			startActivity(intentFriends);
			break;
		case R.id.aboutus://关于我们
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(mMoreInfoActivity, AboutusActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.connectServer://联系客服
			Bundle bundleDialog = new Bundle();
			bundleDialog.putString("content", ResUtil.getString(R.string.settingsrexianNumber));
			bundleDialog.putString("leftBtnTxt", ResUtil.getString(R.string.dialog_cancel));
			bundleDialog.putString("rightBtnTxt", ResUtil.getString(R.string.dialog_call));
			// The call confirmation reuses ConfirmDialog's static right-button listener, which
			// replaces any listener set before.
			ConfirmDialog.showDialog(getFragmentManager(), bundleDialog);
			ConfirmDialog.setRightButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(
							Intent.ACTION_CALL, Uri.parse("tel:"
									+ ResUtil.getString(R.string.settingsrexianNumber)));
					// The dial is skipped when no activity can handle ACTION_CALL.
					if (intent.resolveActivity(mMoreInfoActivity.getPackageManager()) != null) {
						startActivity(intent);
					}
					ConfirmDialog.dismissDialog();
				}
			});
			break;
		case R.id.logoutBtn://点击退出登录按钮
			// Logout notifies the server, clears the local logon state and statistics, then opens
			// the logon screen with "home" set and finishes the launcher.
			LogonFTISNetDataHelper.getInstance().logonOutRequest();
			HandlerLogonOperation.getInstance().logonOut();
			StatisticsProcessor.setLogout();
			Bundle bundle = new Bundle();
			bundle.putBoolean("home", true);
			Intent backLogonActivityintent = new Intent(getActivity(),
					LogonMainActivity.class);
			backLogonActivityintent.putExtras(bundle);
			getActivity().startActivity(backLogonActivityintent);
			mMoreInfoActivity.finish();
			break;
		default:

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMoreInfoActivity = (LauncherActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_personal_center,
				container, false);
		// Click interception is installed before initComponent sets per-view listeners.
		interceptViewClickListener(view);
		initComponent(view);
		initNetData();
		return view;

	}

	@Override
	public void onDestroy() {
		// Cancels all outstanding requests so that late responses do not arrive after destroy. The
		// listeners also check the activity state on their own.
		if (finNetHelper != null) {
			finNetHelper.cancelPendingRequests();
		}
		if (mNetDataHelper != null) {
			mNetDataHelper.cancelPendingRequests();
		}
		if (mNetHelper != null) {
			mNetHelper.cancelPendingRequests();
		}
		if (mLoanHelper != null) {
			mLoanHelper.cancelPendingRequests();
		}
		if (mMessageNetHelper != null) {
			mMessageNetHelper.cancelPendingRequests();
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			isRequest = false;
		} else {
			isRequest = true;
			refreshRequest();
		}
	}

	@Override
	public void onPause() {
		StatisticsProcessor.onPause(getActivity(),
				ResUtil.getString(R.string.setting_homepage));
		super.onPause();
	}

	@Override
	public void onResume() {
		StatisticsProcessor.onResume(getActivity());
		if (PreferencesUtil.getBoolean(getActivity(),
				"newmessageinmessagecenter")) {
			mBadgeViewMessageCenter.show();
		}
		// Skipped while hidden. Note that onHiddenChanged(false) has already refreshed once, so a
		// resume right after it may trigger a second refresh.
		if (isRequest) {
			refreshRequest();
		}
		super.onResume();
	}


	/**
	 * 刷新页面数据
	 */
	public void refreshRequest() {
		if (EPApp.getInstance().isLogon()) {
			updateAccountInfo();
			finNetHelper.sendAllAssetsRequest();
			mNetDataHelper.sendQueryAccountBalanceRequest();
			mNetHelper.sendFundRequest("");
			finNetHelper.sendFinanceAssetsRequest();
			mLoanHelper.sendLoanQueryRequest();
		} else {
			LoginNavigator.gotoLogon(getActivity());
		}
	}
}
