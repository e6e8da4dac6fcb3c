package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 离线配置里没有的图标（LauncherMode、HomeIconsModel 给它们这个动作）：打开图标自带的H5地址。
 * 没有地址的图标点了不跳转。
 */
public class IconToH5Action extends BaseIconAction {

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        Icon icon;
        if (2 == actionFlag || 3 == actionFlag) {// 全部服务、全业务右侧搜索
            icon = LauncherMode.switchkeyAllIconMap.get(switchKey);
        } else {
            icon = LauncherMode.switchkeyIconMap.get(switchKey);
        }
        if (icon != null) {
            gotoTargetActivityWithIcon(activity, icon, functionKey, actionFlag);
        }
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        if (!CommonUtils2.checkAccountNotClosed(icon.getSwitchKey()) || TextUtils.isEmpty(icon.getUrl())) {
            return;
        }
        Intent intent = new Intent(activity, H5UCBaseActivity.class);
        intent.putExtra(H5UCBaseActivity.LOAD_URL, icon.getUrl());
        activity.startActivity(intent);
    }
}
