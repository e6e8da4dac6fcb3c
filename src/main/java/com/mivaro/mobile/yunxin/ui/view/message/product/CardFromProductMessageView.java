package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import text.CommonUtils2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品信息
 */
public class CardFromProductMessageView extends BaseMessageView implements View.OnClickListener {

    private ImageView mGoodsImage;
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mProductPriceDot;
    private TextView mProductPriceRMB;
    private View mContentView;
    private ProductsInfoEntity mProductsInfo;

    public CardFromProductMessageView(Context context) {
        this(context, null);
    }


    public CardFromProductMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return mMessage != null && mMessage.isReceiveMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_from_goods_view;
    }

    @CallSuper
    @Override
    protected void findView() {
        super.findView();
        mGoodsImage = findViewById(R.id.goods_image);
        mProductName = findViewById(R.id.product_name);
        mProductPrice = findViewById(R.id.product_price);
        mProductPriceDot = findViewById(R.id.product_price_dot);
        mProductPriceRMB = findViewById(R.id.product_price_Y);
        mContentView = findViewById(R.id.goods_info);
        mContentView.setOnClickListener(this);
        findViewById(R.id.product_bt).setOnClickListener(this);
    }

    /**
     * 调整顶部空白
     *
     * @param isFirstView
     */
    private void resetTopMargin(boolean isFirstView) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        if (isFirstView) {
            marginLayoutParams.topMargin = DimenUtils.dip2px(getContext(), 10.0F);
        } else {
            marginLayoutParams.topMargin = DimenUtils.dip2px(getContext(), 20.0F);
        }
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
        resetTopMargin(mPosition == 0);
        if (mMessage != null && msg.getProductsInfo() != null) {
            ProductsInfoEntity productsInfo = msg.getProductsInfo();
            mProductsInfo = productsInfo;
            mProductName.setText(productsInfo.getGoodsName());
            String formatStr = ChatUtils.getGoodsPrice(productsInfo.getGoodsPrice());
            if (TextUtils.isEmpty(formatStr)) {
                mProductPrice.setText("");
                ViewUtils.setViewVisibility(mProductPriceRMB, View.GONE);
                ViewUtils.setViewVisibility(mProductPriceDot, View.GONE);
            } else {
                if (!isPrice(formatStr)) {
                    //不存在价格
                    mProductPrice.setText(formatStr);
                    ViewUtils.setViewVisibility(mProductPriceRMB, View.GONE);
                    ViewUtils.setViewVisibility(mProductPriceDot, View.GONE);
                } else {
                    ViewUtils.setViewVisibility(mProductPriceRMB, View.VISIBLE);
                    ViewUtils.setViewVisibility(mProductPriceDot, View.VISIBLE);
                    mProductPriceRMB.setText("");
                    if (formatStr.indexOf("") != -1) {
                        formatStr = formatStr.replace("", "");
                    }
                    String priceStr[] = formatStr.split("\\.");
                    mProductPrice.setText(priceStr[0]);
                    String v2 = "";
                    if (priceStr.length > 1) {
                        v2 = priceStr[1];
                    }
                    CommonUtils2.setTextConcat("", v2, mProductPriceDot);
                }
            }
            String goodsImageUrl = "";
            String sc = productsInfo.getSc();
            if (YxSwitchManager.getInstance().getNeedProductUrlSwitch(context)) {
                goodsImageUrl = productsInfo.getGoodsImage();
            }
            if (TextUtils.isEmpty(goodsImageUrl)) {
                if ("temai".equals(productsInfo.getProductType()) || "".equals(productsInfo.getProductType()) || "".equals(productsInfo.getProductType())) {
                    goodsImageUrl = ImageUrlBuilder.buildImgMoreURI(productsInfo.getPno(),
                            !TextUtils.isEmpty(productsInfo.getGroupmember()) ? productsInfo.getGroupmember() : "0000000000", 1, 100);
                } else {
                    goodsImageUrl = ImageUrlBuilder.buildImgMoreURI(productsInfo.getPno(), TextUtils.isEmpty(sc) ? "0000000000" : sc, 1, 100);
                }
            }
            if (context != null) {
                Meteor.with(context).loadImage(goodsImageUrl, mGoodsImage, R.drawable.default_background_band_edge_small);
            }
        }
    }

    private boolean isPrice(String value) {
        try {
            Pattern patt = Pattern.compile("");
            Matcher matcher = patt.matcher(value);
            if (matcher.matches()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.product_bt) {
            if (mPresenter != null && mProductsInfo != null) {
                mPresenter.sendGoodsLinkMsg(mProductsInfo.getGoodsUrl());
            }
        } else {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }
}
