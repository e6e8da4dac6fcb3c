package com.mivaro.mobile.yunxin.groupchat.groupshareproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.SuningCheckBox;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network.UserShareGroupEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Lists the user's groups as selectable rows for sharing a product. Row clicks go to the
 * registered listener. Selection state lives in each entity's checkState, not in the adapter.
 */
public class GroupShareProductAdapter extends RecyclerView.Adapter<GroupShareProductAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<UserShareGroupEntity.ShareGroupInfo> mList;
    private OnItemClickListener mListener;

    public GroupShareProductAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs before updateData supplies data.
        return null == mList ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public static interface OnItemClickListener {
        public void onItemClicked(int position, UserShareGroupEntity.ShareGroupInfo entity);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Changes made to that list
     * later appear only after another notify.
     */
    public void updateData(List<UserShareGroupEntity.ShareGroupInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final UserShareGroupEntity.ShareGroupInfo entity = mList.get(position);
        holder.groupName.setText(entity.getGroupName());
        holder.groupDesc.setText(entity.getGroupIntro());
        YXImageUtils.loadImageWithDefault(mContext, holder.avatar, entity.getGroupImage(), R.drawable.default_background_small);
        // Only a checkState of exactly 1 shows as checked; every other value shows unchecked.
        holder.groupSelectedState.setChecked(1 == entity.getCheckState());
        // Each bind sets a new listener, replacing the one left on a recycled view. The click
        // therefore reports the position and entity bound last.
        holder.groupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the click is ignored.
                if (null != mListener) {
                    mListener.onItemClicked(position, entity);
                }
            }
        });
    }

    @Override
    public GroupShareProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 填充item 布局
        View view = mInflater.inflate(R.layout.item_group_share_product, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 群组条目布局
         */
        RelativeLayout groupItem;
        /**
         * 群组单选框状态
         */
        SuningCheckBox groupSelectedState;
        /**
         * 群组头像
         */
        ImageView avatar;
        /**
         * 群组名称
         */
        TextView groupName;
        /**
         * 群组简介
         */
        TextView groupDesc;

        /**
         * Views are looked up once per holder. The casts require the layout to use these exact
         * view types for these ids.
         */
        public ViewHolder(View view) {
            super(view);
            groupItem = (RelativeLayout) view.findViewById(R.id.group_share_product_item);
            groupSelectedState = (SuningCheckBox) view.findViewById(R.id.group_selected_state);
            avatar = (ImageView) view.findViewById(R.id.group_avatar);
            groupName = (TextView) view.findViewById(R.id.group_name);
            groupDesc = (TextView) view.findViewById(R.id.group_desc);
        }
    }
}
