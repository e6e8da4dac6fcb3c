package com.mivaro.mobile.epa.launcher.newfinance;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.model.BannerItem;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.List;

/**
 * Grid adapter that pads the item count to whole rows, capped at maxCount.
 */
public class FinanceGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<BannerItem> items;

    private int columns = 5;
    private int maxCount = 10;
    private int columnWidth;
    private int iconSize;

    private double widthRatio = 148d / 150;

    /**
     * Static, so every instance shares it and the last updateLayout call wins.
     */
    private static int cellWidth;

    public FinanceGridAdapter(Context context) {
        if (null != context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        } else {
            this.context = EPApp.instance;
            this.inflater = LayoutInflater.from(this.context);
        }
    }

    /**
     * Call before views are created, since icons are sized from iconSize. Width 1080, padding 80,
     * 5 columns: (1000.5)/5 = 200 per column, cell 197, icon 66.
     */
    public void updateLayout(int padding) {
        columnWidth = (int) ((App_Config.getAppMobileWidth() - padding + 00.5f) / columns);
        this.cellWidth = (int) (columnWidth * widthRatio);
        this.iconSize = (int) ((cellWidth) * 0.33783783783783783);
    }

    public void setColumnCount(int columns) {
        this.columns = columns;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // Null items give 0. Otherwise rows are filled out: 7 items in 5 columns count as 10, then
        // the count is capped at maxCount.
        int num = 0;
        if (null != items) {
            if ((items.size() % columns) == 0) {
                num = items.size();
            } else {
                num = items.size() + (columns - items.size() % columns);
            }
        }

        return num > maxCount ? maxCount : num;
    }

    @Override
    public Object getItem(int position) {
        // Filler positions past the list return null.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_finance_gridview, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // Icon size is set once at inflation; recycled views keep the size from when they were
            // created.
            holder.icon.getLayoutParams().height = iconSize;
            holder.icon.getLayoutParams().width = iconSize;
            holder.flag = (TextView) convertView.findViewById(R.id.flag);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title.setSingleLine(true);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.title.setPadding(20, 0, 20, 0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < items.size()) {
            if (items.get(position) != null) {
                holder.icon.setVisibility(View.VISIBLE);
                String title = items.get(position).title;
                holder.title.setText(title);

                String iconUrl = items.get(position).iconUrl;
                if (!TextUtils.isEmpty(iconUrl)) {
                    // GIF URLs go through ImageLoaderUtils; all others use the Volley grid loader.
                    if (iconUrl.endsWith(".gif")) {
                        ImageLoaderUtils.loadImageWithPlaceholder(context, iconUrl,
                                holder.icon, -1);
                    } else {
                        LoadImageSetBackground.loadGridImageByVolley(
                                holder.icon, iconUrl, -1);
                    }
                }

                String flag = items.get(position).flag;
                if (!CommonUtils2.isNullOrEmpty(flag)) {
                    holder.flag.setVisibility(View.VISIBLE);
                    holder.flag.setText(flag);
                } else {
                    holder.flag.setVisibility(View.GONE);
                }
            }
        } else {
            holder.title.setText("");
            holder.icon.setVisibility(View.INVISIBLE);
            holder.flag.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private ImageView icon;
        public TextView flag;
        private TextView title;
    }

}
