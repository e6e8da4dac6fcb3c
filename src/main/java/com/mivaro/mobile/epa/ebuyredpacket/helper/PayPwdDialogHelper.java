package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

/**
 * Shows the prompt asking the user to set a payment password, and decides whether that prompt
 * applies.
 */
public class PayPwdDialogHelper {

    private static PayPwdDialogHelper instance = null;

    private PayPwdDialogHelper() {
    }

    public static PayPwdDialogHelper getInstance(){
        if (instance == null) {
            synchronized (PayPwdDialogHelper.class) {
                if (instance == null) {
                    instance = new PayPwdDialogHelper();
                }
            }
        }
        return instance;
    }

    public interface OnPayPwdResultListener{
        void onResponse(boolean isSuccess);
        void onCancel();
    }

    public void showPayPwdDialog(final FragmentActivity activity, final OnPayPwdResultListener callback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", EpaCommonUtils.getResourceString(R.string.pay_pwd_dialog_title));
        bundle.putInt("titleColor", EpaKitsApplication.getInstance().getResources().getColor(R.color.broken_money_title_color));
        bundle.putString("content", EpaCommonUtils.getResourceString(R.string.pay_pwd_dialog_content));
        bundle.putString("leftBtnTxt", EpaCommonUtils.getResourceString(R.string.pay_pwd_dialog_left_btn));
        bundle.putString("rightBtnTxt", EpaCommonUtils.getResourceString(R.string.pay_pwd_dialog_right_btn));
        bundle.putBoolean("leftGray", true);
        // The listeners are stored through static setters on HintDialogFragment. They must be set
        // before showHintDialog, and each call replaces the previous ones.
        HintDialogFragment.setLeftClickListener(new CloseDialogClickListener(this));
        HintDialogFragment.setRightClickListener(new SetPayPwdClickListener(this, activity, callback));
        // Not cancelable, so the dialog closes only through its two buttons.
        HintDialogFragment.showHintDialog(activity.getSupportFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * True only when the info is present, auth status is set, auth is not required, and the
     * "setPayPwdSwitch" config exists with status "open". Otherwise false.
     */
    public boolean isPayPwdSwitchOpen(RandomPassInfo randomPassInfo){
        if(null != randomPassInfo){
            ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean)randomPassInfo;
            if(exchangeRmdNumBean.isAuthStatus() && !exchangeRmdNumBean.isAuthRequired() &&
                    null != SwitchCache.getConfig("setPayPwdSwitch") && "open".equals(((SwitchBean) SwitchCache.getConfig("setPayPwdSwitch")).getStatus())){
                return true;
            }
        }
        return false;
    }
}
