/*
 * Lets the user choose one of four small password-free amounts and saves it through
 * PaymentSettingRequest after verifying the user. Tapping save tries fingerprint verification
 * first (FpCheckCallback, then FpVerify). Otherwise it calls requestPayAuth, which queries the
 * simple-password status and shows either the simple password dialog or the full password input,
 * both of which feed passwordListener. Every path ends in setJotPay, whose reply reaches
 * PayResultListener. On success the chosen amount goes back to SmallFreeActivity as an "amount"
 * extra and the activity finishes. selectedAmount, needUpdateAuth, fpNoMatch and useSecureKeyboard
 * are shared across these callbacks.
 */
package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.SimpleNewPwdDialog;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;
import com.mivaro.mobile.epa.paymentsetting.PaymentSettingRequest;
import com.mivaro.mobile.epa.paymentsetting.SimplePwdStatusNet;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdDialogManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdInput;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AccountStatusBean;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;

public class SmallFreeAmountFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The four option values are compared as strings against the "amount" argument and parsed to
	 * int into selectedAmount; option N matches amountItemN and checkIconN.
	 */
	private String amountOption1 = "20000";
	private String amountOption2 = "50000";
	private String amountOption3 = "80000";
	private String amountOption4 = "100000";

    /**
     * Holds the "amount" argument. When it is empty, a successful save shows the "open" toast;
     * otherwise it shows the "change" toast.
     */
    private String amountArg;
    /**
     * Set only when an amount argument was given; updateSaveButton disables save while the
     * selection still equals this starting option.
     */
    private String initialOption = "";
    /**
     * Holds "1" to "4" for the checked option. It stays empty only when arguments exist without an
     * amount, and in that state item taps are ignored.
     */
    private String selectedOption = "";
    private PayResultListener payResultListener;

    private RelativeLayout amountItem1;
    private RelativeLayout amountItem2;
	private RelativeLayout amountItem3;
	private RelativeLayout amountItem4;

	private ImageView checkIcon1;
	private ImageView checkIcon2;
	private ImageView checkIcon3;
	private ImageView checkIcon4;

	private Button saveButton;

	private SmallFreeActivity smallFreeActivity;
	/**
	 * Amount sent by setJotPay and returned to the caller, written only by the selectAmountN
	 * methods.
	 */
	int selectedAmount;
	PaymentSettingRequest paySettingRequest;
    /**
     * Set from a failed reply that asks for updated auth data, so the next setJotPay carries true;
     * reset by any other reply.
     */
    boolean needUpdateAuth = false;

    /**
     * Created on the thread that builds the fragment, so it runs on that thread's looper. what 1
     * selects the option matching a string amount, -1 reports a wrong password, and -2 reports a
     * locked account.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// A non-String obj leaves amountStr null, which matches no option, so nothing
					// changes.
					String amountStr = null;
					Object obj = msg.obj;
					if (obj instanceof String) {
						amountStr = (String) obj;
					}
					if (amountOption1.equals(amountStr)) {
						selectAmount1(Integer.valueOf(amountOption1));
						selectedOption = "1";
					} else if (amountOption2.equals(amountStr)) {
						selectAmount2(Integer.valueOf(amountOption2));
						selectedOption = "2";
					} else if (amountOption3.equals(amountStr)) {
						selectedOption = "3";
						selectAmount3(Integer.valueOf(amountOption3));
					} else if (amountOption4.equals(amountStr)) {
						selectedOption = "4";
						selectAmount4(Integer.valueOf(amountOption4));
					}
					break;
				// The current session's simple-password status picks the dialog: "1" means the
				// simple dialog, whose input is just cleared, while any other value means the full
				// input, which shows the error text followed by msg.obj.
				case -1:
					ExchangeRmdNumBean simpleTyeInfo1 = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
					if ("1".equals(simpleTyeInfo1.getSimplepwdStatus())) {
						if (useSecureKeyboard) {
							SimpleNewPwdDialog.clearEdittext();
						} else {
							SimplePwdDialog.clearEdittext();
						}
					} else {
						if (useSecureKeyboard) {
							FacePayPwdDialogManager.showErrorTip(CommonUtils2.getAppStringById(R.string.payPassword_wrong) + msg.obj);
						} else {
							FacePayPwdInput.showErrorTip(CommonUtils2.getAppStringById(R.string.payPassword_wrong) + msg.obj);
						}
					}
					break;
				// Locked account: a toast matching the password type is shown and the open dialog
				// is dismissed.
				case -2:
					ExchangeRmdNumBean simpleTyeInfo2 = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
					if ("1".equals(simpleTyeInfo2.getSimplepwdStatus())) {
						ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_locked_info_simple));
						if (useSecureKeyboard) {
							SimpleNewPwdDialog.getInstance().dissmissDialog();
						} else {
							SimplePwdDialog.getInstance().dissmissDialog();
						}
					} else {
						ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.account_locked_info));
						if (useSecureKeyboard) {
							FacePayPwdDialogManager.getInstance().dismiss();
						} else {
							FacePayPwdInput.getInstance().dismiss();
						}
					}
					break;
			}
        }
    };

	/**
	 * True only when the "useSecureKeyboard" switch is "open" and a public key is loaded. It
	 * selects the SimpleNewPwdDialog/FacePayPwdDialogManager pair instead of
	 * SimplePwdDialog/FacePayPwdInput, and decides whether the password is hashed locally.
	 */
	boolean useSecureKeyboard;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmnet_free_pwd_layout, container, false);
		setHeadTitle(R.string.small_free_amount);
		amountItem1 = (RelativeLayout) view.findViewById(R.id.small_free_item_1);
		amountItem2 = (RelativeLayout) view.findViewById(R.id.small_free_item_2);
		amountItem3 = (RelativeLayout) view.findViewById(R.id.small_free_item_3);
		amountItem4 = (RelativeLayout) view.findViewById(R.id.small_free_item_4);
		amountItem1.setOnClickListener(this);
		amountItem2.setOnClickListener(this);
		amountItem3.setOnClickListener(this);
		amountItem4.setOnClickListener(this);

		checkIcon1 = (ImageView) view.findViewById(R.id.small_free_check_1);
		checkIcon2 = (ImageView) view.findViewById(R.id.small_free_check_2);
		checkIcon3 = (ImageView) view.findViewById(R.id.small_free_check_3);
		checkIcon4 = (ImageView) view.findViewById(R.id.small_free_check_4);

		TextView amountText1 = (TextView) view.findViewById(R.id.tv_amount_1);
		TextView amountText2 = (TextView) view.findViewById(R.id.tv_amount_2);
		TextView amountText3 = (TextView) view.findViewById(R.id.tv_amount_3);
		TextView amountText4 = (TextView) view.findViewById(R.id.tv_amount_4);

		saveButton = (Button) view.findViewById(R.id.small_free_savebtn);

		// The cast assumes this fragment is hosted by SmallFreeActivity, which is later used to
		// set the result and finish.
		smallFreeActivity = (SmallFreeActivity) getActivity();
		saveButton.setOnClickListener(this);
		// Every setJotPay reply from this request object arrives at payResultListener.
		payResultListener = new PayResultListener();
		paySettingRequest = new PaymentSettingRequest();
		paySettingRequest.setSettingCallback(payResultListener);

		Bundle bundle = getArguments();
		if (bundle != null) {
			amountArg = bundle.getString("amount");
			// An amount that matches none of the first three options falls into option 4; for
			// example "30000" selects option "4" with selectedAmount 100000.
			if (!TextUtils.isEmpty(amountArg)) {
				if (amountArg.equals(amountOption1)) {
					selectedOption = "1";
					selectAmount1(Integer.parseInt(amountOption1));
				} else if (amountArg.equals(amountOption2)) {
					selectedOption = "2";
					selectAmount2(Integer.parseInt(amountOption2));
				} else if (amountArg.equals(amountOption3)) {
					selectedOption = "3";
					selectAmount3(Integer.parseInt(amountOption3));
				} else {
					selectedOption = "4";
					selectAmount4(Integer.parseInt(amountOption4));
				}
				// Remembered so that tapping back onto the starting amount disables save again.
				initialOption = selectedOption;
			}
		} else {
			// Without arguments there is no starting amount, so option 2 is preselected and save
			// is enabled right away.
			selectedOption = "2";
			selectAmount2(Integer.parseInt(amountOption2));
			saveButton.setEnabled(true);
		}
		boolean safeKeyboardSupported = PublicKeyLoader.hasPublicKey();
		IModuleSwitch useSecureKeyboardSwitch = SwitchCache.getFunctionItem("useSecureKeyboard");
		// Both the module switch and a loaded public key are needed for the secure keyboard; a
		// missing switch counts as off.
		if (useSecureKeyboardSwitch != null && "open".equals(((ModuleSwitchBean)useSecureKeyboardSwitch).getStatus())) {
			if (safeKeyboardSupported) {
				useSecureKeyboard = true;
			} else {
				useSecureKeyboard = false;
			}
		} else {
			useSecureKeyboard = false;
		}
		return view;
	}

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.setting_small_free_setting));
    }

    /**
     * The button is disabled only when both options are non-empty and equal. For example, initial
     * "2" and selected "2" disable it, while selected "3" or an empty initial value enable it.
     */
    private void updateSaveButton(String selectedOption) {
        if (!TextUtils.isEmpty(initialOption) && !TextUtils.isEmpty(selectedOption) && initialOption.equals(selectedOption)) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
			case R.id.small_free_item_1:
				CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_check));
				// Tapping the already checked option, or tapping while no option is set, logs the
				// click but changes nothing.
				if (selectedOption.equals("1") || "".equals(selectedOption)) {
                    return;
                }
                selectedOption = "1";
                updateSaveButton(selectedOption);
				selectAmount1(Integer.valueOf(amountOption1));
				break;
			case R.id.small_free_item_2:
				CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_check));
				if (selectedOption.equals("2") || "".equals(selectedOption)) {
                    return;
                }
                selectedOption = "2";
                updateSaveButton(selectedOption);
				selectAmount2(Integer.valueOf(amountOption2));
				break;
			case R.id.small_free_item_3:
				CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_check));
				if (selectedOption.equals("3") || "".equals(selectedOption)) {
                    return;
                }
                selectedOption = "3";
                updateSaveButton(selectedOption);
				selectAmount3(Integer.valueOf(amountOption3));
				break;
			case R.id.small_free_item_4:
				CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_check));
				if (selectedOption.equals("4") || "".equals(selectedOption)) {
                    return;
                }
                selectedOption = "4";
                updateSaveButton(selectedOption);
				selectAmount4(Integer.valueOf(amountOption4));
				break;
			// Save is disabled at once and re-enabled by enableHandler after 2000 ms, which stops
			// double taps from starting two verifications.
			case R.id.small_free_savebtn:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_confirm));
                saveButton.setEnabled(false);
                enableHandler.sendEmptyMessageDelayed(0, 2000);
                // Fingerprint is tried only when the device supports and has enrolled it and
                // reports an IFAA device id. Each other case goes straight to the password flow.
                if (FpProxyUtils.getInstance().supportedAndhasEnrolled()) {
                    // Stored here for later use by FpVerify in setJotPay.
                    ifaaDeviceId = FpProxyUtils.getInstance().getIfaaDeviceId();
                    ifaaVersion = FpProxyUtils.getInstance().getIfaaVersion();
                    if (!TextUtils.isEmpty(ifaaDeviceId)) {
                        FingerprintStatusManager.getInstance().queryPayStatus(new FpCheckCallback(this));
                    } else {
                        requestPayAuth();
                    }
                } else {
                    requestPayAuth();
                }
            break;
			}
    }

    /**
     * Written by FpCheckCallback from the queried pay status before FpVerify runs.
     */
    String fpUserId;
    String fpEnrolled;
    String fpSupported;
    private String ifaaDeviceId;
    private String ifaaVersion;
    /**
     * Set after a fingerprint mismatch so that the password dialog shows a verify hint; cleared
     * after a successful save.
     */
    boolean fpNoMatch;
    private String fpOutBizNo;
    private String fpSignData;
    /**
     * Message 0, sent 2000 ms after a save tap, re-enables the save button if the view still
     * exists.
     */
    Handler enableHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (saveButton != null) {
                    saveButton.setEnabled(true);
                }
            }
        }
    };

    /**
     * Starts fingerprint pay verification for the token, and maps each result to a save through
     * setJotPay, the password flow, a logon prompt, or nothing (for cancel).
     */
    final void FpVerify(String fpUserId) {
        FpProxyUtils.getInstance().veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID, EpaUtils.getVersionName(EPApp.instance),
                getActivity(), RequestManager.getInstance().getCookie(), DeviceInfoUtil.getDeviceId(EPApp.instance), fpUserId,
                new FpProxyUtils.VerifyFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.VerifyFpPayResult verifyFpPayResult, String signData, String mobileToken) {
                        if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.SUCCESS)) {
                            fpSignData = signData;
                            fpOutBizNo = FpProxyUtils.getInstance().getOutBizNo();
                            try {
                                // Fingerprint save: the password is empty, the verification type
                                // is "02", and the IFAA id, business number, signature and version
                                // are included. Exceptions are swallowed, so no reply reaches
                                // PayResultListener.
                                paySettingRequest.setJotPay("", selectedAmount, "1", "02", ifaaDeviceId, fpOutBizNo,
                                        fpSignData, ifaaVersion, needUpdateAuth, false);
                            } catch (Exception e) {}
                        } else if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.FAIL)) {
                            requestPayAuth();
                        } else if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.NEED_LOGON)) {
                            CommonUtils2.logonIfNeeded((Context) getActivity());
                        } else if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY)) {
                            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_fp_goto_pwd));
                            requestPayAuth();
                        } else if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.CANCEL)) {
                            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_small_free_fp_cancel));
                        } else if (verifyFpPayResult.equals(FpProxyUtils.VerifyFpPayResult.RESULT_NO_MATCH)) {
                            fpNoMatch = true;
                            requestPayAuth();
                        }
                    }
                });
    }

    /**
     * Called when the password dialog input is complete; sends the password with verification type
     * "00" and the chosen amount.
     */
    SimplePasswordEditText.PasswordCompleteListener passwordListener = new SimplePasswordEditText.PasswordCompleteListener() {
        @Override
        public void onNumCompleted(String pwd) {
            if (!TextUtils.isEmpty(pwd)) {
                try {
                    // Without the secure keyboard the digits are MD5-hashed here; with it the
                    // value is passed on as received, together with the useSecureKeyboard flag.
                    if (!useSecureKeyboard) {
                        pwd = PbeCrypto.md5Hex(pwd);
                    }
                    paySettingRequest.setJotPay(pwd, selectedAmount, "1", "00", "", "", "", "", needUpdateAuth, useSecureKeyboard);
                } catch (Exception e) {}
            }
            // Dismisses the simple dialog for the active keyboard type even when pwd is empty and
            // nothing was sent.
            if (useSecureKeyboard) {
                SimpleNewPwdDialog.getInstance().dissmissDialog();
            } else {
                SimplePwdDialog.getInstance().dissmissDialog();
            }
        }
    };

    /**
     * Queries the simple-password status for the current session's account; QueryResultListener
     * then shows the matching password dialog.
     */
    final void requestPayAuth() {
        SimplePwdStatusNet simplePwdStatusNet = new SimplePwdStatusNet();
        simplePwdStatusNet.setStatusCallback(new QueryResultListener());
        simplePwdStatusNet.querySimplePwdStatus(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), null);
    }

    /**
     * Handles the simple-password status reply by choosing the password UI and attaching its
     * listeners.
     */
    class QueryResultListener implements UpdateCallback {
        final SmallFreeAmountFragment fragment = SmallFreeAmountFragment.this;

        @Override
        public void onUpdate(Object data) {
            AccountStatusBean result = (AccountStatusBean) data;
            // The progress dialog is dismissed before any early return, so it does not stay on
            // screen after a null reply or a detached fragment.
            CrossProgressDialog.dismissProgress();
            if (result == null) {
                return;
            }
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), SmallFreeAmountFragment.this)) {
                return;
            }
            // Error "5015" sends the user to logon instead of showing a dialog.
            if ("5015".equals(result.getErrorCode())) {
                CommonUtils2.logonIfNeeded((Context) getActivity());
            } else if (Boolean.TRUE.equals(result.getSuccess())) {
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus(result.getStatus());
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdLock(result.getLock());
                // Status "1" uses the simple password dialog; any other status uses the full
                // password input. In both, the hint depends on fpNoMatch, and completed input goes
                // to passwordListener.
                if ("1".equals(result.getStatus())) {
                    if (useSecureKeyboard) {
                        SimpleNewPwdDialog.getInstance().showDialog((BaseActivity)getActivity(), getFragmentManager());
                        if (fpNoMatch) {
                            SimpleNewPwdDialog.getInstance().setHintText(CommonUtils2.getAppStringById(R.string.withdraw_verify_tips));
                        } else {
                            SimpleNewPwdDialog.getInstance().clearHintText();
                        }
                        SimpleNewPwdDialog.setNumCompletedListener(passwordListener);
                        SimpleNewPwdDialog.setInputListener(new SimplePwdCloseCallback(this));
                        SimpleNewPwdDialog.setResultListener(new SimpleFindPwdCallback(this));
                    } else {
                        SimplePwdDialog.getInstance().showSimplePwd((BaseActivity)getActivity(), getFragmentManager(), false);
                        if (fpNoMatch) {
                            SimplePwdDialog.getInstance().setHintText(CommonUtils2.getAppStringById(R.string.withdraw_verify_tips));
                        } else {
                            SimplePwdDialog.getInstance().clearHintText();
                        }
                        SimplePwdDialog.setPayPwdListener(passwordListener);
                        SimplePwdDialog.setCancelListener(new SimplePwdCloseDismissCallback(this));
                        SimplePwdDialog.setForgetPwdListener(new SimpleFindPwdListener(this));
                    }
                } else {
                    // The hint is set before show so the input opens with the correct text.
                    if (fpNoMatch) {
                        if (useSecureKeyboard) {
                            FacePayPwdDialogManager.getInstance().setHintText(CommonUtils2.getAppStringById(R.string.withdraw_verify_tips));
                        } else {
                            FacePayPwdInput.getInstance().setHintText(CommonUtils2.getAppStringById(R.string.withdraw_verify_tips));
                        }
                    } else {
                        if (useSecureKeyboard) {
                            FacePayPwdDialogManager.getInstance().clearHintText();
                        } else {
                            FacePayPwdInput.getInstance().clearHintText();
                        }
                    }
                    if (useSecureKeyboard) {
                        FacePayPwdDialogManager.getInstance().show(getFragmentManager(), new PwdConfirmClickListener(this), new PwdCloseClickListener(this), new FindPwdClickListener2(this));
                    } else {
                        FacePayPwdInput.getInstance().show(getFragmentManager(), new PwdConfirmWithSessionListener(this), new SimplePwdCloseClickListener(this), new FindPwdClickListener(this));
                    }
                }
            } else {
                // On failure only a non-empty error message is toasted; otherwise the user sees
                // nothing.
                if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    ToastUtil.showMessage(result.getErrorMessage());
                }
            }
        }
    }

    /**
     * Handles the reply to setJotPay from either the fingerprint or the password path.
     */
    private class PayResultListener implements UpdateCallback {

		@Override
		public void onUpdate(Object data) {
			ApiResponse result = (ApiResponse) data;
			if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), SmallFreeAmountFragment.this)) {
				return;
			}
			if (result != null) {
				// A reply without JSON data is ignored, even on failure, and no dialog is
				// dismissed.
				if (result.getJSONObjectData() == null) {
					return;
				}
				// "0000" is success: the retry flags are reset, the dialog matching the cached
				// password type is dismissed, and the activity finishes with RESULT_OK and
				// "amount" set to selectedAmount (for example, option 3 returns "80000").
				if (("0000").equals(result.getResponseCode())) {
					SmallFreeAmountFragment.this.needUpdateAuth = false;
					fpNoMatch = false;
                    ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
					if ("1".equals(info.getSimplepwdStatus())) {
						if (useSecureKeyboard) {
							SimpleNewPwdDialog.getInstance().dissmissDialog();
						} else {
							SimplePwdDialog.getInstance().dissmissDialog();
						}
					} else {
						if (useSecureKeyboard) {
							FacePayPwdDialogManager.getInstance().dismiss();
						} else {
							FacePayPwdInput.getInstance().dismiss();
						}
					}
					if (TextUtils.isEmpty(amountArg)) {
						ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.small_free_open_amout));
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("amount", String.valueOf(selectedAmount));
						intent.putExtras(bundle);
						smallFreeActivity.setResult(Activity.RESULT_OK, intent);
						smallFreeActivity.finish();
					} else {
						ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.small_free_change_amount));
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("amount", String.valueOf(selectedAmount));
						intent.putExtras(bundle);
						smallFreeActivity.setResult(Activity.RESULT_OK, intent);
						smallFreeActivity.finish();
					}
				} else {
					JSONObject jsonObject = result.getJSONObjectData();
					// "1" here means the server wants updated auth data, so the flag is set and
					// the password flow restarts; the next setJotPay then carries true.
					String errorCode = jsonObject.optString("needUpdateAuthdata");
					if ("1".equals(errorCode)) {
						SmallFreeAmountFragment.this.needUpdateAuth = true;
						requestPayAuth();
					} else {
						SmallFreeAmountFragment.this.needUpdateAuth = false;
						// For "7404"/"4001" the first part of the message before the full-width
						// comma becomes msg.obj, which the -1 handler appends to the
						// wrong-password text.
						if (result.getResponseCode().equals("7404") || result.getResponseCode().equals("4001")) {
							String[] args = result.getResponseMsg().split("，");
							Message message = new Message();
							message.what = -1;
							message.obj = args[0];
							messageHandler.sendMessage(message);
						}
						// "7405"/"4002" show the locked-account handling. Every other code,
						// including "7404"/"4001" from the check above, also has its message
						// toasted.
						if (result.getResponseCode().equals("7405") || result.getResponseCode().equals("4002")) {
                            messageHandler.sendEmptyMessage(-2);
						} else {
							//其他错误码
							ToastUtil.showMessage(result.getResponseMsg());
						}
					}
				}
			}
		}
	}

	/**
	 * Shows only the first check icon and stores the amount; the other selectAmountN methods
	 * follow the same pattern for their own icon.
	 */
	private void selectAmount1(int selected) {
		checkIcon1.setVisibility(View.VISIBLE);
		checkIcon2.setVisibility(View.GONE);
		checkIcon3.setVisibility(View.GONE);
		checkIcon4.setVisibility(View.GONE);
		selectedAmount = selected;
	}

	/**
	 * Shows only the second check icon and stores the amount.
	 */
	private void selectAmount2(int selected) {
		checkIcon1.setVisibility(View.GONE);
		checkIcon2.setVisibility(View.VISIBLE);
		checkIcon3.setVisibility(View.GONE);
		checkIcon4.setVisibility(View.GONE);
		selectedAmount = selected;
	}

	/**
	 * Shows only the third check icon and stores the amount.
	 */
	private void selectAmount3(int selected) {
		checkIcon1.setVisibility(View.GONE);
		checkIcon2.setVisibility(View.GONE);
		checkIcon3.setVisibility(View.VISIBLE);
		checkIcon4.setVisibility(View.GONE);
		selectedAmount = selected;
	}

	/**
	 * Shows only the fourth check icon and stores the amount.
	 */
	private void selectAmount4(int selected) {
		checkIcon1.setVisibility(View.GONE);
		checkIcon2.setVisibility(View.GONE);
		checkIcon3.setVisibility(View.GONE);
		checkIcon4.setVisibility(View.VISIBLE);
		selectedAmount = selected;
	}
}
