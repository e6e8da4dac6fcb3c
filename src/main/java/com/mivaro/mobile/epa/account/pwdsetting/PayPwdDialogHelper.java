package com.mivaro.mobile.epa.account.pwdsetting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;

public class PayPwdDialogHelper {
    private PayPwdDialogHelper(){
    }
    /**
     * Lazily creates the shared helper. The helper keeps no per-call state; each dialog gets its
     * own listeners.
     */
    public static PayPwdDialogHelper getInstance() {
        if (null == instance) {
            synchronized (PayPwdDialogHelper.class) {
                if (null == instance) {
                    instance = new PayPwdDialogHelper();
                }
            }
        }
        return instance;
    }

    private static PayPwdDialogHelper instance = null;
    public interface PayPwdResultCallback {
        void onResponse(boolean isSuccess);
        void onCancel();
    }

    public interface PwdConfirmCallback{
        void onConfirm();
    }

    /**
     * "取消" closes HotLineDialog and then runs confirmCallback. "去设置" starts payment password setup
     * and reports the outcome to callback.
     */
    public  void showCompleteInfoDialog(final Activity activity,
                             final PayPwdResultCallback callback , final PwdConfirmCallback confirmCallback) {
        CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "设置支付密码",
                "账户资料不全，需补充支付密码","取消",  new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotLineDialog.dismissDialog();
                        // confirmCallback may be null; the button then only closes the dialog.
                        if(confirmCallback != null){
                            confirmCallback.onConfirm();
                        }

                    }
                },"去设置", new PayPwdSetClickListener(this, activity, callback), false);
    }

    public void showSetPayPwdDialog(final FragmentActivity activity, final PayPwdResultCallback callback) {
        Bundle args = new Bundle();
        args.putString("title", CommonUtils2.getAppStringById(R.string.pay_pwd_dialog_title));
        args.putInt("titleColor",CommonUtils2.getAppColorById(R.color.broken_money_title_color));
        args.putString("content", CommonUtils2.getAppStringById(R.string.pay_pwd_dialog_content));
        args.putString("leftBtnTxt",CommonUtils2.getAppStringById(R.string.pay_pwd_dialog_left_btn));
        args.putString("rightBtnTxt",CommonUtils2.getAppStringById(R.string.pay_pwd_dialog_right_btn));
        args.putBoolean("leftGray",true);
        // HotLineDialog takes its listeners statically, so they are set before the dialog is
        // shown. The left button has no confirm callback, so it only dismisses.
        HotLineDialog.setLeftClickListener(new CancelClickListener(this,null));
        HotLineDialog.setRightClickListener(new PayPwdClickListener(this, activity, callback));
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        HotLineDialog.showHotLine(activity.getSupportFragmentManager(),args).setCancelable(false);
    }

    /**
     * Returns true only when info is present, auth status is set, and auth is not required. The
     * "setPayPwdSwitch" module config must also exist with status "open". Null info returns false.
     */
    public boolean shouldShowSetPwdSwitch(final RandomPassInfo info) {
        if (null != info) {
            // Assumes every RandomPassInfo passed in is an ExchangeRmdNumBean.
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) info;
            if (exchangeRmdNumBean.isAuthStatus()
                    && !exchangeRmdNumBean.isAuthRequired()
                    && null != AppConfigBean.moduleMap.get("setPayPwdSwitch")
                    && "open".equals(AppConfigBean.moduleMap.get("setPayPwdSwitch").moduleStatus) ) {
                return true;
            }
        }
        return false;
    }


}
