package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;

class ProtocolSpan extends ClickableSpan {

    final String linkText;

    final NewPayFragment owner;

    ProtocolSpan(NewPayFragment fragment, String text) {
        this.owner = fragment;

        this.linkText = text;
    }

    @Override
    public void onClick(View view) {
        String text = this.linkText;
        // linkText must contain 《 before 》, or this substring call throws before the request is
        // made.
        text.substring(text.indexOf("《"), this.linkText.indexOf("》") + 1);
        NewPayFragment fragment = this.owner;
        // Opens the pay channel's protocol URL under the credit-protocol title.
        fragment.requestCashierInfo(fragment.payChannel.getProtocolUrl(), VoiceUtils.getPayString(R.string
                .eppcredit_protocol));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Link style: fixed blue, size 15 converted through toPixels, and no underline.
        paint.setColor(VoiceUtils.getPayColor(R.color.paysdk_color_247CF0));
        paint.setTextSize(VoiceUtils.dpToPx(this.owner.getActivity(), 15.0F));
        paint.setUnderlineText(false);
    }
}
