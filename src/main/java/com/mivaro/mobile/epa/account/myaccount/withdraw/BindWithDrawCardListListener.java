package com.mivaro.mobile.epa.account.myaccount.withdraw;

import com.mivaro.mobile.epa.model.withdraw.WithdrawCardBean;

import java.util.List;

/**
 * Receives the user's withdrawal cards each time the card list is read (BindWithDrawCardListObserver).
 */
public interface BindWithDrawCardListListener {
    void onRefresh(List<WithdrawCardBean> cardList);
}
