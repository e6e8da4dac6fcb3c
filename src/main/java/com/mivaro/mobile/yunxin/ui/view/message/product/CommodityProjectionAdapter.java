package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;
import com.mivaro.mobile.yunxin.ui.view.MyRatingbar;

import text.CommonUtils2;

import java.util.List;

/**
 * Lists the ProductEntity rows of one projection message card. mIsServerMsg picks the received
 * style (transparent background, dark tip text) or the sent style (right card background, white
 * tip text).
 */
public class CommodityProjectionAdapter extends BaseAdapter {

    private static final String TAG = CommodityProjectionAdapter.class.getSimpleName();

    private Context ctx;
    private SuningBaseActivity mActivity;
    List<ProductEntity> itemsList;
    private OnCommodityItemClickListener itemClickListener;
    private boolean mIsServerMsg;

    public CommodityProjectionAdapter(SuningBaseActivity activity, Context currentCtx, List<ProductEntity> list, boolean isServerMsg) {
        mActivity = activity;
        ctx = currentCtx;
        itemsList = list;
        mIsServerMsg = isServerMsg;
    }

    /**
     * Swaps the data and style in place without notifying, so callers must call
     * notifyDataSetChanged for rows to redraw.
     */
    public void setData(SuningBaseActivity activity, Context currentCtx, List<ProductEntity> list, boolean isServerMsg) {
        mActivity = activity;
        ctx = currentCtx;
        itemsList = list;
        mIsServerMsg = isServerMsg;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return itemsList == null ? 0 : itemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsList == null ? null : itemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Assumes a non-null list and a valid position; getCount guarantees both when the list
        // view drives the calls.
        ProductEntity goodsInfo = itemsList.get(position);
        boolean isNotFirst = position != 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.commodity_projection_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so every styled attribute below is set on both branches; a view left
        // unset would keep a previous row's state.
        if (mIsServerMsg) {
            viewHolder.commodityContent.setBackgroundColor(Color.TRANSPARENT);
        } else {
            viewHolder.commodityContent.setBackgroundResource(R.drawable.bg_message_card_view_right);
        }

        // Only the first row shows the top divider; a single-row list is always position 0, so the
        // size test adds nothing beyond that.
        if (getCount() == 1 || !isNotFirst) {
            viewHolder.topDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topDivider.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind so the captured position matches the row now shown
        // in a recycled view.
        viewHolder.commodityContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onClick(position);
                }
            }
        });
        viewHolder.commodityContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemClickListener) {
                    return itemClickListener.onLongClick(v, position);
                }
                return false;
            }
        });
        String topTip = replaceNewLine(goodsInfo.getTopTip());
        boolean hasTopTip = !TextUtils.isEmpty(topTip);
        String bottomTip = replaceNewLine(goodsInfo.getBottomTip());
        boolean hasBottomTip = !TextUtils.isEmpty(bottomTip);
        // Received cards: the last row shows the divider line only under a bottom tip but always
        // shows the bottom divider, while other rows do the reverse. Sent cards always hide the
        // line and show the divider.
        if(mIsServerMsg){
            if(position == (itemsList.size() -1)){
                viewHolder.bottomDividerLine.setVisibility(hasBottomTip ? View.VISIBLE : View.GONE);
                viewHolder.bottomDivider.setVisibility(View.VISIBLE);
            }else{
                viewHolder.bottomDividerLine.setVisibility(View.VISIBLE);
                viewHolder.bottomDivider.setVisibility(hasBottomTip ? View.VISIBLE : View.GONE);
            }
        }else{
            viewHolder.bottomDividerLine.setVisibility(View.GONE);
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }
        if(hasTopTip){
            if (mIsServerMsg) {
                viewHolder.tvTopTip.setTextColor(ContextCompat.getColor(ctx, R.color.yx_color_222222));
            } else {
                viewHolder.tvTopTip.setTextColor(ContextCompat.getColor(ctx, R.color.yx_color_FFFFFF));
            }
            // Tips containing "http" get clickable URL spans written into the builder, which is
            // then shown instead of the raw string.
            if (topTip.contains("http")) {
                SpannableStringBuilder topBuilder = new SpannableStringBuilder(topTip);
                List<ChatUrlClickSpan> urlClickSpans = ExpressionUtil.
                        handlerMsgURL(mActivity, topTip, viewHolder.tvTopTip, topBuilder);
                viewHolder.tvTopTip.setText(topBuilder);
                // A long press turns the spans' click flag off and the next touch-down turns it
                // back on. Both return false so the TextView's own handling still runs.
                viewHolder.tvTopTip.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        setEnableClickSpan(urlClickSpans, false);
                        return false;
                    }
                });
                viewHolder.tvTopTip.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            setEnableClickSpan(urlClickSpans, true);
                        }
                        return false;
                    }
                });
            } else {
                viewHolder.tvTopTip.setText(topTip);
            }
            viewHolder.tvTopTip.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvTopTip.setVisibility(View.GONE);
        }
        if(hasBottomTip){
            if (mIsServerMsg) {
                viewHolder.tvBottomTip.setTextColor(ContextCompat.getColor(ctx, R.color.yx_color_222222));
            } else {
                viewHolder.tvBottomTip.setTextColor(ContextCompat.getColor(ctx, R.color.yx_color_FFFFFF));
            }
            if (bottomTip.contains("http")) {
                SpannableStringBuilder bottomBuilder = new SpannableStringBuilder(bottomTip);
                List<ChatUrlClickSpan> urlClickSpans = ExpressionUtil.
                        handlerMsgURL(mActivity, bottomTip, viewHolder.tvBottomTip, bottomBuilder);
                viewHolder.tvBottomTip.setText(bottomBuilder);
                viewHolder.tvBottomTip.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        setEnableClickSpan(urlClickSpans, false);
                        return false;
                    }
                });
                viewHolder.tvBottomTip.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            setEnableClickSpan(urlClickSpans, true);
                        }
                        return false;
                    }
                });
            } else {
                viewHolder.tvBottomTip.setText(bottomTip);
            }
            viewHolder.tvBottomTip.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvBottomTip.setVisibility(View.GONE);
        }
        // The image loads only with a context; the placeholder covers the time until it arrives.
        if (ctx != null) {
            Meteor.with(ctx).loadImage(goodsInfo.getImageUrl(), viewHolder.imgCommodityImg, R.drawable.default_background_small);
        }
        viewHolder.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.yx_notice_multi_title));
        viewHolder.tvCommodityName.setText(goodsInfo.getGName());

        // A null or non-numeric star value throws here; the failure is logged, the bar shows no
        // stars, and binding continues.
        try {
            viewHolder.ratingBar.setStar(Float.parseFloat(goodsInfo.getQualityStar()));
        } catch (Exception ex) {
            CommonUtils2.logException(" ex=", ex, TAG);
            viewHolder.ratingBar.setStar(0f);
        }
        viewHolder.ratingBar.setClickable(false);
        // For example, "4.5" is shown as "4.5分".
        if (!TextUtils.isEmpty(goodsInfo.getQualityStar())) {
            String str = goodsInfo.getQualityStar() + "分";
            viewHolder.tvCommodityQualityStar.setText(str);
        } else {
            viewHolder.tvCommodityQualityStar.setText("");
        }
        if (!TextUtils.isEmpty(goodsInfo.getPrice())) {
            // Splits on the literal dot, for example "199.90" into "199" and "90", shown as "¥
            // 199" with ".90". "199.00" and "199" show no decimal part.
            String[] split = goodsInfo.getPrice().split("\\.");
            viewHolder.tvCommodityPriceY.setText("¥ ");
            viewHolder.tvCommodityPrice.setText(split[0]);
            if (split.length > 1 && !"00".equals(split[1])) {
                CommonUtils2.setTextConcat(CommonUtils2.newBuilderString("."), split[1], viewHolder.tvCommodityPriceDot);
            } else {
                viewHolder.tvCommodityPriceDot.setText("");
            }
            viewHolder.tvCommodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.yx_color_444444));
            viewHolder.tvCommodityPrice.setTextColor(mActivity.getResources().getColor(R.color.yx_color_FF5500));
        } else {
            viewHolder.tvCommodityPrice.setText("");
            viewHolder.tvCommodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.yx_color_999999));
            viewHolder.tvCommodityPrice.setTextColor(mActivity.getResources().getColor(R.color.yx_color_000000));
        }
        if (TextUtils.isEmpty(goodsInfo.getHot())) {
            viewHolder.tvCommodityHot.setVisibility(View.GONE);
        } else {
            viewHolder.tvCommodityHot.setVisibility(View.VISIBLE);
            viewHolder.tvCommodityHot.setText(goodsInfo.getHot());
        }

        return convertView;
    }

    public void setItemClickListener(OnCommodityItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * position is the adapter row. onLongClick returns whether the long press was consumed; with
     * no listener it is never consumed.
     */
    public interface OnCommodityItemClickListener{
        void onClick(int position);
        boolean onLongClick(View view,int position);
    }

    /**
     * Caches the row's child views once per inflated layout so rebinding skips findViewById.
     */
    static class ViewHolder {
        private RelativeLayout commodityContent;
        private ImageView imgCommodityImg;
        private TextView tvCommodityName;
        private TextView tvCommodityHot;
        private TextView tvCommodityQualityStar;
        private TextView tvCommodityPrice;
        private TextView tvCommodityPriceY;
        private TextView tvCommodityPriceDot;
        private MyRatingbar ratingBar;
        private TextView tvTopTip;
        private TextView tvBottomTip;
        private View topDivider;
        private View bottomDivider;
        private View bottomDividerLine;

        public ViewHolder(View convertView) {
            commodityContent = (RelativeLayout) convertView.findViewById(R.id.commodity_content);
            imgCommodityImg = (ImageView) convertView.findViewById(R.id.commodity_img);
            tvCommodityName = (TextView) convertView.findViewById(R.id.commodity_name);
            tvCommodityHot = (TextView) convertView.findViewById(R.id.commodity_hot);
            tvCommodityQualityStar = (TextView) convertView.findViewById(R.id.commodity_qualityStar);
            tvCommodityPrice = (TextView) convertView.findViewById(R.id.yx_commodity_price);
            tvCommodityPriceY = (TextView) convertView.findViewById(R.id.commodity_price_rmb);
            tvCommodityPriceDot = (TextView) convertView.findViewById(R.id.commodity_price_dot);
            ratingBar = (MyRatingbar) convertView.findViewById(R.id.ratingBar);
            tvTopTip = (TextView) convertView.findViewById(R.id.tv_top_tip);
            tvBottomTip = (TextView) convertView.findViewById(R.id.tv_bottom_tip);
            topDivider = convertView.findViewById(R.id.top_divider);
            bottomDivider = convertView.findViewById(R.id.bottom_divider);
            bottomDividerLine = convertView.findViewById(R.id.bottom_divider_line);
        }
    }

    /**
     * Null or empty input is returned unchanged. Otherwise one leading and one trailing newline
     * are removed before trimming, so "\n  Sale \n" becomes "Sale".
     */
    private String replaceNewLine(String info) {
        if (TextUtils.isEmpty(info)) {
            return info;
        }
        if (info.startsWith("\n")) {
            info = info.replaceFirst("\n", "");
        }
        if (info.endsWith("\n")) {
            info = info.substring(0, info.lastIndexOf("\n"));
        }
        return info.trim();
    }

    /**
     * A null or empty list does nothing, and null entries are skipped.
     */
    private void setEnableClickSpan(List<ChatUrlClickSpan> urlClickSpans, boolean isClick) {
        if (urlClickSpans == null || urlClickSpans.isEmpty()) {
            return;
        }
        for (ChatUrlClickSpan urlClickSpan : urlClickSpans) {
            if (urlClickSpan != null) {
                urlClickSpan.setIsClick(isClick);
            }
        }
    }
}
