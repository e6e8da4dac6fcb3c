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
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;
import com.mivaro.mobile.epa.net.request.RequestManager;

import java.util.List;

/**
 * 热门货币的适配器
 */
public class HotCurrencyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getCount returns 0 when it is null.
     */
    private List<CurrencyItemInfo> currencies; 
    HotCurrencyListener listener;
    String selectedCode;
    public HotCurrencyAdapter(Context context, List<CurrencyItemInfo> hotCity,HotCurrencyListener listener, String selectedCode) {
        this.context = context;
        this.currencies = hotCity;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }
    public interface HotCurrencyListener {
		void onHotCurrencySelected(CurrencyItemInfo currencyItemInfo);
	}
    @Override
    public int getCount() {
        return currencies == null ? 0 : currencies.size();
    }

    @Override
    public Object getItem(final int position) {
        return currencies == null ? null : currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CurrencyViewHolder holder;
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.excharge_cp_item_listview, parent, false);
            holder = new CurrencyViewHolder();
            holder.letterText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.tv_item_city_listview_icon);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isSelected);
            convertView.setTag(holder);
        } else {
            holder = (CurrencyViewHolder) convertView.getTag();
        }
        // The grid reuses the list-row layout, so the letter header is always hidden here.
        holder.letterText.setVisibility(View.GONE);
        StringBuilder nameAndCode = new StringBuilder().append(currencies.get(position).currencyName).append("  ");
        holder.nameText.setText(nameAndCode.append(currencies.get(position).currencyCode).toString());
        holder.nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Called without a null check, so a non-null listener is required whenever
					// cells can be clicked.
					listener.onHotCurrencySelected(currencies.get(position));
			}
		});
        // currencyCode must be non-null for each item. selectedCode may be null, and then no cell is marked.
        holder.selectedIcon.setVisibility(currencies.get(position).currencyCode.equals(selectedCode) ? View.VISIBLE : View.GONE);
        // currency_cny is both placeholder and error image, so a recycled cell shows it until the
        // new icon arrives.
        RequestManager.getInstance().getImageLoader().get(currencies.get(position).imageUrl, ImageLoader.getImageListener(holder.iconImage, R.drawable.currency_cny, R.drawable.currency_cny));
    	return convertView;
    }

    public static class CurrencyViewHolder {
        TextView letterText;
        TextView nameText;
        ImageView iconImage;
        ImageView selectedIcon;
    }
}
