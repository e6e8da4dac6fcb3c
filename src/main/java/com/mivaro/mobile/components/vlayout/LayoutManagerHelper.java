package com.mivaro.mobile.components.vlayout;

import android.view.View;

/**
 * What a layout helper asks of the layout manager that hosts it: measuring a child with its
 * margins taken into account.
 */
public interface LayoutManagerHelper {

    void measureChildWithMargins(View child, int widthSpec, int heightSpec);
}
