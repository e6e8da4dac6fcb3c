package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CostOption;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private List<CostOption> items;
    private Context context;

    public SearchResultAdapter(Context context, List<CostOption> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<CostOption> items) {
        if (this.items == null)
            this.items = items;
        else {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CostOption getItem(int arg0) {
        return items == null ? null : items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lifepaycost_cp_item_search_result_listview, parent, false);
            holder = new SearchViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).name);

        return convertView;
    }

    public static class SearchViewHolder {
        TextView nameText;
    }
}
