package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.transfermanager.widget.keyboard.KeyboardVisibilityListener;

/**
 * 键盘收起时校验当前输入框
 */
class TextWatcherCallback implements KeyboardVisibilityListener.KeyboardListener {
    final TransferToCardFillInfoFragment owner;

    TextWatcherCallback(TransferToCardFillInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onKeyboardHidden() {
        if (owner.cardNumberInput.isFocused() && owner.isCardNumberValid()) {
            owner.queryBankInfo(true);
        } else if (owner.holderNameInput.isFocused()) {
            owner.checkHolderNameChange();
        }
    }

    @Override
    public void onKeyboardShown(int i) {
    }
}
