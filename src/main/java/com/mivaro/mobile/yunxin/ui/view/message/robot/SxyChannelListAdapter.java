package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * 苏小云渠道列表
 * <p>
 * 点击渠道项可转到相应渠道。
 */


public class SxyChannelListAdapter extends RecyclerView.Adapter<SxyChannelListAdapter.ViewHolder> {
    /**
     * The channel list is kept by reference. A null list shows no rows.
     */
    private List<RobotMsgTemplate.ChannelObj> mChannelList;
    private Context context;
    private MsgEntity msgEntity;
    private SxyRobotMessageView mView;

    public SxyChannelListAdapter(@NonNull Context context, @NonNull List<RobotMsgTemplate.ChannelObj> mList,
                                 MsgEntity msgEntity, @NonNull SxyRobotMessageView mView) {
        mChannelList = mList;
        this.context = context;
        this.msgEntity = msgEntity;
        this.mView = mView;
    }

    @Override
    public int getItemCount() {
        return mChannelList == null ? 0 : mChannelList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps the previous channel's text, image
        // and click listener.
        final RobotMsgTemplate.ChannelObj channelObj = mChannelList.get(position);
        if (channelObj == null) {
            return;
        }
        ViewUtils.setViewText(holder.channelTV, channelObj.getName());
        // When there is no image URL, the ImageView shows the default channel icon.
        if (!TextUtils.isEmpty(channelObj.getImage()) && holder.channelIV != null) {
            Meteor.with(context).loadImage(channelObj.getImage(), holder.channelIV,
                    R.drawable.icon_channel_item_default);
        } else if (holder.channelIV != null) {
            holder.channelIV.setImageResource(R.drawable.icon_channel_item_default);
        }
        // A click passes this channel and the adapter's msgEntity to the owning message view
        // through sxyTransferOtherChannel.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView != null) {
                    mView.sxyTransferOtherChannel(channelObj, msgEntity);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sxy_channel_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.channelIV = (ImageView) view.findViewById(R.id.channel_iv);
        holder.channelTV = (TextView) view.findViewById(R.id.channel_tv);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView channelIV;
        TextView channelTV;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
