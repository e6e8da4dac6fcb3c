package com.mivaro.mobile.yunxin.view.orderview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

/**
 * 订单选择列表里的一件商品：商品图、名称、单价和数量；可显示所属商家一行、顶部分隔线和右侧箭头
 */
public class ChatOrderItemView extends LinearLayout {

    private final View mTopLine;
    private final TextView mSupplier;
    private final ImageView mImage;
    private final TextView mName;
    private final TextView mPrice;
    private final ImageView mRight;

    public ChatOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTopLine = new View(context);
        mTopLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(mTopLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mSupplier = new TextView(context);
        mSupplier.setTextColor(Color.parseColor("#666666"));
        mSupplier.setPadding(pad, pad / 2, pad, 0);
        addView(mSupplier);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        mImage = new ImageView(context);
        row.addView(mImage, new LayoutParams(pad * 6, pad * 6));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        mName = new TextView(context);
        mName.setTextColor(Color.parseColor("#222222"));
        mName.setMaxLines(2);
        mPrice = new TextView(context);
        mPrice.setTextColor(Color.parseColor("#FF5500"));
        texts.addView(mName);
        texts.addView(mPrice);
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRight = new ImageView(context);
        mRight.setImageResource(R.drawable.icon_down_arrow);
        row.addView(mRight);
        addView(row);
    }

    public void setOrderItemProduct(OrderInfoEntity order, OrderItemInfoEntity item) {
        mSupplier.setText(item.getVendorCode());
        YXImageUtils.loadImage(getContext(), mImage, item.getImgUrl(), R.drawable.default_background_small);
        mName.setText(item.getProdName());
        mPrice.setText(getContext().getString(R.string.prcie_symbol) + item.getPrice() + "  x" + item.getQuantity());
    }

    public void setRightVisible(boolean visible) {
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSupplierLayoutVisible(boolean visible) {
        mSupplier.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProductTopLineVisible(boolean visible) {
        mTopLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
