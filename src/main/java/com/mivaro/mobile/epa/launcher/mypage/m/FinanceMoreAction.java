package com.mivaro.mobile.epa.launcher.mypage.m;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.mypage.MyPageFinanceMoreActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

public class FinanceMoreAction extends BaseAction {

    public FinanceMoreAction(Context context, String url) {
        super(context, url);
    }

    @Override
    public void doAction() {
        // Only this exact deep link opens the local finance list. Any other url, or a null
        // context, goes to the page router instead.
        if (context != null && !TextUtils.isEmpty(url) && "com.mivaro.jr://?key=gdlc".equals(url)) {
            Intent intent = new Intent(context, MyPageFinanceMoreActivity.class);
            context.startActivity(intent);
        } else {
            // The cast requires context to be a LauncherActivity. Any other Context type throws
            // ClassCastException here.
            PageRouterUtil.getInstance().gotoPageWithFlag((LauncherActivity) context, url, true);
        }
    }
}
