package com.mivaro.mobile.epa.launcher.mypage.helper;

import android.content.Context;

import com.mivaro.mobile.epa.launcher.mypage.layout.ToolBarBase;

/**
 * Makes a fresh tool bar for the my page's top tools; the activity tools share MyToolBar.
 */
public class ToolBarFactory {

    private ToolBarFactory() {
    }

    public static ToolBarBase create(Context context) {
        return new ToolBarBase(context);
    }
}
