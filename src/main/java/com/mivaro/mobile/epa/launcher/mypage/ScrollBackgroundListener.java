package com.mivaro.mobile.epa.launcher.mypage;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.launcher.mypage.view.MyPagePullToRefreshScrollView;

/**
 * 实现功能：我的页面滚动监听
 */
class ScrollBackgroundListener implements MyPagePullToRefreshScrollView.OnScrollListener {
    ScrollBackgroundListener(MyPageFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    // 根据滑动距离调整顶部背景色的透明度
    @Override
    public void onScrolled(int l, int oldl) {
        // offset is clamped to [0, 1] and turned into alpha. For example, halfway through the
        // range gives 0.5, and (int)(255 * 0.5) = 127.
        float offset = l / (MyPageFragment.topHeight - MyPageFragment.titleHeight);
        if (offset < 0) {
            offset = 0;
        } else if (offset > 1) {
            offset = 1;
        }
        // Only "#RRGGBB" colors are applied. For example, "#FF8800" gives r=255, g=136, b=0. Other
        // formats leave the background unchanged.
        if (!TextUtils.isEmpty(fragment.topBackgroundColor) && fragment.topBackgroundColor.startsWith("#") &&
                fragment.topBackgroundColor.length() == 7) {
            layout.setBackgroundColor(Color.argb((int) (255 * offset),
                    Integer.parseInt(fragment.topBackgroundColor.substring(1, 3), 16),
                    Integer.parseInt(fragment.topBackgroundColor.substring(3, 5), 16),
                    Integer.parseInt(fragment.topBackgroundColor.substring(5, 7), 16)));
        }
        // Exposure is scheduled only while no update is pending and no refresh is running.
        if (!fragment.pendingUpdate && !fragment.refreshing) {
            fragment.scheduleExposure();
        }
    }

    final RelativeLayout layout;
    final MyPageFragment fragment;
}
