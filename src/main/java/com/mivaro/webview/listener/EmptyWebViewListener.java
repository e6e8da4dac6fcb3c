package com.mivaro.webview.listener;

import android.content.Intent;
import android.view.View;

import com.mivaro.webview.view.CustomWebView;

/**
 * 说明 :  CustomWebView 监听接口的空实现
 */
public class EmptyWebViewListener implements CustomWebView.ActivityResultHost{
    /**
     * Every callback here does nothing. A CustomWebView given this host ignores title-bar,
     * navigation, permission and full-screen video requests, so subclass it and override only what
     * a screen needs.
     */
    @Override
    public void setTitleBarBgAndTextColor(String color, String textColor) {

    }

    @Override
    public void resetTitleBarBgAndTextColor() {

    }

    @Override
    public void setRightMoreBtn() {

    }

    @Override
    public void destroyActivity() {

    }

    @Override
    public void callBackAction() {

    }

    @Override
    public void callCustomBackAction(boolean isShow, String backAction) {

    }

    @Override
    public void showOrHideTitleBar(boolean isNeedShowTitle) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showBackBtn() {

    }

    /**
     * No permission dialog is shown, so no permission result is delivered for requestCode.
     */
    @Override
    public void requestPermissionsWebView(String[] permissions, int requestCode) {

    }

    /**
     * Nothing is started, so no activity result ever comes back for requestCode.
     */
    @Override
    public void startActivityForResultWebView(Intent intent, int requestCode) {

    }

    @Override
    public void videoFullScreenOpen(View view) {

    }

    @Override
    public void videoFullScreenClose(View view) {

    }

    @Override
    public void setRightBtn(String text, String url, String icon, String script) {

    }
    @Override
    public void hideRightBtnRedDot() {
    }

    @Override
    public void showRightBtnRedDot() {
    }


    @Override
    public void hideLeftWidget(){
    }
    @Override
    public void hideTitleBarRightWidget(){
    }

    /**
     * webviewclient 中的 onPageFinished 回调
     * @param customWebView webview 对象
     * @param url 当前页的url
     */
    @Override
    public void onWebViewPageFinished(CustomWebView customWebView, String url) {

    }

    @Override
    public void showNetErrorPage(final String url) {
    	
    }

    @Override
    public void showNavRightButtonRedDot() {
    	
    }

}
