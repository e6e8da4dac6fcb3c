package com.mivaro.mobile.epa.ui.mybills;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A bill type of the filter's first-level menu, with its sub types.
 */
public class BillTypeInfo extends BaseListItem {
    public String id;
    public String name;
    public List<BillSubmenuItem> subItems = new ArrayList<>();

    /**
     * The sub type with this id, or null.
     */
    public BillSubmenuItem findSubItem(String subId) {
        if (subId == null) {
            return null;
        }
        for (BillSubmenuItem item : subItems) {
            if (subId.equals(item.id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.bill_type_item;
    }
}
