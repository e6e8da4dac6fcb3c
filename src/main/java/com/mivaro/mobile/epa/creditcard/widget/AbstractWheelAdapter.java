package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import text.CommonUtils2;

/**
 * Text wheel adapter: subclasses provide getItemText and getItemsCount, and this class builds or
 * fills a TextView per item.
 */
public abstract class AbstractWheelAdapter extends WheelAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int textViewResourceId;

    protected int currentIndex;

    // Text settings
    private int textColor = 0xFF101010;
    private int textSize = 24;

    // Current value & label text
    private String emptyText = "";

    /**
     * Constructor
     * @param context the current context
     */
    protected AbstractWheelAdapter(Context context) {
        // Constants
        this.context = context;
        // -1 means items are TextViews built in code. A text view id of 0 means the item view
        // itself is the TextView.
        itemResourceId = -1;
        textViewResourceId = 0;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @see com.mivaro.mobile.epa.creditcard.widget.WheelAdapter#getView(
	 *int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        // Indexes outside 0..count-1 get no view (null).
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getItemView(itemResourceId, parent);
            }

            TextView textView = null;
            try {
                // With no text view id, a non-TextView item leaves textView null. With an id, the
                // found view must be a TextView or the cast fails and is rethrown as
                // IllegalStateException.
                if (textViewResourceId == 0 && cachedView instanceof TextView) {
                    // Just a text view
                    textView = (TextView) cachedView;
                } else if (textViewResourceId != 0) {
                    // View should contain a text view
                    textView = (TextView) cachedView.findViewById(textViewResourceId);
                }
            } catch (ClassCastException e) {
                throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
            }

            // 20 px top and bottom padding on every item, in raw pixels rather than dp.
            textView.setPadding(0, 20, 0, 20);
            CharSequence text = getItemText(index);
            // A null item text is shown as empty.
            textView.setText((text == null) ? "" : text);

            // Only code-built TextViews get this styling; inflated item layouts keep their own.
            if (itemResourceId == -1) {
                configureTextView(textView);
            }
            return cachedView;
        }
        return null;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
     *
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) takes sp, so the default 24 means 24sp.
        view.setTextSize(textSize);
        view.setLines(1);
        CommonUtils2.setTextFromBuilder(new StringBuilder().append(view.getText()), emptyText, view);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Loads a text view from view
     *
     * @param resource  the resource id
     * @param parent    the parent view
     * @return the loaded view
     */
    protected View getItemView(int resource, ViewGroup parent) {
        // -1 builds a plain TextView, 0 yields no view, and any other value is inflated without
        // attaching to parent.
        switch (resource) {
            case -1:
                return new TextView(context);
            case 0:
                return null;
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    /**
     * Returns text for specific item
     *
     * @param index the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

}
