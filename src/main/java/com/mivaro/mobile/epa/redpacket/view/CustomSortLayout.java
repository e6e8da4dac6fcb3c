package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.view.pager.SortTabAdapter;

import java.util.HashMap;

/**
 * 红包自定义筛选布局
 */
public class CustomSortLayout extends LinearLayout {

    private int selectedIndex;
    private SortTabAdapter tabAdapter;
    /**
     * Maps a tab index, as a string, to its arrow state; true shows the descending arrow. Every
     * tab index needs an entry, since a missing one unboxes null and throws.
     */
    private HashMap<String, Boolean> sortStates;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int index = Integer.parseInt((String) v.getTag());

            boolean curSortState = sortStates.get("" + index);
            // Clicking the selected tab flips its state. Clicking another tab selects it with its
            // stored state. The result is written to both sortStates and tabAdapter.
            if (index == selectedIndex) {
                selectTab(index, !curSortState);
                sortStates.put(index + "", !curSortState);
                tabAdapter.setCheckedState(index, !curSortState);
            } else {
                selectTab(index, curSortState);
                sortStates.put(index + "", curSortState);
                tabAdapter.setCheckedState(index, curSortState);
            }
        }
    };

    public CustomSortLayout(Context context) {
        super(context);
    }

    /**
     * Builds one tab per adapter entry, tagged with i as a string for the click handler. Each tab
     * is 35 dp high, and equal weights split the width.
     */
    public void bindTabs(SortTabAdapter tabAdapter, int initSelectIndex, HashMap<String, Boolean> sortStates) {
        this.tabAdapter = tabAdapter;
        this.sortStates = sortStates;
        this.selectedIndex = initSelectIndex;

        final int count = tabAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.redpackets_fragment_redpackets_custom_sort_tab, null);
            view.setTag("" + i);
            view.setOnClickListener(tabClickListener);
            TextView textView = (TextView) view.findViewById(R.id.sort_content);
            textView.setText(tabAdapter.getCheckedState(i));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.height = FunctionUtil.dip2px(getContext(), 35.0f);
            params.weight = 1.0f;
            addView(view, params);
        }

        refreshArrows();
    }

    public CustomSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSortLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The arrow is visible only where getAllCheckedStates()[i] is true, so that array needs at
     * least one entry per child.
     */
    public void refreshArrows() {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = getChildAt(i);
            ImageView img = (ImageView) child.findViewById(R.id.imgArrow);
            if (tabAdapter.getAllCheckedStates()[i]) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }

            boolean selected = (i == selectedIndex);
            Boolean aBoolean = sortStates.get("" + i);
            if (aBoolean) {
                img.setBackgroundResource(R.drawable.redpackets_tab_arrow_desc);
            } else {
                img.setBackgroundResource(R.drawable.redpackets_tab_arrow_asc);
            }
            child.setSelected(selected);
        }
    }

    /**
     * Only the selected tab's arrow drawable changes. Other tabs keep their drawable and
     * visibility and are only deselected.
     */
    public void selectTab(int index, boolean isUp) {
        this.selectedIndex = index;
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = getChildAt(i);
            ImageView img = (ImageView) child.findViewById(R.id.imgArrow);

            boolean selected = (i == index);
            if (selected) {
                if (isUp) {
                    img.setBackgroundResource(R.drawable.redpackets_tab_arrow_desc);
                } else {
                    img.setBackgroundResource(R.drawable.redpackets_tab_arrow_asc);
                }
            }
            child.setSelected(selected);
        }
    }
}
