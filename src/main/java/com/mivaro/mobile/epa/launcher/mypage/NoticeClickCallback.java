package com.mivaro.mobile.epa.launcher.mypage;

import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.home.HomeNoticeActivity;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.n.BannerItem;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;

/**
 * 通知点击回调
 */
class NoticeClickCallback implements BaseAction.ActionCallback {
    NoticeClickCallback(MyPageFragment fragment, BannerItem info) {
        this.fragment = fragment;
        this.info = info;
    }

    //上报点击埋点
    @Override
    public void onBefore() {
        // The click is reported against the fragment's message view, carrying the banner's bpoint
        // and name.
        fragment.reportClick("comclick", fragment.messageText, info.getBpoint(), info.getName());
    }

    @Override
    public void onAfter() {
        // showNotice is static, so clearing it applies to every MyPageFragment instance.
        MyPageFragment.showNotice = false;

    }

    //无跳转链接时打开通知详情
    @Override
    public void callBackAction() {
        // A banner with a URL gets no action here. Only URL-less banners open the notice detail
        // page, built from name and adesc.
        BannerItem banner = info;
        if (banner != null) {
            if (TextUtils.isEmpty(banner.getUrl())) {
                NoticeResponse noticeBean = new NoticeResponse();
                noticeBean.setNoticeTitle(banner.getName());
                noticeBean.setNoticeInfo(banner.getAdesc());
                Intent noticeIntent = new Intent(fragment.getActivity(), HomeNoticeActivity.class);
                noticeIntent.putExtra("noticeBean", noticeBean);
                fragment.startActivity(noticeIntent);
            }

        }
    }

    final BannerItem info;
    final MyPageFragment fragment;
}
