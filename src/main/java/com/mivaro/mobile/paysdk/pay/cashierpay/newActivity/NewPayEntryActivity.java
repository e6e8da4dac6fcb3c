package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.NewPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PayChannelFragment;
import com.mivaro.mobile.paysdk.pay.common.PayRequestCodes;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Cashier sheet entry: builds the channel list, then shows first verification, the channel picker,
 * or hands over to QPayFirstActivity.
 */
public class NewPayEntryActivity extends PayBaseSheetActivity {

    private CashierResponseInfoBean cashierBean;
    private ArrayList<PayChannelInfoBean> payChannels;
    private boolean needRfresh;

    private String currentFragmentTag = "";

    private boolean isQuickToAddCard = false;
    private boolean isFromSignFailed = false;

    private boolean isFromContinuePay = false;

    private boolean isFromFastPayFailed = false;

    /**
     * Channel picker with the given index preselected; the four entry flags go into the arguments
     * and are then reset.
     */
    private void showSimplePayFragment(int checkedModel) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putBoolean("isQuickToAddCard", isQuickToAddCard);
        bundle.putBoolean("isFromSignFailed", isFromSignFailed);
        bundle.putBoolean("isFromCountinuePay", isFromContinuePay);
        bundle.putBoolean("isFromFastPayFailed", isFromFastPayFailed);

        Fragment fragmentInfo = new PayChannelFragment();

        fragmentInfo.setArguments(bundle);
        currentFragmentTag = PayChannelFragment.class.getSimpleName();

        replaceFragmentWithEnterAnim(fragmentInfo,
                PayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);

        // Reset after use so a later picker does not inherit the reason it was first opened.
        isQuickToAddCard = false;
        isFromSignFailed = false;
        isFromContinuePay = false;
        isFromFastPayFailed = false;
    }

    /**
     * First verification screen for the chosen channel index; isFirst marks the initial display.
     */
    private void showFirstVerifyFragment(int checkedModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putBoolean("isFirst", true);

        Fragment fragmentInfo = new NewPayFragment();
        fragmentInfo.setArguments(bundle);
        currentFragmentTag = NewPayFragment.class.getSimpleName();
        LogUtils2.logDebug("NewPayEnteryActivity", new StringBuilder("FRAGMENTTAG: ").append(currentFragmentTag).append("---checkedModel:").append(checkedModel).toString());
        replaceFragmentWithEnterAnim(fragmentInfo,
                NewPayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);

    }

    /**
     * Picker with the default checkedModel 1001; only the continue-pay and fast-pay-failed flags
     * are passed, then cleared.
     */
    private void showDefaultSimplePayFragment() {
        Bundle bundle = new Bundle();

        int checkedModel = 1001;
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putInt("checkedModel", checkedModel);

        bundle.putBoolean("isFromCountinuePay", isFromContinuePay);
        bundle.putBoolean("isFromFastPayFailed", isFromFastPayFailed);

        Fragment fragmentInfo = new PayChannelFragment();
        fragmentInfo.setArguments(bundle);
        currentFragmentTag = PayChannelFragment.class.getSimpleName();
        replaceFragmentWithEnterAnim(fragmentInfo, currentFragmentTag, false, R.anim.paysdk_down_up);

        isFromContinuePay = false;
        isFromFastPayFailed = false;
    }

    private void startQPayFirst() {
        // Does not finish this activity itself; the caller in onCreate finishes it right after.
        Intent intent = new Intent(this, QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onPhonePwdOpened() {
        // The refresh runs in onResume: the top entry is popped and the NewPayFragment under the
        // current tag reopens its sign view.
        needRfresh = true;
        cashierBean.getSecurity().setIsOpenPhonePwd(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with RESULT_OK, non-null data and isUnbindAccount set copies the
        // returned security fields.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && RenbeNix.getInstance().isUnbindAccount) {
                    Parcelable specialBN = data.getParcelableExtra("specialSecurityInfoBean");
                    if (specialBN != null) {
                        SpecialSecurityInfoBean bean = (SpecialSecurityInfoBean) specialBN;
                        SecurityInfoBean securityBean = bean.getSecurity();
                        // Values go into the existing security object one by one, so fields not
                        // listed keep their values.
                        cashierBean.getSecurity().setIsReqPaymentPwd(securityBean.isIsReqPaymentPwd());
                        cashierBean.getSecurity().setIsFaceFreePwd(securityBean.isIsFaceFreePwd());
                        cashierBean.getSecurity().setIsFirstSimplePwd(securityBean.isIsFirstSimplePwd());
                        cashierBean.getSecurity().setIsOpenJotPay(securityBean.isIsOpenJotPay());
                        cashierBean.getSecurity().setIsOpenPhonePwd(securityBean.isIsOpenPhonePwd());
                        cashierBean.getSecurity().setJotAmount(securityBean.getJotAmount());
                        cashierBean.getSecurity().setCerSeirlNumberList(securityBean.getCerSeirlNumberList());
                        cashierBean.getSecurity().setChannelCode(securityBean.getChannelCode());
                        cashierBean.getSecurity().setIsNeedCert(securityBean.isNeedCert());
                        // The top back-stack entry is popped, then the NewPayFragment under
                        // currentFragmentTag, if it is one, shows its sign view.
                        getSupportFragmentManager().popBackStack();
                        if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof NewPayFragment) {
                            ((NewPayFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag)).showSignFragment(true);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (VoiceUtils.isActivityFinishedSimple(this)) {
            return;
        }
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays 1001 unless a usable channel index is found below.
        int checkedModel = 1001;
        if (savedInstanceState != null) {
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            // onSaveInstanceState writes only isQuickToAddCard of these flags, so the other two
            // read back as false.
            isQuickToAddCard = savedInstanceState.getBoolean("isQuickToAddCard", false);
            isFromSignFailed = savedInstanceState.getBoolean("isFromSignFailed", false);
            isFromContinuePay = savedInstanceState.getBoolean("isFromCountinuePay", false);
            // Written by onSaveInstanceState; "payFrist" marks an account that was not activated.
            currentFragmentTag = savedInstanceState.getString("restoreTag");

            // The restore path never rebuilds the channel list and always returns below.
            if ("payFrist".equals(currentFragmentTag)) {
                startQPayFirst();
            } else {
                // A fresh fragment of the same kind replaces the restored one: the picker restarts
                // at 1001, the verify screen at index 0; with no fragment under the tag nothing
                // new is shown.
                if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) != null) {
                    if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof PayChannelFragment) {
                        showDefaultSimplePayFragment();
                    } else if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof NewPayFragment) {
                        showFirstVerifyFragment(0);
                    }
                }
            }
            return;
        }

        // A non-empty serial number marks a fast-pay-failed entry; it is cleared so it counts only
        // once.
        if (!TextUtils.isEmpty(RenbeNix.getInstance().lastShowCashierSerialNo)) {
            isFromFastPayFailed = true;
            RenbeNix.getInstance().lastShowCashierSerialNo = "";
        }
        if (getIntent() == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        if (getIntent().getExtras() == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        }
        Bundle indentBundle = getIntent().getExtras();
        cashierBean = indentBundle.getParcelable("cashierBean");
        isQuickToAddCard = indentBundle.getBoolean("isQuickToAddCard", false);
        isFromSignFailed = indentBundle.getBoolean("isFromSignFailed", false);
        isFromContinuePay = indentBundle.getBoolean("isFromCountinuePay", false);

        if (cashierBean == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
            return;
        } else {
            payChannels = cashierBean.getPayModeStamp();

            // For account transfers an add-card entry carrying a not-supported tip goes first;
            // setIsUsable is not called on it.
            if (RenbeNix.getInstance().isTrans2Account()) {
                PayChannelInfoBean addCardBean = new PayChannelInfoBean();
                addCardBean.setName("+添加新卡");
                addCardBean.setTips("该交易暂不支持");
                addCardBean.setSupportInstallments(false);
                addCardBean.setSupportQuickPayInstallment(false);
                payChannels.add(0, addCardBean);
            }

            // A usable add-card entry with pay type "2007" is appended; the sort reorders the
            // list, so every index below refers to the sorted list.
            PayChannelInfoBean addCardBean = new PayChannelInfoBean();
            addCardBean.setIsUsable(true);
            addCardBean.setName("+添加新卡");
            if (!TextUtils.isEmpty(cashierBean.getNotice())) {
                addCardBean.setBankNotice(cashierBean.getNotice());
            }
            addCardBean.setPayTypeCode("2007");
            payChannels.add(addCardBean);
            Collections.sort(payChannels);

            // The bean can demand a channel choice, which goes straight to the picker.
            if (cashierBean.isNeedChooseChannel()) {
                PayRequestCodes.payRequestCode = 1001;
                showDefaultSimplePayFragment();
            } else {
                // Only the first account entry is consulted, so the list must not be empty.
                AccountInfoBean accountInfoBean = (AccountInfoBean) cashierBean.getEppAccountUserInfoList().get(0);
                if (accountInfoBean.isIsActivate()) {
                    // 有选中的 而且可以用的
                    boolean hasSecleted = false;
                    // First choice: the first channel that is both checked and usable.
                    for (int i = 0; i < payChannels.size(); i++) {
                        if (payChannels.get(i).isIsChecked() && payChannels.get(i).isIsUsable()) {
                            hasSecleted = true;
                            checkedModel = i;
                            break;
                        }
                    }
                    if (hasSecleted) {
                        // A normal entry gets first verification; any of the four flags (add card,
                        // sign failed, continue pay, fast-pay failed) opens the picker instead.
                        if (!isQuickToAddCard && !isFromSignFailed && !isFromContinuePay && !isFromFastPayFailed) {
                            showFirstVerifyFragment(checkedModel);
                        } else {
                            showSimplePayFragment(checkedModel);
                        }
                        return;
                    }
                    // 看看除新卡外有没有可以用的 去选中
                    boolean hasUsableCoupon = false;
                    // Next choice: the first usable channel other than the new-card entry "2007".
                    for (int i = 0; i < payChannels.size(); i++) {
                        if (payChannels.get(i).isIsUsable() && !payChannels.get(i).getPayTypeCode().equals("2007")) {
                            hasUsableCoupon = true;
                            checkedModel = i;
                            break;
                        }
                    }
                    if (hasUsableCoupon) {
                        if (!isQuickToAddCard && !isFromSignFailed && !isFromContinuePay && !isFromFastPayFailed) {
                            showFirstVerifyFragment(checkedModel);
                        } else {
                            showSimplePayFragment(checkedModel);
                        }
                    } else {
                        for (int i = 0; i < payChannels.size(); i++) {
                            if (payChannels.get(i).isIsUsable()) {
                                PayRequestCodes.payRequestCode = 1001;
                                showDefaultSimplePayFragment();
                            }
                        }
                    }
                } else {
                    // 查找可用渠道：有选中的取其下标，只有未选中的为 -1，没有为 -2
                    CashierResponseInfoBean payModel = cashierBean;
                    // Example: usable credit channels at 2 and 5, with 5 checked, give 5; usable
                    // ones with none checked give -1; none at all keeps -2.
                    int result = -2;
                    if (payModel.getPayModeStamp() != null && !payModel.getPayModeStamp().isEmpty()) {
                        ArrayList<PayChannelInfoBean> payModeStamp = payModel.getPayModeStamp();
                        for (int i = 0; i < payModel.getPayModeStamp().size(); i++) {
                            if (payModeStamp.get(i).isIsUsable()
                                    && FunctionUtils2.isCreditOrLoanPayment(payModeStamp.get(i).getPayTypeCode())) {
                                if (payModeStamp.get(i).isIsChecked()) {
                                    result = i;
                                    break;
                                }
                                result = -1;
                            }
                        }
                    }
                    if (result != -2) {
                        PayRequestCodes.payRequestCode = 1001;
                        if (result == -1) {
                            showDefaultSimplePayFragment();
                        } else {
                            showSimplePayFragment(result);
                        }
                    } else {
                        // No usable credit channel: hand over to QPayFirstActivity and close this
                        // activity.
                        PayRequestCodes.payRequestCode = 1001;
                        startQPayFirst();
                        finish();
                    }
                }
            }

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-entry with new extras: the top back-stack entry is popped and a fresh picker is
        // built; the intent must carry extras.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }

        Bundle bundle = new Bundle();
        // Fingerprint is switched off in the bean for every later screen.
        cashierBean.setFingerprint(false);
        bundle.putParcelable("cashierBean", cashierBean);
        bundle.putInt("checkedModel", intent.getExtras().getInt("checkedModel"));
        bundle.putBoolean("isQuickToAddCard", intent.getExtras().getBoolean("isQuickToAddCard"));
        bundle.putBoolean("isFromSignFailed", intent.getExtras().getBoolean("isFromSignFailed"));
        bundle.putBoolean("isFromCountinuePay", intent.getExtras().getBoolean("isFromCountinuePay"));

        boolean hasVerify = intent.getExtras().getBoolean("isNoPwd", false);
        boolean isFailAccount = intent.getExtras().getBoolean("payChannalEnable", false);

        // Once RenbeNix.hasVerifyPwd is true it is never reset here; only while false does isNoPwd
        // decide it.
        if (RenbeNix.getInstance().hasVerifyPwd) {
            bundle.putBoolean("hasVerifyPwd", true);// 密码验证页面已经显示过
        } else if (hasVerify) {
            RenbeNix.getInstance().hasVerifyPwd = true;
            bundle.putBoolean("hasVerifyPwd", true);
        } else {
            bundle.putBoolean("hasVerifyPwd", false);
            RenbeNix.getInstance().hasVerifyPwd = false;
        }

        // isFirstVerifyPwd is set when a password was verified or the channel failed; the checked
        // channel is marked unusable with its tip only when this intent itself carries isNoPwd or
        // payChannalEnable.
        if (bundle.getBoolean("hasVerifyPwd", false) || isFailAccount) {
            bundle.putBoolean("isFirstVerifyPwd", true);// 密码验证页面曾经显示过一次标示
            if (hasVerify || isFailAccount) {
                int checkedModel = intent.getExtras().getInt("checkedModel", 0);
                String payModeTips = intent.getExtras().getString("payModeTips", "");
                FunctionUtils2.markChannelUnusable(checkedModel, payModeTips, cashierBean.getPayModeStamp());
            }

        }
        Fragment fragmentInfo = new PayChannelFragment();
        fragmentInfo.setArguments(bundle);
        currentFragmentTag = PayChannelFragment.class.getSimpleName();
        replaceFragmentWithEnterAnim(fragmentInfo,
                PayChannelFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRfresh) {
            needRfresh = false;
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().findFragmentByTag(currentFragmentTag) instanceof NewPayFragment) {
                ((NewPayFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag)).showSignFragment(true);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.logDebug("NewPayEnteryActivity", "onSaveInstanceState");
        // The class loader is set so the bean's Parcelable class can be read back on restore.
        outState.setClassLoader(NewPayEntryActivity.class.getClassLoader());
        outState.putParcelable("cashierBean", cashierBean);
        outState.putBoolean("isQuickToAddCard", isQuickToAddCard);

        // An account that is not activated is saved as "payFrist", so recreation reopens
        // QPayFirstActivity instead of a fragment.
        AccountInfoBean accountInfoBean = (AccountInfoBean) cashierBean.getEppAccountUserInfoList().get(0);
        if (!accountInfoBean.isIsActivate()) {
            outState.putString("restoreTag", "payFrist");
        } else {
            outState.putString("restoreTag", currentFragmentTag);
        }
    }

}
