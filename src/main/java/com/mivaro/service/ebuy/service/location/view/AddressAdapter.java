package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址适配器
 */
public class AddressAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * -1 means no row is selected; getView then clears every row's selected state.
     */
    private int mSelectPosition = -1;
    List<SNReceiver> mReceiverList;

    public AddressAdapter(Context context) {
        mContext = context;
        mReceiverList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mReceiverList.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        return mReceiverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView address;
        // Each row stores its TextView as the view tag, so a recycled row skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.cpt_list_item_select_address, parent, false);
            address = (TextView) convertView.findViewById(R.id.tv_address_content);
            convertView.setTag(address);
        } else {
            address = (TextView) convertView.getTag();
        }
        address.setText(getItem(position).getTotalAddress());
        address.setSelected(position == mSelectPosition);
        return convertView;
    }

    /**
     * Replaces the contents with list and marks the last item equal to select by equals(). A null
     * list leaves the adapter empty; a null select marks nothing.
     */
    public void notify(List<SNReceiver> list, SNReceiver select) {
        mSelectPosition = -1;
        mReceiverList.clear();
        if (list != null) {
            if (select == null) {
                mReceiverList.addAll(list);
            } else {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    SNReceiver item = list.get(i);
                    if (item.equals(select)) {
                        mSelectPosition = i;
                    }
                    mReceiverList.add(item);
                }
            }
        }
        AddressAdapter.this.notifyDataSetChanged();
    }

    /**
     * Negative positions and positions above the item count are stored as -1.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        if (mSelectPosition < 0 || mSelectPosition > mReceiverList.size()) {
            mSelectPosition = -1;
        }
    }
}
