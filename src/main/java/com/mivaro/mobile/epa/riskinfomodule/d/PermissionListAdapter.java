package com.mivaro.mobile.epa.riskinfomodule.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskinfomodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限列表适配器
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PermissionListAdapter extends BaseAdapter {

    // Created once from the constructor's context and reused for every inflated row.
    LayoutInflater inflater;
    private ArrayList<String> items = new ArrayList<>();


    public PermissionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // Copies the elements into this adapter's own list, so later changes to the caller's list do
    // not show here. Null or empty input clears the rows.
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (items.size() > position && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions hand back the recycled view unchanged, which may be null.
        if (position < 0 || position > items.size() - 1) {
            return convertView;
        }
        String text = items.get(position);

        ViewHolder holder = null;

        // Only new rows are inflated; recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.risk_info_check_list_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text = text;
        // The TextView is looked up on every bind, because the holder keeps only the text.
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_check_permission);
        tvText.setText(holder.text);
        return convertView;
    }

    public class ViewHolder {
        public String text;
    }


}
