package com.mivaro.mobile.epa.sncard.contract;

import com.mivaro.mobile.epa.sncard.Holder;

/**
 * Marker type for card list views; it adds nothing to Holder.
 */
public interface CardListView extends Holder {
}
