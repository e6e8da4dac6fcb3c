package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.campus.ui.CampusTrustLoginActivity;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.utils.CommonUtils2;


/**
 * 礼品券
 */

public class PresentCardAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(final Activity activity, String switchKey, String url, int type) {
        if(!CommonUtils2.checkAccountNotClosed(switchKey)){
            return;
        }
        Icon icon = null;
        if(2 == type){
            icon = LauncherMode.switchkeyAllIconMap.get(switchKey);
        }else if(1 == type){
            icon = LauncherMode.switchkeyIconMap.get(switchKey);
        }else if(3 == type){
            icon = LauncherMode.switchkeyAllIconMap.get(switchKey);
        }
        String targetUrl = "";
        if(icon != null && !TextUtils.isEmpty(icon.getUrl())){
            targetUrl = icon.getUrl();
        }else{
            targetUrl = ServerUrls.getInstance().salesOrderUrl;
        }
        text.CommonUtils2.startActivityWithExtra(activity, CampusTrustLoginActivity.class, "",targetUrl);
    }

    @Override
    public void gotoTargetActivityWithIcon(final Activity activity, Icon icon, String triggerH5, int pageId) {
        if(!CommonUtils2.checkAccountNotClosed(icon.getSwitchKey())){
            return;
        }
        String targetUrl = "";
        if(!TextUtils.isEmpty(icon.getUrl())){
            targetUrl = icon.getUrl();
        }else{
            targetUrl = ServerUrls.getInstance().salesOrderUrl;
        }
        text.CommonUtils2.startActivityWithExtra(activity, CampusTrustLoginActivity.class, "",targetUrl);
    }
}
