package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import java.util.List;

/**
 * Shows chat label shortcut buttons. Labels with attribute 1 go to the presenter as robot events;
 * the rest go to the item click listener with their action params.
 */
public class ShortcutButtonListAdapter extends RecyclerView.Adapter<ShortcutButtonListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ChatLabelEntity> mChatLabels;
    private OnItemClickListener itemClickListener;
    private YXChatPresenter mPresenter;

    public ShortcutButtonListAdapter(Context context, @NonNull List<ChatLabelEntity> chatLabels, YXChatPresenter presenter) {
        mInflater = LayoutInflater.from(context);
        this.mChatLabels = chatLabels;
        this.mPresenter = presenter;

    }

    @Override
    public int getItemCount() {
        // Tolerates a null list even though the constructor marks it NonNull.
        return mChatLabels == null ? 0 : mChatLabels.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String param, int position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ChatLabelEntity labelEntity = mChatLabels.get(position);
        // A null entry shows empty text, and its tap does nothing.
        viewHolder.shortcutBtn.setText(labelEntity == null ? "" : labelEntity.getLabels());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelEntity == null){
                    return;
                }
                try {
                    // With no presenter, or any attribute other than 1, the tap falls through to
                    // the listener branch.
                    if (mPresenter != null && labelEntity.getLabelAttr() == 1){
                        if("联系客服".equals(labelEntity.getLabels())){
                            mPresenter.displayToast("客服美眉已经快马加鞭赶来接待中，请耐心等待，勿重复操作哦");
                            // block repeated taps for 3 seconds
                            viewHolder.itemView.setClickable(false);
                            // Re-enables this same holder's view after 3000 ms, whatever label it
                            // is bound to by then.
                            viewHolder.itemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(viewHolder != null && viewHolder.itemView != null){
                                        viewHolder.itemView.setClickable(true);
                                    }
                                }
                            }, 3000);
                        }
                        // The event JSON is parsed on every tap. If parsing throws, the catch
                        // below runs and nothing is dispatched, but the toast and tap block above
                        // have already happened.
                        mPresenter.doRobotClickEvent(new Gson().fromJson(labelEntity.getRobotEvent(),RobotMsgTemplate.EventObj.class),labelEntity.getLabels());
                    } else if (itemClickListener != null) {
                        // Reads the entry again by the position captured at bind time, not through
                        // labelEntity.
                        itemClickListener.onItemClick(mChatLabels.get(position).getActionParams(), position);
                    }
                } catch (Exception e){
                    // Any exception from either branch ends here with only this log.
                    SuningLog.w("ShortcutButtonListAdapter", "_fun#onBindViewHolder fromJson() exception");
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.chatting_item_msg_xiaobing_four_item_g, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.shortcutBtn = itemView.findViewById(R.id.shortcut_button);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView shortcutBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
