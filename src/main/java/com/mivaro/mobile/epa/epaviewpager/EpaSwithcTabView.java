/*
 * Compound view that inflates a three-tab layout holding a ViewPager and marks the tab that
 * matches the current page. onPageSelected maps pages 0, 1 and 2 to the left, center and right
 * tab: it sets that tab selected and the other two unselected. The scroll callbacks do nothing.
 */
package com.mivaro.mobile.epa.epaviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

public class EpaSwithcTabView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private TextView leftTab;
    private TextView centerTab;
    private TextView rightTab;
    private ViewPager viewPager;
    private Context context;
    public EpaSwithcTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated without attaching (false) and then added explicitly, so this
        // LinearLayout wraps the inflated LinearLayout as its single child, and the tab and pager
        // lookups search that child.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eap_switch_table_view, this, false);
        addView(linearLayout);
        leftTab = (TextView) linearLayout.findViewById(R.id.tab_left);
       centerTab = (TextView) linearLayout.findViewById(R.id.tab_center);
        rightTab = (TextView) linearLayout.findViewById(R.id.tab_right);
        viewPager = (ViewPager) linearLayout.findViewById(R.id.switch_viewpager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, page 1 selects centerTab and clears leftTab and rightTab; a position
        // outside 0 to 2 matches no case and leaves all three tab states as they were.
        switch (position){
            case 0:
                leftTab.setSelected(true);
                centerTab.setSelected(false);
                rightTab.setSelected(false);
                break;
            case 1:
                leftTab.setSelected(false);
                centerTab.setSelected(true);
                rightTab.setSelected(false);
                break;
            case 2:
                leftTab.setSelected(false);
                centerTab.setSelected(false);
                rightTab.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
