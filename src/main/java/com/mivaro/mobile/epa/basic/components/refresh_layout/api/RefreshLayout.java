package com.mivaro.mobile.epa.basic.components.refresh_layout.api;

/**
 * A layout whose content can be pulled down to refresh it; listeners are handed the layout.
 */
public interface RefreshLayout {
}
