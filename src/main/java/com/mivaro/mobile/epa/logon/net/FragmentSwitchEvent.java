package com.mivaro.mobile.epa.logon.net;

import android.app.Fragment;

/**
 * 登录页面切换事件：由各登录页通过EventBus发出，LogonSdkMainActivity按目标tag切换到所带的fragment
 */
public class FragmentSwitchEvent {

    /** 目标页面tag **/
    private final String targetTag;

    /** 目标页面 **/
    private final Fragment fragment;

    /** 来源页面tag **/
    private final String sourceTag;

    public FragmentSwitchEvent(String targetTag, Fragment fragment, String sourceTag) {
        this.targetTag = targetTag;
        this.fragment = fragment;
        this.sourceTag = sourceTag;
    }

    public String getTargetTag() {
        return targetTag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getSourceTag() {
        return sourceTag;
    }
}
