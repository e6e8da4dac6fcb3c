package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * Pay button on the guide page. With a resultPath set, it closes and reports ABORT with
 * preSingleClickPay "0"; otherwise it opens the password page that matches pwdType.
 */
class FastPayGuideCloseListener implements View.OnClickListener {
    final FastPayGuideFragment fragment;

    FastPayGuideCloseListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.resultPath != null) {
            fragment.getActivity().finish();
            PayKernelApplication.setInitialized(true);
            Bundle ab = new Bundle();
            ab.putString("preSingleClickPay", "0");
            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, ab);
        } else if (!TextUtils.isEmpty(fragment.pwdType)) {
            FastPayHandlerFragment pwdFragment = null;
            if (fragment.pwdType.equals("1")) {
                pwdFragment = new FastPaySimpleFragment();
            } else if (fragment.pwdType.equals("2")) {
                pwdFragment = new FastPayPasswordFragment();
            }

            if (pwdFragment != null) {
                FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                ft.add(R.id.layout_fullscreen_fragment, pwdFragment, null);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        }
        // The click is reported in every branch, including when no page opens.
        DeviceStatisticsUtil.reportPlainClick("clickno",
                VoiceUtils
                        .getPayString(R.string.paysdk2_statistics_open_fastpay));
    }
}
