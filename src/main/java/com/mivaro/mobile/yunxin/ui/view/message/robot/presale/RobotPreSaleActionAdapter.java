package com.mivaro.mobile.yunxin.ui.view.message.robot.presale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;

import java.util.List;

/**
 * One text row per action in the entity's dialog. Taps go to the listener given to
 * setClickListener.
 */
public class RobotPreSaleActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = RobotPreSaleActionAdapter.class.getSimpleName();

    private Context mContext;

    private Template2MsgEntity mEntity;

    private List<Template2MsgEntity.ActionObj> mContentList;

    private IRobotPreSaleClickListener mListener;
    interface IRobotPreSaleClickListener {
        void clickContent(Template2MsgEntity.ActionObj obj);
    }

    public RobotPreSaleActionAdapter(Context context, Template2MsgEntity entity) {
        this.mContext = context;
        this.mEntity = entity;
        // The entity and its dialog must be non-null here. The action list itself may be null,
        // which getItemCount treats as empty.
        this.mContentList = this.mEntity.getDialog().getActList();
    }

    @Override
    public int getItemCount() {
        return mContentList != null ? mContentList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.content.setText(mContentList.get(position).getText());
        itemHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // with none set, a tap does nothing.
                if (mListener != null) {
                    // Uses the position captured at bind time, not the holder's current position.
                    mListener.clickContent(mContentList.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_robot_pre_sale_action, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        itemHolder.content = (TextView) view.findViewById(R.id.content_TV);
        itemHolder.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        return itemHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setClickListener(IRobotPreSaleClickListener listener) {
        this.mListener = listener;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView content;
        RelativeLayout rootView;

        ItemHolder(View itemView) {
            super(itemView);
        }
    }

}
