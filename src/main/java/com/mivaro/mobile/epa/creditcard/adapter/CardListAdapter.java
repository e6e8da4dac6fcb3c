package com.mivaro.mobile.epa.creditcard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.view.RepaymentActivity;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CardInfoModel> cardList = new ArrayList<CardInfoModel>();

    public CardListAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(final int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder;
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.creditcard_repayment_list_item_creditcard, parent, false);
            viewHolder = new CardViewHolder();

            viewHolder.creditCardItem = (LinearLayout) convertView.findViewById(R.id.credit_card_item);
            viewHolder.repayLayout = (LinearLayout) convertView.findViewById(R.id.credit_repaylayout);
            viewHolder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
            viewHolder.bankHolder = (TextView) convertView.findViewById(R.id.bank_holder);
            viewHolder.repayDay = (TextView) convertView.findViewById(R.id.repay_day);
            viewHolder.btnCreditNow = (Button) convertView.findViewById(R.id.btn_credit_now);
            viewHolder.cardItemLayout = (LinearLayout) convertView.findViewById(R.id.credit_card_item);
            viewHolder.repayAmount = (TextView) convertView.findViewById(R.id.repay_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        CardInfoModel cardInfo = cardList.get(position);

        BankIconLoader.loadIcon(viewHolder.bankIcon, cardInfo.bankUrl);

        viewHolder.cardItemLayout.setBackgroundResource(cardInfo.getBgResId());
        viewHolder.bankName.setText(cardInfo.showNameAndNo());
        viewHolder.bankHolder.setText(cardInfo.showHoldName());
        viewHolder.repayDay.setText(cardInfo.showRepayDate());
        viewHolder.repayAmount.setText(cardInfo.showRepayAmount());

        String repayDate = cardInfo.showRepayDate();
        String repayAmount = cardInfo.showRepayAmount();

        //无账单日且无待还金额时隐藏待还布局
        if (TextUtils.isEmpty(repayDate) && TextUtils.isEmpty(repayAmount)) {
            viewHolder.repayLayout.setVisibility(View.GONE);
        } else {
            viewHolder.repayLayout.setVisibility(View.VISIBLE);
            viewHolder.repayLayout.getBackground().setAlpha(25);
            viewHolder.repayDay.setText(repayDate);
            viewHolder.repayAmount.setText(repayAmount);
        }

        viewHolder.cardItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(context, R.string.statistics_creditcard_history_list));

                Intent intent = new Intent(context, RepaymentActivity.class);
                intent.putExtras(buildBundle(position));
                ((Activity) context).startActivityForResult(intent, 0);
                EpaCommonUtils.trackClickSimple("", "", "");
            }
        });

        viewHolder.btnCreditNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressViewDialog.getInstance().setCannotDissmis();
                ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
                Intent intent = new Intent(context, RepaymentActivity.class);
                intent.putExtras(buildBundle(position));
                ((Activity) context).startActivityForResult(intent, 0);
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        });

        return convertView;
    }


    public void setCards(final List<CardInfoModel> cardList) {
        this.cardList.clear();
        this.cardList.addAll(cardList);
        notifyDataSetChanged();
    }

    private class CardViewHolder {
        private LinearLayout cardItemLayout; //卡片布局
        private LinearLayout creditCardItem; //卡片布局
        private LinearLayout repayLayout; // 待还布局
        private ImageView bankIcon; //银行图标
        private TextView bankName; //银行名称
        private TextView bankHolder; //银行持卡人
        private TextView repayDay; //还款日期
        private TextView repayAmount; //还款日金额
        private Button btnCreditNow; //马上还款
    }

    private Bundle buildBundle(final int position) {
        Bundle bundle = new Bundle();
        bundle.putString("remindId", cardList.get(position).remindId);
        bundle.putString("bankName", cardList.get(position).bankName);
        bundle.putString("cardHolderName", cardList.get(position).cardHolderName);
        bundle.putString("cardNoLast", cardList.get(position).cardNo.substring(cardList.get(position).cardNo.length() - 4));
        bundle.putString("remindDay", cardList.get(position).remindDay);
        bundle.putString("bankCode", cardList.get(position).bankCode);
        bundle.putString("productId", cardList.get(position).productId);
        bundle.putString("cardNo", cardList.get(position).cardNo);
        bundle.putString("iconUrl", cardList.get(position).bankUrl);
        bundle.putString("", "4");
        return bundle;
    }

}
