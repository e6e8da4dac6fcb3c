package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.epa.ui.view.BadgeView;

public class HomeBadgeView extends BadgeView {

    public HomeBadgeView(Context context, View target) {
        super(context, target);
    }

    @Override
    public void init(Context context, View target, int width) {
        // Home badges replace the inherited VIEW_WIDTH with 7 before the base initialisation runs.
        VIEW_WIDTH = 7;
        super.init(context, target, width);
    }
}
