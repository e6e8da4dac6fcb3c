package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.ItemViewHolder;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.RecyclerAdapter;

/**
 * Gives the row card its background by position; position 0, the statistic header, is left alone.
 * For today the rows are 1 to countItems()-2, so with 5 items: 1 top, 2 white, 3 bottom, 4
 * untouched. Otherwise the rows run to countItems()-1. A single row gets all corners rounded.
 */
class DayAdapter extends RecyclerAdapter {

    final CollectMoneyHistoryDayActivity activity;

    DayAdapter(CollectMoneyHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, int position, boolean isFooter) {
        super.bindItem(itemViewHolder, position, isFooter);
        if (activity.isToday()) {
            if (countItems() >= 3) {
                if (countItems() == 3) {
                    if (position == 1) {
                        itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_corner_white);
                    }
                } else {
                    if (position >= 1) {
                        if (position == 1) {
                            itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_top_white);
                        } else if (position < countItems() - 2) {
                            itemViewHolder.itemView.setBackgroundColor(ResUtil.getColor(activity, R.color.white));
                        } else if (position == countItems() - 2) {
                            itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_bottom_white);
                        }
                    }
                }
            }
        } else {
            if (countItems() >= 2) {
                if (countItems() == 2) {
                    if (position == 1) {
                        itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_corner_white);
                    }
                } else if (position >= 1) {
                    if (position == 1) {
                        itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_top_white);
                    } else if (position == countItems() - 1) {
                        itemViewHolder.itemView.setBackgroundResource(R.drawable.payment_bg_round_bottom_white);
                    } else {
                        itemViewHolder.itemView.setBackgroundColor(ResUtil.getColor(activity, R.color.white));
                    }
                }
            }
        }
    }
}
