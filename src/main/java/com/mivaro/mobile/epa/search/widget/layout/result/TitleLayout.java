package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.util.StringUtils2;

public class TitleLayout extends RelativeLayout implements SearchItemCallback{

    private TextView titleText;

    private Activity activity;

    public TitleLayout(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_title, this);
        titleText = (TextView) findViewById(R.id.search_sdk_tv_floor_title);
    }

    @Override
    public void bindItem(TaggedValue taggedValue, View.OnClickListener listener, boolean needStat) {
        if (taggedValue != null && taggedValue.getData() != null && (taggedValue.getData() instanceof String)) {
            String str = (String)taggedValue.getData();
            titleText.setText(StringUtils2.isEmpty(str) ? "" : str);
        }
    }

}
