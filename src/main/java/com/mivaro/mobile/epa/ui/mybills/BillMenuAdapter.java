package com.mivaro.mobile.epa.ui.mybills;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选界面一级菜单适配器: the bill types in a three-column grid. Below the row of the chosen type, a
 * full-width row shows its sub types (BillSubmenuContainer with a BillSubmenuAdapter).
 */
public class BillMenuAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private static final int COLUMNS = 3;

    private final List<BillTypeInfo> types = new ArrayList<>();
    private final BillSubmenuContainer submenu = new BillSubmenuContainer();
    private int menuIndex = -1;

    public BillMenuAdapter() {
        submenu.adapter = new BillSubmenuAdapter();
        submenu.adapter.setSelectedIndex(-1);
    }

    public void setItems(List<BillTypeInfo> items) {
        types.clear();
        types.addAll(items);
    }

    public int getMenuIndex() {
        return menuIndex;
    }

    /**
     * Chooses a type and clears the sub type choice. An index outside the types chooses none.
     */
    public void setMenuIndex(int index) {
        menuIndex = index >= 0 && index < types.size() ? index : -1;
        submenu.adapter.clearItems();
        if (menuIndex >= 0) {
            submenu.adapter.setItems(types.get(menuIndex).subItems);
        }
        submenu.adapter.setSelectedIndex(-1);
    }

    public int getSubIndex() {
        return submenu.adapter.getSelectedIndex();
    }

    public void setSubIndex(int index) {
        submenu.adapter.setSelectedIndex(index);
    }

    /** Clears the type and sub type choice. */
    public void reset() {
        setMenuIndex(-1);
        notifyDataSetChanged();
    }

    private boolean hasSubmenu() {
        return menuIndex >= 0 && !types.get(menuIndex).subItems.isEmpty();
    }

    /** The submenu row follows the grid row of the chosen type. */
    private int submenuPosition() {
        return Math.min((menuIndex / COLUMNS + 1) * COLUMNS, types.size());
    }

    @Override
    public int getItemCount() {
        return types.size() + (hasSubmenu() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasSubmenu() && position == submenuPosition() ? submenu.getLayout() : R.layout.bill_type_item;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == R.layout.bill_type_item ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (getItemViewType(position) != R.layout.bill_type_item) {
            RecyclerView list = holder.findView(R.id.bill_submenu_rv);
            if (list.getAdapter() == null) {
                list.setLayoutManager(new GridLayoutManager(list.getContext(), COLUMNS));
                list.setAdapter(submenu.adapter);
            }
            submenu.adapter.notifyDataSetChanged();
            return;
        }
        final int typeIndex = hasSubmenu() && position > submenuPosition() ? position - 1 : position;
        boolean chosen = typeIndex == menuIndex;
        holder.setText2(R.id.bill_type_text, types.get(typeIndex).name);
        holder.setTextColor2(R.id.bill_type_text, ResUtil.getColor(EPApp.instance,
                chosen ? R.color.color_247CF0 : R.color.color_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenuIndex(typeIndex == menuIndex ? -1 : typeIndex);
                notifyDataSetChanged();
            }
        });
    }
}
