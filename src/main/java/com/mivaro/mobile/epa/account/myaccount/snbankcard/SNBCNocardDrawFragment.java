package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import text.CommonUtils2;

/**
* @desc 无卡取款界面
* 
*/
public class SNBCNocardDrawFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "SNBCNocardDrawFragment";

	// 发送短信广播
	private static final String SMS_SEND_ACTION = "com.mivaro.mobile.epa.snbankcard.sms";
	// 查询审核短信的时间间隔
	private static final int QUERY_SMS_DELAY = 5000;

	// 开始查询审核短信
	private static final int MSG_TO_REVIEW = 100;
	// 跳转到短信应用
	private static final int MSG_TO_SMS_APP = 101;
	// 审核失败
	private static final int MSG_REVIEW_FAILED = 102;
	// 审核成功
	private static final int MSG_REVIEW_SUCCESS = 103;

	private View rootView;

	// 银行卡图标
	private ImageView ivBankIcon;
	// 银行卡名称、尾号
	private TextView tvBankName;
	// 单笔、单日取款限额描述
	private TextView tvDrawLimitDesc;
	// 金额错误或金额超限提示
	private TextView tvInputWarning;
	// 取款金额输入框
	private EditText evDrawAmount;
	// 安全键盘
	private NewSafeKeyboardPopWindow kpDrawAmount;
	// 下一步按钮
	private Button btNext;

	// 无卡取款信息
	private SNBCNocardDrawModel mCardInfo;
	// 输入警告提示：格式不对
	private String mInputWarningWrong;
	// 输入警告提示：金额超限
	private String mInputWarningLimit;

	private IntentFilter mSmsIntentFilter;
	private SmsSendReceiver mSmsSendReceiver;

	// 跳转到短信应用中
	private boolean isWaitingSMSAPP = false;

	private Dialog mDialog;
	/**
	 * Every message is ignored once the host activity is destroyed, so no dialog, toast or
	 * fragment transaction runs against a finished activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
				return;
			}
			switch (msg.what) {
			case MSG_TO_SMS_APP:
				// This is set before leaving for the SMS app, so onStart shows the review dialog
				// once on return.
				isWaitingSMSAPP = true;
				Uri uri = Uri.parse("smsto:123456");
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", "test");
				startActivity(it);
				break;
			case MSG_TO_REVIEW:
				showSMSReview();
				// The success step is posted QUERY_SMS_DELAY (5000 ms) after the review dialog
				// appears.
				mHandler.sendEmptyMessageDelayed(MSG_REVIEW_SUCCESS, QUERY_SMS_DELAY);
				break;
			case MSG_REVIEW_FAILED:
				mDialog.dismiss();
				ToastUtil.showMessage(getActivity(), R.string.snbc_draw_sms_verify_fail, Toast.LENGTH_LONG);
				break;
			case MSG_REVIEW_SUCCESS:
				Fragment fraQRCode = new SNBCNocardDrawQRCodeFragment();
				Bundle mBundle = CommonUtils2.createSingleBundle("snbc_draw_qrcode", "00000000");
				// The QR code page reads these keys. "snbc_draw_time" must be an integer string of
				// minutes, because that page passes it to Integer.parseInt and counts down that
				// many minutes.
				mBundle.putString("snbc_draw_tailno", mCardInfo.getTailNo());
				mBundle.putString("snbc_draw_amount", evDrawAmount.getText().toString());
				mBundle.putString("snbc_draw_time", "1");
				fraQRCode.setArguments(mBundle);
				FragmentTransaction trans = getFragmentManager().beginTransaction();
				trans.replace(R.id.layout_frament, fraQRCode, SNBCNocardDrawQRCodeFragment.TAG);
                // Allowing state loss lets this delayed replace run even after state is saved; the
                // transaction can then be lost when the activity is restored.
                trans.commitAllowingStateLoss();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHeadTitle("无卡取款");
		setHeadLeftBtn();
		rootView = inflater.inflate(R.layout.fragment_snbc_nocard_draw, container, false);
		Bundle bundle = getArguments();
		// Callers must pass a "snbc_cardinfo" parcelable in the arguments. Both the bundle and the
		// model are used without null checks.
		mCardInfo = bundle.getParcelable("snbc_cardinfo");
		// initView must run after mCardInfo is set, because it reads the icon URL, tail number and
		// limits.
		initView();
		initData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Dismissing here keeps a showing dialog from outliving the fragment's view.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// This is true only after MSG_TO_SMS_APP opened the SMS app.
		if (isWaitingSMSAPP) {
			// 重置标识
			isWaitingSMSAPP = false;
			showSMSReview();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void initData() {
		mSmsIntentFilter = new IntentFilter();
		mSmsIntentFilter.addAction(SMS_SEND_ACTION);
	}

	private void initView() {
		ivBankIcon = (ImageView) rootView.findViewById(R.id.snbc_cardicon);
		VolleyRequestController.getInstance().getImageLoader()
        .get(mCardInfo.getCardIconUrl(), ImageLoader.getImageListener(ivBankIcon,
        		R.drawable.bank_default, R.drawable.bank_default));

		tvBankName = (TextView) rootView.findViewById(R.id.snbc_cardname);
		tvBankName.setText(ResUtil.getString(getActivity(),
				R.string.snbc_draw_bankname, mCardInfo.getTailNo()));

		tvDrawLimitDesc = (TextView) rootView.findViewById(R.id.snbc_draw_amount_desc);
		tvDrawLimitDesc.setText(ResUtil.getString(getActivity(),
				R.string.snbc_draw_limitdesc, mCardInfo.getSingleLimit(),
				mCardInfo.getDayLimit()));

		tvInputWarning = (TextView) rootView.findViewById(R.id.snbc_draw_input_warning);
		mInputWarningWrong = ResUtil.getString(getActivity(),
				R.string.snbc_draw_input_warning_wrong);
		mInputWarningLimit = ResUtil.getString(getActivity(),
				R.string.snbc_draw_input_warning_limit, mCardInfo.getSingleLimit());
		tvInputWarning.setVisibility(View.INVISIBLE);

		btNext = (Button) rootView.findViewById(R.id.snbc_draw_next);
		btNext.setOnClickListener(this);
		btNext.setEnabled(false);

		final CommEdit comEdit = (CommEdit) rootView.findViewById(R.id.snbc_draw_amount);
		evDrawAmount = comEdit.getEditText();
		evDrawAmount.setHint(ResUtil.getString(getActivity(),
				R.string.snbc_draw_hint, mCardInfo.getSingleLimit()));
		final ImageView deleteButton = comEdit.getEditDelImg();

		// 使用自定义键盘输入取款金额
		kpDrawAmount = new NewSafeKeyboardPopWindow(getActivity(), evDrawAmount, 3);
		// Validation runs on dismiss only when there is text. An empty field was already handled
		// by the text watcher.
		kpDrawAmount.setOnPopWindowsDismissListener(new NewSafeKeyboardPopWindow.OnPopWindowsDismissListener() {
			public void OnPopWindowsDismissed() {
				if (evDrawAmount.length() > 0) {
					verifyAmount();
				}
			}
		});

		// 输入内容时，显示隐藏清除按钮
		evDrawAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (!view.hasFocus()) {
					deleteButton.setVisibility(View.GONE);
				} else {
					if (evDrawAmount.length() > 0) {
						deleteButton.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// 校验栏位是否通过，如果通过则下一步可点击
		evDrawAmount.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable edt) {
				// 只输入0时清空输入框
				if (edt != null) {
					String inputText = edt.toString();
					// Only a lone "0" is cleared, and clearing re-enters this watcher with empty
					// text. Inputs like "00" or "0100" are kept and then judged by verifyAmount.
					if (inputText.length() > 0 && "0".equals(inputText)) {
						edt.clear();
					}
				}
				verifyAmount();
			}
		});
	}

	private void showGenerateQRCode() {
		if(mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        }
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_snbc_qrcode_processing, null);
		if(mDialog.isShowing()) {
			mDialog.setContentView(view);
			mDialog.setCancelable(true);
		} else {
			mDialog.show();
		}
	}

	/**
	 * One fullscreen dialog is reused, and its content is replaced with the review layout. It
	 * cannot be cancelled, so only back or Close leave it, and both finish the activity.
	 */
	private void showSMSReview() {
		if(mDialog == null) {
			mDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        }
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_snbc_nocard_review, null);
		mDialog.setContentView(view);
		mDialog.setCancelable(false);
		// 屏蔽物理返回键
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            	// Back finishes the whole activity instead of closing the dialog. Returning false
            	// for other keys lets the dialog handle them.
            	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && !ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
        			getActivity().finish();
            		return true;
            	} else {
            		return false;
            	}
            }
        });

		// 审核中标题
		TextView tvTitle = (TextView) view.findViewById(R.id.title);
		tvTitle.setText("审核中");

		// 关闭按钮
		Button btClose = (Button) view.findViewById(R.id.btn_back);
		btClose.setVisibility(View.VISIBLE);
		btClose.setText("关闭");
		// Resource 0 removes the button's background.
		btClose.setBackgroundResource(0);
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
        			getActivity().finish();
				}
			}
		});

		// 屏蔽点击事件
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		mDialog.show();
	}

	/**
	 * The checks run in order: empty, must end in "00", must not exceed the single limit. Only the
	 * first failure shows its warning. With a limit of "500": "150" shows the format warning,
	 * "600" shows the limit warning, and "300" enables Next. Empty input hides the warning but
	 * still disables Next.
	 */
	private void verifyAmount() {
		boolean enable = true;
		String amount = evDrawAmount.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			// 金额内容不能为空
			tvInputWarning.setVisibility(View.INVISIBLE);
			if (btNext.isEnabled()) {
				btNext.setEnabled(false);
			}
			enable = false;
		} else if (!amount.endsWith("00")) {
			// 金额必须以00结尾
			tvInputWarning.setText(mInputWarningWrong);
			tvInputWarning.setVisibility(View.VISIBLE);
			if (btNext.isEnabled()) {
				btNext.setEnabled(false);
			}
			enable = false;
		} else if (AmountUtils.compare(amount, mCardInfo.getSingleLimit()) > 0) {
			// 金额不能大于单笔限额
			tvInputWarning.setText(mInputWarningLimit);
			tvInputWarning.setVisibility(View.VISIBLE);
			if (btNext.isEnabled()) {
				btNext.setEnabled(false);
			}
			enable = false;
		} else {
			tvInputWarning.setVisibility(View.INVISIBLE);
		}
		// Next is enabled only when every check passed and it is currently disabled.
		if (enable && !btNext.isEnabled()) {
			btNext.setEnabled(true);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.snbc_draw_next:
			if (null != kpDrawAmount) {
				kpDrawAmount.dismiss();
			}
			// 发送验证码短信
			sendVerifySMS();
			break;
		default:
			break;
		}
	}

	private void sendVerifySMS() {
	}

	/**
	 * 短信发送广播接收者
	 */
	class SmsSendReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			int resultCode = getResultCode();
			switch (resultCode) {
			case Activity.RESULT_OK:
				// 到达短信发送服务中心
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				// Going through the handler applies its destroyed-activity check before the dialog
				// and toast are touched.
				mHandler.sendEmptyMessage(MSG_REVIEW_FAILED);
				break;
			}
		}
	}
}
