package com.eldero.android.widget.dialog;

import android.view.View;

import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.b.BaseRecyclerAdapter;
import com.eldero.android.widget.b.BaseViewHolder;
import com.eldero.android.widget.roundwidget.JmRoundTextView;

import java.util.List;

/**
 * 底部弹出对话框的底部选项适配器类
*/

public class BottomSheetAdapter extends BaseRecyclerAdapter<String> {

    /**
     * DialogUtils passes true when there is no title, so the first item is the top of the sheet.
     */
    private boolean hasHeader;

    BottomSheetAdapter(List<String> items, boolean hasHeader) {
        this.items = items;
        this.hasHeader = hasHeader;
    }

    @Override
    public BaseViewHolder<String> createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    /**
     * 返回条目类型
     *
     * 1：头部
     * 2: 尾部
     * 3：同时是头部和尾部
     * 0：中间
     */

    @Override
    public int getItemViewType(int position) {
        if (hasHeader) {
            // A single item with a header is both first and last, so it gets 3. Without a header a
            // single item gets 2. With a header, three items get 1, 0, 2.
            if (items.size() == 1) {
                return 3;
            }
            if (position == 0) {
                return 1;
            } else if (position == items.size() - 1) {
                return 2;
            }
        } else {
            // Without a header the first item is not marked as the top.
            if (position == items.size() - 1) {
                return 2;
            }
        }
        return 0;
    }

    class ItemViewHolder extends BaseViewHolder {
        JmRoundTextView textView;

        ItemViewHolder(View convertView) {
            super(convertView);
            textView = (JmRoundTextView) convertView.findViewById(R.id.bottom_sheet_item_tv);
        }

        @Override
        public void bind(Object data, int position) {
            // The holder is raw, so data arrives as Object and must be a String.
            bindText((String) data);
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }
}
