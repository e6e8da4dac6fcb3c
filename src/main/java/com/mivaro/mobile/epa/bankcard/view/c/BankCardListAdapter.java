package com.mivaro.mobile.epa.bankcard.view.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

import java.util.ArrayList;

import text.CommonUtils2;

public class BankCardListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<BankCardListResponse.BankCardInfo2> cards = null;
	private Drawable yinlianDrawable;
	private Drawable yuntongDrawable;
	private CardViewHolder viewHolder;

	public BankCardListAdapter(Context context, ArrayList<BankCardListResponse.BankCardInfo2> cards) {
		super();
		yinlianDrawable = AppCompatResources.getDrawable(context,R.drawable.bc_yinlian_org);
		yinlianDrawable.setBounds(0, 0, yinlianDrawable.getMinimumWidth(), yinlianDrawable.getMinimumHeight());
		yuntongDrawable = AppCompatResources.getDrawable(context,R.drawable.bc_yuntong_org);
		yuntongDrawable.setBounds(0, 0, yuntongDrawable.getMinimumWidth(), yuntongDrawable.getMinimumHeight());
		FunctionUtil.dip2px(context, 10.0F);
		FunctionUtil.dip2px(context, 3.0F);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// reuse a given view, or inflate a new one from the xml
		View view = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.bc_list_item_bankcard_main,null);
			viewHolder = new CardViewHolder();
			viewHolder.backLayout = (LinearLayout) view.findViewById(R.id.layout_back);
			viewHolder.icon = (ImageView) view.findViewById(R.id.bcm_card_item_icon);
			viewHolder.bankName = (TextView) view.findViewById(R.id.bcm_card_item_bankname);
			viewHolder.userInfo = (TextView) view.findViewById(R.id.bcm_card_item_userinfo);
			viewHolder.cardNum = (TextView) view.findViewById(R.id.card_num);
			viewHolder.yuntongIcon = (ImageView) view.findViewById(R.id.ic_yuntong);
			viewHolder.yinlianIcon = (ImageView) view.findViewById(R.id.ic_yinlian);
			viewHolder.quickIcon = (ImageView) view.findViewById(R.id.image_quick_icon);
			viewHolder.largeIcon = (ImageView) view.findViewById(R.id.image_large_icon);

			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (CardViewHolder) view.getTag();
		}

		String bankName = cards.get(position).bankName;
		viewHolder.bankName.setText(bankName);
		if (cards.get(position).isSNBankEA) {
			viewHolder.userInfo.setText(cards.get(position).cardTypeMsg);
		} else {
			String cardType = cards.get(position).cardType;
			if ("1".equals(cardType)) {
				viewHolder.userInfo.setText("");
			} else {
				viewHolder.userInfo.setText("");
			}
		}
		if (cards.get(position).isSNBank) {
			cards.get(position).color = "02";
		}
		viewHolder.cardNum.setText(CommonUtils2.newBuilderString("**** **** **** ").append(cards.get(position).cardHideNo.replace("*", "")).toString());
		NetKitApplication.getInstance().getImageLoader().loadImageIgnoreCache(cards.get(position).iconUrl, viewHolder.icon,R.drawable.bc_bank_default);
		
		// 快捷支付、大额支付标志
		if (!cards.get(position).quickPayFlag) {
			viewHolder.quickIcon.setVisibility(View.GONE);
		} else {
			viewHolder.quickIcon.setVisibility(View.VISIBLE);
		}
		if (!cards.get(position).entrustFlag) {
			viewHolder.largeIcon.setVisibility(View.GONE);
		} else {
			viewHolder.largeIcon.setVisibility(View.VISIBLE);
		}
		String color = cards.get(position).color;

		switch (color) {
		case "01":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_red);
			break;
		case "02":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_blue);

			break;
		case "03":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_green);
			break;
		case "04":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_4);
			break;
		case "05":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_5);
			break;
		case "06":
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_6);
			break;
		default:
			viewHolder.backLayout.setBackgroundResource(R.drawable.bc_credit_bg_default);
			break;
		}

		viewHolder.bankName.setAlpha(1);
		viewHolder.userInfo.setAlpha(1);
		viewHolder.cardNum.setAlpha(1);
		// 卡组织标志开关
		if (PayPwdLauncher.getSwitchItem("BCMIconFlag") == null
				|| !"open".equals(PayPwdLauncher.getSwitchItem("BCMIconFlag").getStatus())) {
			viewHolder.yinlianIcon.setVisibility(View.GONE);
			viewHolder.yuntongIcon.setVisibility(View.GONE);
		} else {
			if ("".equals(cards.get(position).cardOrg)) {
				viewHolder.yinlianIcon.setVisibility(View.VISIBLE);
				viewHolder.yuntongIcon.setVisibility(View.GONE);
			} else if ("amex".equals(cards.get(position).cardOrg)) {
				viewHolder.yinlianIcon.setVisibility(View.GONE);
				viewHolder.yuntongIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.yinlianIcon.setVisibility(View.GONE);
				viewHolder.yuntongIcon.setVisibility(View.GONE);
			}
		}
		return view;
	}

	private class CardViewHolder {
		private LinearLayout backLayout;
		private ImageView icon;
		private TextView bankName;
		private TextView userInfo;
		private TextView cardNum;
		private ImageView yuntongIcon;
		private ImageView yinlianIcon;
		private ImageView quickIcon;
		private ImageView largeIcon;
	}
}
