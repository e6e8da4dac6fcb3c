package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.RepeatClickGuard;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;

/**
 * 立即参与按钮点击监听
 */

class ImmediateClickListener implements View.OnClickListener {

    /**
     * Handles the join button. It forwards to offeredListener.onButtonClick, not onItemClick, so a
     * button click is told apart from a finished countdown.
     */
    final SpellOfferedAdapter adapter;
    final SpellOfferedAdapter.OfferedViewHolder holder;
    final GroupProductDetail item;

    ImmediateClickListener(final SpellOfferedAdapter adapter, final SpellOfferedAdapter.OfferedViewHolder holder,
                           final GroupProductDetail item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The guard key is the button's layout id, shared by every row. A click that
        // RepeatClickGuard reports as repeated is dropped, whichever row it comes from.
        if (!RepeatClickGuard.isRepeated(R.id.tv_immediately_offered)) {
            if (null != adapter.offeredListener) {
                adapter.offeredListener.onButtonClick(holder.itemView, holder.getLayoutPosition(), item);
            }
        }
    }

}
