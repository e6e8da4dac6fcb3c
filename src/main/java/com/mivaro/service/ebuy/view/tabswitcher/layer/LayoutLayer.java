package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.SpaceDecorator;

/**
 * Layout层
 *
 */
public class LayoutLayer {
    /**
     * Views are added in argument order, so the order passed is the on-screen order.
     */
    private static void addView(LinearLayout linearLayout, View... view) {
        for (View v : view) {
            linearLayout.addView(v);
        }
    }

    /**
     * Children are centred on both axes. No views gives an empty row.
     */
    public static LinearLayout createHorizontalLayout(Context context, View... view) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, view);
        return linearLayout;
    }

    /**
     * Stacks top space, icon, center space, text, bottom space. The three spaces share the spare
     * height by the decorator's weights.
     */
    public static LinearLayout createVerticalLayout(Context context, View iconImg, View textView, SpaceDecorator decorator) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(linearLayout, SpaceLayer.createTopSapce(context, decorator),
                iconImg, SpaceLayer.createCenterSapce(context, decorator),
                textView, SpaceLayer.createBottomSapce(context, decorator));
        return linearLayout;
    }
}
