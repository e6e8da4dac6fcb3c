package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.GroupProductInfo;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.YXImageView;

/**
 * 群聊中的商品卡片视图
 */
public class GroupProductView extends LinearLayout {
    private YXImageView mProductImg;   //商品图片
    private TextView mProductName;     //商品名称
    private TextView mProductDesc;    //商品描述

    private LinearLayout mLLProdcutOnSale;   //普通商品
    private TextView mProductOnSaleEndtime; //普通
    private TextView mProductOnSaleDesc;    //普通商品描述
    private LinearLayout mLLProdcutFlashSale;//秒杀
    private TextView mProductFlashSaleStarttime;//秒杀开始时间
    private TextView mProductFlashSaleEndtime;  //秒杀时间

    private LinearLayout mLLProductProgress;   //进度条
    private ProgressBar mPbProductProgress;    //进度条
    private TextView mTvProductProgress;       //商品进度文字

    private LinearLayout mLLProductPrice;      //价格
    private TextView mProductPrice;            //商品价格
    private TextView mProductSNPrice;          //商品原价
    private TextView mTvFlash;                 //抢购时间文字

    private View mCover;                // 去掉下面价格那部分  --  已下架

    public GroupProductView(Context context) {
        this(context, null);
    }

    public GroupProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and then added with addView, so the XML root gets default
        // LinearLayout params and not its own.
        View view = LayoutInflater.from(context).inflate(R.layout.group_share_product_view, null);
        mProductImg = (YXImageView) view.findViewById(R.id.product_img);
        mLLProdcutOnSale = (LinearLayout) view.findViewById(R.id.ll_product_on_sale);
        mProductOnSaleEndtime = (TextView) view.findViewById(R.id.tv_product_on_sale_endtime);
        mProductOnSaleDesc = (TextView) view.findViewById(R.id.tv_product_on_sale_desc);
        mLLProdcutFlashSale = (LinearLayout) view.findViewById(R.id.ll_product_flash_sale);
        mProductFlashSaleStarttime = (TextView) view.findViewById(R.id.tv_product_flash_sale_starttime);
        mProductFlashSaleEndtime = (TextView) view.findViewById(R.id.tv_product_flash_sale_endtime);
        mProductName = (TextView) view.findViewById(R.id.product_name);
        mProductDesc = (TextView) view.findViewById(R.id.product_desc);
        mLLProductProgress = (LinearLayout) view.findViewById(R.id.ll_product_progress);
        mPbProductProgress = (ProgressBar) view.findViewById(R.id.pb_product_progress);
        mTvProductProgress = (TextView) view.findViewById(R.id.tv_product_progress);
        mLLProductPrice = (LinearLayout) view.findViewById(R.id.ll_product_price);
        mProductPrice = (TextView) view.findViewById(R.id.product_price);
        mProductSNPrice = (TextView) view.findViewById(R.id.product_sn_price);
        mTvFlash = (TextView) view.findViewById(R.id.tv_flash);
        mCover = view.findViewById(R.id.ll_cover);

        mTvFlash.setText("抢购\n时间");
        addView(view);
        //重新设置图片高度
        LayoutParams layoutParams = (LayoutParams) mProductImg.getLayoutParams();
        // The image height is the screen width minus 142dp, e.g. 1080px at 3x density: 1080 - 426
        // = 654px. The cast assumes the image's parent is a LinearLayout.
        int screenWith = DimenUtils.getScreenWidth(context);
        int dp = DimenUtils.dip2px(context, 142);
        int height = screenWith - dp;
        layoutParams.height = height;
    }

    /**
     * @param topl 左上
     * @param topr 右上
     * @param botl 左下
     * @param botr 右下
     * @description 设置图片四个角的半径
     */
    public void resetProductImgRadius(int topl, int topr, int botl, int botr) {
        mProductImg.setAllRadius(topl, topr, botl, botr);
    }

    public void updateView(GroupProductInfo info) {
        // 商品图片  商品名字 商品描述
        YXImageUtils.loadImageWithDefault(getContext(), mProductImg, info.getProductImageUrl(), R.drawable.default_background_small);
        mProductName.setText(info.getProductName());

        //判断描述是否为空
        mProductDesc.setText(info.getProductDesc());
        // Types 1 and 2 hide the description even when it has text.
        if (TextUtils.isEmpty(info.getProductDesc()) || info.getProducType() == 1 || info.getProducType() == 2) {
            mProductDesc.setVisibility(GONE);
        } else {
            mProductDesc.setVisibility(VISIBLE);
        }
        //根据商品类型显示不同的 时间
        if (info.getProducType() == 1) {// 普通商品
            ViewUtils.setViewVisibility(mLLProdcutOnSale, VISIBLE);
            ViewUtils.setViewVisibility(mLLProdcutFlashSale, GONE);
            ViewUtils.setViewVisibility(mLLProductProgress, GONE);
        } else if (info.getProducType() == 2) {// 预售 秒杀
            ViewUtils.setViewVisibility(mLLProdcutOnSale, GONE);
            ViewUtils.setViewVisibility(mLLProdcutFlashSale, VISIBLE);
            ViewUtils.setViewVisibility(mLLProductProgress, VISIBLE);
        } else {// 其他类型不展示时间和进度
            ViewUtils.setViewVisibility(mLLProdcutOnSale, GONE);
            ViewUtils.setViewVisibility(mLLProdcutFlashSale, GONE);
            ViewUtils.setViewVisibility(mLLProductProgress, GONE);
        }

        //商品价格和原价  和样式
        String productPrice = TextUtils.isEmpty(info.getProductPrice()) ? "0" : info.getProductPrice();
        // Missing prices become "0", and the symbol is added unless it is already there. The parse
        // below drops exactly one leading character, so this assumes the symbol is a single
        // character.
        String pre = getContext().getString(R.string.prcie_symbol);
        productPrice = productPrice.startsWith(pre) ? productPrice : pre + productPrice;
        StringUtils.setPriceTextView(getContext(), mProductPrice, 18, productPrice);

        String productPriceSN = TextUtils.isEmpty(info.getProductSNPrice()) ? "0" : info.getProductSNPrice();
        productPriceSN = productPriceSN.startsWith(pre) ? productPriceSN : pre + productPriceSN;
        SpannableString spannableString = new SpannableString(productPriceSN);
        // The strikethrough covers the whole string, including the symbol.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProductSNPrice.setText(spannableString);

        // 商品结束时间
        String productOnSaleEndtime = DataUtils.formatDate(info.getProductEndTime(), "MM月dd日 HH:mm");
        // An empty formatted end time shows the "查看详情" text and hides the description label.
        if (!TextUtils.isEmpty(productOnSaleEndtime)) {
            mProductOnSaleEndtime.setText(productOnSaleEndtime);
            mProductOnSaleDesc.setVisibility(VISIBLE);
        } else {
            mProductOnSaleEndtime.setText("    查看详情");
            mProductOnSaleDesc.setVisibility(GONE);
        }

        //秒杀开始结束时间  MM月dd日 \n HH:mm:ss
        String startTime = DataUtils.formatDate(info.getProductStartTime(), "MM月dd日\nHH:mm:ss");
        mProductFlashSaleStarttime.setText(startTime);
        String endtime = DataUtils.formatDate(info.getProductEndTime(), "MM月dd日\nHH:mm:ss");
        mProductFlashSaleEndtime.setText(endtime);

        //商品进度 转换
        int productProgress = 0;
        try {
            productProgress = TextUtils.isEmpty(info.getProductProgress()) ? 0 : (int) Float.parseFloat(info.getProductProgress());
        } catch (NumberFormatException e) {
        }
        String progress = getContext().getString(R.string.share_product_progress, productProgress) + "%";
        mTvProductProgress.setText(progress);
        // Empty or unparsable progress counts as 0; the same number drives the percentage label and the bar.
        mPbProductProgress.setProgress(productProgress);

        //判断showPrice snPriceOriginal  当有一个为0时 为空  -- 商品已下架 ,一个等于原价 另一个为0 时--商品已下架

        try {
            // Strips the symbol before parsing. Any parse failure goes to the catch, which shows
            // the sale price and hides the original price.
            String nowP = productPrice.substring(1, productPrice.length());
            String snP = productPriceSN.substring(1, productPriceSN.length());
            float showPrice = Float.valueOf(nowP);
            float snPriceOriginal = Float.valueOf(snP);
            // INVISIBLE rather than GONE, because the type checks below read INVISIBLE back as the
            // marker for a zero price.
            if (showPrice == 0) {
                mProductPrice.setVisibility(View.INVISIBLE);
            } else {
                mProductPrice.setVisibility(View.VISIBLE);
            }
            // The original price is shown only when both prices are non-zero and the sale price is
            // lower. For example, 79 vs 99 shows both, while 99 vs 99 hides the original price.
            if (snPriceOriginal == 0 || showPrice >= snPriceOriginal || showPrice == 0) {
                mProductSNPrice.setVisibility(View.INVISIBLE);
            } else {
                mProductSNPrice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            //有错误  直接显示真实售价
            mProductPrice.setVisibility(View.VISIBLE);
            mProductSNPrice.setVisibility(View.INVISIBLE);
        }


        // Type 1 swaps the price row for the cover when the sale price is zero. Type 2 does so
        // only when both prices are hidden. Other types always keep the price row.
        if (info.getProducType() == 1) {
            if (mProductPrice.getVisibility() == View.INVISIBLE) {
                // 普通商品有一个 是商品已下架  只要展示抢购时间
                mLLProductPrice.setVisibility(View.GONE);
                mCover.setVisibility(View.VISIBLE);
            } else {
                mLLProductPrice.setVisibility(View.VISIBLE);
                mCover.setVisibility(View.GONE);
            }
        } else if (info.getProducType() == 2) {
            //两个价格都不显示 显示抢购时间 售卖进度 否则 显示全部
            if (mProductPrice.getVisibility() == View.INVISIBLE && mProductSNPrice.getVisibility() == View.INVISIBLE) {
                mLLProductPrice.setVisibility(View.GONE);
                mCover.setVisibility(View.VISIBLE);
            } else {
                mLLProductPrice.setVisibility(View.VISIBLE);
                mCover.setVisibility(View.GONE);
            }

        } else {
            mLLProductPrice.setVisibility(View.VISIBLE);
            mCover.setVisibility(View.GONE);
        }

    }
}
