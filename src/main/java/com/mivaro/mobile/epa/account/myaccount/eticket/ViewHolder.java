package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one coupon row, kept on the row's tag.
 */
class ViewHolder {
    final ETicketAdapter adapter;
    LinearLayout layout;
    TextView title;
    TextView chargeLimit;
    TextView dateBegin;
    TextView dateEnd;
    ImageView usedIcon;
    TextView rmbIcon;

    ViewHolder(ETicketAdapter adapter) {
        this.adapter = adapter;
    }
}
