package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;

import java.util.List;

/**
 * 最近联系人头部楼层
 */
public class YXSessionRecyclerAdapter extends RecyclerView.Adapter<YXSessionRecyclerAdapter.BlockViewHolder> implements View.OnClickListener, View.OnTouchListener {

    private List<ConversationEntity> mConversationBlockList;//头部楼层
    private Context mContext;
    private long mTime;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * getItemCount calls size() on this list, so it must not be null. The list is kept by
     * reference, not copied.
     */
    public YXSessionRecyclerAdapter(List<ConversationEntity> conversationList){
        this.mConversationBlockList = conversationList;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mConversationBlockList.size();
    }

    /**
     * Swaps in the new list and rebinds every item, since no finer change notice is given.
     */
    public void notifyData(List<ConversationEntity> conversationList) {
        this.mConversationBlockList = conversationList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * A press counts as a tap when ACTION_UP comes less than 500 ms after ACTION_DOWN. Returning
     * true then consumes the up event, so the view's own click handling, and with it onClick, only
     * runs when this returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                mTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if ((System.currentTimeMillis() - mTime) < 500) {
                    if (mOnItemClickListener != null) {
                        //注意这里使用getTag方法获取position
                        mOnItemClickListener.onItemClick(v, (int) v.getTag());
                    }

                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BlockViewHolder holder, int position) {
        ConversationEntity conversationEntity = mConversationBlockList.get(position);
        holder.blockText.setText(conversationEntity.getContactName());
        Meteor.with(mContext).loadImage(conversationEntity.getContactUrl(), holder.blockImage, R.drawable.ic_msg_center_default);
        // Entries with isSub == 1 count showUnreadCount; all others count unreadMsgCount.
        int mSuningUnreadMsgCount = conversationEntity.getIsSub() == 1 ? conversationEntity.getShowUnreadCount() : conversationEntity.getUnreadMsgCount();
        //楼层显示个数
        if (conversationEntity.getShowNum() == 0) {
            // When showNum is 0 the badge shows a number capped at "99+". For example 150 shows
            // "99+", 7 shows "7", and 0 or less hides the badge.
            holder.blockRedPoint.setVisibility(View.INVISIBLE);
            holder.blockRedText.setVisibility(View.VISIBLE);
            if (mSuningUnreadMsgCount > 99) {
                holder.blockRedText.setText("99+");
            } else if (mSuningUnreadMsgCount > 0) {
                holder.blockRedText.setText(String.valueOf(mSuningUnreadMsgCount));
            }else{
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Otherwise only a dot can show, and only when showUnread is 1 and the count is above
            // zero.
            if (conversationEntity.getShowUnread() == 1 && mSuningUnreadMsgCount > 0) {
                holder.blockRedPoint.setVisibility(View.VISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            } else {
                holder.blockRedPoint.setVisibility(View.INVISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }
        }
        // Rebinding rewrites the tag, so the click handlers always report the current position.
        holder.itemView.setTag(position);
    }

    @Override
    public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for image loading in onBindViewHolder.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_session_top_floor, parent, false);
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
        BlockViewHolder blockViewHolder = new BlockViewHolder(view);
        return blockViewHolder;
    }

    //ViewHolder
    static class BlockViewHolder extends RecyclerView.ViewHolder {
        View blockView;
        TextView blockRedText;
        ImageView blockImage;
        ImageView blockRedPoint;
        TextView blockText;

        public BlockViewHolder(View itemView) {
            super(itemView);
            blockView = itemView;
            blockImage = itemView.findViewById(R.id.item_session_top_floor_image);
            blockRedText = itemView.findViewById(R.id.item_session_top_floor_red_text);
            blockRedPoint = itemView.findViewById(R.id.item_session_top_floor_red_point);
            blockText = itemView.findViewById(R.id.item_session_top_floor_text);
        }
    }
}
