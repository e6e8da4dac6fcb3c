package com.mivaro.mobile.epa.launcher.mypage.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One row of my page tools sharing the width equally.
 */
public class ToolContainer {
    private final LinearLayout layout;

    public ToolContainer(Context context) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addTool(MyToolItem tool) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        layout.addView(tool, params);
    }

    public ViewGroup getLayout() {
        return layout;
    }
}
