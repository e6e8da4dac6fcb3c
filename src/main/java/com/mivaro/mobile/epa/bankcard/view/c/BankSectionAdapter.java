package com.mivaro.mobile.epa.bankcard.view.c;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankLimitInfo;
import com.mivaro.mobile.epa.bankcard.view.letter.LetterListAdapter;

import java.util.List;

import text.CommonUtils2;

/**
 * section adapter.
 */
public class BankSectionAdapter extends LetterListAdapter {
	public List<BankLimitInfo> banks;
	public Activity activity;

	@Override
	public int positionForLetter(char letter) {
		if (banks == null) {
			return -1;
		}
		for (int position = 0; position < banks.size(); position++) {
			final BankLimitInfo bank = banks.get(position);
			if (!TextUtils.isEmpty(bank.bankCode)) {
				if (bank.bankCode.charAt(0) == letter) {
					return position;
				} else if (bank.bankCode.charAt(0) > letter) {
					// stop after we've passed the possible section
					break;
				}
			}
		}
		return -1;
	}

	public BankSectionAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return banks == null ? 0 : banks.size();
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
	public boolean refresh() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder bankViewHolder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.bc_bankcard_list, null);
			bankViewHolder = new BankViewHolder();
			bankViewHolder.bankIcon = (ImageView) convertView.findViewById(R.id.bankicon);
			bankViewHolder.categoryView = (TextView) convertView.findViewById(R.id.category);
			bankViewHolder.bankNameView = (TextView) convertView.findViewById(R.id.bankname);
			bankViewHolder.bankTipView = (TextView) convertView.findViewById(R.id.banktip);
			bankViewHolder.lineView = (ImageView) convertView.findViewById(R.id.line);
			bankViewHolder.bankLayout = (LinearLayout) convertView.findViewById(R.id.bank_layout);
			convertView.setTag(bankViewHolder);
		} else {
			bankViewHolder = (BankViewHolder) convertView.getTag();
		}

		BankLimitInfo bank = banks.get(position);
		if (!TextUtils.isEmpty(bank.bankCode)) {
			bankViewHolder.categoryView.setText(bank.bankCode);
			bankViewHolder.categoryView.setVisibility(View.VISIBLE);
			bankViewHolder.bankLayout.setVisibility(View.GONE);
			bankViewHolder.bankTipView.setVisibility(View.GONE);
			bankViewHolder.lineView.setVisibility(View.GONE);
		} else {
			bankViewHolder.categoryView.setVisibility(View.GONE);
			bankViewHolder.bankLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(bank.bankNameCn)) {
				bankViewHolder.bankNameView.setText(bank.bankNameCn);
			}
			if (!TextUtils.isEmpty(bank.iconUrl)) {
				NetKitApplication.getInstance().getImageLoader().loadImageIgnoreCache(bank.iconUrl,bankViewHolder.bankIcon, R.drawable.bc_bank_default);
			}
			if (TextUtils.isEmpty(bank.transactionLimit) && TextUtils.isEmpty(bank.dayLimit)) {
				bankViewHolder.bankTipView.setVisibility(View.GONE);
			} else {
				bankViewHolder.bankTipView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bank.transactionLimit) && TextUtils.isEmpty(bank.dayLimit)) {
					CommonUtils2.setTextAppended(new StringBuilder(), bank.transactionLimit,
							"",bankViewHolder.bankTipView);
				} else if (TextUtils.isEmpty(bank.transactionLimit) && !TextUtils.isEmpty(bank.dayLimit)) {
					CommonUtils2.setTextAppended(new StringBuilder(), bank.dayLimit,"",bankViewHolder.bankTipView);
				} else {
					CommonUtils2.setTextAppended(new StringBuilder().append(bank.transactionLimit).append(""),
							bank.dayLimit,"",bankViewHolder.bankTipView);
				}
			}
			if (bank.enabled) {
				bankViewHolder.lineView.setVisibility(View.GONE);
			} else {
				bankViewHolder.lineView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	class BankViewHolder {
		ImageView bankIcon;
		TextView categoryView;
		TextView bankNameView;
		TextView bankTipView;
		ImageView lineView;
		LinearLayout bankLayout;
	}
}
