package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.view.orderview.ChatOrderItemView;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Paged order list in which each order can be checked. Every check change is reported to the host
 * through OnCheckBoxOKListener as a map of order fields.
 */
public class ChatOrderListAdapter extends SubpageAdatper<OrderInfoEntity> {

    private final static String TAG = "ChatOrderListAdapter";
    private Context mContext;
    private Context mThat;
    private OnCheckBoxOKListener mListener;
    private int totalPages = 0;
    private Handler mHandler;
    private boolean isShowSelector = false;
    private boolean mIsFromSelectChannel = false;

    /**
     * The context must implement OnCheckBoxOKListener. The cast runs here, so any other context
     * fails with ClassCastException at construction, not on first click.
     */
    public ChatOrderListAdapter(Context context, Context that, Handler requestHandler, boolean isFromSelectProductChannel) {
        super(context);
        this.mContext = context;
        this.mThat = that;
        // This constructor always turns the selector on, so the selector branches below are the
        // ones that run.
        this.isShowSelector = true;

        // 宿主 Activity 需实现 OnCheckBoxOKListener
        this.mListener = (OnCheckBoxOKListener) this.mContext;
        this.mHandler = requestHandler;
        this.mIsFromSelectChannel = isFromSelectProductChannel;
    }

    static class ViewHolder {

        private TextView mOrderNumTextView;
        private TextView mOrderTimeTextView;
        private LinearLayout mProductContainer;
        private TextView mOrderState; // 待付款付款
        private TextView mOrderShouldPay;
        private CheckBox mOrderCheckBox;
        private RelativeLayout mTopLayout;
    }

    /**
     * The container is cleared first because a recycled row still holds the previous order's item
     * views.
     */
    private void addOrderItemView(LinearLayout productContainer, String orderId, OrderInfoEntity gatherForm) {
        productContainer.removeAllViews();
        // 向订单下增加商品
        List<OrderItemInfoEntity> itemList = gatherForm.getOrderItemList();
        int itemsize = itemList == null ? 0 : itemList.size();
        for (int i = 0; i < itemsize; i++) {
            OrderItemInfoEntity itemForm = itemList.get(i);
            ChatOrderItemView orderItemView = new ChatOrderItemView(mThat, null);
            orderItemView.setOrderItemProduct(gatherForm, itemForm);
            orderItemView.setRightVisible(!isShowSelector);
            // Without the selector, only the first item shows the supplier layout. With it, no
            // item does.
            if(false == isShowSelector) {
                if (i == 0) {
                    orderItemView.setSupplierLayoutVisible(true);
                }
            } else {
                orderItemView.setSupplierLayoutVisible(false);
            }
            orderItemView.setProductTopLineVisible(true);
            productContainer.addView(orderItemView);
        }
    }

    @Override
    public View getSPView(final int position, View convertView, ViewGroup parent) {


        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list_adapter_item_layout_chat, null);
            holder = new ViewHolder();

            holder.mTopLayout = (RelativeLayout) convertView.findViewById(R.id.top_order_layout);
            holder.mOrderNumTextView = (TextView) convertView.findViewById(R.id.order_item_number_text);
            holder.mOrderTimeTextView = (TextView) convertView.findViewById(R.id.order_item_time);

            holder.mProductContainer = (LinearLayout) convertView.findViewById(R.id.order_product_container);
            holder.mOrderShouldPay = (TextView) convertView.findViewById(R.id.order_item_price_text);
            holder.mOrderCheckBox = (CheckBox) convertView.findViewById(R.id.select_order_check_box1);

            holder.mOrderState = (TextView) convertView.findViewById(R.id.order_item_pay_button);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final OrderInfoEntity orderForm = mDataList.get(position);
        String orderIcoId = "";

        List<OrderItemInfoEntity> orderItemInfos = orderForm.getOrderItemList();
        // The thumbnail comes from the first item's part number. An empty vendor code is replaced
        // by a fixed default code. The size is 160 in high-quality mode and 100 otherwise.
        if (orderItemInfos != null && orderForm.getOrderItemList().size() > 0) {
            String partNumber = orderForm.getOrderItemList().get(0).getPartNumber();
            if (partNumber != null && !"".equals(partNumber)) {
                String supplierCode = orderForm.getOrderItemList().get(0).getVendorCode();
                if (ChatUtils.isGetHighQuality(mContext)) {
                    orderIcoId = ImageUrlBuilder.buildImgMoreURI(partNumber, TextUtils.isEmpty(supplierCode) ? "0000000000" : supplierCode, 1, 160);
                } else {
                    orderIcoId = ImageUrlBuilder.buildImgMoreURI(partNumber, TextUtils.isEmpty(supplierCode) ? "0000000000" : supplierCode, 1, 100);
                }
            }
        }

        String orderId = orderForm.getOrderId();
        String orderTime = orderForm.getOrderTime();
        String cmmdtyPrice = orderForm.getTotalAmount();


        holder.mOrderNumTextView.setText(orderId);
        holder.mOrderTimeTextView.setText(orderTime);

        if (isShowSelector) {
            holder.mOrderState.setVisibility(View.VISIBLE);
        } else {
            holder.mOrderState.setVisibility(View.GONE);
        }

        // Grouped with two decimals, e.g. "1234.5" gives "¥1,234.50". Float.parseFloat throws on a
        // null or non-numeric total.
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        String cmmdtyPriceA = df.format(Float.parseFloat(cmmdtyPrice));
        holder.mOrderShouldPay.setText("¥" + cmmdtyPriceA);
        int itemsSize = 0;
        List<OrderItemInfoEntity> itemList = orderForm.getOrderItemList();

        if (itemList != null && itemList.size() > 0) {
            itemsSize = itemList.size();
        }
        // Quantity is the item count as text, e.g. 3 items give "3". An order with no items gives
        // an empty string.
        String itemsSizeQuality = "";
        if (itemsSize != 0) {
            itemsSizeQuality = String.valueOf(itemsSize);
        }

        // Final copies so the click listeners below can capture them.
        final String temp = orderIcoId;
        final String quality = itemsSizeQuality;
        addOrderItemView(holder.mProductContainer, orderId, orderForm);

        if (isShowSelector) {
            holder.mOrderCheckBox.setVisibility(View.VISIBLE);
            holder.mOrderCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice in the select channel: checking this order clears the check
                    // flag of every other order in the data list.
                    if (mIsFromSelectChannel) {
                        if (holder.mOrderCheckBox.isChecked()) {
                            setOtherCheckBoxUnCheck(position);
                        }
                    }
                    // The CheckBox has already toggled itself before onClick runs, so isChecked()
                    // is the new state.
                    mDataList.get(position).setCheck(holder.mOrderCheckBox.isChecked());
                    notifyActivity(orderForm, temp, quality, position, holder.mOrderCheckBox.isChecked());
                }
            });
            final View.OnClickListener rowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row toggles the checkbox by hand, following the same
                    // single-choice and notify steps as a direct checkbox tap.
                    if (holder.mOrderCheckBox.isChecked()) {
                        holder.mOrderCheckBox.setChecked(false);
                    } else {
                        holder.mOrderCheckBox.setChecked(true);
                        if (mIsFromSelectChannel) {
                            setOtherCheckBoxUnCheck(position);
                        }
                    }
                    mDataList.get(position).setCheck(holder.mOrderCheckBox.isChecked());
                    notifyActivity(orderForm, temp, quality, position, holder.mOrderCheckBox.isChecked());

                }
            };
            // Restores the stored state on a recycled view. setChecked does not fire the
            // OnClickListener, so no callback is sent here.
            holder.mOrderCheckBox.setChecked(orderForm.isCheck());
            holder.mTopLayout.setOnClickListener(rowClickListener);
            holder.mProductContainer.setOnClickListener(rowClickListener);
        } else {
            holder.mOrderCheckBox.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Builds the map the host receives. updatestate is "yes" when checked and "no" when unchecked.
     * vendorCode comes from the first item, or "" when there is none. commodityCategory and
     * deliveryType are added only in the select channel.
     */
    private void notifyActivity(OrderInfoEntity orderForm, String orderIcoId, String quality, int position, boolean isCheckBoxCheck) {
        HashMap map = new HashMap();
        map.put("orderId", orderForm.getOrderId());
        map.put("orderPrice", orderForm.getTotalAmount());
        map.put("orderTime", orderForm.getOrderTime());
        map.put("orderImg", orderIcoId);
        map.put("quantity", quality);
        map.put("omsOrderId", orderForm.getOmsOrderId());
        map.put("updatestate", isCheckBoxCheck ? "yes" : "no");// 主动选择的时候是yes，取消时是no

        // 增加商品供货商的赋值
        List<OrderItemInfoEntity> orderItemList = orderForm.getOrderItemList();
        if (orderItemList != null && !orderItemList.isEmpty()) {
            OrderItemInfoEntity orderItemInfoEntity = orderItemList.get(0);

            if (orderItemInfoEntity != null) {
                map.put("vendorCode", orderItemInfoEntity.getVendorCode());
            } else {
                map.put("vendorCode", "");

            }

        } else {
            map.put("vendorCode", "");
        }

        if (mIsFromSelectChannel) {
            map.put("commodityCategory", orderForm.getCommodityCategory());
            map.put("deliveryType", orderForm.getDeliveryType());
        }
        mListener.onOk(map);
    }

    /**
     * 取消除当前位置外其他订单的选中状态
     *
     * @param position
     */
    private void setOtherCheckBoxUnCheck(int position) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (i != position) {
                mDataList.get(i).setCheck(false);
            }
        }
    }

    @Override
    public boolean hasMore() {
        // True while the next page number does not exceed totalPages. For example, with totalPages
        // 3, page 4 gives false. totalPages starts at 0 until setTotalPages is called.
        boolean hasMore = getLoadPageNum() <= totalPages;
        return hasMore;
    }

    @Override
    public void loadPageData(int LoadPageNum) {
        SuningLog.i(TAG, "_fun#loadPageData： loadPageNum: " + LoadPageNum);
        if (isCancelLoad()) {
            return;
        }
        // The adapter does no network work itself. The host's handler must react to message 50000,
        // and the page number is not passed along.
        mHandler.sendEmptyMessage(50000);
    }

    public void setTotalPages(int total) {
        this.totalPages = total;
    }

    /*******************************************************************************
     * 选择确定回调
     ******************************************************************************/
    public interface OnCheckBoxOKListener {
        void onOk(HashMap map);
    }
}
