package com.mivaro.mobile.yunxin.ui.view.message.selectchannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;


/**
 * Backs the channel grid. When collapsed it exposes at most the first three items, which is one
 * row of the three-column grid.
 */
public class ChannelNavigationViewAdapter extends BaseAdapter {
    private List<ChannelItemEntity> mList;
    private Context mContext;
    private boolean isShowMore = false;

    public ChannelNavigationViewAdapter(Context context, List<ChannelItemEntity> list) {
        this.mList = list;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        int count = mList.size();
        // Example: 7 items, collapsed → 3; expanded → 7. With 3 or fewer items the flag has no
        // effect.
        if (!isShowMore && count > 3) {
            return 3;
        } else {
            return count;
        }
    }

    @Override
    public ChannelItemEntity getItem(int position) {
        if (mList == null) {
            return null;
        }
        // No bounds check; positions past the list size throw from List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_after_sale_select_channel, null);
            holder.itemName = (TextView) convertView.findViewById(R.id.tvItemName);
            holder.itemPic = (ImageView) convertView.findViewById(R.id.ivItemPic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelItemEntity item = mList.get(position);
        // The name passes through StringUtils.maxLength with a limit of 5 to keep the grid cell
        // compact.
        String channelName = StringUtils.maxLength(item.getChannelName(), 5);
        holder.itemName.setText(channelName);

        // Shows the default channel icon when the logo is missing or fails to load.
        LoadOptions loadOptions = LoadOptions.with(holder.itemPic, R.drawable.icon_channel_item_default);
        Meteor.with(mContext).loadImage(item.getNavLogo(), loadOptions);
        return convertView;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    static class ViewHolder {
        TextView itemName;
        ImageView itemPic;
    }
}
