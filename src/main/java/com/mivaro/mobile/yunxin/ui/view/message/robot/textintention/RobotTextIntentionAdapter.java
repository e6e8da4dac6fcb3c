package com.mivaro.mobile.yunxin.ui.view.message.robot.textintention;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import text.CommonUtils2;

import java.util.List;

/**
 * Shows intention buttons in a grid. The last item is a footer that spans the full row.
 */
public class RobotTextIntentionAdapter extends RecyclerView.Adapter<RobotTextIntentionAdapter.IntentionViewHolder> {

    private static final String TAG = "RobotTextIntentionAdapter";

    private List<RobotMsgTemplate.ButtonObj> mButtonList;
    private String mSelection;
    private String mIsClick;
    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // The list is kept as given, so it must not be null.
        return mButtonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer type, and with a single button that button is the
        // footer.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return NORMAL_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // The span lookup is installed only under a GridLayoutManager. The footer takes every
            // column, so the last button fills its own row.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == FOOT_VIEW) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public RobotTextIntentionAdapter(Context context, List<RobotMsgTemplate.ButtonObj> list, String selection, String isClick) {
        mContext = context;
        mButtonList = list;
        mSelection = selection;
        // A null or empty selection becomes "", so the equals calls in onBindViewHolder never run
        // on null.
        if ("".equals(selection) || TextUtils.isEmpty(mSelection)) {
            mSelection = "";
        }
        // A null or empty isClick becomes "", which falls through to the selection-based states.
        if (TextUtils.isEmpty(isClick)) {
            mIsClick = "";
        } else {
            mIsClick = isClick;
        }
    }

    @Override
    public void onBindViewHolder(RobotTextIntentionAdapter.IntentionViewHolder holder, final int position) {
        RobotMsgTemplate.ButtonObj buttonObj = mButtonList.get(position);
        SuningLog.d(TAG, CommonUtils2.newBuilderString("--getView---").append(buttonObj.toString()).toString());

        final int currentIndex = position;
        // The selection is compared as a string index. For example, with 3 buttons lastIndex is
        // "2".
        String lastIndex = String.valueOf(mButtonList.size() - 1);
        holder.tv_intention.setText(buttonObj.getText());
        // The listener is read at click time, so it may be set after the adapter is created.
        // setOnClickListener also makes the view clickable.
        holder.tv_intention.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        // Branch order matters. isClick "false" greys out everything. A selected last item greys
        // out everything. The selected index is highlighted. With no selection everything is
        // enabled, and anything else is greyed out. Each branch sets clickable after the listener
        // so that the branch's value wins.
        if ("false".equals(mIsClick)) {
            holder.tv_intention.setTextColor(ContextCompat.getColor(mContext,
                    R.color.yx_color_CCCCCC));
            holder.tv_intention.setBackgroundResource(R.drawable.bg_btn_intention_shape);
            holder.tv_intention.setClickable(false);
        } else if (mSelection.equals(lastIndex)) {
            holder.tv_intention.setTextColor(ContextCompat.getColor(mContext,
                    R.color.yx_color_CCCCCC));
            holder.tv_intention.setBackgroundResource(R.drawable.bg_btn_intention_shape);
            holder.tv_intention.setClickable(false);
        } else if (mSelection.equals(String.valueOf(currentIndex)) && !mSelection.equals(lastIndex)) {
            holder.tv_intention.setBackgroundResource(R.drawable.bg_btn_intention_click_shape);
            holder.tv_intention.setTextColor(ContextCompat.getColor(mContext,
                    R.color.yx_commodity_price));
            holder.tv_intention.setClickable(false);
        } else if (TextUtils.isEmpty(mSelection)) {
            holder.tv_intention.setBackgroundResource(R.drawable.bg_btn_intention_shape);
            holder.tv_intention.setTextColor(ContextCompat.getColor(mContext,
                    R.color.yx_color_666666));
            holder.tv_intention.setClickable(true);
        } else {
            holder.tv_intention.setTextColor(ContextCompat.getColor(mContext,
                    R.color.yx_color_CCCCCC));
            holder.tv_intention.setBackgroundResource(R.drawable.bg_btn_intention_shape);
            holder.tv_intention.setClickable(false);
        }
    }

    @Override
    public RobotTextIntentionAdapter.IntentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. The type only changes the span size.
        if (viewType == NORMAL_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_intention, parent, false);
            return new IntentionViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_intention, parent, false);
            return new IntentionViewHolder(view, viewType);
        }
    }

    static class IntentionViewHolder extends RecyclerView.ViewHolder {
        TextView tv_intention;

        private IntentionViewHolder(View view, int viewType) {
            super(view);
            if (viewType == NORMAL_VIEW) {
                tv_intention = (TextView) view.findViewById(R.id.txt_intention);
            } else {
                tv_intention = (TextView) view.findViewById(R.id.txt_intention);
            }
        }
    }
}
