package com.mivaro.mobile.epa.basic.components.refresh_layout.a;

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;

/**
 * The refresh layout under its short name, as the short-named listeners are handed it.
 */
public interface h_2 extends RefreshLayout {
}
