package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.widget.SideLetterBar;

/**
 * 侧边字母条：跳到该字母分组的第一行，没有这个分组时不动。
 */
class LetterChangeListener implements SideLetterBar.OnLetterChangeListener {

    final ExchargeSwitchActivity activity;

    LetterChangeListener(ExchargeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (activity.adapter == null) {
            return;
        }
        int position = activity.adapter.getPositionForSection(letter);
        if (position >= 0) {
            activity.listView.setSelection(position);
        }
    }
}
