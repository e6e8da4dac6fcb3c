package com.mivaro.mobile.epa.invitefriends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.ListDataAdapter;
import com.mivaro.mobile.epa.invitefriends.bean.CommissionDetailList;
import com.mivaro.mobile.epa.ui.view.GroupListView;
import com.mivaro.mobile.epa.utils.CommonUtils2;

/**
 * 佣金详情列表Adapter
 * 
 */
public class CommissionDetailAdapter extends ListDataAdapter<CommissionDetailList.CommissionDetail> implements
		GroupListView.GroupAdapter, AbsListView.OnScrollListener {

	
	private LayoutInflater inflater;
	
	public CommissionDetailAdapter(Context context){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The month key is the first two dash-separated parts of bindDate, so "Y-M-D" gives "Y-M". An
	 * empty date gives "". A non-empty date must contain a dash or the index throws.
	 */
	private String getMonthKey(int position){
		CommissionDetailList.CommissionDetail detail = getItem(position);
		String group = "";
		if (!TextUtils.isEmpty(detail.bindDate)) {
			String[] yearMonthDay = detail.bindDate.split("-");
			group = yearMonthDay[0] + "-" + yearMonthDay[1];
		}
		
		return group;
	}
	
	@Override
	public void bindGroupHeader(View view, int dataPosition, int sectionPosition) {
		
		String title = getMonthKey(dataPosition);
		((TextView)view.findViewById(R.id.textview_title)).setText(title);
		
		view.invalidate();
		return ;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		if (view instanceof GroupListView) {
			GroupListView lv = (GroupListView) view;
			// This keeps the pinned group header in step with the first visible row.
			lv.updateHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	/**
	 * The section type is 0 for negative positions and 2 for the last item before the next month's
	 * first item. It is 1 for all other items.
	 */
	@Override
	public int getSectionType(int dataPosition) {
		if (dataPosition < 0) {
			return 0;
		}
	
		
		String key = getMonthKey(dataPosition);
		CommissionDetailList.CommissionDetail detail;
		String compareKey = "";
		int i;
		// This scans forward to the first item of a different month. Items with empty dates are
		// skipped.
		for(i = dataPosition; i < getCount(); i++){
			detail = getItem(i);
			if (!TextUtils.isEmpty(detail.bindDate)) {
				String[] yearMonthDay = detail.bindDate.split("-");
				compareKey = yearMonthDay[0] + "-" + yearMonthDay[1];
				
				if (!compareKey.equals(key)) {
					break;
				}
			}
		}
		// no following month group
		if (i >= getCount()) {
			// findGroupPosition("") never matches because empty dates are skipped. This makes the
			// last month's items type 1.
			compareKey = "";
		}
		
		int position = findGroupPosition(compareKey);
		// last item before the next month group
		if (position != -1 && dataPosition == position - 1) {
			return 2;
		}
		
		return 1;
	}
	
	/**
	 * This returns the first index whose month equals title, or -1. It is a linear scan, so each
	 * getView or getSectionType call costs O(n).
	 */
	private int findGroupPosition(String title){
		CommissionDetailList.CommissionDetail detail;
		String curTitle = "";
		for(int i = 0; i < items.size(); i++){
			detail = getItem(i);
			if (!TextUtils.isEmpty(detail.bindDate)) {
				String[] yearMonthDay = detail.bindDate.split("-");
				curTitle = yearMonthDay[0] + "-" + yearMonthDay[1];
				if (curTitle.equals(title)) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			// Views are reused through the ViewHolder stored as the tag.
			convertView = inflater.inflate(R.layout.listview_item_commission, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textview_title);
			holder.usernameView = (TextView) convertView
					.findViewById(R.id.textview_username);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.textview_date);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.textview_money);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommissionDetailList.CommissionDetail detail = getItem(position);
		holder.usernameView.setText(CommonUtils2.maskEmail(detail.userAlias));
		holder.dateView.setText(detail.bindDate);
		holder.moneyView.setText(detail.amount);
		String group = getMonthKey(position);
		
		int groupPosition = findGroupPosition(group);
		// The month title shows only on the first item of that month. Items are expected to arrive
		// grouped by month. A month that appears again later shows no second title.
		if (position == groupPosition) {
			holder.titleView.setText(group);
			holder.titleView.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView usernameView;
		private TextView dateView;
		private TextView moneyView;
	}
	
}
