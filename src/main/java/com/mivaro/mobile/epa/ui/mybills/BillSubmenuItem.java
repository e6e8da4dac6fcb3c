package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

/**
 * 筛选界面二级菜单条目封装实体类
 */
public class BillSubmenuItem extends BaseListItem {

    /**
     * 二级菜单名称
     */
    public String name;

    /**
     * BillSubmenuAdapter binds only name; this field is not displayed there.
     */
    public String description;

    /**
     * 二级菜单id
     */
    public String id;

    @Override
    public int getLayout() {
        return R.layout.bill_submenu_item;
    }
}
