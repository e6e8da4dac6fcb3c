package com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.DropMenuDecorator;

/**
 * Grid adapter that renders each entry as a single-line TextView, with the selected one styled
 * separately.
 */
public class DropMenuAdapter extends BaseAdapter {

    private Context mContext;
    private CharSequence[] mData;
    /**
     * Defaults to 0, so the first item shows as selected until setSelectPosition is called.
     */
    private int mSelectPosition;
    private DropMenuDecorator mDecorator;

    public DropMenuAdapter(Context context, DropMenuDecorator decorator, CharSequence... data) {
        mContext = context;
        mData = data;
        mDecorator = decorator;
    }

    private void setTabTextBg(TextView tabView, int textBgResId) {
        // Ids of 0 or below leave the view's current background as it is.
        if (textBgResId > 0) {
            tabView.setBackgroundResource(textBgResId);
        }
    }

    private void setTextBg(TextView tabView, boolean isSelect) {
        setTabTextBg(tabView, isSelect ? mDecorator.getItemSelectedTextBgResId() : mDecorator
                .getItemUnSelectedTextBgResId());
    }

    private void setTextColor(TextView tabView, boolean isSelect) {
        tabView.setTextColor(isSelect ? mDecorator.getItemSelectedTextColor() : mDecorator
                .getItemUnSelectedTextColor());
    }

    private void setTextSize(TextView tabView, boolean isSelect) {
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                isSelect ? mDecorator.getItemSelectedTextSize() : mDecorator.getItemUnSelectedTextSize());
    }

    @Override
    public int getCount() {
        // mData must not be null.
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled views always come from this adapter, so they are TextViews.
        TextView tvText = (TextView) convertView;
        // Padding, gravity and ellipsizing are set once, when the view is created. Text, size,
        // colour and background are reapplied below on every call, because a recycled view still
        // carries its previous item's state.
        if (tvText == null) {
            tvText = new TextView(mContext);
            int padding = mDecorator.getItemPadding();
            tvText.setPadding(padding, padding, padding, padding);
            tvText.setGravity(Gravity.CENTER);
            tvText.setSingleLine();
            tvText.setEllipsize(TextUtils.TruncateAt.END);
        }

        boolean isSelect = position == mSelectPosition;

        tvText.setText(mData[position]);
        setTextSize(tvText, isSelect);
        setTextColor(tvText, isSelect);
        setTextBg(tvText, isSelect);

        return tvText;
    }

    /**
     * 设置选择位置
     */
    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        // Redraws the list so the highlight moves to the new position.
        notifyDataSetChanged();
    }
}
