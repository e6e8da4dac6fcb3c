package com.mivaro.mobile.epa.mobilerecharge.view;

/**
 * No fields or behaviour; only a no-argument constructor.
 */
public class ViewPlaceholder {

    public ViewPlaceholder() {
    }

}
