package com.mivaro.mobile.epa.campus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.InflatingBaseAdapter;
import com.mivaro.mobile.epa.model.campus.CampusBean;

public class PaymentCompanyAdapter extends InflatingBaseAdapter<CampusBean> {

	public PaymentCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row is inflated without a parent, and the holder is stored in its tag for reuse.
			convertView = inflater.inflate(R.layout.list_item_paymentcompany_choose, null);
			holder.schoolNameView = (TextView) convertView.findViewById(R.id.choose_payment_company);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The background is set on every call because a recycled row may previously have been the
		// last row or a middle row. Only the final position gets the bottom background.
		if (position == getCount() - 1) {
			convertView.setBackgroundResource(R.drawable.bg_company_item_bottom);
		} else {
			convertView.setBackgroundResource(R.drawable.bg_company_item_center);
		}
		holder.schoolNameView.setText(getItem(position).getSchoolName());
		return convertView;
	}

	static class ViewHolder {
		TextView schoolNameView;
	}

}
