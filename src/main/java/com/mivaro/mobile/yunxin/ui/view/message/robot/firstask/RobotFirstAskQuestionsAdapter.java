package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * Row 0 is a header and each later row is one card, so card rows read mList at position - 1.
 */
public class RobotFirstAskQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = RobotFirstAskQuestionsAdapter.class.getSimpleName();

    private Context mContext;

    private List<RobotFirstAskQuestionEntity> mList;

    private int mRootWidth;

    private RobotFirstAskMsgView mView;

    private SuningBaseActivity mActivity;

    private int ITEM_TYPE_HEADER = 1;

    public RobotFirstAskQuestionsAdapter(Context context, List<RobotFirstAskQuestionEntity> list, RobotFirstAskMsgView view, SuningBaseActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mView = view;
        this.mActivity = activity;
        // Example: a 1080 px wide screen at density 3 loses 173 dp = 519 px, leaving 561 px; on
        // narrow screens this can reach zero or below, which onCreateViewHolder replaces with a
        // fixed width.
        int screenWidth = YXSystemUIUtils.getRealWidth(mActivity.that);
        // item width: screen width minus the space taken around the list
        mRootWidth = screenWidth - DimenUtils.dip2px(mContext, 173);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {     // 设置不同视图
        // Only position 0 is the header; every other position gets type 0 and an ItemHolder.
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not bound here; they show only what their layout inflates.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            if (getItemCount() > position - 1) {
                // The first card (position 1) gets its own background; all later cards share the
                // other one.
                if (position == 1) {
                    itemHolder.mRootLL.setBackgroundResource(R.drawable.bg_chat_robot_first_filter_first_item);
                } else {
                    itemHolder.mRootLL.setBackgroundResource(R.drawable.bg_chat_sxy_robot_filter_item);
                }
                // Shift past the header. A null entry returns after the background is set, so the
                // other views keep what they last showed.
                final RobotFirstAskQuestionEntity entity = mList.get(position - 1);
                if (entity == null) {
                    return;
                }
                // Each of the four slots is shown only when its tab exists. Slots one to three
                // also toggle a separator line with them; the fourth slot has none. The click
                // handlers use the entity captured at this bind.
                if (entity.getOneTab() != null) {
                    ViewUtils.setViewVisibility(itemHolder.oneRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(itemHolder.oneV, View.VISIBLE);
                    itemHolder.oneTV.setText(entity.getOneTab().getText());
                    itemHolder.oneTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mView.handleQuestionsClick(entity.getOneTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(itemHolder.oneRL, View.GONE);
                    ViewUtils.setViewVisibility(itemHolder.oneV, View.GONE);
                }

                if (entity.getTwoTab() != null) {
                    ViewUtils.setViewVisibility(itemHolder.twoRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(itemHolder.twoV, View.VISIBLE);
                    itemHolder.twoTV.setText(entity.getTwoTab().getText());
                    itemHolder.twoTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mView.handleQuestionsClick(entity.getTwoTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(itemHolder.twoRL, View.GONE);
                    ViewUtils.setViewVisibility(itemHolder.twoV, View.GONE);
                }
                if (entity.getThreeTab() != null) {
                    ViewUtils.setViewVisibility(itemHolder.threeRL, View.VISIBLE);
                    ViewUtils.setViewVisibility(itemHolder.threeV, View.VISIBLE);
                    itemHolder.threeTV.setText(entity.getThreeTab().getText());
                    itemHolder.threeTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mView.handleQuestionsClick(entity.getThreeTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(itemHolder.threeRL, View.GONE);
                    ViewUtils.setViewVisibility(itemHolder.threeV, View.GONE);
                }
                if (entity.getFourTab() != null) {
                    ViewUtils.setViewVisibility(itemHolder.fourRL, View.VISIBLE);
                    itemHolder.fourTV.setText(entity.getFourTab().getText());
                    itemHolder.fourTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mView.handleQuestionsClick(entity.getFourTab());
                        }
                    });
                } else {
                    ViewUtils.setViewVisibility(itemHolder.fourRL, View.GONE);
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_questions_header, parent, false);
            HeaderHolder headerHolder = new HeaderHolder(headerView);
            headerHolder.headIV = headerView.findViewById(R.id.head_IV);
            return headerHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_first_welcome_questions, parent, false);
        ItemHolder mHolder = new ItemHolder(view);
        mHolder.mRootLL = (LinearLayout) view.findViewById(R.id.rootLL);
        // A computed width of zero or less falls back to 195 dp. Height is fixed at 144 dp, with a
        // 4 dp gap to the right of each card.
        int itemWidth = mRootWidth <= 0 ? DimenUtils.dip2px(mContext, 195) : mRootWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,(int) (DimenUtils.dip2px(mContext, 144)));
        params.rightMargin = DimenUtils.dip2px(mContext, 4);
        mHolder.mRootLL.setPadding(0, DimenUtils.dip2px(mContext, 2), 0, 0);
        mHolder.mRootLL.setLayoutParams(params);

        mHolder.oneRL = view.findViewById(R.id.one_RL);
        mHolder.twoRL = view.findViewById(R.id.two_RL);
        mHolder.threeRL =  view.findViewById(R.id.three_RL);
        mHolder.fourRL =  view.findViewById(R.id.four_RL);
        mHolder.oneV = view.findViewById(R.id.one_line_V);
        mHolder.twoV = view.findViewById(R.id.two_line_V);
        mHolder.threeV = view.findViewById(R.id.three_line_V);
        mHolder.oneTV = view.findViewById(R.id.one_TV);
        mHolder.twoTV = view.findViewById(R.id.two_TV);
        mHolder.threeTV = view.findViewById(R.id.three_TV);
        mHolder.fourTV = view.findViewById(R.id.four_TV);
        return mHolder;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView headIV;
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootLL;
        RelativeLayout oneRL;
        RelativeLayout twoRL;
        RelativeLayout threeRL;
        RelativeLayout fourRL;
        View oneV;
        View twoV;
        View threeV;
        TextView oneTV;
        TextView twoTV;
        TextView threeTV;
        TextView fourTV;

        ItemHolder(View itemView) {
            super(itemView);
        }
    }

}
