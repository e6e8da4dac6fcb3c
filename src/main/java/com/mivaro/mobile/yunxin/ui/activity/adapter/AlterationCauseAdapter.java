package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;

import java.util.List;

/**
 * Single-choice list of return reasons; at most one row shows the check mark.
 */
public class AlterationCauseAdapter extends RecyclerView.Adapter<AlterationCauseAdapter.ViewHolder> {

    private Context mContext;
    private List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> mArrays;
    /**
     * Index of the selected reason; -1 means nothing is selected.
     */
    private int currentCause = -1;
    private CallBackListener callBackListener;

    public AlterationCauseAdapter(Context context, List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> objs, CallBackListener callBackListener) {
        this.mArrays = objs;
        this.mContext = context;
        this.callBackListener = callBackListener;
    }

    /**
     * Clears the selection and redraws every row so no check mark stays visible.
     */
    public void resetCurrentCause() {
        currentCause = -1;
        notifyDataSetChanged();
    }

    /**
     * New data always clears the selection, because an old index could point at a different
     * reason.
     */
    public void setData(List<Template2MsgEntity.EventCardObj.ReturnReasonsBean> objs) {
        this.mArrays = objs;
        resetCurrentCause();
    }

    @Override
    public int getItemCount() {
        return mArrays == null ? 0 : mArrays.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alteration_cause_view, parent, false);
        ViewHolder holder = new AlterationCauseAdapter.ViewHolder(view);
        holder.checkLayout = (RelativeLayout) view.findViewById(R.id.check_layout);
        holder.checkIv = (ImageView) view.findViewById(R.id.check);
        holder.contentTv = (TextView) view.findViewById(R.id.content);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Template2MsgEntity.EventCardObj.ReturnReasonsBean obj = mArrays.get(position);
        if (obj == null) {
            return;
        }
        String content = obj.getReturnDesc();
        holder.contentTv.setText(content);

        // Both branches set the image and the color, because a recycled row would otherwise keep
        // the previous row's selected look.
        if (currentCause == position) {
            holder.checkIv.setImageResource(R.drawable.select_robot_alteration);
            holder.contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_FF5500));
        } else {
            holder.checkIv.setImageDrawable(null);
            holder.contentTv.setTextColor(ContextCompat.getColor(mContext, R.color.yx_color_222222));
        }

        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured at bind time. The full refresh removes the old
                // check mark and draws the new one.
                currentCause = position;
                notifyDataSetChanged();

                // The listener is optional and receives the reason object, not its index.
                if (callBackListener != null) {
                    callBackListener.checkCause(obj);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout checkLayout;
        ImageView checkIv;
        TextView contentTv;

        public ViewHolder(View v) {
            super(v);
        }
    }

    public interface CallBackListener {
        void checkCause(Template2MsgEntity.EventCardObj.ReturnReasonsBean bean);
    }
}
