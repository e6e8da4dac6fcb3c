package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo;
import com.mivaro.mobile.yunxin.groupchat.grouputils.ShopGroupIcon;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Picture activities. Each image is sized from the server's width and height. Known icon keys map
 * to bundled drawables; any other value is loaded as an image URL.
 */
public class ActivityTabAdapter extends RecyclerView.Adapter<ActivityTabAdapter.ViewHolder> {

    private List<ActivityInfo> mActivityInfos;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;

    public ActivityTabAdapter(List<ActivityInfo> activityInfos, Context context) {
        this.mActivityInfos = activityInfos;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        if (mActivityInfos == null) {
            return 0;
        }
        return mActivityInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ActivityTabAdapter.ViewHolder holder, int position) {
        ActivityInfo item = mActivityInfos.get(position);
        //根据服务器下发的图片高度宽度动态计算改变view的高度
        YXImageUtils.changeImageHeightByScale(DimenUtils.getScreenWidth(mContext) - DimenUtils.dip2px(mContext, 24), item.getActivityImageWidth(), item.getActivityImageHeight(), holder.mImage);
        if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_SIGN_IN.equals(item.getActivityImage())) {
            holder.mImage.setImageResource(R.drawable.icon_group_notice_sign_in);
        } else if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_LoTTERY.equals(item.getActivityImage()) ) {
            holder.mImage.setImageResource(R.drawable.icon_group_notice_store_lottery);
        }else if (ShopGroupIcon.IC_GROUP_TYPE_SHOP_BARGAIN.equals(item.getActivityImage())) {
            holder.mImage.setImageResource(R.drawable.icon_group_notice_bargain);
        } else {
            YXImageUtils.loadImageWithDefault(mContext, holder.mImage, item.getActivityImage(), R.drawable.default_background_small);
        }
        // The listener is read at click time, so one set after binding still applies. The position
        // is the one at bind time, inside this adapter's own list.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position, item.getActivityUrl());
                }

            }
        });
    }

    @Override
    public ActivityTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grouptab_activity, parent, false);
        return new ActivityTabAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.tab_activity);
        }
    }

    /**
     * i is the index in this adapter's list, not in the wrapper.
     */
    public interface OnItemClickListener {
        void onItemClicked(int i, String url);
    }
}
