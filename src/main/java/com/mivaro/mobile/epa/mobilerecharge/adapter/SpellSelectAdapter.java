package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团select价格适配器
 */
public class SpellSelectAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and never reassigned; setItems copies entries in, so later changes to
     * the caller's list are not seen here.
     */
    private List<GroupSummaryList.GroupSummary> items = new ArrayList<>();
    private Context context;
    OnItemClickListener listener;

    public SpellSelectAdapter(Context context){
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SpellSelectViewHolder.
        SpellSelectViewHolder viewHolder = (SpellSelectViewHolder) holder;
        if (items != null && items.size() > 0) {
            final GroupSummaryList.GroupSummary item = items.get(position);
            // Set on every bind because holders are recycled between rows.
            viewHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.originalPriceView.setText(String.format(context.getResources().getString(R.string.mobile_charge_original_price), AmountFormatUtils.formatAmountFen(item.labelPrice)));
            viewHolder.groupPriceView.setText(AmountFormatUtils.formatAmountFen(item.salePrice));
            viewHolder.groupCountView.setText(String.format(context.getResources().getString(R.string.mobile_charge_group_count), item.personNum));
            // Both branches set visibility so a recycled holder does not keep the previous row's
            // tip.
            if(!TextUtils.isEmpty(item.rewardCouponPrice)){
                viewHolder.tipView.setText(item.rewardCouponPrice);
                viewHolder.tipView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tipView.setVisibility(View.GONE);
            }

            // Only the last row hides its divider; INVISIBLE keeps its space so row heights stay
            // equal.
            if(viewHolder.getLayoutPosition() == items.size()-1){
                viewHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }

            //给开团按钮设置监听，点击处理相关业务
            viewHolder.openGroupButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View v) {
                    // Listener and position are read at click time, so a listener set after
                    // binding still applies; item is the entry bound here.
                    if(listener != null){
                        listener.onItemClick(v,viewHolder.getLayoutPosition(),item);
                    }
                }});


            // These settings must come after setOnClickListener, which makes the view clickable
            // again; setting clickable first would be undone for sold-out rows.
            TextView btn = viewHolder.openGroupButton;
            // 库存为0，设置已售罄：
            if(ChargeHelper.parseIntSafely(item.stockNum) <= 0){
                btn.setBackgroundResource(R.drawable.mobile_charge_gray_roundcorner_bg);
                btn.setTextColor(context.getResources().getColor(R.color.mobile_charge_white));
                btn.setText("已售罄");
                btn.setClickable(false);
            } else {// 库存大于0：正常，点击进入正常流程
                btn.setBackgroundResource(R.drawable.mobile_charge_blue_roundcorner_bg);
                btn.setTextColor(context.getResources().getColor(R.color.mobile_charge_white));
                btn.setText("我要开团");
                btn.setClickable(true);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_charge_spell_select_price_item,parent,false);
        return new SpellSelectViewHolder(view);
    }

    /**
     * 拼团select价格适配器的点击监听
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position, GroupSummaryList.GroupSummary item);
    }

    /**
     * 给adapter设置数据源列表
     * @param list
     */
    public void setItems(List<GroupSummaryList.GroupSummary> list){
        // Cleared first, so a null or empty list leaves the adapter empty.
        items.clear();
        if(null != list && list.size() > 0){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件接口
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        // Null is allowed; clicks are then ignored.
        this.listener = listener;
    }

    /**
     * viewHolder类
     */
    public static class SpellSelectViewHolder extends RecyclerView.ViewHolder{
        // 拼团价格原价文字
        private TextView originalPriceView;
        // 拼团价格金额文字
        private TextView groupPriceView;
        // 拼团人数文字
        private TextView groupCountView;
        // 开团按钮
        TextView openGroupButton;
        // 分割线
        private TextView dividerView;
        // 拼团提示语
        private TextView tipView;

        public SpellSelectViewHolder(View view){
            super(view);
            originalPriceView = (TextView)view.findViewById(R.id.tv_spell_select_original_price);
            TextView moneyView = (TextView)view.findViewById(R.id.tv_spell_select_fee_tip);
            groupPriceView = (TextView)view.findViewById(R.id.tv_spell_select__fee_collage_price);
            groupCountView = (TextView)view.findViewById(R.id.tv_spell_select_fee_group_count);
            openGroupButton = (TextView)view.findViewById(R.id.spell_select_charge_open_group);
            dividerView = (TextView)view.findViewById(R.id.tv_spell_select_line);
            tipView = (TextView)view.findViewById(R.id.tv_spell_select_tip);
        }
    }
}
