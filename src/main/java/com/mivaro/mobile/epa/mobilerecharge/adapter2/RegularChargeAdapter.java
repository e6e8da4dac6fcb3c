package com.mivaro.mobile.epa.mobilerecharge.adapter2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;
import com.mivaro.mobile.epa.mobilerecharge.view.UnitTextView;

import java.util.List;

/**
 * @description: 常充充值适配器。
 */
public class RegularChargeAdapter extends BaseSelectAdapter<ChannelItem> {

    /**
     * Never set to true here, so tapping the selected item keeps it selected.
     */
    private boolean allowDeselect = false;
    /**
     * The holder drawn as selected. It is cleared in setData because rows rebind after new data.
     */
    PriceViewHolder selectedHolder;

    public RegularChargeAdapter(Context context, List<ChannelItem> data) {
        super(context, data);
    }

    @Override
    public void setData(List<ChannelItem> data) {
        super.setData(data);
        selectedHolder = null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.mobile_charge_regular_charge_item;
    }

    @Override
    public ViewHolder createViewHolder() {
        return new PriceViewHolder();
    }

    /**
     * Tap handler. Items whose selected flag is false are drawn grey in bind and ignored here.
     */
    public void selectHolder(View view, int selectedPosition1) {
        if (view == null) {
            return;
        }

        ChannelItem data = getItem(selectedPosition1);
        if (!data.selected) {
            return;
        }

        PriceViewHolder holder = (PriceViewHolder) view.getTag();

        // The previous holder is un-highlighted first, so only one row shows the filled style.
        if (selectedHolder != holder) {
            this.selectedPosition = selectedPosition1;

            if (selectedHolder != null) {
                selectedHolder.setSelectedState(false);
            }

            holder.setSelectedState(true);
            selectedHolder = holder;
        } else if (allowDeselect) {
            this.selectedPosition = -1;
            holder.setSelectedState(false);
            selectedHolder = null;
        } else {
            holder.setSelectedState(true);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        // Unlike the base class, an out-of-range position clears the selection instead of being
        // ignored.
        if (position < 0 || position >= getCount()) {
            super.setSelectedPosition(-1);
            return;
        }

        ChannelItem data = getItem(position);
        // A disabled item keeps the previous selection unchanged.
        if (data != null && !data.selected) {
            return;
        }

        super.setSelectedPosition(position);
    }

    class PriceViewHolder implements ViewHolder<ChannelItem> {

        public UnitTextView priceUnitView;

        @Override
        public void bind(ChannelItem data, int position) {
            int number;

            // name holds a digit-only amount that is divided by 100 with integer division: "5000"
            // and "5050" both show 50元. For any other name, setNum is skipped and a recycled view
            // keeps its old text.
            if (!TextUtils.isEmpty(data.name)  &&  TextUtils.isDigitsOnly(data.name)) {
                number = Integer.valueOf(data.name) /100;
                priceUnitView.setNum(String.valueOf(number), "元");
            }

            priceUnitView.setTag(position);

            // A recycled holder registers itself as selectedHolder when its row is the selected
            // position.
            boolean selected = position == selectedPosition;
            if (selected) {
                selectedHolder = this;
                setSelectedState(true);
            } else {
                if (selectedHolder == this) {
                    selectedHolder = null;
                }
                setSelectedState(false);
            }

            // This runs after setSelectedState, so the grey style overrides both the normal and
            // the filled look.
            if (!data.selected) {
                priceUnitView.setBackgroundResource(R.drawable.mobile_charge_icon_price_border_grey);
                priceUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.mobile_charge_c_CACACA));
            }
        }

        @Override
        public void bindViews(View convertView) {
            priceUnitView = findView(convertView, R.id.price_unit_tv);
        }

        public void setSelectedState(boolean selected) {
            if (selected) {
                priceUnitView.setBackgroundResource(R.drawable.mobile_charge_icon_price_fill);
                priceUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                priceUnitView.setBackgroundResource(R.drawable.mobile_charge_icon_price_border);
                priceUnitView.setTextColor(ContextCompat.getColor(getContext(), R.color.mobile_charge_c_3399FF));
            }
        }
    }
}
