package com.mivaro.mobile.epa.excharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes.ChannelPrice;
import com.mivaro.mobile.epa.net.request.RequestManager;

import java.util.List;

/**
 * 银行渠道价格适配器
 */
public class CurrencyPriceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public so the pager adapters can swap the list and then call notifyDataSetChanged. A null
     * list shows no rows.
     */
    public List<ChannelPrice> prices;
    
    public CurrencyPriceAdapter(Context context, List<ChannelPrice> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices == null ? 0 : prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices == null ? null : prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;
        // Rows are recycled: the holder is built once per inflated view and found again through
        // the tag.
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.excharge_bank_price_item, parent, false);
            holder = new PriceViewHolder();
            holder.priceText = (TextView)convertView.findViewById(R.id.tv_price);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.tv_item_city_listview_icon);
            convertView.setTag(holder);
        } else {
            holder = (PriceViewHolder) convertView.getTag();
        }
        // Safe to index prices here only because getCount reports 0 rows when the list is null.
        holder.nameText.setText(prices.get(position).channelId);
        holder.priceText.setText(prices.get(position).ratePriceStr);
        // currency_cny serves as both the placeholder and the error image while the channel icon
        // loads.
        RequestManager.getInstance().getImageLoader().get(prices.get(position).channelImage, ImageLoader.getImageListener(holder.iconImage, R.drawable.currency_cny, R.drawable.currency_cny));
        return convertView;
    }

    public static class PriceViewHolder {
        TextView priceText;
        TextView nameText;
        ImageView iconImage;
    }
}
