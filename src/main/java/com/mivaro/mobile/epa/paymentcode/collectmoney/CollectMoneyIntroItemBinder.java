package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.ItemViewHolder;

/**
 * 收款码使用介绍条目适配器
 *
 */
class CollectMoneyIntroItemBinder implements PaymentAdapter.ItemBinder{

    CollectMoneyIntroItemBinder(CollectMoneyCodeIntroductionActivity activity){

    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data) {
        CollectMoneyCodeIntroductionActivity.IntroItem item = (CollectMoneyCodeIntroductionActivity.IntroItem) data;
        ImageView icon = (ImageView) holder.getView(R.id.collect_money_code_introduction_item_icon);
        TextView title = (TextView) holder.getView(R.id.collect_money_code_introduction_item_title);
        TextView hint = (TextView) holder.getView(R.id.collect_money_code_introduction_item_hint);
        icon.setImageResource(item.iconRes);
        title.setText(item.titleRes);
        hint.setText(item.hintRes);
    }
}
