package com.mivaro.mobile.epa.launcher.mypage.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;

/**
 * The card that holds the rows of one my page floor.
 */
public class FloorContainer {
    private final LinearLayout layout;

    public FloorContainer(Context context) {
        layout = (LinearLayout) LinearLayout.inflate(context, R.layout.layout_my_floor_container, null);
    }

    public void addFloor(MyFloorItem floor) {
        layout.addView(floor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getLayout() {
        return layout;
    }
}
