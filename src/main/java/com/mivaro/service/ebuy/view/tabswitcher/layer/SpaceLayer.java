package com.mivaro.service.ebuy.view.tabswitcher.layer;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Space;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.SpaceDecorator;

/**
 * space层
 *
 */

public class SpaceLayer {
    protected static Space createBottomSapce(Context context, SpaceDecorator decorator) {
        return createSpace(context, decorator.getBottomSpaceWeight());
    }

    protected static Space createCenterSapce(Context context, SpaceDecorator decorator) {
        return createSpace(context, decorator.getCenterSpaceWeight());
    }

    /**
     * A height of 0 with a weight means the space takes only its weighted share of the leftover
     * height. Weights 1, 2, 1 with 40px spare give 10, 20 and 10px, and a weight of 0 collapses
     * it.
     */
    private static Space createSpace(Context context, int weight) {
        Space space = new Space(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight);
        space.setLayoutParams(params);
        return space;
    }

    protected static Space createTopSapce(Context context, SpaceDecorator decorator) {
        return createSpace(context, decorator.getTopSpaceWeight());
    }
}
