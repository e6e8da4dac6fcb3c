package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.fingerprint.FingerprintPayUtil;

/**
 * Every outcome except a non-empty success falls back to the password sheet. The callback must be
 * a FastPayVerifyCallback, or each cast throws ClassCastException.
 */
class FastPayVerifyListener implements FingerprintPayUtil.VerifyResultListener {
    final FastPayOpenPaySheetFragment.PayFragmentListener callback;

    FastPayVerifyListener(FastPayOpenPaySheetFragment owner, FastPayOpenPaySheetFragment.PayFragmentListener listener) {
        this.callback = listener;
    }

    @Override
    public void onCancelled(int position) {
        ((FastPayVerifyCallback) callback).onRetry();
    }

    @Override
    public void success(String passWord) {
        // An empty or null result is treated like a cancel and is never sent.
        if (TextUtils.isEmpty(passWord)) {
            ((FastPayVerifyCallback) callback).onRetry();
            return;
        }
        ((FastPayVerifyCallback) callback).onIfaaMessage(passWord);
    }

    @Override
    public void onInputPassword() {
        ((FastPayVerifyCallback) callback).onRetry();
    }
}
