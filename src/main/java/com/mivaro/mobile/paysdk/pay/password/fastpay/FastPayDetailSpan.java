package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

/**
 * Link span for "了解更多". It reads the detail link from the fragment's leadInfo at click time and
 * does nothing when it is missing. It is drawn in the same blue as the agreement link, without
 * underline.
 */
class FastPayDetailSpan extends ClickableSpan {
    final FastPayGuideFragment fragment;

    FastPayDetailSpan(FastPayGuideFragment fastpayguidefragment) {
        fragment = fastpayguidefragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.leadInfo != null && !TextUtils.isEmpty(fragment.leadInfo.getSingleClickPayDetailLink())) {
            VoiceUtils.openWapPage(fragment.getActivity(), fragment.leadInfo.getSingleClickPayDetailLink());
        }
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        super.updateDrawState(textpaint);
        textpaint.setColor(0xFF3399FF);
        textpaint.setUnderlineText(false);
    }
}
