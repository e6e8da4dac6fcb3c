package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.widget.HintDialogFragment;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

public class PayPwdDialogHelper {
    private static PayPwdDialogHelper instance;

    private PayPwdDialogHelper() {
    }

    public static PayPwdDialogHelper getInstance() {
        if (instance == null) {
            synchronized (PayPwdDialogHelper.class) {
                if (instance == null) {
                    instance = new PayPwdDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Both button listeners are set on HintDialogFragment before it is shown. The right button
     * starts setting the pay password and reports through callback.
     */
    public void showPayPwdDialog(FragmentActivity activity, final PayPwdDialogCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", RechargeUtil.getResString(R.string.pay_pwd_dialog_title));
        bundle.putInt("titleColor", RechargeUtil.getColorRes(R.color.broken_money_title_color));
        bundle.putString("content", RechargeUtil.getResString(R.string.pay_pwd_dialog_content));
        bundle.putString("leftBtnTxt", RechargeUtil.getResString(R.string.pay_pwd_dialog_left_btn));
        bundle.putString("rightBtnTxt", RechargeUtil.getResString(R.string.pay_pwd_dialog_right_btn));
        bundle.putBoolean("leftGray", true);
        HintDialogFragment.setLeftClickListener(new DialogCloseListener(this));
        HintDialogFragment.setRightClickListener(new SetPayPwdClickListener(this, activity,callback));
        // Not cancelable, so the dialog closes only through its buttons.
        HintDialogFragment.showDialog(activity.getSupportFragmentManager(), bundle, true).setCancelable(false);
    }

    /**
     * True only when info is non-null, authenticated and not requiring further auth, and the
     * setPayPwdSwitch config exists with status "open". A missing switch gives false. info must be
     * an ExchangeRmdNumBean.
     */
    public boolean needsSetPayPwd(RandomPassInfo info) {
        if (info != null &&
                ((ExchangeRmdNumBean) info).isAuthStatus() &&
                !((ExchangeRmdNumBean) info).isAuthRequired() &&
                SwitchCache.getConfig("setPayPwdSwitch") != null &&
                "open".equals(((SwitchBean) SwitchCache.getConfig("setPayPwdSwitch")).getStatus())) {
            return true;
        }
        return false;
    }

    /**
     * onResponse tells whether setting the pay password succeeded. onCancel means the user
     * cancelled it.
     */
    public interface PayPwdDialogCallback{
        void onResponse(boolean isPayPwd);
        void onCancel();
    }

}
