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
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.template.GoodsRatingView;

import java.util.List;

/**
 * One card per product. A null list counts as empty in getItemCount.
 */
public class TemplateGoodsAdapter extends RecyclerView.Adapter<TemplateGoodsAdapter.ViewHolder> {

    private List<Template2MsgEntity.ProductObj> mProducts;
    private Context mContext;
    /** 评论点击回调 */
    private ICallBack mICallBack;
    private SuningBaseActivity mActivity;

    /**
     * Products arrive later through updateDate. With this constructor, the activity and the
     * callback stay null.
     */
    public TemplateGoodsAdapter(Context context) {
        this.mContext = context;
    }

    public TemplateGoodsAdapter(Context context, List<Template2MsgEntity.ProductObj> products, SuningBaseActivity activity, ICallBack callBack) {
        this.mContext = context;
        this.mProducts = products;
        this.mActivity = activity;
        this.mICallBack = callBack;
    }

    @Override
    public TemplateGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.template_goods_view, parent, false);
        view.setBackgroundResource(R.drawable.bg_top_conversation);
        ((RecyclerView.LayoutParams)view.getLayoutParams()).rightMargin = DimenUtils.dip2px(mContext, 12.0F);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateGoodsAdapter.ViewHolder holder, final int position) {
        final Template2MsgEntity.ProductObj productObj = mProducts.get(position);
        holder.goodsName.setText(productObj.getTitle());
        String price = StringUtils.formateNormalPrice(productObj.getPrice(), true);
        String formatePrice = mContext.getString(R.string.order_check_total_price, price);
        SpannableString sp = new SpannableString(formatePrice);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DimenUtils.sp2px(mContext, 16.0F));
        // Same span rule as the chat card: one character before and two after keep the default
        // size.
        sp.setSpan(ass, 1, formatePrice.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.goodsPrice.setText(sp);

        // An empty star value hides the rating. Otherwise the text is parsed as a float, for
        // example "4.5".
        if (!TextUtils.isEmpty(productObj.getQualityStar())) {
            float productRating = Float.valueOf(productObj.getQualityStar());
            holder.goodsRating.setGoodsRating(productRating);
            holder.goodsRating.setVisibility(View.VISIBLE);
        } else {
            holder.goodsRating.setVisibility(View.GONE);
        }
        YXImageUtils.loadImageWithDefault(mContext, holder.goodsImg, productObj.getImgUrl(), R.drawable.default_background_small);

        //click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productObj.getEvent() == null) {
                    return;
                }
                // Only events of type "url" navigate. A missing event or any other type does
                // nothing.
                if (mActivity != null && "url".equals(productObj.getEvent().getType())) {
                    ActivityJumpUtils.jumpPageRouter(mActivity.that, productObj.getEvent().getUrl());
                }
            }
        });
        //展示价格区间
        ViewUtils.setViewText(holder.priceRange, productObj.getPriceRange());
        // Text and visibility are set on every bind because holders are reused. Otherwise a
        // recycled card would keep the previous product's range.
        ViewUtils.setViewVisibility(holder.priceRange, TextUtils.isEmpty(productObj.getPriceRange()) ? View.GONE : View.VISIBLE);
        //展示评论，评论为空时清空文字并隐藏
        if (productObj.getAppraise() == null) {
            ViewUtils.setViewText(holder.goodsEvaluate, "");
            ViewUtils.setViewVisibility(holder.goodsEvaluate, View.GONE);
        } else {
            ViewUtils.setViewText(holder.goodsEvaluate, productObj.getAppraise().getText());
            ViewUtils.setViewVisibility(holder.goodsEvaluate, View.VISIBLE);
        }
        //添加评论点击事件
        holder.goodsEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mICallBack != null) {
                    mICallBack.evaluateClick(productObj.getAppraise());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts == null ? 0 : mProducts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        GoodsRatingView goodsRating;
        TextView goodsPrice;
        TextView priceRange;
        TextView goodsEvaluate;

        public ViewHolder(View view) {
            super(view);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            goodsRating = (GoodsRatingView) view.findViewById(R.id.goods_rating);
            goodsEvaluate = (TextView) view.findViewById(R.id.goods_evaluate);
            priceRange = (TextView) view.findViewById(R.id.price_range);
        }
    }

    /**
     * Keeps the given list reference, not a copy, and redraws every item.
     */
    public void updateDate(List<Template2MsgEntity.ProductObj> products) {
        this.mProducts = products;
        notifyDataSetChanged();
    }

    public interface ICallBack {
        /**
         * 评论点击事件时的回调
         */
        void evaluateClick(Template2MsgEntity.FilterObj filterObj);
    }
}
