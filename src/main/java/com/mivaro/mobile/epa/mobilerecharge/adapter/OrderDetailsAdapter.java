package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMember;
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.List;

/**
 * Holds the caller's list by reference and never copies it. The list must be non-null, and changes
 * to it show after notifyDataSetChanged.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter {

    private List<GroupMember> items;
    private LayoutInflater inflater;
    private Context context;

    public OrderDetailsAdapter(Context ctx, List<GroupMember> list) {
        context = ctx;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder contentHolder = (OrderViewHolder) holder;
        int pos = contentHolder.getLayoutPosition();

        final GroupMember item = items.get(pos);
        if (!TextUtils.isEmpty(item.imageUrl)) ImageLoadHelper.a(contentHolder.avatar, item.imageUrl);
        contentHolder.numberText.setText(String.format(context.getResources().getString(R.string.mobile_charge_group_count), item.personNum));
        contentHolder.nameText.setText(String.format("【%s】", item.groupOrderName));
        contentHolder.timeText.setText(item.userOrderTime);
        contentHolder.phoneText.setText(item.mobileNo);
        // salePrice is in fen and is shown with a leading minus as the amount paid.
        contentHolder.priceText.setText("-￥" + AmountFormatUtils.formatAmountFen(item.salePrice));
        // userStatus codes are 1 unpaid, 2 cancelled, 3 joined, 4 success, 5 failed. Any other
        // value leaves the status text and color as the recycled view last had them.
        if ("5".equals(item.userStatus)) {
            //参团失败
            contentHolder.statusText.setText(context.getResources().getString(R.string.mobile_charge_group_error));
            contentHolder.statusText.setTextColor(Color.parseColor("#FF3535"));
        } else if ("4".equals(item.userStatus)) {
            //参团成功
            contentHolder.statusText.setText(context.getResources().getString(R.string.mobile_charge_group_success));
            contentHolder.statusText.setTextColor(Color.parseColor("#98AABA"));
        } else if ("3".equals(item.userStatus)) {
            //已参团
            contentHolder.statusText.setText(context.getResources().getString(R.string.mobile_charge_grouping));
            contentHolder.statusText.setTextColor(Color.parseColor("#3399FF"));
        } else if ("1".equals(item.userStatus)) {
            //未支付
            contentHolder.statusText.setText(context.getResources().getString(R.string.mobile_charge_non_payment));
            contentHolder.statusText.setTextColor(Color.parseColor("#FF3535"));
        } else if ("2".equals(item.userStatus)) {
            //已取消
            contentHolder.statusText.setText(context.getResources().getString(R.string.mobile_charge_canceled));
            contentHolder.statusText.setTextColor(Color.parseColor("#FF8000"));
        }

        // A new listener on each bind so the click reports this row's item.
        contentHolder.contentLayout.setOnClickListener(new OrderDetailsClickListener(this, contentHolder, item));

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mobile_charge_order_details_item, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(view);
        return viewHolder;
    }



    static class OrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nameText;
        private TextView priceText;
        private TextView timeText;
        private TextView phoneText;
        private TextView statusText;
        private TextView numberText;
        private RelativeLayout contentLayout;

        OrderViewHolder(View inflate) {
            super(inflate);
            avatar = (ImageView) inflate.findViewById(R.id.iv_spell_order_imgage);
            nameText = (TextView) inflate.findViewById(R.id.tv_spell_order_name);
            timeText = (TextView) inflate.findViewById(R.id.tv_order_time);
            phoneText = (TextView) inflate.findViewById(R.id.tv_order_phone);
            statusText = (TextView) inflate.findViewById(R.id.tv_order_status);
            contentLayout = (RelativeLayout) inflate.findViewById(R.id.rl_order_content);
            priceText = (TextView) inflate.findViewById(R.id.tv_order_price);
            numberText = (TextView) inflate.findViewById(R.id.tv_order_number);
        }
    }

    //item点击事件监听
    public interface OrderItemListener {
        void onOrderClick(int position, GroupMember item);
    }

    /**
     * Package-private so OrderDetailsClickListener can read it. Null means row clicks do nothing.
     */
    OrderItemListener listener;

    public void setListener(OrderItemListener listener) {
        this.listener = listener;
    }
}
