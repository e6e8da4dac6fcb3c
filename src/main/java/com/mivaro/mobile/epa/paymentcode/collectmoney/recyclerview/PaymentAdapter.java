package com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview;

import java.util.List;

/**
 * The RecyclerAdapter in the form the collect-code introduction uses: a layout is its own view
 * type, and rows are bound through bindItem.
 */
public class PaymentAdapter extends RecyclerAdapter {

    public interface ItemBinder {
        void bindItem(ItemViewHolder holder, Object data);
    }

    /** A row of the layout alone, such as a header. */
    public void addItemType(int layout) {
        addItems(layout, layout, null);
    }

    public void addItems(int layout, final ItemBinder binder, List<?> data) {
        addItems(layout, layout, new RecyclerAdapter.ItemBinder() {
            @Override
            public void bind(ItemViewHolder holder, Object item) {
                binder.bindItem(holder, item);
            }
        }, data);
    }
}
