package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeGoods;

import java.util.List;

/**
 * @function: 热门兑换
 */

public class MemberCenterHotExchangeView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private OnHotExchangeListener listener;
    private ImageView moreButton;
    private LinearLayout container;

    public interface OnHotExchangeListener {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hot_exchange_more) {
            // no listener callback exists, the click always fails
            throw new NullPointerException();
        }
    }

    public MemberCenterHotExchangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MemberCenterHotExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LinearLayout.inflate(context, R.layout.membercenter_home_hot_exchange_view, this);
        moreButton = (ImageView) rootView.findViewById(R.id.hot_exchange_more);
        container = (LinearLayout) findViewById(R.id.hot_exchange_item_container);
        moreButton.setOnClickListener(this);
        setData(null);
    }

    public void setData(List<ExchangeGoods> items) {
        if (items == null || items.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            container.removeAllViews();
            this.setVisibility(View.VISIBLE);
            for (int i = 0; i < Math.min(items.size(), 3); i++) {
                final ExchangeGoods goods = items.get(i);
                final int index = i;
                LinearLayout item = new HotExchangeItemView(context, 3, goods);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        throw new NullPointerException();
                    }
                });
                container.addView(item);
            }
            if (container.getChildCount() < 3) {
                LinearLayout item = new HotExchangeItemView(context, 3, null);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        throw new NullPointerException();
                    }
                });
                container.addView(item);
            }
        }
    }
}
