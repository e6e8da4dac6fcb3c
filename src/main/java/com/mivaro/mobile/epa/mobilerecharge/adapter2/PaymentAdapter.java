package com.mivaro.mobile.epa.mobilerecharge.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model2.TextItem;

/**
 * Payment method list. It starts empty and is filled through setData.
 */
public class PaymentAdapter extends BaseSelectAdapter<TextItem> {

    public PaymentAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.mobile_charge_regular_payment_item;
    }

    @Override
    public ViewHolder createViewHolder() {
        return new ViewHolder() {
            ImageView iconView;
            TextView nameView;

            @Override
            public void bind(Object data, int position) {
                // title is shown as the name, and content is passed to ImageLoadHelper as the icon
                // source.
                TextItem item = (TextItem) data;
                nameView.setText(item.title);
                ImageLoadHelper.a(iconView, item.content);
            }

            @Override
            public void bindViews(View convertView) {
                iconView = findView(convertView, R.id.icon_iv);
                nameView = findView(convertView, R.id.name_tv);
            }
        };
    }
}
