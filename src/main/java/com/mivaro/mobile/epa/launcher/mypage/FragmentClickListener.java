package com.mivaro.mobile.epa.launcher.mypage;

import android.view.View;

/**
 * 实现功能：我的页面点击事件
 */
class FragmentClickListener implements View.OnClickListener {
    FragmentClickListener(MyPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The shared static counter clickTimes is passed, so clicks count across fragment
        // instances.
        fragment.checkContinuousClick(MyPageFragment.clickTimes);
    }

    final MyPageFragment fragment;
}
