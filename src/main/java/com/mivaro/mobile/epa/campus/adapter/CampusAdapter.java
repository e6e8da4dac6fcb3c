package com.mivaro.mobile.epa.campus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.base.InflatingBaseAdapter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.campus.CampusBean;

/**
 * 校园app的adapter
 *
 */
public class CampusAdapter extends InflatingBaseAdapter<CampusBean> {
	
	public CampusAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView( int position,  View convertView,  ViewGroup parent) {
		// A new row and holder are created only when there is no recycled view. Otherwise the
		// holder is read back from the recycled view's tag.
		View view = null;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
		    view = inflater.inflate(R.layout.campus_list_item, null);
			holder.logoView = (ImageView) view.findViewById(R.id.campus_list_item_logo);
			holder.nameView = (TextView) view.findViewById(R.id.campus_list_item_name);
			holder.numberView = (TextView) view.findViewById(R.id.campus_list_item_number);
			holder.schoolView = (TextView) view.findViewById(R.id.campus_list_item_school);
			RelativeLayout bgLayout = (RelativeLayout) view.findViewById(R.id.campus_list_item_layout);
			view.setTag(holder);
		} else {
		    view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.nameView.setText(getItem(position).getStudentName());
		// The student number is inserted into the camp_number_tip string resource as a format
		// template.
		String cardStr = String.format(CommonUtils2.getAppStringById(R.string.camp_number_tip),getItem(position).getStudentNo());
		holder.numberView.setText(cardStr);
		holder.schoolView.setText(getItem(position).getSchoolName());

		// Any exception from image loading is swallowed. The row keeps its text and is still
		// returned.
		try {
				ImageView schoolImage = holder.logoView;
				String schoolPicStr = getItem(position).getSchoolPicUrl();
				EPApp.instance.getImageLoader().loadImage(schoolPicStr, schoolImage,R.drawable.camp_schol_logo);
		} catch (Exception e) {
		}

		return view;
	}
	
    static class ViewHolder{
    	ImageView logoView;
    	TextView nameView;
    	TextView numberView;
    	TextView schoolView;
    }
    
}
