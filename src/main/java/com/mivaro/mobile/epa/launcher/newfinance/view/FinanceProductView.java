package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.DensityUtils;

public class FinanceProductView extends LinearLayout {

    private Context context;

    public FinanceProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public FinanceProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = (View) inflate(context, R.layout.layout_finance_product, null);
        int widthSpacing =  DensityUtils.dip2px(this.context, 8);
        int heightSpacing =  DensityUtils.dip2px(this.context, 6);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = widthSpacing;
        params.rightMargin = widthSpacing;
        params.topMargin = heightSpacing;
        params.bottomMargin = heightSpacing;
        addView(view, params);

        TextView titleView = (TextView) view.findViewById(R.id.finance_product_title);
        TextView numView   = (TextView) view.findViewById(R.id.finance_product_benifit);
        TextView fechaView = (TextView) view.findViewById(R.id.finance_product_time_count);
        TextView descView  = (TextView) view.findViewById(R.id.finance_product_desc);

    }

}
