package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.location.model.Area;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域适配器
 */
public class AreaAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * -1 means no row is selected; getView then clears every row's selected state.
     */
    private int mSelectPosition = -1;
    private List<Area> mAreaList;

    public AreaAdapter(Context context) {
        mContext = context;
        mAreaList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mAreaList.size();
    }

    @Override
    public Area getItem(int position) {
        return mAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView area;
        // Each row stores its TextView as the view tag, so a recycled row skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.cpt_list_item_select_area, parent, false);
            area = (TextView) convertView.findViewById(R.id.tv_area_name);
            convertView.setTag(area);
        } else {
            area = (TextView) convertView.getTag();
        }
        area.setText(getItem(position).getName());
        area.setSelected(position == mSelectPosition);
        return convertView;
    }

    /**
     * This always clears the selection, so call setSelectPosition after notify. A null list leaves
     * the adapter empty.
     */
    public void notify(List<Area> list) {
        mSelectPosition = -1;
        mAreaList.clear();
        if (list != null) {
            mAreaList.addAll(list);
        }
        AreaAdapter.this.notifyDataSetChanged();
    }

    /**
     * Negative positions and positions above the item count are stored as -1.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        if (mSelectPosition < 0 || mSelectPosition > mAreaList.size()) {
            mSelectPosition = -1;
        }
    }
}
