package com.mivaro.mobile.epa.ui.mybills;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选界面业务状态适配器: the status ids with their names from BillOptionData. The leading empty id is
 * "all statuses". A tap chooses the status and tells the status click listener.
 */
public class BillStatusAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface StatusClickListener {
        void onStatusClick(int position);
    }

    private final List<String> ids = new ArrayList<>();
    private BillOptionData optionData;
    private int selectedIndex = 0;
    private StatusClickListener statusClickListener;

    public void setItems(List<String> items) {
        ids.clear();
        ids.addAll(items);
    }

    public void setOptionData(BillOptionData optionData) {
        this.optionData = optionData;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setStatusClickListener(StatusClickListener listener) {
        statusClickListener = listener;
    }

    public String getId(int position) {
        return ids.get(position);
    }

    /** The name shown for a status; the empty id is "all". */
    public String getName(int position) {
        String id = ids.get(position);
        if (TextUtils.isEmpty(id) || optionData == null) {
            return EPApp.instance.getString(R.string.bill_status_all);
        }
        return optionData.getName(id);
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent, R.layout.bill_submenu_item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.setText2(R.id.bill_submenu_text, getName(position));
        holder.setTextColor2(R.id.bill_submenu_text, ResUtil.getColor(EPApp.instance,
                selectedIndex == position ? R.color.color_247CF0 : R.color.color_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (statusClickListener != null) {
                    statusClickListener.onStatusClick(position);
                }
            }
        });
    }
}
