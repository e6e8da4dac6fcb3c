package com.mivaro.mobile.mp.snview.sicon;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-icon tag: the icon keeps its colour and type on the view, so it adds nothing to the base tag.
 */
public class SIconProps extends SBaseViewTag {
}
