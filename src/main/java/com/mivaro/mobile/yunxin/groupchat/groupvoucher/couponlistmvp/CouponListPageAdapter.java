package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;

import text.CommonUtils2;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponListPageAdapter extends RecyclerView.Adapter<CouponListPageHolder> implements View.OnClickListener {
    /**
     * Stays null until setDatas gets a non-null list. Until then getItemCount reports 0.
     */
    private List<CouponActInfoEntity> datas = null;
    private CouponListPageItemClickListener mCouponListPageItemClickListener;
    
    public CouponListPageAdapter(CouponListPageItemClickListener listener) {
        this.mCouponListPageItemClickListener = listener;
    }
    
    /**
     * Builds HTML with the first value in orange brackets, followed by the second value. Inputs
     * "A" and "B" give an orange "[A]" then "B". Null or empty inputs become "".
     */
    public Spanned formatCouponTypeAndPromotionLabel(String couponType, String promotionLabel) {
        return Html.fromHtml(CommonUtils2.builderOf("<font color=#FF5500>[")
                             .append(formatString(couponType)).append("]</font>")
                             .append(formatString(promotionLabel)).toString());
    }
    
    public String formatString(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return text;
    }
    
    /**
     * 设置列表数据
     */
    public void setDatas(List<CouponActInfoEntity> datas) {
        // A null list is ignored and the previous data stays. A non-null list is kept by
        // reference, not copied.
        if (datas != null) {
            this.datas = datas;
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public CouponListPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        return new CouponListPageHolder(view);
    }
    
    @Override
    public void onBindViewHolder(CouponListPageHolder holder, int position) {
        // Skips positions past the end of the list.
        if (datas != null && datas.size() > position) {
            CouponActInfoEntity item =
                    datas.get(position);
            if (item != null) {
                holder.price.setText(formatString(item.getCouponValue()));
                holder.couponType.setText(formatString(item.getPromotionLabel()));
                // The second argument here is the coupon rule name.
                holder.couponNameAndRule.setText(formatCouponTypeAndPromotionLabel(item.getCouponType(),
                                                                                   item.getCouponRuleName()));
                // One adapter-wide click listener. The tag carries the bound item, so onClick
                // knows which coupon was tapped.
                holder.itemView.setOnClickListener(this);
                holder.itemView.setTag(item);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
    
    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();
        // instanceof already rules out a null tag.
        if (tag != null && tag instanceof CouponActInfoEntity) {
            final CouponActInfoEntity actInfo = (CouponActInfoEntity) tag;
            if (this.mCouponListPageItemClickListener != null) {
                this.mCouponListPageItemClickListener.onItemClick(actInfo);
            }
        }
    }
}
