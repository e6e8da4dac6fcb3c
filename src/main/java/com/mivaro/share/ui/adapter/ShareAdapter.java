package com.mivaro.share.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.share.R;
import com.mivaro.share.ShareChannelRegistry;
import com.mivaro.share.bean.ShareItem;

/**
 * shareActivity页的adapter
 */
public class ShareAdapter extends BaseAdapter {
    /**
     * Keys into ShareChannelRegistry.channels, in display order.
     */
    private String[] shareKeys;
    private Context context;

    public ShareAdapter(String[] sharePath, Context context2) {
        this.shareKeys = sharePath;
        this.context = context2;
    }

    /**
     * A null key array gives an empty grid.
     */
    public int getCount() {
        return this.shareKeys == null ? 0 : this.shareKeys.length;
    }

    /**
     * Returns null for a null array, an index past the end, or an unregistered key.
     * ItemClickListener dereferences the result without a check.
     */
    public Object getItem(int i) {
        if (this.shareKeys == null || i >= this.shareKeys.length) {
            return null;
        }
        return ShareChannelRegistry.channels.get(this.shareKeys[i]);
    }

    /**
     * Every item has id 0.
     */
    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A ViewHolder is attached as the tag at inflation, so recycled views skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.share_sdk_share_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = view.findViewById(R.id.sharePathIcon);
            viewHolder.label = view.findViewById(R.id.sharePathName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each key must be registered in the channel registry, or this lookup's result fails when
        // dereferenced.
        ShareItem shareItem = ShareChannelRegistry.channels.get(this.shareKeys[i]);
        viewHolder.icon.setImageResource(shareItem.iconRes);
        viewHolder.label.setText(shareItem.titleRes);
        return view;
    }

    static class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
