package com.mivaro.mobile.epa.account.home;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * The first 《…》 of the single click pay hint: opens the single click pay agreement.
 */
class RepayClickListener extends ClickableSpan {
    final PaySettingFragment fragment;

    RepayClickListener(PaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        intent.putExtra("url", ServerUrls.getInstance().singleClickPayProtocolUrl);
        fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(CommonUtils2.getAppColorById(R.color.blue_txt));
        ds.setUnderlineText(false);
    }
}
