package com.mivaro.mobile.mp.snview.sview;

import android.view.View;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;

/**
 * SView Tag
 */
public class SViewTag extends SBaseViewTag {

    /**
     * Stored on the view with setTag and read back by casting getTag(). It stays null until
     * setsViewProps runs, which SViewManager does before any prop is applied.
     */
    private SViewProps sViewProps;

    private View.OnLongClickListener listener;

    private SEventClickHelper.SViewLongClickRunnable SViewLongClickRunnable;

    public SEventClickHelper.SViewLongClickRunnable getSViewLongClickRunnable() {
        return SViewLongClickRunnable;
    }

    public void setSViewLongClickRunnable(SEventClickHelper.SViewLongClickRunnable SViewLongClickRunnable) {
        this.SViewLongClickRunnable = SViewLongClickRunnable;
    }
    public View.OnLongClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnLongClickListener listener) {
        this.listener = listener;
    }



    public SViewProps getsViewProps() {
        return sViewProps;
    }

    public void setsViewProps(SViewProps sViewProps) {
        this.sViewProps = sViewProps;
    }
}
