package com.mivaro.mobile.epa.bankcard.view.card;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview_new.TimePickerView;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.bankcard.request.CardInfoService;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.bankcard.view.dialog.BankManagerExplainDialog;
import com.mivaro.mobile.epa.bankcard.view.dialog.PhoneExplainDialog;
import com.mivaro.mobile.epa.bankcard.view.f.PopupController;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.util.Calendar;

/**
 * 银行卡信息页
 */
public class CardInfoFragment extends BCBaseFragment implements OnClickListener {


	/**
	 * Log tag. The submit path uses it when it logs an exception from building the verify request.
	 */
	public static final String TAG = CardInfoFragment.class.getSimpleName();

	private View rootView;
	private RelativeLayout cvv2Linear, creditLinear, phoneLinear;
	private TextView bankNameView, cardTypeView;
	private ImageView bankImage;
	/**
	 * These edit fields are package-private because the focus and date-picker listener classes in
	 * this package read or write them.
	 */
	EditText expiryEdit;
	EditText cvvEdit;
	EditText phoneEdit;
	private BCBaseActivity activity;
	private Button nextButton;
	private BankCardBean cardBin;
	private CardInfoService cardInfoService;

	private String expirationYear;
	private String expirationMonth;
	private SafeKeyboardPopup cvvKeyboard;
	private SafeKeyboardPopup phoneKeyboard;

	private CheckBox protocolCheck;

	/**
	 * DatePickListener reads this through fragment.calendar and overwrites its time on every pick,
	 * so it is not a stable "now".
	 */
	Calendar calendar = Calendar.getInstance();
	// 是否是扫描绑卡
	private boolean isOcr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bc_fragment_shortcut_info,
				container, false);
		setActivityTitleRes(R.string.bc_complete_bank_info);
		activity = (BCBaseActivity) getActivity();
		activity.hideRightButton();

		cvv2Linear = (RelativeLayout) rootView
				.findViewById(R.id.cardinfo_cvv2_linear);
		creditLinear = (RelativeLayout) rootView
				.findViewById(R.id.cardinfo_credit_linear);
		phoneLinear = (RelativeLayout) rootView
				.findViewById(R.id.cardinfo_phonenum_linear);
		ImageView vv2Explain = (ImageView) rootView.findViewById(R.id.vv2_explain);

		//安全键盘和删除按钮
		CommEdit commEditcvv = (CommEdit) rootView.findViewById(R.id.cardinfo_cvv2_edit);
		cvvEdit = commEditcvv.getEditText();
		final ImageView clearCvv = commEditcvv.getEditDelImg();
		commEditcvv.setOnFocusChangeListener(new ExpiryFocusListener(this,clearCvv));
		// Both secure keyboards must exist before onPause or any click, because hideKeyboards
		// dismisses them without null checks.
		cvvKeyboard = new SafeKeyboardPopup(getActivity(), cvvEdit,3);

		CommEdit commEditPhone = (CommEdit) rootView.findViewById(R.id.cardinfo_phonenum_edit);
		phoneEdit = commEditPhone.getEditText();
		final ImageView clearPhone = commEditPhone.getEditDelImg();
		phoneKeyboard = new SafeKeyboardPopup(getActivity(), phoneEdit,3);
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this, clearPhone));

		ImageView phoneExplain = (ImageView) rootView
				.findViewById(R.id.phone_explain);
		nextButton = (Button) rootView.findViewById(R.id.cardinfo_next);
		expiryEdit = (EditText) rootView.findViewById(R.id.cardinfo_credit_edit);
		// Expiry and CVV edits only re-evaluate the next button. The phone field gets its own
		// watcher further down.
		expiryEdit.addTextChangedListener(inputWatcher);
		cvvEdit.addTextChangedListener(inputWatcher);
		cardTypeView = (TextView) rootView.findViewById(R.id.cardinfo_type_edit);

		// TYPE_NULL keeps the soft keyboard from opening. Expiry text only arrives from the
		// year/month picker opened on click.
		expiryEdit.setInputType(InputType.TYPE_NULL);

		ImageView expiryExplain = (ImageView) rootView.findViewById(R.id.expiry_explain);
		vv2Explain.setOnClickListener(this);
		phoneExplain.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		TextView linkContent = (TextView) rootView.findViewById(R.id.cardinfo_link_content);
		linkContent.setOnClickListener(this);
		expiryEdit.setOnClickListener(this);
		expiryExplain.setOnClickListener(this);

		bankNameView = (TextView) rootView.findViewById(R.id.cardinfo_bankname);
		bankImage = (ImageView) rootView.findViewById(R.id.cardinfo_type_img);
		protocolCheck = (CheckBox) rootView
				.findViewById(R.id.bc_protocal_ck);
		// The listener is registered before the switch may tick the box, so setChecked(true) runs
		// updateNextButton. Every view it reads is already found by this point.
		protocolCheck.setOnCheckedChangeListener(new ProtocolCheckListener(this));

		CheckBox protocolCheck = this.protocolCheck;
		// The protocol is pre-ticked only when the switch item exists and its status is exactly
		// "open". Otherwise the user must tick it.
		if (PayPwdLauncher.getSwitchItem("BCMProtocolSwitch") != null
				&& "open".equals(PayPwdLauncher.getSwitchItem(
				"BCMProtocolSwitch").getStatus()))
			protocolCheck.setChecked(true);
		// Finishing the activity does not return early. The remaining lines here do not use
		// cardBin.
		Bundle bundle = getArguments();
		if (bundle == null) {
			getActivity().finish();
		} else {
			cardBin = (BankCardBean) bundle.getSerializable("card_bin");
			if (cardBin == null) {
				getActivity().finish();
			} else {
				isOcr = bundle.getBoolean("isOCR");
				bankNameView.setText(cardBin.bankName);
				NetKitApplication.getInstance().getImageLoader()
						.loadImageIgnoreCache(cardBin.bankIconPath, bankImage, R.drawable.bc_bank_default);
				// Only cardType "1" shows the deposit label. Any other value, including null,
				// shows the credit label.
				if ("1".equals(cardBin.cardType)) {
					cardTypeView.setText(ResUtil.getString(getActivity(),
							R.string.bc_deposit_card_head));
				} else {
					cardTypeView.setText(ResUtil.getString(getActivity(),
							R.string.bc_credit_card_head));
				}
				// Each row is shown only when the card bin asks for that field. Hidden rows are
				// skipped by isFieldValid and by the submit checks.
				if (cardBin.hasExpirationYear) {
					creditLinear.setVisibility(View.VISIBLE);
				} else {
					creditLinear.setVisibility(View.GONE);
				}
				if (cardBin.hasCellPhone) {
					phoneLinear.setVisibility(View.VISIBLE);
				} else {
					phoneLinear.setVisibility(View.GONE);
				}
				if (cardBin.hasCvv2) {
					cvv2Linear.setVisibility(View.VISIBLE);
				} else {
					cvv2Linear.setVisibility(View.GONE);
				}
			}

		}
		cardInfoService = new CardInfoService();

		phoneEdit.addTextChangedListener(phoneWatcher);
		// Sets the initial button state, since no watcher has fired yet.
		updateNextButton();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Puts back the add-card title and the right button that onCreateView changed.
		setActivityTitleRes(R.string.bc_cardmanage_add_card);
		activity.showRightButton();
	}

	@Override
	public void onPause() {
		CustomStatisticsProxy.onPause(getActivity());
		// Dismisses the secure keyboard popups so they do not stay up over the next screen.
		hideKeyboards();
		super.onPause();

	}

	@Override
	public void onResume() {
		CustomStatisticsProxy.onResume(
				getActivity(),
				"开通快捷-开通快捷2-手机号");
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vv2_explain) {
			BankManagerExplainDialog.showHintDialog(
					getString(R.string.bc_bank_safe_explain_title), R.drawable.bc_bank_safe, getString(R.string.bc_bank_safe_explain), "知道了",
					null, new OnClickListener() {

						@Override
						public void onClick(View v) {
							BankManagerExplainDialog.dismissInstance();
						}
					}, null, getFragmentManager());
		} else if (id == R.id.phone_explain) {
			//埋点
			EpaCommonUtils.trackClick(getString(R.string.bc_sa_add_pageId),getString(R.string.bc_sa_add_modid),getString(R.string.bc_sa_add_eleid5));
			PhoneExplainDialog.showExplain(getFragmentManager());
		} else if (id == R.id.cardinfo_next) {
			//埋点
			EpaCommonUtils.trackClick(getString(R.string.bc_sa_add_pageId),getString(R.string.bc_sa_add_modid),getString(R.string.bc_sa_add_eleid7));
			// Disabling the button blocks a double tap. The delayed runnable below re-enables it
			// after 1000 ms whatever the outcome, including a validation failure.
			nextButton.setEnabled(false);
			boolean success = true;
			hideKeyboards();
			// The phone is checked only when its row is shown and non-empty. With spaces removed
			// it must be 11 digits starting with 1.
			if (phoneLinear.getVisibility() == View.VISIBLE && !CommonUtils2.isTextEmpty(phoneEdit)) {
				String phonenumber = phoneEdit.getText().toString();
				if (phonenumber == null
						|| !CommonUtils2.findPattern("^1\\d{10}$", phonenumber
						.replace(" ", ""))) {
					success = false;
					ToastUtil.showMessage(R.string.bc_cardinfo_verify_phonenum_point);
				}
			}

			// The CVV must be exactly three digits after removing spaces. It is skipped once the
			// phone check fails, so only one toast shows.
			if (success && cvv2Linear.getVisibility() == View.VISIBLE
					 && !CommonUtils2.isTextEmpty(cvvEdit)) {
				String cvvnum = cvvEdit.getText().toString();
				if (cvvnum == null
						|| !CommonUtils2.findPattern("^\\d\\d\\d$", cvvnum
						.replace(" ", ""))) {
					success = false;
					ToastUtil.showMessage(R.string.bc_cardinfo_verify_cvvnum_point);
				}
			}
			if (success) {
				// 开始验证并发送短信
				ProgressViewDialog.getInstance().showProgressDialog(getActivity());
				EpaCommonUtils.hideKeyboardViaApp(getActivity());
				// Expiry text has the form "MM/YY" as written by DatePickListener. substring(0, 2)
				// is the month and substring(3) the two-digit year after the slash. Empty text
				// sends both as "".
				if (CommonUtils2.isTextEmpty(expiryEdit)) {
					expirationYear = "";
					expirationMonth = "";
				} else {
					expirationYear = expiryEdit.getText().toString().substring(3);
					expirationMonth = expiryEdit.getText().toString()
							.substring(0, 2);
				}
				try {
					if (cardBin.hasCvv2) {
						cardBin.cardNo = cvvEdit.getText().toString();
					}
					// The phone number is sent with its spaces stripped, matching what was
					// validated.
					cardInfoService.verifyCardInfo(cardBin,
							phoneEdit.getText().toString().replace(" ", ""),
							expirationYear, expirationMonth, submitCallback);

				} catch (Exception e) {
					LogUtils.e(TAG, e.getStackTrace().toString());
				}
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					nextButton.setEnabled(true);
				}
			}, 1000);

		} else if (id == R.id.cardinfo_link_content
				) {
			hideKeyboards();
			new PopupController(activity, cardBin).show();
		} else if (id == R.id.cardinfo_credit_edit) {
			hideKeyboards();
			// 时间选择器
			TimePickerView.Builder builder = new TimePickerView.Builder(getActivity(),
					new DatePickListener(this));
			//年月
			boolean[] type = new boolean[] { true, true, false, false, false,
					false };
			builder.setType(type);
			builder.isCyclic(false);
			TimePickerView pvTime = new TimePickerView(builder);
			pvTime.show(true);

		} else if (id == R.id.expiry_explain) {
			BankManagerExplainDialog.showHintDialog(
					"有效期说明", R.drawable.bc_expiry,
					getString(R.string.bc_bank_expiry_explain), "知道了",
					null, new OnClickListener() {

						@Override
						public void onClick(View v) {
							BankManagerExplainDialog.dismissInstance();
						}
					}, null, getFragmentManager());
		}
	}

	CardInfoService.ResultCallback submitCallback = new CardInfoService.ResultCallback() {

		@Override
		public void onFailure(final String resultCode, final String resultMessage) {
			ProgressViewDialog.getInstance().dismissProgressDialog();
			// The reply can arrive after the user has left. The progress dialog is always
			// dismissed, but the toast shows only while attached to a live activity.
			if(getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
				ToastUtil.showMessage(resultMessage);
			}
		}

		@Override
		public void onSuccess(final String authPK, final String smsSessionId) {
			ProgressViewDialog.getInstance().dismissProgressDialog();
			// Navigation happens only while attached to a live activity, so a late reply never
			// adds a fragment to a finishing activity.
			if(getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
				Fragment fragment = new CardSmsVerifyFragment();
				Bundle bundle = CommonUtils2.createStringBundle("authPK",
						authPK, "smsSessionId", smsSessionId);
				bundle.putString("phonenumber", phoneEdit.getText().toString()
						.replace(" ", ""));
				bundle.putString("expirationYear", expirationYear);
				bundle.putString("expirationMonth", expirationMonth);
				// The key is spelled "carBin", and the reading side must use the same spelling.
				bundle.putSerializable(
						"carBin",
						cardBin);

				bundle.putBoolean("isOCR", isOcr);

				// Cert number and name come from the current RandomPassManager info. The cast
				// assumes that info is an ExchangeRmdNumBean.
				bundle.putString("certNo", ((ExchangeRmdNumBean) RandomPassManager
						.getCurrentInfo()).getIdNo());
				bundle.putString("cardName", ((ExchangeRmdNumBean) RandomPassManager
						.getCurrentInfo()).getUserName());
				fragment.setArguments(bundle);
				activity.addFragment(fragment, true);
			}
		}
	};

	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}
	};

	private void hideKeyboards() {
		// 隐藏键盘
		phoneKeyboard.dismiss(true);
		cvvKeyboard.dismiss(true);
	}

	/**
	 * 手机号码输入框输入监听
	 */
	private TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

			// When the first character typed is not "1", the field is cleared at once. This keeps
			// input consistent with the ^1\d{10}$ check on submit.
			if (s.length() == 1) {
				if (!s.toString().equals("1")) {
					phoneEdit.getEditableText().clear();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateNextButton();
		}
	};

	/**
	 * A GONE row always counts as valid. A VISIBLE row needs non-empty text. An INVISIBLE row is
	 * never valid.
	 */
	private boolean isFieldValid(View view, EditText editText) {
		return (view.getVisibility() == View.VISIBLE && !CommonUtils2.isTextEmpty(editText))
				|| View.GONE == view.getVisibility();
	}

	/**
	 * Enabled only when every shown field has text and the protocol is ticked. Called from the
	 * watchers, the checkbox listener and onCreateView.
	 */
	final void updateNextButton() {
		if (isFieldValid(creditLinear, expiryEdit)
				&& isFieldValid(cvv2Linear, cvvEdit)
				&& isFieldValid(phoneLinear, phoneEdit)
				&& protocolCheck.isChecked()) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
}
