package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:表示每一条记录的view
 */

public class MemberCenterHomeTaskListView extends LinearLayout {

    public List<String> exposedKeys = new ArrayList<String>();
    private BaseAdapter adapter;

    public MemberCenterHomeTaskListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MemberCenterHomeTaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberCenterHomeTaskListView(Context context) {
        super(context);
    }

    public void refresh() {
        exposedKeys.clear();
        if (adapter == null || adapter.getCount() <= 0) {
            removeAllViews();
            return;
        }
        int counts = adapter.getCount();

        removeAllViews();
        int h = (int) (80 * App_Config.APP_MOBILE_DENSITY);
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        for (int i = 0; i < counts; i++) {
            final View itemView = adapter.getView(i, null, null);
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // OnTaskListListener declares no callback
                    }

                }
            });
            View itemDivider = itemView.findViewById(R.id.mc_home_task_item_line);
            if (i == counts - 1) {
                itemDivider.setVisibility(View.GONE);
            } else {
                itemDivider.setVisibility(View.VISIBLE);
            }
            addView(itemView, index, itemParams);
        }

    }

    public interface OnTaskListListener {

    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    private OnTaskListListener listener;
}
