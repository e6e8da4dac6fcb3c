package com.mivaro.mobile.epa.launcher;

import android.support.v4.view.PagerAdapter;

/**
 * Pager base for the launcher. Subclasses must reset scroll state and record a view statistic per
 * page position.
 */
public abstract class LauncherPagerAdapter  extends PagerAdapter{

    public abstract void  resetScrollState();

    public abstract void  viewStatisc(int position);
}
