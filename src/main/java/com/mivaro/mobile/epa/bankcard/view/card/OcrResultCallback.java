package com.mivaro.mobile.epa.bankcard.view.card;

import android.text.TextUtils;

class OcrResultCallback implements e.k.ocr.OcrCallback {
    final AddBankcardFragment owner;

    OcrResultCallback(AddBankcardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(e.k.ocr.ResultCode2 resultCode, e.k.ocr.result.OcrResult ocrResult) {
        if ((resultCode == e.k.ocr.ResultCode2.SUCCESS) && (!TextUtils.isEmpty(ocrResult.getCardNumber()))) {
            owner.cardNumEdit.setText(ocrResult.getCardNumber());
            owner.submitCardNumber();
        }
    }
}
