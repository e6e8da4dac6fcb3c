package com.mivaro.mobile.epa.sncard.contract;

import com.mivaro.mobile.epa.sncard.BaseView;
import com.mivaro.mobile.epa.sncard.model.CardAllocateResponse;

/**
 * View that receives the result of a card allocation calculation.
 */
public interface CardChooseView extends BaseView {

    /**
     * When isRefresh is true, the implementation rebuilds its picked cards from the response.
     */
    void onCalculateResult(CardAllocateResponse cardCalculate, String chooseStatus, String cardNo, boolean isRefresh);

}
