package com.mivaro.mobile.epa.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.register.R;
import com.mivaro.mobile.epa.register.model.HeadImageItem;
import com.mivaro.mobile.epa.register.net.ImageLoadHelper;

import java.util.List;

/**
 * Adapter for the avatar choices. At most one position shows the selected icon.
 */
public class HeadPortraitAdapter extends BaseAdapter {

    private List<HeadImageItem> items;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private Context context;
    private LayoutInflater inflater;

    public HeadPortraitAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rm_layout_pop_head_protrait_selection_item, null);
            viewHolder = new ViewHolder();
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.image_head);
            TextView headText = (TextView) convertView.findViewById(R.id.image_head_text);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.head_selected_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HeadImageItem item = items.get(position);
        ImageLoadHelper.loadImage(viewHolder.headImage, item.url, R.drawable.rm_ic_head_portrait);
        // Reset first, because a recycled row may still show the icon from another position.
        viewHolder.selectedIcon.setVisibility(View.GONE);
        if (selectedPosition >= 0 && selectedPosition == position) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public List<HeadImageItem> getItems() {
        return items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * This does not refresh the view. The caller has to notify the adapter after changing items.
     */
    public void setItems(List<HeadImageItem> items) {
        this.items = items;
    }

    public class ViewHolder {

        ImageView headImage;
        ImageView selectedIcon;
    }
}
