package com.mivaro.mobile.epa.launcher.wealth.model;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

public class LoaderViewHolder extends RecyclerView.ViewHolder {

    private TextView tipView;

    public LoaderViewHolder(View itemView) {
        super(itemView);
        tipView = (TextView) itemView.findViewById(R.id.loader_item_tv);
    }

    /**
     * Null or empty text shows blank.
     */
    public void setTipText(String text) {
        if (tipView != null) {
            tipView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * The tip is hidden while loading and shown otherwise; INVISIBLE keeps its space in the
     * layout.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            if (tipView != null)
                tipView.setVisibility(View.INVISIBLE);
        } else {
            if (tipView != null)
                tipView.setVisibility(View.VISIBLE);
        }
    }
}
