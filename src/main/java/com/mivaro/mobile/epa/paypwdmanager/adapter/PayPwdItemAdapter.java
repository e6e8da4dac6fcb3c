package com.mivaro.mobile.epa.paypwdmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.paypwdmanager.model.PayTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 支付密码管理列表界面的adapter
 * </p>
 */
public class PayPwdItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**列表数据*/
    private ArrayList<PayTypeItem> items;

    public PayPwdItemAdapter(Context ctx) {
        this.context = ctx;
        items = new ArrayList<PayTypeItem>();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the whole list; a null or empty input leaves it empty. It does not call
     * notifyDataSetChanged, so the caller must refresh the list view.
     */
    public void updateList(List<PayTypeItem> in_items) {
        items.clear();

        if (in_items != null && in_items.size() > 0)
            items.addAll(in_items);
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int arg0);

    @Override
    public native long getItemId(int arg0);

    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    /**
     * Row tag read by ResetItemClickListener; code is the value passed to selectResetMethod.
     */
    public class ItemViewHolder {
        public String code;
        public String label;
    }


}
