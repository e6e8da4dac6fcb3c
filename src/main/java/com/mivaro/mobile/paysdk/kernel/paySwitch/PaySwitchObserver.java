package com.mivaro.mobile.paysdk.kernel.paySwitch;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.PaySwitchBean;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * @category 获取PaySwitch信息
 **/

public class PaySwitchObserver implements UpdateCallback {

    /**
     * Used for every preference read and write in this class.
     */
    private Context context;
    public PaySwitchObserver(Context app) {
        this.context = app;
    }

    /**
     * 读取本地保存的安全键盘开关状态
     */
    private boolean isKeyboardSwitchOn() {
        return readKeyBoardSwitchStatus(context);
    }

    /**
     * Persists the value so the failure paths can restore it through isKeyboardSwitchOn.
     */
    private void saveKeyBoardSwitchStatus(boolean enable) {
        LogUtils2.logWarn("KeyBoardSwitchStatus", "KeyBoardSwitchStatus-----------saveKeyBoardSwitchStatus:" + enable);
        DeviceStatisticsUtil.reportErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "", "getPaySwitchBean成功开关状态：" + enable);
        PayNewSafeKeyboard.shuffleEnabled = enable;
        PreferencesUtils.putBoolean(context, "KEYBOARD_PAY_SWITCH", enable);
    }

    /**
     * Returns false until a value has been saved.
     */
    public static boolean readKeyBoardSwitchStatus(Context context) {
        boolean b = PreferencesUtils.getBoolean(context, "KEYBOARD_PAY_SWITCH", false);
        LogUtils2.logWarn("KeyBoardSwitchStatus", "KeyBoardSwitchStatus-----------getKeyBoardSwitchStatus:" + b);
        return b;
    }

    @Override
    public void onUpdate(Object object) {
        GFCashierBean bean = (GFCashierBean) object;
        try {
            if (bean != null) {
                if ("0000".equals(bean.getResponseCode())) {
                    PaySwitchBean switchBean;
                    switchBean = (PaySwitchBean) bean.getResponseData();
                    // If the response data is null, this throws and the catch fallback runs
                    // instead.
                    DeviceStatisticsUtil.reportErrorDetail("PaySwitch", "PaySwitchBean: " + switchBean.toString());

                    // Both crypto switches follow the server only when isEpa(). Otherwise they are
                    // forced off.
                    if (PayKernelApplication.isEpa()) {
                        PaySwitchConfig.setStateSecretAlgorithm(switchBean.isStateSecretAlgorithm());
                    } else {
                        PaySwitchConfig.setStateSecretAlgorithm(false);
                    }
                    if (PayKernelApplication.isEpa()) {
                        PaySwitchConfig.setSymmetrySecretAlgorithm(switchBean.isSymmetrySecretAlgorithm());
                    } else {
                        PaySwitchConfig.setSymmetrySecretAlgorithm(false);
                    }

                    PaySwitchConfig.setPermissionMap(switchBean.getConfigInfo());

                    applyPaySwitchBean(switchBean);

                    switchBean.isPermissionFlag();//权限开关
                    switchBean.isSilenceFlag();//静默支付开关

                    PaySwitchConfig.setSignatureConfig(switchBean.getSignatureConfig());
                    // Only the exact string "0" turns server keyboard support off. Null or any
                    // other value turns it on.
                    if ("0".equals(switchBean.getSupportSecurityKeyboard())) {
                        com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig.getInstance().setServerSafeKeyboard(false);
                    } else {
                        com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig.getInstance().setServerSafeKeyboard(true);
                    }
                    // Only "1" turns the switch on. The stored value is what later failures fall
                    // back to.
                    if ("1".equals(switchBean.getKbType())) {
                        saveKeyBoardSwitchStatus(true);
                    } else {
                        saveKeyBoardSwitchStatus(false);
                    }

                    // Empty tips leave both the current text and the cached value unchanged.
                    String suningPayLoadTips = switchBean.getSuningPayLoadTips();
                    if (!TextUtils.isEmpty(suningPayLoadTips)) {
                        PaySwitchConfig.setDefaultPrepareText(suningPayLoadTips);
                        PreferencesUtils.putString(context, "INIT_PAY_SDK_TIPS", suningPayLoadTips);
                    }

                    String singleClickPayLoadTips = switchBean.getSingleClickPayLoadTips();
                    if (!TextUtils.isEmpty(singleClickPayLoadTips)) {
                        PaySwitchConfig.setFallbackPrepareText(singleClickPayLoadTips);
                        PreferencesUtils.putString(context, "INIT_SINGLE_PAY_SDK_TIPS", singleClickPayLoadTips);
                    }

                    // 签名算法
                    PaySwitchConfig.signAlgorithm = switchBean.getEncryptAlgorithm();

                    // epa渠道，关闭数美sdk，就不在获取token了
                    if (switchBean.isShuMeiFlag() && PayKernelApplication.isEpa() && !PaySwitchConfig.isShuMeiTokenFetched()) {
                        // 去取deviceKey
                        new Thread(new ShuMeiTokenRunnable(this)).start();
                    }
                }else {
                    // Clears the page values, unlike the null-bean path below.
                    applyPaySwitchBean(null);
                    PaySwitchConfig.setStateSecretAlgorithm(false);
                    PaySwitchConfig.setSymmetrySecretAlgorithm(false);
                    PayNewSafeKeyboard.shuffleEnabled = isKeyboardSwitchOn();
                    restoreDefaultTips();
                    // "MD5" is the signing algorithm on every failure path.
                    PaySwitchConfig.signAlgorithm = "MD5";
                    LogUtils2.logDebug("PaySwitchNewObserver--1--", PaySwitchConfig.signAlgorithm);
                }
            } else {
                PaySwitchConfig.setStateSecretAlgorithm(false);
                PaySwitchConfig.setSymmetrySecretAlgorithm(false);
                PayNewSafeKeyboard.shuffleEnabled = isKeyboardSwitchOn();
                restoreDefaultTips();
                PaySwitchConfig.signAlgorithm = "MD5";
                LogUtils2.logDebug("PaySwitchNewObserver--2--", PaySwitchConfig.signAlgorithm);
                DeviceStatisticsUtil.reportErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "", "getPaySwitchBeans失败上次开关状态：" + PayNewSafeKeyboard.shuffleEnabled);
            }
        }catch (Exception e) {
            applyPaySwitchBean(null);
            PaySwitchConfig.setStateSecretAlgorithm(false);
            PaySwitchConfig.setSymmetrySecretAlgorithm(false);
            PayNewSafeKeyboard.shuffleEnabled = isKeyboardSwitchOn();
            restoreDefaultTips();
            PaySwitchConfig.signAlgorithm = "MD5";
            LogUtils2.logDebug("PaySwitchNewObserver--3--", PaySwitchConfig.signAlgorithm);
            DeviceStatisticsUtil.reportErrorEvent("PaySwitchBean", "getPaySwitchBean onUpdate", "", "getPaySwitchBeans解析失败上次开关状态：" + PayNewSafeKeyboard.shuffleEnabled);
        }
    }

    /**初始化界面预置文案处理*/
    private String getInitTips(boolean single){
        // A cached server tip takes precedence. The bundled string is used only when none has been
        // saved.
        String res1 = VoiceUtils.getKernelString(R.string.paysdk_app_default_prepare);
        if (single) {
            return PreferencesUtils.getString(context, "INIT_SINGLE_PAY_SDK_TIPS", res1);
        }else {
            return PreferencesUtils.getString(context, "INIT_PAY_SDK_TIPS", res1);
        }
    }
    private void restoreDefaultTips(){
        PaySwitchConfig.setDefaultPrepareText(getInitTips(false));
        PaySwitchConfig.setFallbackPrepareText(getInitTips(true));
    }
    /**
     * Null clears all values. Otherwise the four page settings are copied from the bean.
     */
    private void applyPaySwitchBean(PaySwitchBean paySwitchBean){
        if(null == paySwitchBean){
            PaySwitchConfig.clearValues();
        }else {
            PaySwitchConfig.setCardFourMessagePag(paySwitchBean.getCardFourMessagePag());
            PaySwitchConfig.setEnterCardNumPag(paySwitchBean.getEnterCardNumPag());
            PaySwitchConfig.setModifyCardPhonenumPag(paySwitchBean.getModifyCardPhonenumPag());
            PaySwitchConfig.setUsbKeyPag(paySwitchBean.getUsbKeyPag());
        }
    }
}
