package com.mivaro.mobile.epa.collectmoney.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentRecyclerView;

/**
 * The list of the aggregation history screens: the collect-code list, rows one under another.
 */
public class MRecyclerView extends PaymentRecyclerView {

    public MRecyclerView(Context context) {
        super(context);
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
