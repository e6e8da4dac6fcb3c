package com.mivaro.mobile.yunxin.ui.view.message.robot.appraise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.List;

/**
 * 适配器
 */

public class NewRobotAppraiseCommodityAdapter extends RecyclerView.Adapter<NewRobotAppraiseCommodityAdapter.ViewHolder> {

    /**
     * Kept for the image loader and for inflating item views in onCreateViewHolder.
     */
    private Context mContext;

    //在RecyclerView中显示的商品评价
    private List<Template2MsgEntity.CommodityReview> mArrays;

    /**
     * Holds the three child views. The fields stay null until onCreateViewHolder fills them after
     * construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headIv;
        TextView nameTv;
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NewRobotAppraiseCommodityAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list counts as empty, so the adapter can be attached before setData is ever called.
     */
    public int getItemCount() {
        return mArrays == null ? 0 : mArrays.size();
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws every row. Passing null empties
     * the list.
     */
    public void setData(List<Template2MsgEntity.CommodityReview> data) {
        mArrays = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Template2MsgEntity.CommodityReview commodity = mArrays.get(position);
        if (commodity != null) {
            YXImageUtils.loadImageWithDefault(mContext, viewHolder.headIv, commodity.getImgUrl(),
                    R.drawable.icon_default_contact_head);
            ViewUtils.setViewText(viewHolder.nameTv, commodity.getNickName());
            ViewUtils.setViewText(viewHolder.contentTv, commodity.getContent());
        } else {
            // A null review still gets a row with the default head and blank text, so a recycled
            // holder shows nothing from its previous item.
            viewHolder.headIv.setBackgroundResource(R.drawable.icon_default_contact_head);
            ViewUtils.setViewText(viewHolder.nameTv, "");
            ViewUtils.setViewText(viewHolder.contentTv, "");
        }
    }

    @Override
    public NewRobotAppraiseCommodityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_new_robot_appraise_commodity_view, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        holder.nameTv = (TextView) v.findViewById(R.id.name_tv);
        holder.contentTv = (TextView) v.findViewById(R.id.content_tv);
        holder.headIv = (RoundImageView) v.findViewById(R.id.head_iv);
        return holder;
    }
}
