package com.mivaro.mobile.epa.account.home;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * The second 《…》 of the single click pay hint: opens the payment account agreement.
 */
class LoanDetailCurrentFragment extends ClickableSpan {
    final PaySettingFragment fragment;

    LoanDetailCurrentFragment(PaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(fragment.getActivity(), H5UCBaseActivity.class);
        intent.putExtra("url", EndpointConfig.getInstance().accountProtocolUrl);
        fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(CommonUtils2.getAppColorById(R.color.blue_txt));
        ds.setUnderlineText(false);
    }
}
