package com.mivaro.mobile.epa.account.autodebit.adapter;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.autodebit.model.MerchantModel;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.view.recycler.BaseListItem;
import com.mivaro.mobile.epa.common.view.recycler.ItemAdapter;
import com.mivaro.mobile.epa.common.view.recycler.ItemViewHolder;

import tracking.exposure.element.util.ElementCodeUtil;

/**
 * Binds merchant rows only; other item types are left unbound.
 */
public class MerchantAdapter extends ItemAdapter {
    private MerchantClickListener clickListener;

    @Override
    protected void bindItem(ItemViewHolder holder, final int position, final BaseListItem item) {
        if (item instanceof MerchantModel) {
            // Exposure is logged on every bind, so a row scrolled back into view is logged again.
            String logParams = ElementCodeUtil.buildElementCode(position, 1, ElementCodeUtil.getPageCode("agreement"));
            MerchantModel model = (MerchantModel) item;
            CommonUtils2.trackCommonExposure("SimpleSignFacadelist", "list", logParams, null, model.signTitle, null, null, null);
            holder.setText2(R.id.merchant_intro, model.signTitle);
            holder.loadImage(R.id.merchant_icon, model.signLogo, R.drawable.merchant, R.drawable.merchant);
            // The divider is hidden for the first row only.
            if (position == 0) {
                holder.setVisibility2(R.id.merchant_item_decoration, View.GONE);
            } else {
                holder.setVisibility2(R.id.merchant_item_decoration, View.VISIBLE);
            }
            // The listener is read at click time, so one set after binding still applies. The
            // position is fixed at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onMerchantClick((MerchantModel) item, position);
                    }
                }
            });
        }

    }

    public void setOnMerchantClickListener(MerchantClickListener listener) {
        clickListener = listener;
    }

    public interface MerchantClickListener {
        void onMerchantClick(MerchantModel model, int position);
    }
}
