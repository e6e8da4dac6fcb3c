package com.mivaro.mobile.epa.mobilerecharge.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.view.TiltTextView;

// 商品微详情页  View缓存
public class GroupOrderViewHolder {
    /**
     * Only view references; nothing here fills or binds them.
     */
    public RelativeLayout rootLayout;
    public ImageView iconView;
    public TextView statusView;
    public TextView titleView;
    public TextView priceView;
    public TiltTextView tiltLabel;
    public TextView timeView;
    public RelativeLayout containerLayout;
    public ImageView arrowView;
    public View divider;
    public TextView startPriceView;
}
