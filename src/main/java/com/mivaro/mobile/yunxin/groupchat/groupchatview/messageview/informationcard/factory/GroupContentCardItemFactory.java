package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.YXImageView;

import text.CommonUtils2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupContentCardItemFactory
    extends BaseGroupRecyclerItemFactory<GroupContentCardItemFactory.ContentCardItem> {

    private static final String OVERSEAS = "";
    private static final String SELF_SUPPORT = "";
    private static final String PIN_BUY = "";

    public GroupContentCardItemFactory(OnChatViewLongClickListener onLongClickListener) {
        super(onLongClickListener);
    }

    @Override
    public boolean isTarget(Object o) {
        return o instanceof CardMessageEntity.Product;
    }

    @Override
    public ContentCardItem createAssemblyItem(ViewGroup viewGroup) {
        return new ContentCardItem(R.layout.item_information_content_card, viewGroup);
    }

    public class ContentCardItem extends AssemblyRecyclerItem<CardMessageEntity.Product> {

        private Context mContext;
        private RelativeLayout mLayout;
        private YXImageView mRoundImageView;
        private TextView mTvCardLabel;
        private TextView mInformationCardDecorate;
        private TextView mInformationCardDiscount;
        private TextView mInformationCardGift;
        private TextView mInformationCardPrice;
        private TextView mPinBuyNum;
        private TextView mPinBuyNumDesc;

        ContentCardItem(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        protected void onConfigViews(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onFindViews() {
            super.onFindViews();
            mLayout = itemView.findViewById(R.id.rl_layout_information_card);
            mRoundImageView = itemView.findViewById(R.id.iv_information_card);
            mTvCardLabel = itemView.findViewById(R.id.tv_card_label);
            mInformationCardDecorate = itemView.findViewById(R.id.information_card_decorate);
            mInformationCardDiscount = itemView.findViewById(R.id.information_card_discount);
            mInformationCardGift = itemView.findViewById(R.id.information_card_gift);
            mInformationCardPrice = itemView.findViewById(R.id.information_card_price);
            mPinBuyNum = itemView.findViewById(R.id.pin_buy_num);
            mPinBuyNumDesc = itemView.findViewById(R.id.pin_buy_num_desc);
        }

        @Override
        protected void onSetData(final int position, CardMessageEntity.Product productData) {
            String productImageUrl = productData.getProductImageUrl();
            if (!TextUtils.isEmpty(productImageUrl)) {
                YXImageUtils.loadImageWithDefault(mContext, mRoundImageView,
                    productImageUrl, R.drawable.default_background_small);
            } else {
                mRoundImageView.setImageResource(R.drawable.default_background_small);
            }
            String shopType = productData.getShopType();
            String productName = productData.getProductName();
            if (OVERSEAS.equals(shopType)) {
                mTvCardLabel.setVisibility(View.VISIBLE);
                mTvCardLabel.setText("");
                ViewUtils.setBackgroundDrawable(mTvCardLabel, ContextCompat.getDrawable(mContext,
                    R.drawable.bg_over_sea_shape));
                if (!TextUtils.isEmpty(productName)) {
                    CommonUtils2.setTextConcat("", productName, mInformationCardDecorate);
                } else {
                    mInformationCardDecorate.setText(productName);
                }
            } else if (SELF_SUPPORT.equals(shopType)) {
                mTvCardLabel.setVisibility(View.VISIBLE);
                mTvCardLabel.setText("");
                ViewUtils.setBackgroundDrawable(mTvCardLabel, ContextCompat.getDrawable(mContext,
                    R.drawable.bg_self_support_shape));
                if (!TextUtils.isEmpty(productName)) {
                    CommonUtils2.setTextConcat("", productName, mInformationCardDecorate);
                } else {
                    mInformationCardDecorate.setText(productName);
                }
            } else if (PIN_BUY.equals(shopType)) {
                mTvCardLabel.setVisibility(View.VISIBLE);
                mTvCardLabel.setText("");
                ViewUtils.setBackgroundDrawable(mTvCardLabel, ContextCompat.getDrawable(mContext,
                    R.drawable.bg_self_support_shape));
                if (!TextUtils.isEmpty(productName)) {
                    CommonUtils2.setTextConcat("", productName, mInformationCardDecorate);
                } else {
                    mInformationCardDecorate.setText(productName);
                }
            } else {
                mTvCardLabel.setVisibility(View.GONE);
                mInformationCardDecorate.setText(productName);
            }

            if (PIN_BUY.equals(shopType)) {
                mInformationCardDiscount.setVisibility(View.GONE);
                mInformationCardGift.setVisibility(View.GONE);
                if (TextUtils.isEmpty(productData.getMemberNum()) || "".equals(productData.getMemberNum())) {
                    mPinBuyNum.setVisibility(View.GONE);
                    mPinBuyNumDesc.setVisibility(View.GONE);
                } else {
                    mPinBuyNum.setVisibility(View.VISIBLE);
                    mPinBuyNumDesc.setVisibility(View.VISIBLE);
                    mPinBuyNum.setText(productData.getMemberNum());
                }
            } else {
                mPinBuyNum.setVisibility(View.GONE);
                mPinBuyNumDesc.setVisibility(View.GONE);
                List<Map<String, String>> productDiscount = productData.getProductDiscount();
                if (productDiscount != null && productDiscount.size() > 0) {
                    if (productDiscount.size() >= 2) {
                        String gifts = getDiscount(productDiscount.get(1));
                        gifts = gifts.length() > 9 ? "" : gifts;
                        mInformationCardGift.setText(gifts);
                        mInformationCardGift.setVisibility(View.VISIBLE);
                    } else {
                        mInformationCardGift.setVisibility(View.GONE);
                    }
                    String discount = getDiscount(productDiscount.get(0));
                    if (!TextUtils.isEmpty(discount)) {
                        if (!TextUtils.isEmpty(discount)) {
                            discount = discount.length() > 9 ? "" : discount;
                            mInformationCardDiscount.setText(discount);
                            mInformationCardDiscount.setVisibility(View.VISIBLE);
                        } else {
                            mInformationCardDiscount.setVisibility(View.GONE);
                        }
                    } else {
                        mInformationCardDiscount.setVisibility(View.GONE);
                    }
                } else {
                    mInformationCardDiscount.setVisibility(View.GONE);
                    mInformationCardGift.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(productData.getProductPrice())) {
                String price = productData.getProductPrice();
                String prices = price;
                if (price.indexOf('-') != -1) {
                    prices = price.substring(0, price.indexOf('-'));
                }
                mInformationCardPrice.setTextSize(12f);
                StringUtils.setPriceTextView(mContext, mInformationCardPrice, 18,
                    mContext.getString(com.mivaro.mobile.yunxin.R.string.prcie_symbol) + prices);
            } else {
                mInformationCardPrice.setTextSize(12f);
                mInformationCardPrice.setText(mContext.getResources().getString(R.string.chat_see_details));
            }

            final String productUrl = productData.getProductUrl();
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(productUrl)) {
                        // 商品详情
                        ActivityJumpUtils.jumpPageRouter((Activity) mContext, productUrl);
                        // 商品卡片点击打点
                        InterestGroupHidePointUtils.shareProductCardClickHidePoints(8, groupId,
                            catalogId, productUrl);
                    }
                }
            });
            mLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mLongClickListener) {
                        mLongClickListener.onLongClicked(position);
                    }
                    return true;
                }
            });
        }

        private String getDiscount(Map<String, String> discountMap) {
            Iterator<String> iterator = discountMap.values().iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
            return null;
        }
    }
}
