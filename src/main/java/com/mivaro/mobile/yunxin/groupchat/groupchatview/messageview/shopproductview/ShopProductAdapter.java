package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shopproductview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Binds the products of one shop product message. At most three are shown, and clicks open each
 * product's URL.
 */
public class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ViewHolder> {

    private List<GroupShopProductEntity.ShopProduct> mProductList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mProductType;

    /**
     * The context is cast to Activity when an item is clicked, so it must be an Activity.
     */
    public ShopProductAdapter(List<GroupShopProductEntity.ShopProduct> productList, Context context, String productType) {
        mProductList = productList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mProductType = productType;
    }

    /**
     * The count is capped, so a list of 5 binds positions 0 to 2 and the rest are never shown. A
     * null list gives 0.
     */
    @Override
    public int getItemCount() {
        // 最多显示3个商品
        return mProductList == null ? 0 : (mProductList.size() > 3 ? 3 : mProductList.size());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GroupShopProductEntity.ShopProduct product = mProductList.get(position);
        YXImageUtils.loadImageWithDefault(mContext, holder.avatar, product.getPictureUrl(), R.drawable.default_background_small);
        holder.title.setText(product.getProductTitle());
        // The price is prefixed with the currency symbol and drawn at size 16. With no price the
        // price view is not touched.
        if(!TextUtils.isEmpty(product.getProductPrice())){
            String productPrice = product.getProductPrice();
            StringUtils.setPriceTextView(mContext, holder.price, 16, mContext.getString(com.mivaro.mobile.yunxin.R.string.prcie_symbol) + productPrice);
        }

        // 设置排名，仅热销爆品显示
        if(GroupShopProductEntity.TYPE_HOT.equals(mProductType)) {
            // Ranks need at least two products, so a single hot product gets neither the rank
            // image nor the first-place icon.
            if (mProductList != null && mProductList.size() > 1) {
                String orderIndex = product.getOrderIndex();

                // The badge follows the server's orderIndex text, not the list position. Only "1"
                // also shows the first-place icon.
                if(TextUtils.equals("1", orderIndex)) {
                    holder.mIconFirst.setVisibility(View.VISIBLE);
                    holder.mRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_product_first));
                } else if(TextUtils.equals("2", orderIndex)) {
                    holder.mIconFirst.setVisibility(View.GONE);
                    holder.mRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_product_second));
                } else if(TextUtils.equals("3", orderIndex)) {
                    holder.mIconFirst.setVisibility(View.GONE);
                    holder.mRank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_product_third));
                }
            } else {
                holder.mIconFirst.setVisibility(View.GONE);
                holder.mRank.setVisibility(View.GONE);
            }
        } else {
            holder.mIconFirst.setVisibility(View.GONE);
            holder.mRank.setVisibility(View.GONE);
        }

        // The URL is captured for the click. An empty URL makes the click do nothing.
        final String productUrl = product.getProductUrl();
        holder.mLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(productUrl)) {
                    ActivityJumpUtils.jumpPageRouter((Activity) mContext, productUrl);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_group_shop_product, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mLayout;
        ImageView avatar;
        TextView title;
        TextView price;
        ImageView mRank;
        ImageView mIconFirst;

        public ViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.cl_layout);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            title = (TextView) view.findViewById(R.id.tv_name);
            price = (TextView) view.findViewById(R.id.tv_price);
            mRank = (ImageView) view.findViewById(R.id.iv_rank);
            mIconFirst = (ImageView) view.findViewById(R.id.iv_icon_first);
        }
    }
}
