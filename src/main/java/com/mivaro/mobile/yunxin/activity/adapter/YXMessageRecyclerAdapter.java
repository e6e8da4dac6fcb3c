package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;

import java.util.List;

/**
 * Adapter for the message block tabs. The row at mPosition is drawn as selected, and the adapter
 * itself handles clicks for every row.
 */
public class YXMessageRecyclerAdapter extends RecyclerView.Adapter<YXMessageRecyclerAdapter.BlockViewHolder> implements View.OnClickListener{
    private List<MsgBlockEntity> mBlockList;
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Index of the selected block; it starts at 0.
     */
    private int mPosition = 0;

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since it is read without a check.
        return mBlockList.size();
    }

    public YXMessageRecyclerAdapter(int position, List<MsgBlockEntity> mData){
        mPosition = position;
        mBlockList = mData;
    }
    @Override
    public void onClick(View v) {

        if(mOnItemClickListener != null){
            // The tag holds the position set in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }
    /**
     * Moves the selection and rebinds every row, so both the old and the new selected row repaint.
     */
    public void setBackground(int position){
        mPosition = position;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    static class BlockViewHolder extends RecyclerView.ViewHolder{
        ImageView blockIndicator;
        ImageView blockRedPoint;
        TextView blockText;
        TextView blockRedText;
        public BlockViewHolder(View view){
            super(view);
            blockText = (TextView)itemView.findViewById(R.id.item_message_top_floor_text);
            blockRedText = (TextView)itemView.findViewById(R.id.item_message_top_floor_red_text);

            blockRedPoint = (ImageView)itemView.findViewById(R.id.item_message_top_floor_red_point);
            blockIndicator = (ImageView)itemView.findViewById(R.id.item_message_top_floor_indicator);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(BlockViewHolder holder, final int position) {
        MsgBlockEntity entity = mBlockList.get(position);
        if(position == mPosition){
            holder.blockIndicator.setBackgroundResource(R.drawable.bg_round_ff6600);
            // mContext is set in onCreateViewHolder, which always runs before a holder is bound.
            holder.blockText.setTextColor(ContextCompat.getColor(mContext, R.color.yx_order_price));
        }else {
            holder.blockIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yx_white));
            holder.blockText.setTextColor(ContextCompat.getColor(mContext, R.color.yx_evaluate_no_select_color));
        }

        // Subscribed blocks, and blocks whose flag is not "0", show only a dot, and only when the
        // read state is 1 and the unread count is above 0. Blocks with flag "0" show the count
        // instead.
        if ("1".equals(entity.getIsSub())) {
            if(1 == entity.getBlockReadState() && entity.getBlockUnReadNum() > 0) {
                holder.blockRedPoint.setVisibility(View.VISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }else {
                holder.blockRedPoint.setVisibility(View.INVISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }
        } else if ("0".equals(entity.getBlockFlag())) {
                holder.blockRedPoint.setVisibility(View.INVISIBLE);
                holder.blockRedText.setVisibility(View.VISIBLE);
                int unReadCount = entity.getBlockUnReadNum();
                // Counts above 9 are capped: 12 shows "9+", 3 shows "3", and 0 hides the text.
                if (unReadCount > 9) {
                    holder.blockRedText.setText("9+");
                } else if (unReadCount > 0){
                    holder.blockRedText.setText(String.valueOf(unReadCount));
                }else {
                    holder.blockRedText.setVisibility(View.INVISIBLE);
                }
        }else {
            if(1 == entity.getBlockReadState() && entity.getBlockUnReadNum() > 0) {
                holder.blockRedPoint.setVisibility(View.VISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }else {
                holder.blockRedPoint.setVisibility(View.INVISIBLE);
                holder.blockRedText.setVisibility(View.INVISIBLE);
            }
        }
        holder.blockText.setText(entity.getBlockName());
        // onClick reads this tag to report which row was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the first parent and kept for later binds.
        if(mContext == null){
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_top_floor, parent,false);
        // One listener, the adapter, is shared by every row.
        view.setOnClickListener(this);
        return  new BlockViewHolder(view);
    }
}
