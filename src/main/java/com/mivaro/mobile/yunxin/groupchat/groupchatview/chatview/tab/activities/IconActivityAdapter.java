package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo;
import com.mivaro.mobile.yunxin.groupchat.grouputils.ShopGroupIcon;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Horizontal icon row showing at most MAX_SIZE entries of the list, each with a name and an icon.
 */
public class IconActivityAdapter extends RecyclerView.Adapter<IconActivityAdapter.ViewHolder> {

    private static final int MAX_SIZE = 4;
    private Context mContext;
    private List<ActivityInfo> mActivityInfos;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;

    public IconActivityAdapter(Context context, List<ActivityInfo> activityInfos) {
        this.mContext = context;
        this.mActivityInfos = activityInfos;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (mActivityInfos == null) {
            return 0;
        }
        // Caps the shown entries at four; for example, 6 entries show 4, and a null list shows
        // none. Later entries are never bound.
        return mActivityInfos.size() < MAX_SIZE ? mActivityInfos.size() : MAX_SIZE;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(IconActivityAdapter.ViewHolder holder, final int position) {
        final ActivityInfo item = mActivityInfos.get(position);
        String activityName = item.getActivityName();
        String activityImage = item.getActivityImage();
        holder.tvName.setText(activityName);
        // Three keys map to bundled drawables. Any other value is loaded as an image URL with a
        // default placeholder.
        if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_ALL_PRODUCTS.equals(activityImage)) {
            holder.ivIcon.setImageResource(R.drawable.icon_group_notice_store_all);
        } else if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_NEW_PRODUCTS.equals(activityImage)) {
            holder.ivIcon.setImageResource(R.drawable.icon_group_notice_store_new);
        } else if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_HOT_PRODUCTS.equals(activityImage)) {
            holder.ivIcon.setImageResource(R.drawable.icon_group_notice_store_hot);
        } else {
            YXImageUtils.loadImageWithDefault(mContext, holder.ivIcon, activityImage, R.drawable.default_background_small);
        }
        // The position is captured at bind time, while the listener is read at click time.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position, item.getActivityUrl());
                }

            }
        });
    }

    @Override
    public IconActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grouptab_iconactivity, parent, false);
        return new IconActivityAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.tab_icon);
            tvName = itemView.findViewById(R.id.tab_name);
        }

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }
    }

    /**
     * i is the index in the list, from 0 to 3.
     */
    public interface OnItemClickListener {
        void onItemClicked(int i, String url);
    }
}
