package com.mivaro.mobile.epa.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.datepicker.widget.PickerCallback;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelAdapter;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

import java.util.HashMap;
import java.util.List;

/**
 * The data wheel lists items, and the item wheel lists groups.get(index) for the chosen item.
 * groups needs an entry for every item index, and defaultIndex must be a valid index into both
 * lists.
 */
public class CareerPickerPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View view;
    private Button submitButton;
    private Button cancelButton;
    private TextView titleView;
    private WheelView dataWheel;
    WheelView itemWheel;
    List<String> items;
    List<List<String>> groups;
    List<String> currentItems;
    int defaultIndex;
    String selectedItem;
    PickerCallback callback;
    private ViewFlipper flipper;

    public CareerPickerPopup(Context context, List<String> items, List<List<String>> groups,
                             int defaultIndex, PickerCallback callback) {
        super(context);

        this.context = context;
        this.items = items;
        this.groups = groups;
        this.defaultIndex = defaultIndex;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_normal_picker, null);

        submitButton = (Button) view.findViewById(R.id.submit);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        dataWheel = (WheelView) view.findViewById(R.id.data_picker);
        itemWheel = (WheelView) view.findViewById(R.id.item_picker);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The initial selection is set directly, before the change listeners are attached below.
        dataWheel.setViewAdapter(new ItemAdapter(this.items));
        dataWheel.setCurrentItem(this.defaultIndex);
        currentItems = this.groups.get(this.defaultIndex);

        itemWheel.setViewAdapter(new ItemAdapter(currentItems));
        itemWheel.setCurrentItem(0);
        // The default group must not be empty, because its first entry is preselected.
        selectedItem = currentItems.get(0);

        DataScrollListener dataListener = new DataScrollListener(this);
        ItemScrollListener itemListener = new ItemScrollListener(this);
        dataWheel.addChangingListener(dataListener);
        itemWheel.addChangingListener(itemListener);

        flipper = new ViewFlipper(this.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flipper.setLayoutParams(params);
        flipper.addView(view);
        flipper.setFlipInterval(6000000);

        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(R.style.picker_dialog_animation);
        update();
    }

    /**
     * Used by both wheels. It is package-private so DataScrollListener can build one for each
     * newly chosen group.
     */
    class ItemAdapter extends WheelAdapter {
        List<String> items;

        public ItemAdapter(List<String> items) {
            super(CareerPickerPopup.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Strings are shown as given. A null list gives zero rows.
            return items.get(index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The callback gets the single chosen string under the key "data", and runs before the
            // popup is dismissed.
            case R.id.submit:
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("data", selectedItem);
                callback.onPicked(data);
                dismiss();
                break;
        }
    }

    /**
     * Changes only the title text. It can be called any time after construction.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
