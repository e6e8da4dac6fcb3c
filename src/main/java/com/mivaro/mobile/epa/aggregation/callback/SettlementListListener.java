package com.mivaro.mobile.epa.aggregation.callback;

import com.mivaro.mobile.epa.aggregation.response.SettlementSummaryResponse;

/**
 * Delivers a parsed settlement summary, or an error code and message when loading fails.
 */
public interface SettlementListListener {
    void onSettlementLoaded(SettlementSummaryResponse response);
    void onSettlementFailed(String errorCode, String errorMsg);
}
