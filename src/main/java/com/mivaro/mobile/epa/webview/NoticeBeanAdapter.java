package com.mivaro.mobile.epa.webview;

import com.mivaro.webview.bean.NoticeResponse;

/**
 * Copies notice fields between the webview SDK's NoticeResponse and the app's sdmbean
 * NoticeResponse.
 */
public class NoticeBeanAdapter {

    /**
     * The code, message, info and URL are copied one to one.
     */
    public static com.mivaro.mobile.epa.model.sdmbean.NoticeResponse toProjectNoticeBean(NoticeResponse sdNoticeBean){
        com.mivaro.mobile.epa.model.sdmbean.NoticeResponse projectBean = new com.mivaro.mobile.epa.model.sdmbean.NoticeResponse();
        projectBean.setResponseCode(sdNoticeBean.getResponseCode());
        projectBean.setResponseMsg(sdNoticeBean.getResponseMsg());
        projectBean.setNoticeInfo(sdNoticeBean.getNoticeInfo());
        projectBean.setNoticeTitle(sdNoticeBean.getNoticeInfo());
        projectBean.setUrl(sdNoticeBean.getUrl());
        return projectBean;
    }

    public static NoticeResponse toWebviewSDKNoticeBean(com.mivaro.mobile.epa.model.sdmbean.NoticeResponse projectNoticeBean){
        NoticeResponse sdkBean = new NoticeResponse();
        sdkBean.setResponseCode(projectNoticeBean.getResponseCode());
        sdkBean.setResponseMsg(projectNoticeBean.getResponseMsg());
        sdkBean.setNoticeInfo(projectNoticeBean.getNoticeInfo());
        String title = projectNoticeBean.getNoticeInfo();

        sdkBean.setUrl(projectNoticeBean.getUrl());
        return sdkBean;
    }
}
