package com.mivaro.mobile.epa.launcher.wealth.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * RecyclerView holder for a header item; it keeps no state.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
        TextView tv = (TextView) itemView.findViewById(R.id.header_item_tv);
    }
}
