package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

public class ActRelativeView extends RelativeLayout {

    public ActRelativeView(Context context) {
        this(context, null);
    }

    public ActRelativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated exactly once per instance.
     */
    public ActRelativeView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String[] icons = {
                "pit20191227101051168",
                "pit20191227101100700",
                "pit20191227101108874",
        };

        // Passing this as root attaches the inflated layout as children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_discovery_activity, this);

        LinearLayout activityItemsLl = (LinearLayout) this.findViewById(R.id.ll_activity_item);
        LinearLayout activityMoreLayout = (LinearLayout) this.findViewById(R.id.ll_activity_more);
        TextView activityName = (TextView) this.findViewById(R.id.tv_activity_name);
    }
}
