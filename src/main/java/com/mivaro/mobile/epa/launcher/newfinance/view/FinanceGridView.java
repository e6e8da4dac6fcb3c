package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;

public class FinanceGridView extends LinearLayout {

    private BaseAdapter adapter;

    private int columnCount = 5;
    private int rowCount = 2;
    /**
     * Item height is width * 148/150.
     */
    private double itemRatio = 148.0/150.0;

    private OnGridItemClickListener itemClickListener;

    private int itemCount;

    public FinanceGridView(Context context) {
        super(context);
    }


    public FinanceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setAdapter(BaseAdapter adapter){
        this.adapter = adapter;
        itemCount = adapter.getCount();
    }

    public void layoutItems(){
        removeAllViews();
        itemCount = adapter.getCount();
        try {
            // Rounding up keeps a partial last row, so 12 items in 5 columns gives 3 rows.
            // A column count of 0 throws, and nothing is laid out.
            rowCount = (itemCount + columnCount - 1)/columnCount;
        } catch (Exception e) {
            e.printStackTrace();
            rowCount = -1;
        }
        if(rowCount == -1){
            return;
        }
        // Example: a 1080 px screen gives 216 px wide items, and 216 * 148/150 gives 213 px tall.
        int itemWidth = (int)((App_Config.getAppMobileWidth()+ 0.5f) / columnCount);
        int itemHeight = (int)(itemWidth * itemRatio);
        for (int row = 0; row < rowCount; row++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setGravity(Gravity.LEFT);
            for (int i = 0; i < columnCount; i++) {
                int index = row * columnCount + i;
                // No convertView is passed, so each call builds a fresh view.
                View itemView = adapter.getView(index,null,null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
                if(index >= itemCount){
                    return;
                }
                linearLayout.addView(itemView,i);
                itemView.setOnClickListener(new OnGapClickListener() {
                    @Override
                    public void onGapClick(View view) {
                        // The listener must be a FinanceIconsView.GridItemClickHandler, or the
                        // cast throws on click.
                        if(itemClickListener != null){
                            ((FinanceIconsView.GridItemClickHandler)itemClickListener).onItemClick(view, index);
                        }
                    }
                });
                // The last item adds its row, full or partial, and ends the layout.
                if(index == itemCount -1){
                    addView(linearLayout, row);
                    return;
                }
            }
            addView(linearLayout, row);
        }
    }

    /**
     * Takes effect on the next layoutItems call.
     */
    public void setColumnCount(int columnCount){
        this.columnCount = columnCount;
    }

    public void setItemClickListener(OnGridItemClickListener callback){
        this.itemClickListener = callback;
    }

    public interface OnGridItemClickListener {

    }

}
