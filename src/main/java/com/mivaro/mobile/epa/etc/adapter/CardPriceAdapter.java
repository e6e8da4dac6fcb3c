package com.mivaro.mobile.epa.etc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.response.ApiRequest;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import java.util.List;

/**
 * Adapter for price tiles. It holds the list passed in rather than a copy, so edits to that list
 * appear after notifyDataSetChanged. items must be non-null.
 */
public class CardPriceAdapter extends BaseAdapter {

    private List<ApiRequest> items;
    private LayoutInflater inflater;
    private Context context;

    public CardPriceAdapter(Context context, List<ApiRequest> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardPriceViewHolder cardPriceViewHolder;
        if (convertView == null) {
            cardPriceViewHolder = new CardPriceViewHolder();
            // Inflated with a null parent, so the layout params of the item's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.snetc_card_price_item, null);
            cardPriceViewHolder.itemLayout = convertView.findViewById(R.id.item_layout);
            cardPriceViewHolder.amountText = (TextView) convertView
                    .findViewById(R.id.card_amount);
            cardPriceViewHolder.yuanText = (TextView) convertView
                    .findViewById(R.id.yuan);
            convertView.setTag(cardPriceViewHolder);
        } else {
            cardPriceViewHolder = (CardPriceViewHolder) convertView.getTag();
        }


        ApiRequest model = items.get(position);
        // A disabled tile always gets the grey look, whatever cacheable is. An enabled tile gets
        // the selected background and white text when cacheable is true, otherwise the normal
        // background and blue text.
        if (model.enabled) {
            cardPriceViewHolder.itemLayout.setBackgroundResource(model.cacheable ? R.drawable
                    .snetc_card_price_select_bg : R.drawable.snetc_card_price_normal_bg);
            cardPriceViewHolder.amountText.setTextColor(ResUtil.getColor(context,
                    model.cacheable ? R.color.white : R.color.color_3399FF));
            cardPriceViewHolder.yuanText.setTextColor(ResUtil.getColor(context,
                    model.cacheable ? R.color.white : R.color.color_3399FF));
        } else {
            cardPriceViewHolder.itemLayout.setBackgroundResource(R.drawable
                    .snetc_card_price_disable_bg);
            cardPriceViewHolder.amountText.setTextColor(ResUtil.getColor(context,
                    R.color.color_999999));
            cardPriceViewHolder.yuanText.setTextColor(ResUtil.getColor(context, R.color
                    .color_999999));
        }

        // Text is set from a non-empty path. An empty path clears the text, so a recycled view
        // does not keep an earlier row's.
        if (!TextUtils.isEmpty(model.path)) {
            cardPriceViewHolder.amountText.setText(model.path);
        } else {
            cardPriceViewHolder.amountText.setText("");
        }
        return convertView;
    }

    /**
     * Cached views of one price item
     */
    private class CardPriceViewHolder {
        private View itemLayout;
        private TextView amountText;
        private TextView yuanText;
    }
}
