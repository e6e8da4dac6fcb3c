package com.eldero.android.widget.b;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Subclasses fill their views in bind. onClick does nothing unless overridden.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public BaseViewHolder(View itemView) {
        super(itemView);
        getClass().getSimpleName();
    }
    public abstract void bind(T data, int position);

    @Override
    public void onClick(View v) {
    }
}
