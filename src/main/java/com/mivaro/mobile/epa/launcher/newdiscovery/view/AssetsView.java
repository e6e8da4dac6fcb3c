package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ItemListener;
import com.mivaro.mobile.epa.utils.CommonUtils2;

/**
 * Row of asset entries; clicks are reported to ClickTracker by element code.
 */
public class AssetsView extends LinearLayout {
    private Context context;
    private int padding;
    private ItemListener itemListener;

    // The click listener is created in every constructor but not kept
    {
        new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views without a tag are ignored; only DiscoveryEvent tags produce a tracking
                // call.
                if (v == null || v.getTag() == null) return;

                if (v.getTag() instanceof DiscoveryEvent) {
                    DiscoveryEvent de = (DiscoveryEvent) v.getTag();

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("JR010505002100030005", "div20191010105233529", de.elementCode, null, null, null, null);
                }
            }
        };
    }

    public AssetsView(Context context) {
        super(context);
        this.context = context;
        // Repeated in every constructor because they call super directly instead of chaining to
        // each other.
        padding = CommonUtils2.dpToPx(this.context, 6.0F);
    }

    public AssetsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        padding = CommonUtils2.dpToPx(this.context, 6.0F);
    }

    public AssetsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        padding = CommonUtils2.dpToPx(this.context, 6.0F);
    }
}
