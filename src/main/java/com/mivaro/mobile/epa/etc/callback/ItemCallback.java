package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.CardStateResponse;

/**
 * Abstract modifiers are implicit here; it has one hook with a card-state payload.
 */
public abstract interface ItemCallback {
	public abstract void onItemResult(boolean success,CardStateResponse obj,String returnCode,String extra);
}
