package com.mivaro.mobile.epa.account.vipdialog;

import android.view.View;

/**
 * Keeps only the tapped row's view holder; the adapter argument is not stored.
 */
class ItemClickListener implements View.OnClickListener {
    final VipLevelDialog.VipLevelAdapter.VipLevelViewHolder holder;

    ItemClickListener(VipLevelDialog.VipLevelAdapter adapter, VipLevelDialog.VipLevelAdapter.VipLevelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int sf_x = (int) holder.itemView.getX();
        if (sf_x > 0) {
            int sf_centerSize = holder.itemView.getWidth() / 2;
            int sf_point = (int) holder.itemView.getX();
        }
    }
}
