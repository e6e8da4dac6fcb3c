/*
 * Starts quick-card verification from VerifyCardFragment's next button. Spaces are stripped from
 * the entered number, which is stored in the fragment's cardNo and sent with payOrderId to
 * validateQuickCard. CardVerifyCallback later dismisses the loading dialog shown here and acts on
 * the result.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

/**
 * 功能：点击验证卡号按钮监听
 */

class VerifyCardClickListener implements View.OnClickListener {
    final VerifyCardFragment fragment;

    VerifyCardClickListener(VerifyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cardNo = fragment.cardNoEdit.getText().toString().trim().replaceAll(" ", "");
        ProgressDialogHelper.getInstance().show(fragment.getActivity(), VoiceUtils.getKernelString(R.string.paysdk_loading));
        FunctionUtils2.hideSoftInput(fragment.getActivity());
        fragment.verifyRequestManager.validateQuickCard(fragment.cardNo,fragment.payOrderId);
    }
}
