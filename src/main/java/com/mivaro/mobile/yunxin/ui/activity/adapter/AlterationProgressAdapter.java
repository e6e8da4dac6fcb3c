package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.List;

public class AlterationProgressAdapter extends RecyclerView.Adapter<AlterationProgressAdapter.ViewHolder> {

    private Context mContext;
    private List<Template2MsgEntity.LogEventObj> mArrays;
    /**
     * When false, at most maxItem rows are shown; getDataSize still reports the full count.
     */
    private boolean isShowAll = false;
    private int maxItem = 3;

    public AlterationProgressAdapter(Context context, List<Template2MsgEntity.LogEventObj> objs) {
        this.mArrays = objs;
        this.mContext = context;
    }

    /**
     * Full list size regardless of collapsing, so callers can tell whether there are hidden
     * entries to expand.
     */
    public int getDataSize() {
        if (mArrays == null) {
            return 0;
        }
        return mArrays.size();
    }

    @Override
    public int getItemCount() {
        if (mArrays == null) {
            return 0;
        }
        if (isShowAll) {
            return mArrays.size();
        }
        // The collapsed view caps the rows: 5 entries show 3, and 2 entries show 2.
        return mArrays.size() <= maxItem ? mArrays.size() : maxItem;
    }

    public int getMaxItem() {
        return maxItem;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    /**
     * Leaves isShowAll unchanged, so the expanded or collapsed state carries over to the new data.
     */
    public void setData(List<Template2MsgEntity.LogEventObj> objs) {
        this.mArrays = objs;

        notifyDataSetChanged();
    }

    /**
     * Toggling redraws the list so the row count switches between the capped and full size.
     */
    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;

        notifyDataSetChanged();
    }

    @Override
    public AlterationProgressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alteration_progress_view, parent, false);
        AlterationProgressAdapter.ViewHolder holder = new ViewHolder(view);
        holder.progLineV = view.findViewById(R.id.prog_line);
        holder.progCircleV = view.findViewById(R.id.prog_circle);
        holder.progTimeTv = (TextView) view.findViewById(R.id.prog_time);
        holder.progContentTv = (EmojiTextView) view.findViewById(R.id.prog_content);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Template2MsgEntity.LogEventObj obj = mArrays.get(position);
        if (obj == null) {
            return;
        }

        // Only the first entry gets the highlighted circle and color. Both branches set every
        // style because rows are recycled.
        if (position == 0) {
            holder.progCircleV.setBackgroundResource(R.drawable.icon_logistics_circle_p);
            holder.progTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF5500));
            holder.progContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF5500));
        } else {
            holder.progCircleV.setBackgroundResource(R.drawable.icon_logistics_circle_n);
            holder.progTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_999999));
            holder.progContentTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_999999));
        }

        holder.progTimeTv.setText(obj.getEventTime());
        holder.progContentTv.setClickText(obj.getEventDesc());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View progLineV;
        View progCircleV;
        TextView progTimeTv;
        EmojiTextView progContentTv;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
