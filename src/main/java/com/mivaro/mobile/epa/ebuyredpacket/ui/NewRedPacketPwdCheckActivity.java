package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.EbuyRedPacketBaseActivity;
import com.mivaro.mobile.epa.ebuyredpacket.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.mobile.epa.ebuyredpacket.request.PasswordValidateRequest;
import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;
import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 新红包提现 密码校验页面
 */

public class NewRedPacketPwdCheckActivity extends EbuyRedPacketBaseActivity {

    /**
     * The order being withdrawn. onCreate closes the page when it is missing, so the listeners
     * below read it without a null check.
     */
    private NewRedPacketWithdrawOrderInfoBean orderInfo;
    private PasswordValidateRequest presenter;
    /**
     * Only one of the two dialogs is created, chosen in onCreate by orderInfo.useInputDialog().
     * The other stays null, which is why the cleanup code tries one and then the other.
     */
    private PayPwdInputDialog payPwdInputDialog;
    private PwdInputDialogFragment payPwdKeyboardDialog;
    /**
     * Passed to every password check. It stays "" when there are no extras, and becomes null when
     * the extras lack this key.
     */
    private String faresAccountType = "";

    /**
     * Runs validation results on the main thread before touching fragments and dialogs. 101 opens
     * the SMS check, 102 and 103 show retry dialogs, and 104 shows a cancel dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 101:
                    // Needs the verify id as a String. The phone number comes from the current
                    // RandomPassManager info, cast to ExchangeRmdNumBean.
                    if (orderInfo != null && null != msg.obj && msg.obj instanceof String) {
                        Fragment fragment = new SmsCodeCheckFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("new_repkg_sms_phoneno", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile());
                        bundle.putString("new_repkg_sms_verifyid", (String) msg.obj);
                        bundle.putString("new_repkg_sms_consumno", orderInfo.consumeNo);
                        fragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the swap run even after state is saved, but
                        // the swap may then be lost on restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.new_redpkg_pwdcheck_container, fragment).commitAllowingStateLoss();
                    }
                    // The password dialog is dismissed even when no SMS fragment was shown.
                    if (payPwdInputDialog != null) {
                        payPwdInputDialog.dismiss();
                    } else if (payPwdKeyboardDialog != null) {
                        payPwdKeyboardDialog.dismissDialog();
                    }
                    break;
                case 102:
                    // 102 pairs retry with resetState on the input dialog; 103 pairs it with reset
                    // on the keyboard dialog.
                    if (null != msg.obj && msg.obj instanceof String) {
                        HintDialogFragment.showWithButtons(((String) msg.obj), EpaCommonUtils.getResourceString(R.string.new_redpkg_retry), EpaCommonUtils.getResourceString(R.string.new_redpkg_findpwd),
                                retryClickListener, findPwdClickListener, getSupportFragmentManager(), false);
                    }
                    break;
                case 103:
                    if (null != msg.obj && msg.obj instanceof String) {
                        HintDialogFragment.showWithButtons((String) msg.obj, EpaCommonUtils.getResourceString(R.string.new_redpkg_retry), EpaCommonUtils.getResourceString(R.string.new_redpkg_findpwd),
                                retryDialogClickListener, findPwdClickListener, getSupportFragmentManager(), false);
                    }
                    break;
                case 104:
                    if (null != msg.obj && msg.obj instanceof String) {
                        HintDialogFragment.showWithButtons((String) msg.obj, EpaCommonUtils.getResourceString(R.string.new_redpkg_cancel), EpaCommonUtils.getResourceString(R.string.new_redpkg_findpwd),
                                cancelClickListener, findPwdClickListener, getSupportFragmentManager(), false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens password recovery. Its result returns to onActivityResult under request code 1024.
     */
    private View.OnClickListener findPwdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HintDialogFragment.dismissInstance();
            CustomStatisticsProxy.setCustomEventOnClick("clickno", NewRedPacketPwdCheckActivity.this.getString(R.string.statistics_ebuy_redpkg_findpwd));
            Intent intent = new Intent(NewRedPacketPwdCheckActivity.this, PayPwdTransferActivity.class);
            startActivityForResult(intent, 1024);
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HintDialogFragment.dismissInstance();
            if (payPwdInputDialog != null) {
                payPwdInputDialog.dismiss();
            } else if (payPwdKeyboardDialog != null) {
                payPwdKeyboardDialog.dismissDialog();
            }
            // Cancel closes the whole page without setting a result.
            finish();
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HintDialogFragment.dismissInstance();
            if (payPwdInputDialog != null) {
                payPwdInputDialog.resetState();
            }
        }
    };

    private View.OnClickListener retryDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HintDialogFragment.dismissInstance();
            if (payPwdKeyboardDialog != null) {
                payPwdKeyboardDialog.reset();
            }
        }
    };

    /**
     * Closing the password dialog finishes the page with no result set, which the caller sees as
     * cancelled.
     */
    private PayPwdInputDialog.CloseListener inputCloseListener = new PayPwdInputDialog.CloseListener() {
        @Override
        public void close() {
            finish();
        }
    };

    private PayPwdInputDialog.PasswordInputListener inputSubmitListener = new PayPwdInputDialog.PasswordInputListener() {
        @Override
        public void onPasswordInput(String pwd) {
            // The input dialog uses encrypted validation and the keyboard dialog uses the plain
            // one. Both report to payResultListener.
            presenter.validatePasswordEncrypted(pwd, orderInfo.orderNo, orderInfo.consumeNo, faresAccountType, payResultListener);
        }
    };

    private PayPwdInputDialog.OnPwdFinishListener inputForgetListener = new PayPwdInputDialog.OnPwdFinishListener() {
        @Override
        public void onDismissed() {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", NewRedPacketPwdCheckActivity.this.getString(R.string.statistics_ebuy_redpkg_findpwd));
            Intent intent = new Intent(NewRedPacketPwdCheckActivity.this, PayPwdTransferActivity.class);
            startActivityForResult(intent, 1024);
        }
    };

    private PwdInputDialogFragment.OnCloseListener keyboardCloseListener = new PwdInputDialogFragment.OnCloseListener() {
        @Override
        public void close() {
            finish();
        }
    };

    private PwdInputDialogFragment.OnPasswordSubmitListener keyboardSubmitListener = new PwdInputDialogFragment.OnPasswordSubmitListener() {
        @Override
        public void onPasswordSubmit(String pwd) {
            presenter.validatePassword(pwd, orderInfo.orderNo, orderInfo.consumeNo, faresAccountType, payResultListener);
        }
    };

    private PwdInputDialogFragment.OnResetCallback keyboardForgetListener = new PwdInputDialogFragment.OnResetCallback() {
        @Override
        public void onReset() {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", NewRedPacketPwdCheckActivity.this.getString(R.string.statistics_ebuy_redpkg_findpwd));
            Intent intent = new Intent(NewRedPacketPwdCheckActivity.this, PayPwdTransferActivity.class);
            startActivityForResult(intent, 1024);
        }
    };

    private PasswordValidateRequest.PasswordValidateCallback payResultListener = new PasswordValidateRequest.PasswordValidateCallback() {

        @Override
        public void onSuccess() {
            // Results can arrive after the page is destroyed, so each callback checks first and
            // drops them.
            if (ActivityLifeCycleUtil.isActivityDestory(NewRedPacketPwdCheckActivity.this)) {
                return;
            }
            // RESULT_OK tells the starting page that the password check passed.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onValidateIdReceived(String validateId) {
            if (ActivityLifeCycleUtil.isActivityDestory(NewRedPacketPwdCheckActivity.this)) {
                return;
            }
            // A pending message with the same code is removed first, so only the latest result
            // acts.
            handler.removeMessages(101);
            Message msg = handler.obtainMessage(101);
            msg.obj = validateId;
            handler.sendMessage(msg);
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (ActivityLifeCycleUtil.isActivityDestory(NewRedPacketPwdCheckActivity.this)) {
                return;
            }
            // 7404 shows the keyboard retry dialog and 4001 the input retry dialog. 7405 and 4002
            // show the cancel dialog. Any other code is ignored and the password dialog stays as
            // it is.
            if ("7404".equals(errorCode)) {
                handler.removeMessages(103);
                Message msg = handler.obtainMessage(103);
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            } else if ("4001".equals(errorCode)) {
                handler.removeMessages(102);
                Message msg = handler.obtainMessage(102);
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            } else if ("7405".equals(errorCode) || "4002".equals(errorCode)) {
                handler.removeMessages(104);
                Message msg = handler.obtainMessage(104);
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                // After recovery succeeds, the input dialog is reset for another try. The keyboard
                // path instead closes the page, without setting RESULT_OK.
                if (payPwdInputDialog != null) {
                    payPwdInputDialog.resetState();
                } else if (payPwdKeyboardDialog != null) {
                    payPwdKeyboardDialog.dismissDialog();
                    // 找回密码成功后直接关闭页面
                    finish();
                }
            } else {
                // When recovery is cancelled or fails, either dialog is reset for another entry.
                if (payPwdInputDialog != null) {
                    payPwdInputDialog.resetState();
                } else if (payPwdKeyboardDialog != null) {
                    payPwdKeyboardDialog.reset();

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView, so the dialog style applies to the layout
        // inflated next.
        setTheme(R.style.dialog);
        setContentView(R.layout.erp_activity_redpacket_pwdcheck);
        // Color 0 is fully transparent, so the page behind stays visible around the password
        // dialog.
        getWindow().getDecorView().setBackgroundColor(0);

        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getParcelable("orderInfo") != null) {
            orderInfo = getIntent().getExtras().getParcelable("orderInfo");
        }
        // Without an order there is nothing to validate, so the page closes at once and no dialog
        // is shown.
        if (orderInfo == null) {
            finish();
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            faresAccountType = getIntent().getExtras().getString("faresAccountType");
        }
        presenter = new PasswordValidateRequest();

        // The order decides which password dialog appears, and only that dialog's field is set.
        if (orderInfo.useInputDialog()) {
            payPwdInputDialog = PayPwdInputDialog.getInstance();
            payPwdInputDialog.show(getFragmentManager(), inputCloseListener, inputSubmitListener, inputForgetListener);
        } else {
            payPwdKeyboardDialog = PwdInputDialogFragment.getInstance();
            payPwdKeyboardDialog.showPwdDialog(getFragmentManager(), keyboardCloseListener, keyboardSubmitListener, keyboardForgetListener);
        }
    }
}
