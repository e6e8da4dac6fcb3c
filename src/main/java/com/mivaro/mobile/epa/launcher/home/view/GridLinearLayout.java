package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A grid built from plain rows of LinearLayouts, for grids inside a scrolling page: each cell is
 * the adapter's view for its index, row by row, and a tap reports the cell's index.
 */
public class GridLinearLayout extends LinearLayout {

    private ListAdapter adapter;
    private int columns = 1;
    private int rows;
    private OnCellClickListener cellClickListener;

    /**
     * Either method may be the one implemented; a tap calls onCellClick(view, index), which by
     * default hands on to onCellClick(index).
     */
    public interface OnCellClickListener {
        default void onCellClick(int index) {
        }

        default void onCellClick(View view, int index) {
            onCellClick(index);
        }
    }

    public GridLinearLayout(Context context) {
        this(context, null);
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    /**
     * Lays out rows x columns cells; a cell past the adapter's count stays empty.
     */
    public void bindLinearLayout() {
        bind(rows);
    }

    /**
     * Lays out as many rows as the adapter's items fill.
     */
    public void bindLinearLayoutForHomePage() {
        bind(adapter == null ? 0 : (adapter.getCount() + columns - 1) / columns);
    }

    private void bind(int rowCount) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int r = 0; r < rowCount; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < columns; c++) {
                final int index = r * columns + c;
                View cell = index < count ? adapter.getView(index, null, row) : new View(getContext());
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                row.addView(cell, params);
                if (index < count) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cellClickListener != null) {
                                cellClickListener.onCellClick(v, index);
                            }
                        }
                    });
                }
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
