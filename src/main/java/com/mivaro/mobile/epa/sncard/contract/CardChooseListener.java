package com.mivaro.mobile.epa.sncard.contract;

import com.mivaro.mobile.epa.sncard.BaseView;

/**
 * Marker type for card choice callbacks; it adds nothing to BaseView.
 */
public interface CardChooseListener extends BaseView {
}
