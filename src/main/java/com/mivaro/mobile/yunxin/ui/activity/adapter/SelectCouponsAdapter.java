package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.template.ListCouponView;

import java.util.List;

/**
 * 选择优惠券适配器
 */
public class SelectCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Template2MsgEntity.CouponObj> mList;
    private ListCouponView.CouponSelectCallBack mCouponSelectCallBack;
    private String mButtonStyleStatus;

    public static final int VIEW_TYPE_EMPTY = 0x00;
    public static final int VIEW_TYPE_ITEM = 0x01;


    class ItemHolder extends RecyclerView.ViewHolder {

        ListCouponView couponView;

        public ItemHolder(View view) {
            super(view);
        }

    }

    public SelectCouponsAdapter(Context context, ListCouponView.CouponSelectCallBack couponSelectCallBack) {
        this.mContext = context;
        this.mCouponSelectCallBack = couponSelectCallBack;
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * A null or empty list still reports one row, the empty placeholder. getItemViewType uses the
     * same test, and the two must stay in step.
     */
    @Override
    public int getItemCount() {
        if (mList !=null && mList.size() != 0) {
            return mList.size();
        }else {
            return 1;
        }
    }

    /**
     * The type depends only on the list state, not the position. Every row is an item while the
     * list is non-empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList !=null && mList.size() != 0) {
            return VIEW_TYPE_ITEM;
        }else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is not an ItemHolder, so nothing is bound and mList is never read
        // for it.
        if (holder instanceof ItemHolder){
            ItemHolder itemHolder = (ItemHolder)holder;
            itemHolder.couponView.setData(mList.get(position));
            itemHolder.couponView.setBtnCallBack(mCouponSelectCallBack);
            itemHolder.couponView.setBtnStatus(mButtonStyleStatus);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY){
            View emptyView = mInflater.inflate(R.layout.empty_coupons_list_view,parent,false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // placeholder view.
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }else {
            View view = mInflater.inflate(R.layout.item_select_coupons, parent, false);
            ItemHolder itemHolder = new ItemHolder(view);
            itemHolder.couponView = view.findViewById(R.id.coupon_view);
            return itemHolder;
        }
    }

    /**
     * The button status is shared by the whole adapter and applied to every row on bind.
     */
    public void setData(List<Template2MsgEntity.CouponObj> list,String btnStyleStatus) {
        this.mList = list;
        this.mButtonStyleStatus = btnStyleStatus;
        this.notifyDataSetChanged();
    }

}
