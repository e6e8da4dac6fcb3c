package com.mivaro.mobile.epa.launcher.mypage;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * 实现功能：埋点间隔点击事件；
 */
class TrackGapClickListener extends OnGapClickListener {
    TrackGapClickListener(MyPageFragment fragment, String pageTag, String pageUrl) {
        this.fragment = fragment;
        this.pageTag = pageTag;
        this.url = pageUrl;
    }

    @Override
    public void onGapClick(View v) {
        // The click is reported before the validity check, so it is recorded even when navigation
        // is skipped. It always uses authStatusLayout with an empty label.
        fragment.reportClick("comclick", fragment.authStatusLayout, "", pageTag);
        if (CommonUtils2.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        // An empty URL reports the click only and opens nothing.
        if (!TextUtils.isEmpty(url)) {
            PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(), url, true);
        }
    }

    final String url;
    final String pageTag;
    final MyPageFragment fragment;

}
