package com.mivaro.mobile.epa.account.autodebit.adapter;

import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.autodebit.model.DebitTypeModel;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;
import com.mivaro.mobile.epa.common.view.recycler.ItemAdapter;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

public class DebitTypeAdapter extends ItemAdapter {

    private DebitTypeClickListener clickListener;

    @Override
    protected void bindItem(ItemViewHolder holder, final int position, final BaseListItem item) {
        if (item instanceof DebitTypeModel) {
            DebitTypeModel model = (DebitTypeModel) item;
            holder.setText2(R.id.card_name, model.displayName);
            // The disabled field is a Boolean that is unboxed here, so it must not be null for any
            // bound row.
            holder.setTextColor2(R.id.card_name, ResUtil.getColor(model.disabled ? EPApp.instance : EPApp.instance, model.disabled ? R.color.color_CCCCCC : R.color.color_666666));
            // The separator is dropped on the last row. For example, with 3 items, position 2 has
            // none.
            holder.setVisibility2(R.id.line_bottom, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            holder.setVisibility2(R.id.check, model.isChecked ? View.VISIBLE : View.GONE);
            // The arrow appears only on the add-card row.
            holder.setVisibility2(R.id.arrow, DebitTypeModel.CARD_TYPE_ADD_CARD.equals(model.cardType) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The add-card row always reaches onAddCardClick. Other disabled rows
                        // ignore clicks.
                        if (DebitTypeModel.CARD_TYPE_ADD_CARD.equals(((DebitTypeModel) item).cardType)) {
                            clickListener.onAddCardClick();
                        } else if (!((DebitTypeModel) item).disabled) {
                            clickListener.onDebitTypeClick((DebitTypeModel) item);
                        }
                    }
                }
            });
        }

    }

    public void setOnDebitTypeClickListener(DebitTypeClickListener listener) {
        clickListener = listener;
    }

    public interface DebitTypeClickListener {

        void onDebitTypeClick(DebitTypeModel model);

        void onAddCardClick();
    }
}
