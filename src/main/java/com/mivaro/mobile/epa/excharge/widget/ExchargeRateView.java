package com.mivaro.mobile.epa.excharge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;

/**
 * Its children come from view_excharge_rate, inflated with this LinearLayout as parent.
 */
public class ExchargeRateView extends LinearLayout implements View.OnClickListener {

    public ExchargeRateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_excharge_rate, this);

    }

    @Override
    public void onClick(View v) {

    }
}
