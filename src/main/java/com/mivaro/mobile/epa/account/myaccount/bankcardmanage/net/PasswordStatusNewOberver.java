package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdDialogManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdInput;
import com.mivaro.mobile.epa.model.moreinfo.AccountStatusBean;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.ChangeFundDialog;
import com.mivaro.mobile.epa.dialog.SimpleNewPwdDialog;

/**
 * Callback for the account password status query. It caches the status and lock and opens the
 * matching password dialog, using SimpleNewPwdDialog for status "1".
 */
public class PasswordStatusNewOberver implements UpdateCallback<AccountStatusBean> {
    private BaseActivity mBaseActivity;
    private BaseFragment fragment;
    private SimplePasswordEditText.PasswordCompleteListener listener;
    private View.OnClickListener confirmBtnListener;
    public String mPwdTips;
    /**
     * 是否从绑卡入口——>校验密码逻辑
     */
    private boolean mIsFromBankManager;
    private boolean mIsFromFacePay;
    private View.OnClickListener pwdCloseListener;

    private SimplePasswordEditText.SimplePwdCloseListener simplePwdCloseListener;


    /**
     * 密码类型（0：简单密码 1：标准密码 2：金融密码）
     */
    public static final String PASSWORDTYPE_SIMPLE = "00";
    public static final String PASSWORDTYPE_NORMAL = "01";
    public static final String PASSWORDTYPE_FP = "02"; // 金融密码

    public static void clearEditText() {
        // 清空输入框中的值
        SimpleNewPwdDialog.clearEdittext();
    }

    /**
     * Defaults: bank-manager entry true, face pay false, no tips.
     */
    public PasswordStatusNewOberver(BaseActivity activity, BaseFragment fragment, SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener) {
        this(activity, fragment, listener, confirmBtnListener, true);
    }

    public PasswordStatusNewOberver(BaseActivity activity, BaseFragment fragment, SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener, boolean isFromBankManager) {
        this(activity, fragment, listener, confirmBtnListener, isFromBankManager, false);
    }

    public PasswordStatusNewOberver(BaseActivity activity, BaseFragment fragment,
                                    SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener, boolean isFromBankManager, boolean isFromFacePay) {
        this(activity, fragment, listener, confirmBtnListener, isFromBankManager, isFromFacePay, null);
    }

    public PasswordStatusNewOberver(BaseActivity activity, BaseFragment fragment,
                                    SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener, boolean isFromBankManager, boolean isFromFacePay, String pwdTips) {
        this.mBaseActivity = activity;
        this.fragment = fragment;
        this.listener = listener;
        this.confirmBtnListener = confirmBtnListener;
        this.mIsFromBankManager = isFromBankManager;
        this.mIsFromFacePay = isFromFacePay;
        this.mPwdTips = pwdTips;
    }

    private void showPwdInputDialog(String status) {
        showPwdInputDialog(status, null);
    }

    /**
     * Status "1" opens the simple password dialog. Any other value, including null, picks a dialog
     * by entry flag, and face pay wins over bank manager.
     */
    private void showPwdInputDialog(String status, String tips) {
        if ("1".equals(status)) {
            // The dialog is a shared instance, so it is only shown when not already added; this
            // avoids adding the same fragment twice.
            if (!SimpleNewPwdDialog.getInstance().isAdded()) {
                SimpleNewPwdDialog.getInstance().showDialog(mBaseActivity, fragment.getFragmentManager());
                // The hint is cleared when tips are empty so a tip from an earlier caller does not
                // stay on the shared dialog.
                if (!TextUtils.isEmpty(tips))
                    SimpleNewPwdDialog.getInstance().setHintText(tips);
                else
                    SimpleNewPwdDialog.getInstance().clearHintText();
                // The listener is static, so the last observer to show the dialog replaces it. A
                // null close listener is skipped, which leaves any earlier one in place.
                SimpleNewPwdDialog.setNumCompletedListener(listener);
                if (simplePwdCloseListener != null) {
                    SimpleNewPwdDialog.setInputListener(simplePwdCloseListener);
                }
            }


        } else {
            if (mIsFromFacePay) {
                if (!FacePayPwdDialogManager.getInstance().isAdded())
                    FacePayPwdDialogManager.getInstance().show(fragment.getFragmentManager(), confirmBtnListener);

            } else if (mIsFromBankManager) {
                // This branch has no isAdded check, unlike the other two.
                ChangeFundDialog.setConfirmListener(confirmBtnListener);
                ChangeFundDialog.showWithTxt(fragment.getFragmentManager(), CommonUtils2.getAppStringById(R.string.card_input_pwd));
            } else {
                if (!TextUtils.isEmpty(tips))
                    FacePayPwdInput.getInstance().setHintText(tips);
                else
                    FacePayPwdInput.getInstance().clearHintText();
                if (pwdCloseListener != null)
                    FacePayPwdInput.getInstance().showWithCloseListener(fragment.getFragmentManager(), confirmBtnListener, pwdCloseListener);
                else
                    FacePayPwdInput.getInstance().show(fragment.getFragmentManager(), confirmBtnListener);
            }
        }
    }

    @Override
    public void onUpdate(AccountStatusBean bean) {
        // Dismissed before every early return so the progress dialog never stays up.
        CrossProgressDialog.dismissProgress();
        if (bean == null) {
            return;
        }
        // Stops when the host is gone, since showing a dialog needs the fragment's manager.
        if (CommonUtils2.isActivityOrFragmentInvalid(mBaseActivity, fragment)) {
            return;
        }
        // "5015" starts login instead; nothing is cached and no dialog opens.
        if ("5015".equals(bean.getErrorCode())) {
            CommonUtils2.logonIfNeeded(mBaseActivity);
        } else {
            // Status and lock are cached in RandomPassInfo before the dialog opens. The cast
            // requires getCurrentInfo to return a RandomPassInfo.
            if (bean.getSuccess()) {
                ((RandomPassInfo) RandomPassManager.getCurrentInfo()).setSimplepwdStatus(bean.getStatus());
                ((RandomPassInfo) RandomPassManager.getCurrentInfo()).setSimplepwdLock(bean.getLock());

                // Empty mPwdTips passes null, which clears any hint.
                if (TextUtils.isEmpty(mPwdTips))
                    showPwdInputDialog(bean.getStatus());
                else
                    showPwdInputDialog(bean.getStatus(), mPwdTips);

            } else {
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(bean.getErrorMessage())) {
                    ToastUtil.showMessage(bean.getErrorMessage());
                }
            }
        }
    }

    public void setSimplePwdCloseListener(SimplePasswordEditText.SimplePwdCloseListener simplePwdCloseListener) {
        this.simplePwdCloseListener = simplePwdCloseListener;
    }

    public void setPwdCloseListener(View.OnClickListener pwdCloseListener) {
        this.pwdCloseListener = pwdCloseListener;
    }

}
