package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdInput;
import com.mivaro.mobile.epa.model.moreinfo.AccountStatusBean;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.ChangeFundDialog;

/**
 * Same flow as PasswordStatusNewOberver, but status "1" uses SimplePwdDialog, and the face pay
 * branch uses FacePayPwdInput.
 */
public class PasswordStatusOberver implements UpdateCallback<AccountStatusBean> {
    private BaseActivity mBaseActivity;
    private BaseFragment fragment;
    private SimplePasswordEditText.PasswordCompleteListener listener;
    private View.OnClickListener confirmBtnListener;
    /**
     * 是否从绑卡入口——>校验密码逻辑
     */
    private boolean mIsFromBankManager;
    public String mPwdTips;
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
        SimplePwdDialog.clearEdittext();
    }

    /**
     * Defaults: bank-manager entry true, face pay false, no tips.
     */
    public PasswordStatusOberver(BaseActivity activity, BaseFragment fragment, SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener) {
        this(activity, fragment, listener, confirmBtnListener, true);
    }

    public PasswordStatusOberver(BaseActivity activity, BaseFragment fragment, SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener, boolean isFromBankManager) {
        this(activity, fragment, listener, confirmBtnListener, isFromBankManager, false);
    }

    public PasswordStatusOberver(BaseActivity activity, BaseFragment fragment,
                                 SimplePasswordEditText.PasswordCompleteListener listener, View.OnClickListener confirmBtnListener, boolean isFromBankManager, boolean isFromFacePay) {
        this(activity, fragment, listener, confirmBtnListener, isFromBankManager, isFromFacePay, null);
    }

    public PasswordStatusOberver(BaseActivity activity, BaseFragment fragment,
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
     * Status "1" opens the simple password dialog. Any other value, including null, picks by entry
     * flag, and face pay wins over bank manager.
     */
    private void showPwdInputDialog(String status, String tips) {
        if ("1".equals(status)) {
            // Shared instance, so it is shown only when not already added.
            if (!SimplePwdDialog.getInstance().isAdded()) {
                SimplePwdDialog.getInstance().showSimplePwd(mBaseActivity, fragment.getFragmentManager(), false);
                // Clearing on empty tips stops an earlier caller's hint from staying on the shared
                // dialog.
                if (!TextUtils.isEmpty(tips))
                    SimplePwdDialog.getInstance().setHintText(tips);
                else
                    SimplePwdDialog.getInstance().clearHintText();
                // Static listeners: the last observer to show the dialog wins. A null close
                // listener leaves any earlier one in place.
                SimplePwdDialog.setPayPwdListener(listener);
                if (simplePwdCloseListener != null) {
                    SimplePwdDialog.setCancelListener(simplePwdCloseListener);
                }
            }

        } else {
            if (mIsFromFacePay) {
                // The face pay branch never sets or clears the hint, so FacePayPwdInput can still
                // show a hint left by the fallback branch.
                if (!FacePayPwdInput.getInstance().isAdded())
                    FacePayPwdInput.getInstance().show(fragment.getFragmentManager(), confirmBtnListener);

            } else if (mIsFromBankManager) {
                // No isAdded check here, unlike the other branches.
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
        // Dismissed first so no early return leaves the progress dialog showing.
        CrossProgressDialog.dismissProgress();
        if (bean == null) {
            return;
        }
        // Stops when the activity or fragment is invalid, since the dialogs need its fragment
        // manager.
        if (CommonUtils2.isActivityOrFragmentInvalid(mBaseActivity, fragment)) {
            return;
        }
        // "5015" routes to login; the status is neither cached nor used.
        if ("5015".equals(bean.getErrorCode())) {
            CommonUtils2.logonIfNeeded(mBaseActivity);
        } else {
            // Status and lock are stored in RandomPassInfo before any dialog opens. The cast
            // requires getCurrentInfo to return a RandomPassInfo.
            if (bean.getSuccess()) {
                ((RandomPassInfo) RandomPassManager.getCurrentInfo()).setSimplepwdStatus(bean.getStatus());
                ((RandomPassInfo) RandomPassManager.getCurrentInfo()).setSimplepwdLock(bean.getLock());

                // Empty mPwdTips passes null, which clears the hint.
                if (TextUtils.isEmpty(mPwdTips))
                    showPwdInputDialog(bean.getStatus());
                else
                    showPwdInputDialog(bean.getStatus(), mPwdTips);

            } else {
                // A failed response with no message is ignored silently.
                if (!TextUtils.isEmpty(bean.getErrorMessage())) {
                    ToastUtil.showMessage(bean.getErrorMessage());
                }
            }
        }
    }

    public void setPwdCloseListener(View.OnClickListener pwdCloseListener) {
        this.pwdCloseListener = pwdCloseListener;
    }

    public void setSimplePwdCloseListener(SimplePasswordEditText.SimplePwdCloseListener simplePwdCloseListener) {
        this.simplePwdCloseListener = simplePwdCloseListener;
    }
}
