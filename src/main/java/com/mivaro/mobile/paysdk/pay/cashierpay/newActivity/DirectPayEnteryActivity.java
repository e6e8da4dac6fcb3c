package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.password.DensePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.password.SimplePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.password2.CashierPageController;
import com.mivaro.mobile.paysdk.pay.cashierpay.password2.PasswordPayFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Sheet host that picks one password-entry fragment from the bean's simple-password type ("1"
 * simple, "2" complex) and the isSecSign intent extra.
 */
public class DirectPayEnteryActivity extends PayBaseSheetActivity {

    private CashierResponseInfoBean cashierInfo;
    private boolean resumeRefresh;
    private boolean isSecSign;

    @Override
    public void onBackPressed() {
        // Back never pops fragments here: unless the activity already counts as finished, it ends
        // the SDK flow with ABORT.
        if (VoiceUtils.isActivityFinishedSimple(this)) {
            return;
        }
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the bean comes from the state written in onSaveInstanceState, not from
            // the intent.
            cashierInfo = savedInstanceState.getParcelable("cashierBean");
            initPayFragment();
        } else {
            cashierInfo = getIntent().getParcelableExtra("cashierBean");
            // Without the bean no fragment can be chosen, so the SDK exits with ERROR.
            if (cashierInfo == null) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                return;
            }
            initPayFragment();
        }
    }

    /**
     * 初始化支付的类型 密码支付密码 1=简单密码,2=复杂密码
     */
    private void initPayFragment() {
        Fragment fragmentInfo = null;
        if (getIntent() != null) {
            // Reread on every call, so the flag also holds after restore and on the onResume
            // refresh.
            isSecSign = getIntent().getBooleanExtra("isSecSign", false);
        }
        if (cashierInfo != null) {
            String type = cashierInfo.getSimplePass();
            // An empty type is reported along with the whole bean as JSON, then treated as "1".
            if (TextUtils.isEmpty(type)) {
                DeviceStatisticsUtil.reportErrorDetail("initDirectPayFragment", JSON.toJSONString(cashierInfo) + "");
                type = "1";
            }

            // isSecSign switches both type values to the other pair of fragments.
            if (isSecSign) {
                if (type.equals("1")) {
                    fragmentInfo = new PasswordPayFragment();
                } else if (type.equals("2")) {
                    fragmentInfo = new CashierPageController();
                }
            } else {
                if (type.equals("1")) {
                    fragmentInfo = new SimplePayFragment();
                } else if (type.equals("2")) {
                    fragmentInfo = new DensePayFragment();
                }
            }

            // An unknown type leaves no fragment to show, so the SDK exits with ERROR.
            if (fragmentInfo == null) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierPrepaResponseInfoBean", cashierInfo);
            fragmentInfo.setArguments(bundle);

            // Both branches use the same tag, so a later call replaces whichever password fragment
            // is showing.
            replaceFragmentWithEnterAnim(fragmentInfo, BaseSheetFragment.class.getSimpleName(),
                    false, R.anim.paysdk_down_up);
        }
    }

    public void resetSimplePass() {
        // The switch to simple password happens in onResume, not at once.
        resumeRefresh = true;
        cashierInfo.setSimplePass("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRefresh) {
            // Cleared before rebuilding so each reset replaces the fragment only once.
            resumeRefresh = false;
            initPayFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.logDebug("DirectPayEnteryActivity", "onSaveInstanceState");
        // The class loader is set so the bean's Parcelable class can be read back on restore.
        outState.setClassLoader(DirectPayEnteryActivity.class.getClassLoader());
        outState.putParcelable("cashierBean", cashierInfo);
    }
}
