package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.creditcard.R;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom popup with a single-column wheel. Submit passes the chosen text to the listener under the
 * key "data".
 */
public class WheelPickerDialog extends PopupWindow implements View.OnClickListener {
    private Context context;
    OnSubmitListener listener;
    List<String> items;
    String selectedItem;
    int selectedIndex;
    private View contentView;
    private ViewFlipper flipper;
    private WheelView wheelView;
    private Button submitButton;
    private Button cancelButton;
    private TextView titleView;

    /**
     * selectedIndex must be a valid index into items. An empty list or an out-of-range index makes
     * items.get throw here.
     */
    public WheelPickerDialog(Context context, List<String> items, int selectedIndex, OnSubmitListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.creditcard_repayment_dialog_normal_picker, null);

        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);

        wheelView = (WheelView) contentView.findViewById(R.id.data_picker);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        wheelView.setViewAdapter(new PickerItemAdapter(this.items));
        wheelView.setCurrentItem(this.selectedIndex);
        // The value is seeded here because the change listener fires only when the wheel moves.
        // Without this, submitting an untouched wheel would send null.
        selectedItem = this.items.get(this.selectedIndex);
        wheelView.addChangingListener(new PickerChangeListener(this));

        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flipper.addView(contentView);
        // 100000 * 60 = 6,000,000 ms, which is 100 minutes. With one child and no startFlipping
        // call, nothing flips.
        flipper.setFlipInterval(100000 * 60);

        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // A non-null background is needed on older Android versions for outside touches and the
        // back key to dismiss the popup. Color 0 keeps it fully transparent.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.picker_dialog_animation);
        update();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            HashMap<String, String> params = new HashMap<>();
            params.put("data", selectedItem);
            // listener must be non-null. The popup is dismissed only after the listener returns.
            listener.onSubmit(params);
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private class PickerItemAdapter extends AbstractWheelAdapter {
        List<String> items;

        public PickerItemAdapter(List<String> items) {
            super(WheelPickerDialog.this.context);
            this.items = items;
            setTextSize((14));
        }

        @Override
        public int getItemsCount() {
            // A null list shows zero rows instead of throwing.
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int position) {
            return items.get(position);
        }
    }
}
