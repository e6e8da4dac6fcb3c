package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

/**
 * 二级筛选包装类
 */
public class BillSubmenuContainer extends BaseListItem {

    /**
     * Adapter that renders this wrapper's submenu items.
     */
    public BillSubmenuAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.bill_submenu_container;
    }
}
