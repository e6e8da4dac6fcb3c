package com.mivaro.mobile.epa.transfermanager.ui.export;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;

/**
 * Rebuilds every row from the adapter on each data change, with no view reuse.
 */
public class TransferDataLayout extends LinearLayout implements TransferItemAdapter.DataChangeListener {
    private static final String TAG = TransferDataLayout.class.getSimpleName();

    public TransferDataLayout(Context context) {
        super(context);
    }

    TransferItemAdapter adapter;
    ExportTransferView.ExportActionListener actionListener;

    /**
     * Registers this layout as the adapter's only observer, replacing any earlier one.
     */
    public void setAdapter(TransferItemAdapter adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(this);
    }

    @Override
    public void onDataChanged() {
        LogUtils.d(TAG, "onDataChanged");
        refreshViews();
    }

    protected void refreshViews() {
        LogUtils.d(TAG, "refreshViews");
        // Old rows are cleared first so a refresh never shows duplicate rows.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.createView(i, this);
                // The row index is stored in the tag and read back in itemClickListener. It
                // matches the adapter's order at rebuild time.
                v.setTag(i);
                v.setOnClickListener(itemClickListener);
                addView(v);
            }
        }
    }

    OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // Clicks are ignored until setActionListener is called.
            if (actionListener != null) {
                TransferTarget target = adapter.getItem(position);
                ((ExportTransferPresenter.ExportActionHandler) actionListener).onItemClicked(position, target);
            }
        }
    };

    public TransferDataLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 before an adapter is set.
     */
    public int getItemCount() {
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    public TransferDataLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setActionListener(ExportTransferView.ExportActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TransferDataLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
