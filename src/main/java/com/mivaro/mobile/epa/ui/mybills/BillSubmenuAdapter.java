package com.mivaro.mobile.epa.ui.mybills;

import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;
import com.mivaro.mobile.epa.common.view.recycler.ItemAdapter;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * 筛选界面二级菜单RecyclerView适配器
 */

public class BillSubmenuAdapter extends ItemAdapter {

    /**
     * 二级菜单选择位置
     */
    private int selectedIndex = 0;


    /**
     * Compared against the bound position, so it must be set before the next rebind to show.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The selected position gets the highlight colour and checked background, the rest get default
     * colours. Items of other types are left unbound.
     */
    @Override
    protected void bindItem(final ItemViewHolder vh, final int position, BaseListItem item) {
        // 动态设置二级多选框按钮背景颜色和字体颜色
        if (item instanceof BillSubmenuItem) {
            vh.setText2(R.id.bill_submenu_text, ((BillSubmenuItem) item).name);
            vh.setTextColor2(R.id.bill_submenu_text, ResUtil.getColor(EPApp.instance,
                    selectedIndex == position ? R.color.color_247CF0 : R.color.color_333333));
            vh.findView(R.id.bill_submenu_text).setBackgroundResource(
                    selectedIndex == position ? R.drawable.bill_submenu_checked_background : R.color.transparent);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured at bind time. The full notifyDataSetChanged rebinds
                    // every row, which keeps captured positions and highlights in step.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
