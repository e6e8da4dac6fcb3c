package com.mivaro.mobile.yunxin.ui.view.message.marketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;
import com.mivaro.mobile.yunxin.ui.view.template.GoodsRatingView;

import java.util.List;

/**
 * Binds each TemplateGoodsWithCouponEntity to one goods card with a coupon, and forwards goods and
 * coupon taps to the listener set through setOnClickListener.
 */
public class TemplateGoodsWithCouponAdapter extends RecyclerView.Adapter<TemplateGoodsWithCouponAdapter.ViewHolder> {
    private Context mContext;
    private List<TemplateGoodsWithCouponEntity> mEntities;
    private SuningBaseActivity mActivity;
    private OnClickListener mOnClickListener;
    private int mRootWidth;

    /**
     * With this constructor the list stays null, so getItemCount returns 0 until updateDate
     * supplies entities.
     */
    public TemplateGoodsWithCouponAdapter(Context context) {
        mContext = context;
    }

    public TemplateGoodsWithCouponAdapter(Context context, List<TemplateGoodsWithCouponEntity> entities, SuningBaseActivity activity) {
        mContext = context;
        mEntities = entities;
        mActivity = activity;
        // Card width is the real screen width less 95dp. At density 3 on a 1080px screen that is
        // 1080 - 285 = 795px. The activity must be non-null here.
        mRootWidth = YXSystemUIUtils.getRealWidth(mActivity.that) - DimenUtils.dip2px(mContext, 95);

    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Replaces the list reference and rebinds every item; no per-item change is reported.
     */
    public void updateDate(List<TemplateGoodsWithCouponEntity> entities) {
        mEntities = entities;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The entity and its product must be non-null, because neither is checked before use.
        TemplateGoodsWithCouponEntity entity = mEntities.get(position);
        final Template2MsgEntity.ProductObj productObj = entity.getProductObj();
        viewHolder.goodsName.setText(productObj.getTitle());

        String priceText = StringUtils.formateNormalPrice(productObj.getPrice(), true);
        String source = mContext.getString(R.string.order_check_total_price, priceText);
        SpannableString display = new SpannableString(source);
        // Enlarges characters from index 1 up to two before the end to 16sp. The first character
        // and the last two keep the view's size. A 9-character string enlarges indexes 1 to 6, and
        // the text must be at least 3 characters.
        display.setSpan(new AbsoluteSizeSpan(DimenUtils.sp2px(mContext, 16)),
                1, source.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.goodsPrice.setText(display);

        viewHolder.goodsDesc.setText(productObj.getDescription());
        if (!TextUtils.isEmpty(productObj.getDescription())) {
            viewHolder.goodsDesc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the description's space, so cards without one keep
            // the same layout.
            viewHolder.goodsDesc.setVisibility(View.INVISIBLE);
        }

        YXImageUtils.loadImageWithDefault(mContext, viewHolder.goodsImg,
                productObj.getImgUrl(), R.drawable.default_background_small);

        final Template2MsgEntity.CouponObj couponObj = entity.getCouponObj();
        viewHolder.goodsCoupon.init(couponObj);
        // The position is captured when the view is bound, so the callback reports the index from
        // that bind.
        viewHolder.goodsCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (mOnClickListener != null)
                    mOnClickListener.onCouponClicked(viewHolder.goodsCoupon, couponObj, position);
            }
        });

        viewHolder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null)
                    mOnClickListener.onGoodsClicked(productObj);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.template_goods_with_coupon_view, parent, false);
        view.setBackgroundResource(R.drawable.bg_top_conversation);
        // Inflating with the parent and attachToRoot false gives RecyclerView params, so the cast
        // holds and the fixed width applies to every card.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = mRootWidth;
        lp.rightMargin = DimenUtils.dip2px(mContext, 12);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsDesc;
        GoodsRatingView goodsRating;
        ViewGroup goodsLayout;
        CouponView goodsCoupon;

        public ViewHolder(View root) {
            super(root);
            goodsImg = (ImageView) root.findViewById(R.id.iv_goods_img);
            goodsName = (TextView) root.findViewById(R.id.tv_goods_name);
            goodsPrice = (TextView) root.findViewById(R.id.tv_goods_price);
            goodsDesc = (TextView) root.findViewById(R.id.tv_goods_desc);
            goodsRating = (GoodsRatingView) root.findViewById(R.id.grv_goods_rating);
            goodsLayout = (ViewGroup) root.findViewById(R.id.goods_layout);
            goodsCoupon = (CouponView) root.findViewById(R.id.goods_coupon);
        }
    }

    public interface OnClickListener {
        void onGoodsClicked(Template2MsgEntity.ProductObj product);

        void onCouponClicked(CouponView root, Template2MsgEntity.CouponObj coupon, int pos);
    }
}
