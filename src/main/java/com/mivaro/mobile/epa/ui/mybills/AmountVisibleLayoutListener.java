package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

/**
 * When the filter panel shrinks (the keyboard opens) while an amount field has focus, the menu
 * scrolls to its end so the field stays in sight.
 */
class AmountVisibleLayoutListener implements View.OnLayoutChangeListener {
    private final BillFilterFragment fragment;

    AmountVisibleLayoutListener(BillFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && (fragment.moneyStartEdit.hasFocus() || fragment.moneyEndEdit.hasFocus())) {
            fragment.menuScrollView.post(new Runnable() {
                @Override
                public void run() {
                    fragment.menuScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }
}
