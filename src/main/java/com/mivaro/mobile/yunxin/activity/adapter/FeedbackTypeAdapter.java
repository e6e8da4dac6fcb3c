package com.mivaro.mobile.yunxin.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackTypeListEntity;

import java.util.List;

/**
 * Feedback Type 反馈类型的填充
 *
 */

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.ViewHolder>
        implements View.OnClickListener {

    private List<FeedbackTypeListEntity.FeedbackTypeEntity> mData;
    private FeedbackTypeListEntity.FeedbackTypeEntity mSelectedItem = null;

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<FeedbackTypeListEntity.FeedbackTypeEntity> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        FeedbackTypeListEntity.FeedbackTypeEntity data = mData.get(position);
        if (data == null) {
            return;
        }
        holder.updateView(data);
        // The entity is stored as the row tag so the single shared click listener can tell which
        // type was tapped.
        holder.itemView.setTag(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = new ViewHolder(
                layoutInflater.inflate(R.layout.yx_item_feedback_type, parent, false));
        // The adapter itself handles clicks for every row, through the tag set in
        // onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return (ViewHolder) viewHolder;
    }

    @Override
    public void onClick(View view) {
        // A row whose tag was never set, for example when its entity was null, ignores the click.
        FeedbackTypeListEntity.FeedbackTypeEntity feedbackTypeEntity =  (FeedbackTypeListEntity.FeedbackTypeEntity) view.getTag();
        if (feedbackTypeEntity == null) {
            return;
        }
        selectItem(feedbackTypeEntity);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(feedbackTypeEntity);
        }
    }

    /**
     * Clears only the remembered item's flag and then refreshes all rows so no type stays
     * highlighted.
     */
    public void reset() {
        if (mSelectedItem != null) {
            mSelectedItem.setSelected(false);
        }
        mSelectedItem = null;
        notifyDataSetChanged();
    }

    /**
     * Single choice: entities are compared by reference, so exactly the tapped instance is flagged
     * and every other flag is cleared before the full refresh.
     */
    private void selectItem(FeedbackTypeListEntity.FeedbackTypeEntity selectedItem) {
        if (selectedItem == null) {
            return;
        }
        mSelectedItem = selectedItem;
        for (FeedbackTypeListEntity.FeedbackTypeEntity item : mData) {
            item.setSelected(mSelectedItem == item);
        }
        notifyDataSetChanged();
    }

    public FeedbackTypeListEntity.FeedbackTypeEntity getSelectedItem() {
        return mSelectedItem;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mFeedbackTypeView;

        public ViewHolder(View itemView) {
            super(itemView);
            mFeedbackTypeView = (TextView) itemView.findViewById(R.id.feedback_type_list);
        }

        public void updateView(FeedbackTypeListEntity.FeedbackTypeEntity data) {
            mFeedbackTypeView.setText(data.getDictValue());
            // The entity's flag drives the view's selected state, which selector drawables and
            // colours use to highlight the chosen type.
            mFeedbackTypeView.setSelected(data.isSelected());
        }
    }

    /**
     * 点击事件接口
     * 相当于对recycler View的单个item进行了监听，相当于给itemView添加onClick事件
     */
    public interface OnItemClickListener {
        void onItemClick(FeedbackTypeListEntity.FeedbackTypeEntity data);
    }
}
