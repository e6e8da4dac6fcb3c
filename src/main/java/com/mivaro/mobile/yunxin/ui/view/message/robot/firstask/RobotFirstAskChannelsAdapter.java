package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Shows self-help channel icons in a horizontal list. A tap is passed to the owning message view,
 * which turns it into a robot click event.
 */
public class RobotFirstAskChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RobotMsgTemplate.IconList> mList;

    private Context mContext;
    private SuningBaseActivity mActivity;

    private RobotFirstAskMsgView mView;

    private int mRootWidth;

    public RobotFirstAskChannelsAdapter(Context context, List<RobotMsgTemplate.IconList> list, RobotFirstAskMsgView view, SuningBaseActivity
            activity) {
        this.mContext = context;
        this.mList = list;
        this.mView = view;
        this.mActivity = activity;
        // Each item gets a third of the screen width left after 45 + 48 + 44 = 137 dp. For
        // example, at density 3 on a 1080 px screen, 137 dp is 411 px, and (1080 - 411) / 3 gives
        // 223 px per item.
        mRootWidth = (YXSystemUIUtils.getRealWidth(mActivity.that) - DimenUtils.dip2px(mContext, 45 + 48 + 44)) / 3;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Skips binding for a position past the end of the list.
        if (getItemCount() > position) {
            ItemHolder holder = (ItemHolder) viewHolder;
            YXImageUtils.loadImage(mContext, holder.channelIV, mList.get(position).getIcon(), R.drawable.robot_self_help_new, mList.get(position)
                    .getIcon(), 104, 104);

            if (mList.get(position) != null) {
                holder.channelTV.setText(mList.get(position).getText());
                // The listener captures position and reads the list entry only when the tap
                // happens.
                holder.rootLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mView != null) {
                            mView.handleSelfHelpClick(mList.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_self_help, viewGroup, false);
        ItemHolder holder = new ItemHolder(v);
        holder.rootLL = (LinearLayout) v.findViewById(R.id.rootLL);
        // Falls back to a fixed 82 dp width when the computed width is zero or negative. Height is
        // fixed at 100 dp, with a 4 dp gap on the right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mRootWidth <= 0 ? DimenUtils.dip2px(mContext, 82) : mRootWidth,
                DimenUtils.dip2px(mContext, 100));
        layoutParams.rightMargin = DimenUtils.dip2px(mContext, 4);
        holder.rootLL.setLayoutParams(layoutParams);

        holder.channelIV = (ImageView) v.findViewById(R.id.channel_iv);
        holder.channelTV = (TextView) v.findViewById(R.id.channel_tv);
        return holder;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLL;
        ImageView channelIV;
        TextView channelTV;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

}
