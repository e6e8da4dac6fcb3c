package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;

import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.model.CardListModel;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

class CardListCallback implements ResultCallback<CardListModel> {
    final CreditCardRepaymentFragment fragment;

    CardListCallback(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CardListModel model, String code, String message) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if(model != null) {
            this.fragment.cardAdapter.setData(model.getCardList());
            int selected = -1;
            if(!TextUtils.isEmpty(this.fragment.remindId) && model.getCardList() != null) {
                for(int index = 0; index < model.getCardList().size(); ++index) {
                    if(((CardInfoModel)model.getCardList().get(index)).remindId.equals(this.fragment.remindId)) {
                        selected = index;
                        break;
                    }
                }
            }

            if(selected < 0) {
                this.fragment.inputAmount = "";
                selected = 0;
            }

            this.fragment.cardPager.setCurrentItem(selected, false);
            CreditCardRepaymentFragment.selectCard(this.fragment, selected);
        }

    }
}
