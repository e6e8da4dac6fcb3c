package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ItemListener;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of exactly four equally wide icon slots.
 */
public class IconsView extends LinearLayout {

    private View[] iconViews;
    private ItemListener itemListener;

    // The click listener is created in every constructor but not kept
    {
        new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null || v.getTag() == null) return;

                if (v.getTag() instanceof DiscoveryEvent) {
                    DiscoveryEvent de = (DiscoveryEvent) v.getTag();

                    // Unlike the other views, this call also sends the element name.
                    CommonUtils2.trackCommonClick("JR010505002100030005", "div20191017152023289", de.elementCode, null, de.elementName, null, null);
                }
            }
        };
    }

    public IconsView(Context context) {
        super(context);
        initView(context);
    }

    public IconsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IconsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Slots are inflated on construction, before any data is known.
     */
    private void initView(Context context) {
        List<DiscoveryEvent> dataList = new ArrayList<DiscoveryEvent>();
        iconViews = new View[4];
        // Zero width with weight 1 splits the row width evenly among the four slots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        // A null root drops the item's XML layout params; the shared params object applies to all
        // four slots.
        iconViews[0] = LinearLayout.inflate(context, R.layout.layout_newdiscovery_icon_item, null);
        this.addView(iconViews[0], params);
        iconViews[1] = LinearLayout.inflate(context, R.layout.layout_newdiscovery_icon_item, null);
        this.addView(iconViews[1], params);
        iconViews[2] = LinearLayout.inflate(context, R.layout.layout_newdiscovery_icon_item, null);
        this.addView(iconViews[2], params);
        iconViews[3] = LinearLayout.inflate(context, R.layout.layout_newdiscovery_icon_item, null);
        this.addView(iconViews[3], params);

    }
}
