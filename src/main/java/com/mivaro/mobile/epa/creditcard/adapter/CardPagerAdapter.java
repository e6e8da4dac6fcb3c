package com.mivaro.mobile.epa.creditcard.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<CardInfoModel> cards = new ArrayList<>();
    private SparseArray<PagerViewHolder> holders = new SparseArray<PagerViewHolder>();
    private View.OnClickListener onSmsClickListener;
    private View.OnClickListener onItemClickListener;

    private int selectedPosition = 0;

    //更新数据时，被调用次数
    private int pendingUpdateCount = 0;

    public CardPagerAdapter(final Context context) {
        this.context = context;
    }

    public void setOnSmsClickListener(View.OnClickListener smsClickListener) {
        this.onSmsClickListener = smsClickListener;
    }

    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingUpdateCount > 0) {
            pendingUpdateCount--;
            return PagerAdapter.POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PagerViewHolder viewHolder = holders.get(position);
        if (null == viewHolder) {
            viewHolder = new PagerViewHolder();
            viewHolder.root = LayoutInflater.from(context).inflate(R.layout.creditcard_repayment_pager_item, container, false);

            viewHolder.contentLayout = (LinearLayout) viewHolder.root.findViewById(R.id.credit_card_content_layout);
            viewHolder.repayLayout = (LinearLayout) viewHolder.root.findViewById(R.id.credit_repaylayout);
            viewHolder.bankIcon = (ImageView) viewHolder.root.findViewById(R.id.bank_icon);
            viewHolder.bankName = (TextView) viewHolder.root.findViewById(R.id.bank_name);
            viewHolder.bankHolder = (TextView) viewHolder.root.findViewById(R.id.bank_holder);
            viewHolder.repayDay = (TextView) viewHolder.root.findViewById(R.id.repay_day);
            viewHolder.btnCreditBill = (Button) viewHolder.root.findViewById(R.id.btn_credit_bill);
            viewHolder.repayAmount = (TextView) viewHolder.root.findViewById(R.id.repay_amount);

            holders.put(position, viewHolder);

            final CardInfoModel cardInfo = cards.get(position);
            cardInfo.showIcon(viewHolder.bankIcon);

            viewHolder.contentLayout.setBackgroundResource(cardInfo.getBgResId());
            //支持短信账单时显示查询账单按钮
            viewHolder.btnCreditBill.setVisibility(cardInfo.isSupportSmsBill() ? View.VISIBLE : View.GONE);
            viewHolder.bankName.setText(cardInfo.showNameAndNo());
            viewHolder.bankHolder.setText(cardInfo.showHoldName());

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

            viewHolder.btnCreditBill.setOnClickListener(onSmsClickListener);
            viewHolder.root.setOnClickListener(onItemClickListener);
        }
        container.addView(viewHolder.root);
        return viewHolder.root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class PagerViewHolder {
        private View root;
        private LinearLayout contentLayout; // 卡片布局，负责自定义背景
        private LinearLayout repayLayout; // 待还布局
        private ImageView bankIcon; // 银行图标
        private TextView bankName; // 银行名称
        private TextView bankHolder; // 银行持卡人
        private TextView repayDay; // 还款日期
        private TextView repayAmount; // 还款日金额
        private Button btnCreditBill; //查询账单
    }

    public void setData(final List<CardInfoModel> datas) {
        if (null == datas) {
            return;
        }

        cards.clear();
        cards.addAll(datas);
        holders.clear();

        this.pendingUpdateCount = cards.size();
        notifyDataSetChanged();
    }

    public CardInfoModel getCard(final int pos) {
        if (cards.size() <= pos) {
            return null;
        }
        return cards.get(pos);
    }

    public void setOnItemClickListener(final View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public CardInfoModel getSelectedCard() {
        return getCard(selectedPosition);
    }
}
