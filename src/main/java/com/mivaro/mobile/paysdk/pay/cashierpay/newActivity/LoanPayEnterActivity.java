package com.mivaro.mobile.paysdk.pay.cashierpay.newActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.loanpay.CreditPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.loanpay.IfaaPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.loanpay.DensePayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.loanpay.LoanPayFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Loan payment host: shows the credit, IFAA or password fragment according to the bean's
 * simple-pass type and fingerprint settings.
 */
public class LoanPayEnterActivity extends PayBaseSheetActivity {

    private CashierLoanResponseInfoBean cashierBean;
    private boolean resumeRefresh;

    /**
     * "1" shows the simple-password fragment and "2" the complex one; any other value shows
     * nothing and leaves the current fragment in place.
     */
    public void showFragmentBySimplePass(String type) {
        if (type.equals("1")) {
            // 简单密码
            Fragment fragmentInfo = new LoanPayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierBean);
            fragmentInfo.setArguments(bundle);

            replaceFragmentWithEnterAnim(fragmentInfo,
                    LoanPayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        } else if (type.equals("2")) {
            // 复杂密码
            Fragment fragmentInfo = new DensePayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierBean);
            fragmentInfo.setArguments(bundle);
            replaceFragmentWithEnterAnim(fragmentInfo,
                    DensePayFragment.class.getSimpleName(), false, R.anim.paysdk_down_up);
        }
    }

    public void resetSimplePass() {
        // The bean is changed too, so any later initPayFragment call also takes the "1" path; the
        // fragment is swapped on the next onResume.
        resumeRefresh = true;
        cashierBean.setSimplePass("1");
    }

    /**
     * 初始化支付的类型 密码支付密码 1=简单密码,2=复杂密码
     * "3" 和 "4" 这两种模式需要做特殊处理，其他的走密码（简单，复杂）支付
     */
    public void initPayFragment() {
        // No default is applied here, so the bean must carry a non-null type.
        String type = cashierBean.getSimplePass();
        // "3" and "4" both go to the credit fragment whatever the fingerprint settings are.
        if (type.equals("3") || type.equals("4")) {
            Fragment fragment3 = new CreditPayFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putParcelable("cashierBean", cashierBean);
            fragment3.setArguments(bundle3);

            replaceFragmentWithEnterAnim(fragment3, CreditPayFragment.class
                    .getSimpleName(), false, R.anim.paysdk_down_up);

        } else {
            // 指纹支付
            if (cashierBean.isFingerprint()) {
                // IFAA is used only when checkUserStatus returns 2 for the fingerprint token and a
                // server response is present; otherwise the type decides, as for non-fingerprint
                // beans.
                if (IfaaSdkHelper.checkUserStatus(1,
                        cashierBean.getFingerPrintToken()) == 2 && !TextUtils.isEmpty(cashierBean.getIfaaServerResponse())) {
                    Fragment fragmentInfo = new IfaaPayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("cashierBean", cashierBean);
                    fragmentInfo.setArguments(bundle);

                    // Plain replace, without the slide-up animation the other fragments get.
                    replaceFragment(fragmentInfo, IfaaPayFragment.class
                            .getSimpleName(), false);
                } else {
                    showFragmentBySimplePass(type);
                }

            } else {
                showFragmentBySimplePass(type);
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRefresh) {
            // Cleared first so the rebuild runs once per reset.
            resumeRefresh = false;
            initPayFragment();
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
        if (savedInstanceState != null) {
            // Restored from saved state, so the intent is not read again on recreation.
            cashierBean = savedInstanceState.getParcelable("cashierBean");
            initPayFragment();
        } else {
            cashierBean = getIntent().getExtras().getParcelable("cashierBean");
            // Without a bean the SDK ends with ERROR before any fragment is shown.
            if (cashierBean == null) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                return;
            }
            initPayFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils2.logDebug("LoanPayEnterActivity", "onSaveInstanceState");
        outState.putParcelable("cashierBean", cashierBean);
    }
}
