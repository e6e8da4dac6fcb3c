package com.mivaro.mobile.epa.account.myaccount.mybankcard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.BankInfo2;
import text.CommonUtils2;
import com.mivaro.mobile.epa.ui.view.letter.LetterAdapter;

import java.util.List;

/**
 * 银行列表
 */
public class BankListAdapter extends LetterAdapter {
	public Activity context;
	public List<BankInfo2> list;
	
	public BankListAdapter(Activity context) {
		this.context = context;
	}
	
	public void setMap(List<BankInfo2> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.bankcard_list, null);
			holder = new ViewHolder();
			holder.bankIcon = (ImageView) convertView.findViewById(R.id.bankicon);
			holder.categoryView = (TextView) convertView.findViewById(R.id.category);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.bankname);
			holder.bankTipView = (TextView) convertView.findViewById(R.id.banktip);
			holder.lineView = (ImageView) convertView.findViewById(R.id.line);
			holder.bankLayout = (LinearLayout)convertView.findViewById(R.id.bank_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BankInfo2 bankCard = list.get(position);
		if (!TextUtils.isEmpty(bankCard.code)) {
			holder.categoryView.setText(bankCard.code);
			holder.categoryView.setVisibility(View.VISIBLE);
			holder.bankLayout.setVisibility(View.GONE);
			holder.bankTipView.setVisibility(View.GONE);
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.categoryView.setVisibility(View.GONE);
			holder.bankLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bankCard.bankName)) {
				holder.bankNameView.setText(bankCard.bankName);
			}
			if (!TextUtils.isEmpty(bankCard.iconUrl)) {
				EPApp.instance.getImageHelper().loadImage(bankCard.iconUrl,holder.bankIcon, R.drawable.bank_default);
			}
			
			if(TextUtils.isEmpty(bankCard.transactionLimit)&&TextUtils.isEmpty(bankCard.dayLimit)){
				holder.bankTipView.setVisibility(View.GONE);
			}
			else{
				holder.bankTipView.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(bankCard.transactionLimit)&&TextUtils.isEmpty(bankCard.dayLimit)){
					CommonUtils2.setTextAppended(new StringBuilder(), bankCard.transactionLimit, "", holder.bankTipView);
				}else if(TextUtils.isEmpty(bankCard.transactionLimit)&&!TextUtils.isEmpty(bankCard.dayLimit)){
					CommonUtils2.setTextAppended(new StringBuilder(), bankCard.dayLimit, "", holder.bankTipView);
				}else{
					CommonUtils2.setTextAppended(new StringBuilder().append(bankCard.transactionLimit).append(""),  bankCard.dayLimit, "", holder.bankTipView);
				}
			}
			
			if (bankCard.enabled) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	@Override
	public boolean hideLetterNotMatch() {
		
		return false;
	}

	class ViewHolder {
		ImageView bankIcon;
		TextView bankNameView;
		TextView bankTipView;
		TextView categoryView;
		ImageView lineView;
		LinearLayout bankLayout;
	}
	
	@Override
	public int getIndex(char letter) {
		if (list == null) {
			return -1;
		}

		for (int i = 0; i < list.size(); i++) {
			BankInfo2 bi = list.get(i);
			if (TextUtils.isEmpty(bi.code)) {
				continue;
			}
			char firstWord = bi.code.charAt(0);
			if (firstWord == letter) {
				return i;
			} else if (firstWord > letter) {
				return -1;
			}
		}
		return -1;
	}

}
