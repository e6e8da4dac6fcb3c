package com.mivaro.mobile.epa.sncard.contract;

import com.mivaro.mobile.epa.sncard.Holder;

/**
 * Marker type for card views; it adds nothing to Holder.
 */
public interface CardBaseView extends Holder {
}
