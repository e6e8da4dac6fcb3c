package com.mivaro.mobile.epa.excharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.calendar.util.NoScrollGridView;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;
import com.mivaro.mobile.epa.net.request.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 货币数据适配器
 */
public class CurrencyListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
	/**
	 * Maps each section key to the first position of its run. It is filled once, in the
	 * constructor.
	 */
	private HashMap<String, Integer> sectionIndexMap;
    @SuppressWarnings("unused")
	private String[] sectionLetters;
    private String selectedCode;
    public List<CurrencyItemInfo> currencies = new ArrayList<CurrencyItemInfo>();
    public List<CurrencyItemInfo> hotCurrencies = new ArrayList<CurrencyItemInfo>();
    
    public CurrencyListAdapter(Context context, List<CurrencyItemInfo> allCities, List<CurrencyItemInfo> hotCity, String selectedCode) {
        this.context = context;
        this.currencies = allCities;
        this.hotCurrencies = hotCity;
        inflater = LayoutInflater.from(context);
        this.selectedCode = selectedCode;
        if(null == allCities){
        	allCities = new ArrayList<CurrencyItemInfo>();
        }
        // A header item goes into index 0 of the caller's list, which is also currencies. Position
        // 0 becomes the hot-currency grid row and real entries start at 1. The passed list is
        // changed in place.
        CurrencyItemInfo commonlyusedSection = new CurrencyItemInfo("常用", "0");
        allCities.add(0,commonlyusedSection);  //添加常用
        int size = allCities.size();
        sectionIndexMap = new HashMap<String, Integer>();
        sectionLetters = new String[size];
        // Example: if letter at positions 1..3 is A, A, B, the map gets A→1 and B→3. A key that
        // reappears after a different one overwrites its earlier index.
        for(int i=0; i<size; i++) {
        	String currentKey = allCities.get(i).letter;
        	if(!TextUtils.equals(currentKey, i>=1?allCities.get(i-1).letter:"")) {
        		sectionIndexMap.put(currentKey, i);
        		sectionLetters[i] = currentKey;
        	}
        }
    }

    public int getPositionForSection(String str) {
		Integer ret = sectionIndexMap.get(str);
		// Returns -1 when no row carries that key.
		return ret==null?-1:ret;
}
 public void setOnCurrencySelectedListener(OnCurrencySelectedListener l) {
	this.listener = l;
}
	 OnCurrencySelectedListener listener;
    @Override
    public int getCount() {
        return currencies == null ? 0 : currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return currencies == null ? null : currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// Position 0 is always type 0 (the hot grid). Every other position is type 1, matching
    	// getViewTypeCount of 2.
    	int viewType = getItemViewType(position);
    	CurrencyViewHolder holder = null;
    	switch (viewType) {
		case 0:
			// The grid row is inflated and its adapter rebuilt on every call, so it reflects the
			// current hotCurrencies and selectedCode.
			convertView = inflater.inflate(R.layout.excharge_switch_cp_view_hot, parent, false);
			NoScrollGridView mHotCityGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview_hot_city);
			HotCurrencyAdapter mHotCityAdapter = new HotCurrencyAdapter(context, hotCurrencies, new HotCurrencyAdapter.HotCurrencyListener() {
				@Override
				public void onHotCurrencySelected(CurrencyItemInfo currencyItemInfo) {
					if(listener != null) {
						listener.onCurrencySelected(currencyItemInfo);
					}
				}
			}, selectedCode);
			mHotCityGrid.setAdapter(mHotCityAdapter);
			break;
		case 1:
	        if (convertView == null) {
				convertView = inflater.inflate(R.layout.excharge_cp_item_listview, parent, false);
	            holder = new CurrencyViewHolder();
	            holder.letterText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
	            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
	            holder.iconImage = (ImageView) convertView.findViewById(R.id.tv_item_city_listview_icon);
	            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.isSelected);
	            convertView.setTag(holder);
	        } else {
	            holder = (CurrencyViewHolder) convertView.getTag();
	        }
	        if(position>=1){
	        	 // currencyCode is compared with equals, so it must be non-null for every listed item. A null
	        	 // selectedCode marks nothing.
	        	 holder.selectedIcon.setVisibility(currencies.get(position).currencyCode.equals(selectedCode) ? View.VISIBLE : View.GONE);     	
	            //  货币名称  货币代码
	            String nameAndCode = currencies.get(position).currencyName + "  " + currencies.get(position).currencyCode;
	            holder.nameText.setText(nameAndCode);
	            RequestManager.getInstance().getImageLoader().get(currencies.get(position).imageUrl, ImageLoader.getImageListener(holder.iconImage, R.drawable.currency_cny, R.drawable.currency_cny));
	            
	            String currentKey = currencies.get(position).letter;
	    		// The letter header shows only on the first row of each run of equal letter values.
	    		// Otherwise it must be set to GONE, because the row may be recycled.
	    		if(!TextUtils.equals(currentKey, position>=1?currencies.get(position-1).letter:"")) {
	    			holder.letterText.setVisibility(View.VISIBLE);
		            holder.letterText.setText(currencies.get(position).letter);
	    		} else {
	    			holder.letterText.setVisibility(View.GONE);
	    		}
		        // A new listener is set on every bind, so a recycled row reports the item at its
		        // current position.
		        holder.nameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(listener != null) {
							listener.onCurrencySelected(currencies.get(position));
						}
					}
				});
	        }
			break;
		}
        return convertView;
    }
    
    public interface OnCurrencySelectedListener {
    	void onCurrencySelected(CurrencyItemInfo currencyItemInfo);
    }

    public static class CurrencyViewHolder {
        TextView letterText;
        TextView nameText;
        ImageView iconImage;
        ImageView selectedIcon;
    }

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position from 1 up shares one recyclable row type.
		if(position>=1)return 1;	
		return position;
	}
    
}
