package com.mivaro.mobile.epa.utils;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.net.CountNetHelper;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.model.account.PasswordBean;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.TypedNetHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.Calendar;

/**
 * Decides whether to show the simple-password guide. Request results go to SimplePwdGuideListener.
 */
public class SimplePwdGuideManager {

    private static SimplePwdGuideManager instance;

    private SimplePwdGuideCallback callback;
    private TypedNetHelper<PasswordBean> countHelper = new CountNetHelper<>();
    private SimplePwdGuideListener changeListener = new SimplePwdGuideListener();

    private SimplePwdGuideManager() {
        countHelper.setClass(PasswordBean.class);
        countHelper.setListener(changeListener);
    }

    public static SimplePwdGuideManager getInstance() {
        return (instance == null) ? new SimplePwdGuideManager() : instance;
    }

    public interface SimplePwdGuideCallback {
    }

    /**
     * 判断是否应该显示开通简易密码引导弹框
     */
    public boolean shouldShowSimplePwdGuide() {
        // Shows the guide only when the simple-password status is "-1", the account's cancel count
        // is below 4, and the cancel date stored for the account is not today. All keys are the
        // account number plus a suffix.
        if ("-1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())){
            int cancelCount = PreferenceUtil.getInt(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() + "cacelsimplepwdguidecount");
            if ((cancelCount < 4)) {
                Calendar c = Calendar.getInstance();
                // Built from year, 0-based month and day with no separators. It must match the
                // format saved under the account's "cacelsimplepwdguide" key, or the guide shows
                // again the same day.
                String dateKey = "" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DATE);
                if (!dateKey.equals(PreferenceUtil.getString(EPApp.instance, ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo() + "cacelsimplepwdguide"))){
                    return true;
                }
                else {
                    return false;
                }
            }
            else{
                return false;
            }
        }
        else {
            return false;
        }
    }

    private class SimplePwdGuideListener implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {

            // A null result only closes the progress dialog.
            PasswordBean result = (PasswordBean) data;
            ProgressDialogManager.getInstance().dismissProgress();
            if (null != result) {
                // callback is never assigned, so notifying it always fails
                if (!TextUtils.isEmpty(result.getSuccess())) {
                    result.getPwdSessionId();
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }
    }
}
