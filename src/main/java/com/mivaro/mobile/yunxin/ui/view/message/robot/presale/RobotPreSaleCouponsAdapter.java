package com.mivaro.mobile.yunxin.ui.view.message.robot.presale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;

import java.util.List;

/**
 * One CouponView per coupon. The view and activity arguments are not kept.
 */
public class RobotPreSaleCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Template2MsgEntity.CouponObj> mList;

    private OnClickListener mOnClickListener;

    public RobotPreSaleCouponsAdapter(Context context, List<Template2MsgEntity.CouponObj> list, RobotPreSaleMsgView view, SuningBaseActivity activity) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, a null list is not handled; the list must be non-null.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.couponView.init(mList.get(position));

            itemHolder.couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time; with no listener set, taps are ignored. The callback gets
                    // the row's view, its coupon and the position captured at bind.
                    if (mOnClickListener != null) {
                        mOnClickListener.onCouponClicked(itemHolder.couponView, mList.get(position), position);
                    }

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_robot_pre_sale_coupon, parent, false);
        ItemHolder mHolder = new ItemHolder(view);
        mHolder.couponView = (CouponView) view.findViewById(R.id.coupon_view);
        return mHolder;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        CouponView couponView;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener {
        void onCouponClicked(CouponView view, Template2MsgEntity.CouponObj couponObj, int position);
    }

}
