package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ItemListener;
import com.mivaro.mobile.epa.utils.CommonUtils2;

/**
 * 分期商城
 */
public class StagingMallView extends LinearLayout{

    private Context context;
    private ItemListener stagingData;

    private TextView moreView;
    private CustomHorizontalScrollView scrollLayout;
    private LinearLayout container;

    /**
     * Reacts only to views whose tag is a DiscoveryEvent and sends a click track event carrying
     * that item's trackCode.
     */
    private View.OnClickListener onStagingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v != null && v.getTag() != null && v.getTag() instanceof DiscoveryEvent){
                DiscoveryEvent events = (DiscoveryEvent)v.getTag();
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("JR010505002100030005", "div20200219171627203",
                        events.trackCode,null,null,null,null);
                String categoryId = events.title;
                if(null != stagingData){

                }
            }
        }
    };

    public StagingMallView(Context context) {
        super(context);
        init(context);
    }

    public StagingMallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StagingMallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated with this view as root, so rootView is this StagingMallView and its
     * children are found on it.
     */
    private void init(Context context){
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_newdiscovery_stage_mall,this);
        TextView titleView = (TextView)rootView.findViewById(R.id.newdis_stage_mall_title);
        moreView = (TextView)rootView.findViewById(R.id.newdis_stage_mall_more);
        scrollLayout = (CustomHorizontalScrollView)rootView.findViewById(R.id.newdis_stage_mall_scroll_layout);
        container = (LinearLayout)rootView.findViewById(R.id.newdis_stage_mall_container);

        CommonUtils2.dpToPx(StagingMallView.this.context,8.0F);

        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != stagingData){

                }
            }
        });

        // Every scroll change re-runs the exposure check, so items scrolled into view are reported
        // as they appear.
        scrollLayout.setScrollListener(scrollListener);
    }

    private CustomHorizontalScrollView.ScrollListener scrollListener = new CustomHorizontalScrollView.ScrollListener() {
        @Override
        public void onScrollChanged() {
            reportExposure(container);
        }
    };

    // Reports each visible, not yet reported item once
    private void reportExposure(LinearLayout container) {
        if(container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (null == child) {
                continue;
            }
            // Children without a DiscoveryEvent tag are never reported.
            if(child != null && child.getTag() != null && child.getTag() instanceof DiscoveryEvent){
                DiscoveryEvent events = (DiscoveryEvent)child.getTag();
                if(events == null) continue;
                if (events.exposed) {
                    continue;
                }
                // getLocalVisibleRect fills rect with the child's own visible area and returns
                // false only when none of it is on screen, so a partly visible item counts as
                // exposed.
                Rect rect = new Rect();
                container.getHitRect(rect);
                if (container.getChildAt(i).getLocalVisibleRect(rect)) {
                    events.exposed = true;
                    String pit = "";
                    // The child position (1 to 9) picks its pit code; from the tenth child on, pit
                    // stays "" but the item is still marked exposed and reported.
                    switch (i + 1) {
                        case 1:
                            pit = "pit20200219171710231";
                            break;
                        case 2:
                            pit = "pit20200219171721697";
                            break;
                        case 3:
                            pit = "pit20200219171729301";
                            break;
                        case 4:
                            pit = "pit20200219171737638";
                            break;
                        case 5:
                            pit = "pit20200219171745456";
                            break;
                        case 6:
                            pit = "pit20200219171752637";
                            break;
                        case 7:
                            pit = "pit20200219171800569";
                            break;
                        case 8:
                            pit = "pit20200219171808605";
                            break;
                        case 9:
                            pit = "pit20200219171821717";
                            break;
                    }
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("JR010505002100030005","div20200219171627203",pit,null,null,
                            null,null,null);
                }
            }
        }
    }
}
