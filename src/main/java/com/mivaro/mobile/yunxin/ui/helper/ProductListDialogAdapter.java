package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDTO;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDialogEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import text.CommonUtils2;

import java.util.List;

/**
 * 商品列表适配器
 */
public class ProductListDialogAdapter extends BaseAdapter {
    private Context context;
    private ProductListDTO mDto;
    /**
     * Tab type 4 makes every method read mOrderList; any other value makes them read mProductList.
     */
    private List<ProductListDialogEntity> mProductList; // 商品列表
    private List<OrderInfoDialogEntity> mOrderList; // 订单商品列表

    public ProductListDialogAdapter(Context context, @NonNull ProductListDTO dto) {
        this.context = context;
        mDto = dto;
        mProductList = dto.getProductList();
        mOrderList = dto.getOrderList();
    }

    public void setList(@NonNull ProductListDTO dto) {
        mDto = dto;
        mProductList = dto.getProductList();
        mOrderList = dto.getOrderList();
    }

    @Override
    public int getCount() {
        // The count follows the list the current tab reads, and a null list counts as empty.
        int type = mDto.getTabType();
        if (type != 4) { // 商品详情列表
            return null == mProductList ? 0 : mProductList.size();
        } else { // 订单商品列表
            return null == mOrderList ? 0 : mOrderList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        int type = mDto.getTabType();
        if (type != 4) { // 商品详情列表
            return mProductList.get(position);
        } else { // 订单商品列表
            return mOrderList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts: order header, order item and product. getItemViewType returns only 0 to
        // 2, which keeps it below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every product-tab row uses one layout. Only order rows split into header and item by
        // isDetail(), and null order entries are treated as headers.
        if (mDto.getTabType() != 4) { // 商品详情列表
            return IViewType.TYPE_PRODUCT;
        } else { // 订单商品列表
            OrderInfoDialogEntity data = mOrderList.get(position);
            if (data != null && data.isDetail()) {
                return IViewType.TYPE_DETAIL;
            } else {
                return IViewType.TYPE_TITLE;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // A recycled view always comes from the same type, so its holder has the fields set in
            // the matching branch below.
            mViewHolder = new ViewHolder();
            // 订单Head部分
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_head, null);
                mViewHolder.topDivider = convertView.findViewById(R.id.top_divider);
                mViewHolder.headIconIV = (ImageView) convertView.findViewById(R.id.head_icon);
                mViewHolder.headNameTV = (TextView) convertView.findViewById(R.id.head_name);
                mViewHolder.headTimeTV = (TextView) convertView.findViewById(R.id.head_time);
                mViewHolder.headStateTV = (TextView) convertView.findViewById(R.id.head_state);
            } else if (IViewType.TYPE_DETAIL == getItemViewType(position)) {
                // 订单列表部分
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_content, null);
                mViewHolder.productIconIV = (ImageView) convertView.findViewById(R.id.product_icon);
                mViewHolder.productNameTV = (TextView) convertView.findViewById(R.id.product_name);
                mViewHolder.productPriceTV = (TextView) convertView.findViewById(R.id.product_price);
                mViewHolder.productPriceDotTV = (TextView) convertView.findViewById(R.id.product_price_dot);
                mViewHolder.productPriceYTV = (TextView) convertView.findViewById(R.id.product_price_rmb);
                mViewHolder.productNumTV = (TextView) convertView.findViewById(R.id.product_num);
            } else {
                // 商品详情部分
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_product_item, null);
                // The product layout fills the header name and icon plus the price parts.
                // headTimeTV, headStateTV and productNumTV stay null and are never touched for
                // this type.
                mViewHolder.topDivider = convertView.findViewById(R.id.top_divider);
                mViewHolder.headIconIV = (ImageView) convertView.findViewById(R.id.head_icon);
                mViewHolder.headNameTV = (TextView) convertView.findViewById(R.id.head_name);
                mViewHolder.productIconIV = (ImageView) convertView.findViewById(R.id.product_icon);
                mViewHolder.productNameTV = (TextView) convertView.findViewById(R.id.product_name);
                mViewHolder.productPriceTV = (TextView) convertView.findViewById(R.id.product_price);
                mViewHolder.productPriceDotTV = (TextView) convertView.findViewById(R.id.product_price_dot);
                mViewHolder.productPriceYTV = (TextView) convertView.findViewById(R.id.product_price_rmb);
            }
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == IViewType.TYPE_TITLE) {
            OrderInfoDialogEntity data = mOrderList.get(position);
            if (data != null) {
                OrderItemInfoTitleEntity titleData = data.getTitleEntity();
                if (titleData != null) {
                    // The first header hides its top divider, and later headers show it.
                    if (position == 0) {
                        mViewHolder.topDivider.setVisibility(View.GONE);
                    } else {
                        mViewHolder.topDivider.setVisibility(View.VISIBLE);
                    }
                    if (titleData.isSelf()) {
                        mViewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_is_self);
                    } else {
                        mViewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_not_self);
                    }
                    mViewHolder.headNameTV.setText(titleData.getName());
                    mViewHolder.headTimeTV.setText(titleData.getTime());
                    ViewUtils.showOrderStateView(context, titleData.getState(), mViewHolder.headStateTV);
                }
            }
        } else if (IViewType.TYPE_DETAIL == getItemViewType(position)) {
            OrderInfoDialogEntity data = mOrderList.get(position);
            if (data != null) {
                OrderItemInfoDetailEntity detailData = data.getDetailEntity();
                if (detailData != null) {
                    Meteor.with(context).loadImage(detailData.getImgUrl(), mViewHolder.productIconIV, R.drawable.default_background_band_edge_small);
                    mViewHolder.productNameTV.setText(detailData.getProdName());
                    // All price parts are cleared so a recycled row does not keep the previous
                    // row's price.
                    if (TextUtils.isEmpty(detailData.getPrice())) {
                        mViewHolder.productPriceYTV.setText("");
                        mViewHolder.productPriceDotTV.setText("");
                        mViewHolder.productPriceTV.setText("");
                    } else {
                        mViewHolder.productPriceYTV.setText("¥ ");
                        // "12.5" shows "12" and ".5", while "12" shows "12" and ".00".
                        String[] arr = detailData.getPrice().split("\\.");
                        mViewHolder.productPriceTV.setText(arr[0]);
                        if (arr.length == 1) {
                            mViewHolder.productPriceDotTV.setText(".00");
                        } else {
                            CommonUtils2.appendAndSetText(CommonUtils2.newBuilderString("."), arr[1], mViewHolder.productPriceDotTV);
                        }
                    }
                    StringBuilder sb = CommonUtils2.newBuilderString("x");
                    sb.append(detailData.getQuantity());
                    mViewHolder.productNumTV.setText(sb.toString());
                }
            }
        } else {
            ProductListDialogEntity data = mProductList.get(position);
            if (data != null) {
                // Same divider rule as the order headers: it is hidden only on the first row.
                if (position == 0) {
                    mViewHolder.topDivider.setVisibility(View.GONE);
                } else {
                    mViewHolder.topDivider.setVisibility(View.VISIBLE);
                }

                Meteor.with(context).loadImage(data.getCmmdtyImg(), mViewHolder.productIconIV, R.drawable.default_background_band_edge_small);
                mViewHolder.productNameTV.setText(data.getCmmdtyName());
                // Calling equals on the literal keeps a null shop code from throwing. Any value
                // other than this exact code, including null, takes the merchant branch.
                if ("0000000000".equals(data.getShopCode())) {// 自营店铺
                    mViewHolder.headNameTV.setText("示例商城自营");
                    mViewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_is_self);
                } else {
                    mViewHolder.headNameTV.setText("平台商户");
                    mViewHolder.headIconIV.setImageResource(R.drawable.shopping_cart_not_self);
                }

                // Product rows show no quantity, because this layout has no count view.
                if (TextUtils.isEmpty(data.getPrice())) {
                    mViewHolder.productPriceYTV.setText("");
                    mViewHolder.productPriceDotTV.setText("");
                    mViewHolder.productPriceTV.setText("");
                } else {
                    mViewHolder.productPriceYTV.setText("¥ ");
                    // Same split as the order items: "99" shows "99" and ".00", and "99.9" shows
                    // "99" and ".9".
                    String[] arr = data.getPrice().split("\\.");
                    mViewHolder.productPriceTV.setText(arr[0]);
                    if (arr.length == 1) {
                        mViewHolder.productPriceDotTV.setText(".00");
                    } else {
                        CommonUtils2.appendAndSetText(CommonUtils2.newBuilderString("."), arr[1], mViewHolder.productPriceDotTV);
                    }
                }
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        View topDivider; // 头部分割线

        ImageView headIconIV; // 头部-店铺图标
        TextView headNameTV; // 头部-店铺名称
        TextView headTimeTV; // 头部-下单时间
        TextView headStateTV; // 头部-订单状态

        ImageView productIconIV; // 内容-内容图标
        TextView productNameTV; // 内容-内容名称
        TextView productNumTV; // 内容-商品数量
        TextView productPriceYTV; // 内容-商品价格￥
        TextView productPriceTV;// 内容-商品价格前半部分
        TextView productPriceDotTV;// 内容-商品价格后半部分
    }

    /***
     * view的类型
     */
    private interface IViewType {
        /**
         * Order values keep 0 and 1 as in the order adapter. All values must stay below
         * getViewTypeCount().
         */
        int TYPE_PRODUCT = 2;
        int TYPE_TITLE = 0;
        int TYPE_DETAIL = 1;
    }
}
