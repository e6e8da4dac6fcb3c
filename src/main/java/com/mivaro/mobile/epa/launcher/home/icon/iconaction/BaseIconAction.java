package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;

/**
 * 各tab点击，需要有自己特定的功能，抽象成一种统一的子类。
 */

public abstract class BaseIconAction {

    public abstract void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag);
    public abstract void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag);
}
