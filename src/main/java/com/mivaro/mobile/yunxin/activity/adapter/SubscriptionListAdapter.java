package com.mivaro.mobile.yunxin.activity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.SubscriptionListActivity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.List;

/**
 * Adapter for subscriptions grouped by the first pinyin letter. The first row of each letter shows
 * that letter as a header.
 */
public class SubscriptionListAdapter extends RecyclerView.Adapter<SubscriptionListAdapter.ViewHolder> {

    private List<SubscriptionListEntity> mArrays;
    private OnItemClickListener itemClickListener;
    private SubscriptionListActivity mActivity;

    public SubscriptionListAdapter(SubscriptionListActivity activity, @NonNull List<SubscriptionListEntity> arrays) {
        mArrays = arrays;
        mActivity = activity;
    }


    /**
     * The header appears only on the first row carrying this letter. Later rows with the same
     * letter get none.
     */
    private boolean showGuide(int position,SubscriptionListEntity entity) {
        return position == getPositionForGide(entity.getFirstPinyin());
    }

    /**
     * Maps a row's letter to an index: "A" gives 0, "Z" gives 25 and "#" gives 26. An empty or
     * null list gives 0. The first character is assumed to be an uppercase A to Z.
     */
    public int getGuideForPosition(int position){
        if(mArrays == null || mArrays.size() <= 0){
            return 0;
        }
        if(!"#".equals(mArrays.get(position).getFirstPinyin())) {
            return mArrays.get(position).getFirstPinyin().charAt(0) - 'A';
        }else {
            return 26;
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1 when no row has that letter. It
     * runs on every bind.
     */
    public int getPositionForGide(String gide){
        for(int i = 0; i <= mArrays.size()-1; i++){
            if(gide.equals(mArrays.get(i).getFirstPinyin())){
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mArrays == null ? 0 : mArrays.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        // A null entry is skipped without binding.
        final SubscriptionListEntity entity = mArrays.get(position);
        if (entity == null) {
            return;
        }

        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClicked(position);
                }
            }
        });
        ViewUtils.setViewText(holder.title, entity.getName());
        String unit = "";
        // Tag text depends on feed type and source: feed type 0 with source 1 or 3, or feed type 4
        // or 5. Any other combination hides the tag.
        if (entity.getFeedType() == 0) {
            if (entity.getSourceFrom() == 1) {
                unit = "达人";
            } else if (entity.getSourceFrom() == 3) {
                unit = "店铺";
            }
        } else if (entity.getFeedType() == 4) {
            unit = "官方";
        } else if (entity.getFeedType() == 5) {
            unit = "品牌";
        }

        if (TextUtils.isEmpty(unit)) {
            ViewUtils.setViewVisibility(holder.tip, View.GONE);
        } else {
            holder.tip.setText(unit);
            ViewUtils.setViewVisibility(holder.tip, View.VISIBLE);
        }

        if(mActivity != null) {
            YXImageUtils.loadImage(mActivity,holder.imgAvatar,entity.getImage(), R.drawable.manyi_n);
        }

        // The leading blank is shown only on the first row.
        if(position == 0){
            ViewUtils.setViewVisibility(holder.line,View.VISIBLE);
        }else {
            ViewUtils.setViewVisibility(holder.line,View.GONE);
        }

        holder.itemGuide.setText(entity.getFirstPinyin());
        if (showGuide(position,entity)) {
            holder.itemGuide.setVisibility(View.VISIBLE);
        } else {
            holder.itemGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subscription_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.layout = (LinearLayout) view.findViewById(R.id.item_subscription_layout);
        holder.imgAvatar = (RoundImageView) view.findViewById(R.id.item_subscription_image);
        holder.title = (TextView) view.findViewById(R.id.item_subscription_title);
        holder.tip = (TextView) view.findViewById(R.id.item_subscription_tip);
        holder.line = view.findViewById(R.id.first_left_blank_v);
        holder.itemGuide = (TextView) view.findViewById(R.id.item_guide);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;

        RoundImageView imgAvatar;
        TextView title;
        TextView tip;
        View line;
        TextView itemGuide;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
