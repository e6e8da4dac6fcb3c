package com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the collect-code screens: rows one under another.
 */
public class PaymentRecyclerView extends RecyclerView {

    public PaymentRecyclerView(Context context) {
        this(context, null);
    }

    public PaymentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
