package com.mivaro.mobile.epa.logonpwdmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows one title row per SupportTypeItem and keeps its own copy of the list.
 */
public class CheckItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SupportTypeItem> items = new ArrayList<SupportTypeItem>();

    public CheckItemAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Replaces the contents, and null or empty input leaves the adapter empty. It does not call
     * notifyDataSetChanged, so the caller must do that.
     */
    public void setItems(List<SupportTypeItem> info) {
        this.items.clear();
        if (info != null && info.size() > 0) {
            this.items.addAll(info);
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (this.items.size() <= position || position < 0) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckItem item;
        if (this.items == null || this.items.size() == 0) {
            return convertView;
        }
        // pos is the last valid index, e.g. 3 items give pos 2, so position 3 returns convertView
        // unchanged.
        int pos = this.items.size() - 1;
        if (position < 0 || position > pos) {
            return convertView;
        }
        SupportTypeItem typeItem = this.items.get(position);
        // A recycled row already carries the CheckItem holder set when it was inflated.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.rlp_sdk_check_item, parent, false);
            item = new CheckItem();
            convertView.setTag(item);
        } else {
            item = (CheckItem) convertView.getTag();
        }
        // value keeps the item code, and only title is shown.
        item.value = typeItem.code;
        item.title = typeItem.msg;
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);
        return convertView;
    }

    public class CheckItem {
        public String title;
        public String value;
    }
}
