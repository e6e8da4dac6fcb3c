package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

import java.util.List;

/**
 * The cells of the popup menu's share/refresh strip: each top item's icon (its drawable, else its
 * address) above its title, with no mark.
 */
class MenuRefreshItemAdapter extends ArrayAdapter<MenuItem> {
    private final Context context;

    MenuRefreshItemAdapter(Context context, List<MenuItem> items) {
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cpt_list_item_satellite_menu_top, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.cpt_icon_top);
        TextView title = (TextView) convertView.findViewById(R.id.cpt_title_top);
        convertView.findViewById(R.id.cpt_mark_top).setVisibility(View.GONE);
        MenuItem item = getItem(position);
        if (item.getIcon() != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(item.getIcon());
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            icon.setVisibility(View.VISIBLE);
            Meteor.with(context).loadImage(item.getIconUrl(), icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(item.getTitle());
        return convertView;
    }
}
