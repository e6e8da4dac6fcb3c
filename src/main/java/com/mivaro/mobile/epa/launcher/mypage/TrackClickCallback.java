package com.mivaro.mobile.epa.launcher.mypage;

import android.view.View;

import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;

/**
 * 实现功能：埋点点击事件；
 */
class TrackClickCallback implements BaseAction.ActionCallback {
    /**
     * pageTag becomes the click label and pageUrl becomes the extra field. This callback only
     * reports the click and performs no action.
     */
    TrackClickCallback(MyPageFragment fragment, View layout, String pageTag, String pageUrl) {
        this.fragment = fragment;
        this.view = layout;
        this.trackLabel = pageTag;
        this.trackExtra = pageUrl;
    }

    @Override
    public void onBefore() {
        fragment.reportClick("comclick", view, trackLabel, trackExtra);

    }

    @Override
    public void onAfter() {
    }

    @Override
    public void callBackAction() {
    }

    final View view;
    final String trackLabel;
    final String trackExtra;
    final MyPageFragment fragment;
}
