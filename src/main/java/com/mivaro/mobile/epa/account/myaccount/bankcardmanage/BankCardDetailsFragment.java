package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardDeleteBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.VerifyPwdBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.BankCardManNetHelper;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.ShortCutCardNetHelper;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.account.myaccount.withdraw.WithdrawActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.RepaymentActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.bean.CardBinBean;
import com.mivaro.mobile.epa.cardpay.creditcard.net.CreditCardBillNetHelper;
import com.mivaro.mobile.epa.cardpay.helper.WithdrawHelper;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.ui.dialog.PasswordInputDialog;
import com.mivaro.mobile.epa.utils.BankIconUtils;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 
 * 银行卡详情
 */
public class BankCardDetailsFragment extends BaseFragment
{
	private ImageView mCardIcon, mShortCutIcon;
	private TextView mCardName, mCardType;

	private TextView mTailNum;
	private TextView mCardHolder;
	private TextView mDeleteTxt;
	/** 安全提示 */
	private TextView mSecurityHint;
	/** 去快捷 */
	private TextView mOpenShortCut;
	private Button mDepositBtn;
	private LinearLayout mGuideDelete;
	private BaseActivity mBaseActivity;
	BankCardDeleteBean mBankCardDelete;
	ShortCutCardNetHelper mShortCutNetHelper;
	private BankCardManNetHelper mNetHelper;
	private CreditCardBillNetHelper mManHelper;
	private View mView;
	private DeleteCardCallback mDeleteCard;
	private CardBinCallback mCardBin;
	CardBinBean mCardBinBean;
	VerifyPwdBean mVerifyPwdBean;
	private VerifyPwdCallback mVerifyPwd;
	/**
	 * Chosen in showContent() from whether quick pay is open; it names the page reported in
	 * onPause().
	 */
	private String StatisticsProcessorTag = null;
	SelectPopupWindow spw;

	private void initComponent(View rootView)
	{
		mCardIcon = (ImageView) rootView.findViewById(R.id.card_details_cardicon);
		mCardName = (TextView) rootView.findViewById(R.id.card_details_cardname);
		mCardType = (TextView) rootView.findViewById(R.id.card_details_cardtype);
		mShortCutIcon = (ImageView) rootView.findViewById(R.id.card_details_shortcut_icon);
		mOpenShortCut = (TextView) rootView.findViewById(R.id.card_details_open_shortcut);
		mTailNum = (TextView) rootView.findViewById(R.id.card_details_tailnum);
		mCardHolder = (TextView) rootView.findViewById(R.id.card_details_cardholder);
		mDepositBtn = (Button) rootView.findViewById(R.id.card_details_deposit_btn);
		mSecurityHint = (TextView) rootView.findViewById(R.id.card_details_security_hint);
		mGuideDelete = (LinearLayout) rootView.findViewById(R.id.card_details_guide_delete);
		mDeleteTxt = (TextView) rootView.findViewById(R.id.card_details_delete);
		mManHelper = new CreditCardBillNetHelper();
		mCardBin = new CardBinCallback(this);
		mManHelper.setCardBinCallback(mCardBin);
		showContent();

		// The span covers the text from index 66 up to, but not including, the last character; the
		// string must be longer than 66 characters or setSpan throws.
		mDeleteTxt.setText(setTxtColorAndLink(mDeleteTxt.getText().toString()));
		// Without LinkMovementMethod the clickable span receives no taps.
		mDeleteTxt.setMovementMethod(LinkMovementMethod.getInstance());
		mDepositBtn.setOnClickListener(new DepositClickListener(this));
		mOpenShortCut.setOnClickListener(new OpenShortCutClickListener(this));
	}

	/**
	 * 发送删除请求
	 */
	final void sendDeleteCardRequest()
	{
		// Only the identifying card fields from the arguments are copied, so the delete request
		// carries exactly these five values.
		Bundle bundle = new Bundle();
		bundle.putString("bankNameAbbr",getArguments().getString("bankNameAbbr"));
		bundle.putString("cardId",getArguments().getString("cardId"));
		bundle.putString("quickCardId",getArguments().getString("quickCardId"));
		bundle.putString("isQuickpayOpen",getArguments().getString("isQuickpayOpen"));
		bundle.putString("isWithdrawOpen",getArguments().getString("isWithdrawOpen"));
		mNetHelper.sendDeleteCard(bundle);
	}

	/**
	 * 设置文字颜色和点击链接
	 */
	private SpannableString setTxtColorAndLink(String str)
	{
		SpannableString mSpannableString = new SpannableString(str);
		mSpannableString.setSpan(new NoLineClickSpan(this, str), 66, str.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return mSpannableString;
	}
	/**
	 * 提现按钮被点击
	 */
	final void clickWithdrawBtn() {
		WithdrawHelper helper = new WithdrawHelper();
		// The loading dialog is shown first; WithdrawCallback is expected to close it when the
		// check finishes.
		LoadingDialog.show(getFragmentManager());
		helper.startWithdraw(new WithdrawCallback(this), getActivity());
	}
	/**
	 * 去还款被点击
	 */
	final void clickGoRepayment() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), RepaymentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bankName", getArguments().getString("bankName"));
		bundle.putString("cardNoLast", getArguments().getString("cardNo"));
		bundle.putString("cardHolderName", getArguments().getString("userName"));
		bundle.putString("iconUrl", BankIconUtils.getBankIconUrl(mBaseActivity, getArguments().getString("bankNameAbbr"), getArguments().getString("isQuickpayOpen"), false));
		// mCardBinBean is set only by the card BIN callback; until that response arrives, this
		// line throws a NullPointerException.
		bundle.putString("productId", mCardBinBean.getProductId());
		bundle.putString("cardNo", getArguments().getString("cardNo"));
		intent.putExtras(bundle);
		startActivity(intent);	
	}

	/**
	 * 加载数据
	 */
	private void showContent()
	{
		mCardName.setText(getArguments().getString("bankName"));
		// A card type of "2" means credit card; any other value, including null, is shown as a
		// deposit card.
		if ("2".equals(getArguments().getString("cardType")))
		{
			setHeadTitle(ResourceUtils.getString(R.string.card_details_credit));
			mCardType.setText(ResourceUtils.getString(R.string.credit_card_head));
		}
		else
		{
			setHeadTitle(ResourceUtils.getString(R.string.card_details_deposit));
			mCardType.setText(ResourceUtils.getString(R.string.deposit_card_head));
		}
		mTailNum.setText(getArguments().getString("cardNo"));
		mCardHolder.setText(getArguments().getString("userName"));
		// For quick pay cards the icon is looked up by bankNameAbbr, for other cards by bankCode.
		if ("1".equals(getArguments().getString("isQuickpayOpen")))
		{
			mShortCutIcon.setVisibility(View.VISIBLE);
			mOpenShortCut.setVisibility(View.GONE);
			String bankIconUrl = BankIconUtils.getBankIconUrl(mBaseActivity, getArguments().getString("bankNameAbbr"), getArguments().getString("isQuickpayOpen"), false);
			EPApp.getInstance().getImageLoader().displayImage(bankIconUrl, mCardIcon, R.drawable.bank_default);
			StatisticsProcessorTag = getString(R.string.bankcardmanage_delete_shortcut_card);
		}
		else
		{
			mShortCutIcon.setVisibility(View.GONE);
			String bankIconUrl = BankIconUtils.getBankIconUrl(mBaseActivity, getArguments().getString("bankCode"), getArguments().getString("isQuickpayOpen"), false);
			EPApp.getInstance().getImageLoader().displayImage(bankIconUrl, mCardIcon, R.drawable.bank_default);
			StatisticsProcessorTag = getString(R.string.bankcardmanage_delete_withdraw_card);
		}

		// Throws if the signed-in user's name is null; a null userName argument just counts as
		// someone else's card.
		if(EPApp.getInstance().getUserInfo().getUserName().equals(getArguments().getString("userName"))){
			// 自己的卡
			mGuideDelete.setVisibility(View.GONE);
			// 已开通提现时显示提现按钮
			if ("1".equals(getArguments().getString("isWithdrawOpen"))) {
				mDepositBtn.setVisibility(View.VISIBLE);
				mSecurityHint.setVisibility(View.VISIBLE);
			}else {
				mDepositBtn.setVisibility(View.GONE);
				mSecurityHint.setVisibility(View.GONE);
			}
		}
		else
		{
			mGuideDelete.setVisibility(View.VISIBLE);
			mDepositBtn.setVisibility(View.GONE);
			mSecurityHint.setVisibility(View.GONE);
			// For someone else's card the open-shortcut link is hidden only when isQuickpayOpen is
			// exactly "0".
			if ("0".equals(getArguments().getString("isQuickpayOpen"))){
				mOpenShortCut.setVisibility(View.GONE);
			}
		}

		// Helpers are built here, after the views exist, because onDestroy cancels their pending
		// requests.
		mNetHelper = new BankCardManNetHelper();
		mDeleteCard = new DeleteCardCallback(this);
		mNetHelper.setDeleteCard(mDeleteCard);
		mShortCutNetHelper = new ShortCutCardNetHelper();
		mVerifyPwd = new VerifyPwdCallback(this);
		mShortCutNetHelper.setVerifyPwd(mVerifyPwd);

		// The header's right-side menu button belongs to the host activity, so it is set again
		// each time content loads.
		mBaseActivity.setHeadRightImageView(R.drawable.card_details_more, new HeadRightClickListener(this));
	}

	View.OnClickListener itemsOnClick = new ItemsOnClickListener(this);
	/**
	 * 删除对话框
	 */
	final void showDeleteCardDialog() {
		// Deleting your own quick pay card requires the payment password first; every other card
		// is deleted right away.
		if(EPApp.getInstance().getUserInfo().getUserName().equals(getArguments().getString("userName"))
				&& "1".equals(getArguments().getString("isQuickpayOpen"))){
			showInputPwdDialog();//如果是快捷卡，弹出输支付入密码限制
		}else{
			LoadingDialog.show(getFragmentManager());
			sendDeleteCardRequest();
		}
	}
	/**
	 * 输入密码弹窗
	 */
	final void showInputPwdDialog()
	{
		PasswordInputDialog.setCallback(new PasswordInputCallback(this));
		PasswordInputDialog.show(getFragmentManager(), ResourceUtils.getString(R.string.card_input_pwd));
	}

	
	/**
	 * 元素被点击，发起电话
	 */
	final void showCallBankDialog()
	{
		Bundle args = new Bundle();
		args.putString("content", ResourceUtils.getString(R.string.dialog_call_bank));
		args.putString("leftBtnTxt", ResourceUtils.getString(R.string.dialog_cancel));
		args.putString("rightBtnTxt", ResourceUtils.getString(R.string.call));
		ConfirmDialog.show(getFragmentManager(), args);
		// The listener is set after show(), so it is read only when the button is pressed.
		ConfirmDialog.setOnRightClickListener(new CallBankCallback(this));
	}
	/**
	 * 点击银行卡转账
	 */
	final void switchWithdrawActivity()
	{
		Intent intent=new Intent(getActivity(), WithdrawActivity.class);
		intent.putExtra("cardId", getArguments().getString("cardId"));
		intent.putExtra("tag", "bankcarddetails");
		// Request code 0 is matched in onActivityResult to show the transfer result.
		startActivityForResult(intent, 0);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 carries the extras read below; data is assumed non-null here.
		if (requestCode == 0 && resultCode == 1)
		{
			String isSuccess = data.getStringExtra("isSuccess");
			String amount = data.getStringExtra("amount");
			String bankName = data.getStringExtra("bankName");
			String cardType = data.getStringExtra("cardType");
			String suffixNum = data.getStringExtra("suffixNum");
			// Keeps the last four digits; suffixNum must be at least 4 characters or substring
			// throws.
			String suffix = suffixNum.substring(suffixNum.length() - 4, suffixNum.length());
			// The success dialog appears only when isSuccess is "T"; any other value shows
			// nothing.
			if ("T".equals(isSuccess))
			{
				String successText = new StringBuffer("您已成功转出").append(amount).append("元到").append(bankName).append("（尾号").append(suffix).append("）").append(cardType).append("。\n").append("到账时间为：2小时").toString();
				Bundle args = new Bundle();
				args.putString("rightBtnTxt", "确定");
				args.putString("content", successText);
				ConfirmDialog.show(getFragmentManager(), args);
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.fragment_bankcard_details, container, false);
		interceptViewClickListener(mView);
		mBaseActivity = (BaseActivity) getActivity();
		initComponent(mView);
		return mView;
	}

	@Override
	public void onDestroy()
	{
		if (mNetHelper != null)
		{
			mNetHelper.cancelPendingRequests();
		}
		if (mShortCutNetHelper != null)
		{
			mShortCutNetHelper.cancelPendingRequests();
		}
		super.onDestroy();
	}
	@Override
	public void onPause(){
		// The page name here depends on showContent() having run, which happens in onCreateView
		// before the first pause.
		StatisticsProcessor.onPause(getActivity(), StatisticsProcessorTag);
		super.onPause();
	}
	@Override
	public void onResume(){
		StatisticsProcessor.onResume(getActivity());
		super.onResume();
	}

	/***
	 * 无下划线的可点击文字，点击后弹出删除对话框
	 *
	 */
	public static class NoLineClickSpan extends ClickableSpan
	{
		String str;
		final BankCardDetailsFragment fragment;
		public NoLineClickSpan(BankCardDetailsFragment fragment, String str)
		{
			super();
			this.fragment = fragment;
			this.str = str;
		}

		@Override
		public void onClick(View tv)
		{
			fragment.showDeleteCardDialog();
		}

		/**
		 * Uses the dark orange color and turns off the underline so the link looks like the
		 * surrounding text.
		 */
		@Override
		public void updateDrawState(TextPaint ds)
		{
			ds.setColor(ResourceUtils.getColor(R.color.dark_orange));
			ds.setUnderlineText(false);
		}
	}
}
