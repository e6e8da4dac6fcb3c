package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;


public class BrokenMoneyAction extends BaseIconAction {


    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(switchKey)) {
            return;
        }
        String weburl = "";
        if (2 == actionFlag) {// 2 全部服务
            Icon icon = LauncherMode.switchkeyAllIconMap.get(switchKey);
            weburl = (null == icon || TextUtils.isEmpty(icon.getUrl())) ? ServerUrls.getInstance().mhqUrl : icon.getUrl();
        } else if (1 == actionFlag) {// 普通跳转
            Icon icon = LauncherMode.switchkeyIconMap.get(switchKey);
            weburl = (null == icon || TextUtils.isEmpty(icon.getUrl())) ? ServerUrls.getInstance().mhqUrl : icon.getUrl();
        } else if (3 == actionFlag) {// 全业务右侧搜索;
            Icon icon = LauncherMode.switchkeyAllIconMap.get(switchKey);
            weburl = (null == icon || TextUtils.isEmpty(icon.getUrl())) ? ServerUrls.getInstance().mhqUrl : icon.getUrl();
        } else {
            // actionFlag = 0 // 首页显示的icon;
            weburl = ServerUrls.getInstance().mhqUrl;
        }
        text.CommonUtils2.startActivityWithExtra(activity, H5UCBaseActivity.class, "", weburl);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(icon.getSwitchKey())) {
            return;
        }
        String weburl = TextUtils.isEmpty(icon.getUrl()) ? ServerUrls.getInstance().mhqUrl : icon.getUrl();
        text.CommonUtils2.startActivityWithExtra(activity, H5UCBaseActivity.class, "", weburl);
    }
}
