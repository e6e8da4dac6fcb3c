package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeGoods;

import java.util.List;

/**
 * @function: 热门兑换
 */

public class MemberCenterHotExchangeGridView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private GridView gridView;
    private ImageView moreButton;
    private ExchangeGridAdapter adapter;

    public boolean loading;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hot_exchange_more) {
            listener.onMoreClick();
        }
    }

    public interface OnExchangeGridListener {
        void onMoreClick();

        void onViewAllClick();

        void onItemClick(ExchangeGoods item, int position);
    }

    public MemberCenterHotExchangeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MemberCenterHotExchangeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MemberCenterHotExchangeGridView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LinearLayout.inflate(context, R.layout.membercenter_home_hot_exchange_grid_view, this);
        this.gridView = (GridView) findViewById(R.id.hot_exchange_item_container);
        moreButton = (ImageView) rootView.findViewById(R.id.hot_exchange_more);
        moreButton.setOnClickListener(this);
        setData(null);
    }

    public void setData(List<ExchangeGoods> items) {
        loading = false;
        adapter = new ExchangeGridAdapter();
        this.gridView.setAdapter(adapter);
        adapter.setItems(items);
        if (items == null || items.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
            this.setVisibility(View.VISIBLE);
        }
    }

    class ExchangeGridAdapter extends BaseAdapter {

        private int count = 0;

        private List<ExchangeGoods> items;

        public void setItems(List<ExchangeGoods> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            count = items == null ? 0 : items.size();
            if (count == 1 || count == 2 || count == 4 || count == 5) {
                count++;
            } else if (count > 6) {
                count = 6;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new HotExchangeItemView(context, 3, null);
            }
            HotExchangeItemView itemView = (HotExchangeItemView) convertView;
            if (position < count - 1) {
                final ExchangeGoods goods = items.get(position);
                itemView.bind(goods);
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(goods, position);
                    }
                });
            }else{
                itemView.bind(null);
                itemView.setBgImage(R.drawable.more_hot_exchage);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onViewAllClick();
                    }
                });
            }
            return convertView;
        }
    }

    private OnExchangeGridListener listener;

    public void setListener(OnExchangeGridListener listener) {
        this.listener = listener;
    }
}
