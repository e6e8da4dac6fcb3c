/*
 * Expands VerifyCardFragment's bank list from its first three cards to all of them. It appends the
 * cards from index 3 onward to selectedCards, refills the adapter without the last-line flag, and
 * removes the footer so it cannot be clicked again. With five cards, the list goes from indices
 * 0–2 to 0–4.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

/**
 * 功能：加载更多银行卡按钮点击监听
 */

class LoadMoreCardsClickListener implements View.OnClickListener {
    final VerifyCardFragment fragment;
    final View footerView;

    LoadMoreCardsClickListener(VerifyCardFragment fragment, View footerView) {
        this.fragment = fragment;
        this.footerView = footerView;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedCards.addAll(fragment.cardList.subList(3, fragment.cardList.size()));
        fragment.bankAdapter.clearItems();
        fragment.bankAdapter.setShowLastLine(false);
        fragment.bankAdapter.addItems(fragment.selectedCards);
        fragment.bankAdapter.notifyDataSetChanged();
        fragment.bankListView.setFooterDividersEnabled(false);
        fragment.bankListView.removeFooterView(footerView);
    }
}
