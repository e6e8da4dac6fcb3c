package com.mivaro.mobile.yunxin.ui.view.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

/**
 * Shows one product row with an icon, name, price and quantity. It is filled by one of the two
 * setData overloads.
 */
public class ProductItemView extends LinearLayout {
    private static final String TAG = "ProductItemView";

    private RoundImageView mProductIcon;
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mProductNum;

    /**
     * Text size passed to StringUtils.setPriceTextView. It starts at 27 and is read only inside
     * setData, so call setPrrceTextSize before setData.
     */
    private int prrceTextSize = 27;

    public ProductItemView(Context context) {
        this(context, null);
    }

    public ProductItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Keeps the part before the first dot and prefixes "x": "3.00" gives "x3", "12.5" gives "x12".
     * A null or empty value, or one without a dot, gives "x" alone.
     */
    private String getQuantity(String quantity) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(quantity) && quantity.contains(".")) {
            int index = quantity.indexOf(".");
            quantity = quantity.substring(0, index);
        } else {
            quantity = "";
        }
        stringBuilder.append("x");
        stringBuilder.append(quantity);
        return stringBuilder.toString();
    }

    private void initView(Context context) {
        // With this as root the layout is attached to this view, and v is this view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.view_product_item, this);
        mProductIcon = (RoundImageView) v.findViewById(R.id.product_icon);
        mProductName = (TextView) v.findViewById(R.id.product_name);
        mProductPrice = (TextView) v.findViewById(R.id.product_price);
        mProductNum = (TextView) v.findViewById(R.id.product_num);
    }

    public void setData(Template2MsgEntity.ProductObj productObj) {
        // A null product leaves the previous content on screen.
        if (productObj == null) {
            return;
        }
        YXImageUtils.loadImageWithDefault(getContext(), mProductIcon, productObj.getImgUrl(), R.drawable.default_background_band_edge_small);
        ViewUtils.setViewText(mProductName, productObj.getTitle());
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.prcie_symbol));
        sb.append(StringUtils.formateNormalPrice(productObj.getPrice(), true));
        StringUtils.setPriceTextView(getContext(), mProductPrice, prrceTextSize, sb.toString());
        // Product cards show no quantity. Clearing it matters when the same view last showed an
        // event card.
        ViewUtils.setViewText(mProductNum, "");
    }

    public void setData(Template2MsgEntity.EventCardObj eventCardObj) {
        if (eventCardObj == null) {
            return;
        }
        YXImageUtils.loadImageWithDefault(getContext(), mProductIcon, eventCardObj.getCommodityPicUrl(), R.drawable.default_background_band_edge_small);
        ViewUtils.setViewText(mProductName, eventCardObj.getCommodityName());
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.prcie_symbol));
        // Event cards show the return amount in the price slot.
        sb.append(StringUtils.formateNormalPrice(eventCardObj.getReturnAmount(), true));
        StringUtils.setPriceTextView(getContext(), mProductPrice, prrceTextSize, sb.toString());
        ViewUtils.setViewText(mProductNum, getQuantity(eventCardObj.getQuantity()));
    }

    public void setPrrceTextSize(int prrceTextSize) {
        this.prrceTextSize = prrceTextSize;
    }
}
