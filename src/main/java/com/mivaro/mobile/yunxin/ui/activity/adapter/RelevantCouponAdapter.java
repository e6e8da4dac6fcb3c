package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;

import java.util.List;

/**
 * 相关优惠券适配器
 */
public class RelevantCouponAdapter extends RecyclerView.Adapter<RelevantCouponAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Template2MsgEntity.CouponObj> mArrays;
    private boolean isShowAll = false;
    /**
     * While collapsed, at most this many coupons are listed; for example, 5 coupons show 3 until
     * isShowAll is set.
     */
    private int maxItem = 3;
    private ClickCallBackListener mClickCallBackListener;

    public RelevantCouponAdapter(Context context, ClickCallBackListener clickCallBackListener){
        this.mContext = context;
        this.mClickCallBackListener = clickCallBackListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public interface ClickCallBackListener{
        void onClick(CouponView view, Template2MsgEntity.CouponObj obj);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = mLayoutInflater.inflate(R.layout.item_relevant_coupon_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.couponView = itemView.findViewById(R.id.coupon_view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final Template2MsgEntity.CouponObj obj = mArrays.get(position);
        if (obj == null) {
            return;
        }
        viewHolder.couponView.init(obj);
        // The listener captures this holder and coupon, and each bind replaces it, so a tap always
        // reports the coupon last bound to this row.
        viewHolder.couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBackListener != null)
                    mClickCallBackListener.onClick(viewHolder.couponView,obj);
            }
        });

    }


    /**
     * A null list gives 0. Collapsed, the count is min(size, maxItem): 2 coupons give 2 and 5 give
     * 3.
     */
    @Override
    public int getItemCount() {
        if(mArrays == null) {
            return 0;
        }
        if(isShowAll ) {
            return mArrays.size();
        } else {
            if(mArrays.size() <= maxItem) {
                return mArrays.size();
            }
            return maxItem;
        }
    }

    /**
     * Always the full list size, ignoring isShowAll. Comparing it with getMaxItem tells whether
     * rows are hidden.
     */
    public int getDataSize() {
        if (mArrays == null) {
            return 0;
        }
        return mArrays.size();
    }

    public int getMaxItem() {
        return maxItem;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    /**
     * Keeps the caller's list by reference. Later changes to it show only after another notify.
     */
    public void setData(List<Template2MsgEntity.CouponObj> data) {
        mArrays = data;
        notifyDataSetChanged();
    }

    public void setIsShowAll(boolean isShowAll ) {
        this.isShowAll = isShowAll;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CouponView couponView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
