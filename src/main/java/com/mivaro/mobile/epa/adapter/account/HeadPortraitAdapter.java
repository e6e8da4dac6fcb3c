package com.mivaro.mobile.epa.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model.HeadImage;

import java.util.List;

public class HeadPortraitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HeadImage> items;
    private int selectedPosition = -1;

    public HeadPortraitAdapter (Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<HeadImage> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        if (null != items) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != items) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PortraitViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_pop_head_protrait_selection_item, null);
            holder = new PortraitViewHolder();
            holder.headImage = (ImageView) convertView.findViewById(R.id.image_head);
            TextView headText = (TextView) convertView.findViewById(R.id.image_head_text);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.head_selected_icon);
            convertView.setTag(holder);
        } else {
            holder = (PortraitViewHolder) convertView.getTag();
        }

        HeadImage temp = items.get(position);

        LoadImageSetBackground.sycIconPicture(holder.headImage, temp.imageUrl, R.drawable.ic_head_portrait);
        holder.selectedIcon.setVisibility(View.GONE);
        if (selectedPosition >= 0
                && selectedPosition == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setItems(List<HeadImage> lists) {
        this.items = lists;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public class PortraitViewHolder {
        ImageView headImage;
        ImageView selectedIcon;
    }
}
