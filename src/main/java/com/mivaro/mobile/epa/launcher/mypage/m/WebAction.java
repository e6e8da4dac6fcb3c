package com.mivaro.mobile.epa.launcher.mypage.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

public class WebAction extends BaseAction {

    public WebAction(Context context, String url) {
        super(context, url);
    }

    @Override
    public void doAction() {
        LogUtils.d("MyPage2WebAction", url);
        // When directOpen is true, the url goes straight to the page router. Otherwise it opens in
        // H5UCBaseActivity, but only after the channel check replies.
        if (directOpen){
            PageRouterUtil.getInstance().gotoPageWithFlag((LauncherActivity) context, url, true);
        }else {
            final Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            intent.setClass(context, H5UCBaseActivity.class);
            intent.putExtras(bundle);
            // This if guards only the check call. With a non-Activity context, no check runs and
            // the page never opens.
            if(context instanceof Activity)
            LogonProxyUtil.getInstance().checkChannelEvent((Activity)context, new UpdateCallback() {
                @Override
                public void onUpdate(Object responseData) {
                    NetworkBean apiResponse = (ApiResponse) responseData;
                    // The LauncherActivity cast and the fragment tag "4" both require context to
                    // be the launcher. The reply arrives asynchronously, after the click has
                    // returned.
                    Fragment fragment = ((LauncherActivity) context).getFragmentByTag(String.valueOf(4));
                    // Stops before starting anything when the helper reports that the activity or
                    // fragment is no longer usable.
                    if (CommonUtils2.isActivityOrFragmentInvalid((BaseActivity) context, fragment)) {
                        return;
                    }
                    // A null reply does nothing. Code "0000" opens the page; any other code shows
                    // the server message as a toast.
                    if (apiResponse != null) {
                        if ("0000".equals(apiResponse.getResponseCode())) {
                            context.startActivity(intent);
                        }else {
                            ToastUtil.showMessage(apiResponse.getResponseMsg());
                        }
                    }
                }
            });
        }
    }

}
