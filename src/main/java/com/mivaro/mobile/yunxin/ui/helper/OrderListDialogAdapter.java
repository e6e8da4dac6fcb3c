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
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import text.CommonUtils2;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order; each entry is either an order header or one of its items, and
     * isDetail() tells them apart.
     */
    private List<OrderInfoDialogEntity> mList;

    public OrderListDialogAdapter(Context context, @NonNull List<OrderInfoDialogEntity> list) {
        this.context = context;
        mList = list;
    }

    public void setList(@NonNull List<OrderInfoDialogEntity> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getItemViewType index the list directly, so
        // ListView only calls them with positions below this count.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType returns (0 and 1), since ListView uses
        // the type as an index into its pools of recycled views.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        OrderInfoDialogEntity data = mList.get(position);
        // A null entry counts as a header, so getView inflates the header layout for it and leaves
        // it unbound.
        if (data != null && data.isDetail()) {
            return IViewType.TYPE_DETAIL;
        } else {
            return IViewType.TYPE_TITLE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // ListView only passes back a convertView inflated for the same view type, so the tagged
        // holder always has the fields this row type fills.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_head, null);
                mViewHolder.topDivider = convertView.findViewById(R.id.top_divider);
                mViewHolder.headIconIV = (ImageView) convertView.findViewById(R.id.head_icon);
                mViewHolder.headNameTV = (TextView) convertView.findViewById(R.id.head_name);
                mViewHolder.headTimeTV = (TextView) convertView.findViewById(R.id.head_time);
                mViewHolder.headStateTV = (TextView) convertView.findViewById(R.id.head_state);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_content, null);
                mViewHolder.productIconIV = (ImageView) convertView.findViewById(R.id.product_icon);
                mViewHolder.productNameTV = (TextView) convertView.findViewById(R.id.product_name);
                mViewHolder.productPriceTV = (TextView) convertView.findViewById(R.id.product_price);
                mViewHolder.productPriceDotTV = (TextView) convertView.findViewById(R.id.product_price_dot);
                mViewHolder.productPriceYTV = (TextView) convertView.findViewById(R.id.product_price_rmb);
                mViewHolder.productNumTV = (TextView) convertView.findViewById(R.id.product_num);
            }
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        OrderInfoDialogEntity data = mList.get(position);
        if (data != null) {
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                OrderItemInfoTitleEntity titleData = data.getTitleEntity();
                if (titleData != null) {
                    // The first header has no divider above it; every later header is divided from
                    // the order before it.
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
            } else if (IViewType.TYPE_DETAIL == getItemViewType(position)) {
                OrderItemInfoDetailEntity detailData = data.getDetailEntity();
                if (detailData != null) {
                    Meteor.with(context).loadImage(detailData.getImgUrl(), mViewHolder.productIconIV, R.drawable.default_background_band_edge_small);
                    mViewHolder.productNameTV.setText(detailData.getProdName());
                    // All three price parts are cleared because the holder is recycled and would
                    // otherwise keep the previous row's price.
                    if (TextUtils.isEmpty(detailData.getPrice())) {
                        mViewHolder.productPriceYTV.setText("");
                        mViewHolder.productPriceDotTV.setText("");
                        mViewHolder.productPriceTV.setText("");
                    } else {
                        mViewHolder.productPriceYTV.setText("¥ ");
                        // Splits on a literal dot. "12.5" shows "12" and ".5". "12" and "12." both
                        // show "12" and ".00", because split drops the trailing empty part.
                        String[] arr = detailData.getPrice().split("\\.");
                        mViewHolder.productPriceTV.setText(arr[0]);
                        if (arr.length == 1) {
                            mViewHolder.productPriceDotTV.setText(".00");
                        } else {
                            CommonUtils2.appendAndSetText(CommonUtils2.newBuilderString("."), arr[1], mViewHolder.productPriceDotTV);
                        }
                    }
                    // The quantity gets an x prefix, so 3 is shown as "x3".
                    StringBuilder sb = CommonUtils2.newBuilderString("x");
                    sb.append(detailData.getQuantity());
                    mViewHolder.productNumTV.setText(sb.toString());
                }
            }
        }
        return convertView;
    }

    /**
     * One holder type serves both layouts. Only the fields found in the inflated layout are set;
     * the rest stay null.
     */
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
         * These are ListView type indices and must stay within 0 to getViewTypeCount() - 1.
         */
        int TYPE_TITLE = 0;
        int TYPE_DETAIL = 1;
    }
}
