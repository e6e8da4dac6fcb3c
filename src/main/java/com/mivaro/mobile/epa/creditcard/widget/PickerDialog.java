package com.mivaro.mobile.epa.creditcard.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;

import java.util.ArrayList;
import java.util.List;

// 滑动选择弹出框
public class PickerDialog extends DialogFragment {

    private String title;
    /**
     * Values below 2 show only the first wheel; values above 3 behave like 3.
     */
    int columns = 1;
    List<PickerItem> items;

    private WheelView firstWheel;
    WheelView secondWheel;
    WheelView thirdWheel;
    /**
     * Package-visible so the wheel and button listeners can read and update the selection.
     */
    int firstIndex;
    int secondIndex;
    int thirdIndex;

    private PickerWheelAdapter firstAdapter;
    PickerWheelAdapter secondAdapter;
    PickerWheelAdapter thirdAdapter;

    /**
     * Called only from the confirm button.
     */
    OnResultListener resultListener;

    public static PickerDialog newInstance() {
        PickerDialog dialog = new PickerDialog();
        // Back key and outside touches do not close it; only the bar buttons do.
        dialog.setCancelable(false);
        dialog.setStyle(STYLE_NO_FRAME, R.style.credit_card_dialog_picker_list);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            // requestFeature must run before the dialog's content is set, which is why it is here
            // and not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.credit_card_anim_from_bottom);
        }
        View view = inflater.inflate(R.layout.creditcard_repayment_picker_list, container, false);
        TextView back = (TextView) view.findViewById(R.id.credit_card_dialog_bar_left);
        TextView confirm = (TextView) view.findViewById(R.id.credit_card_dialog_bar_right);
        TextView titleView = (TextView) view.findViewById(R.id.credit_card_dialog_bar_title);
        titleView.setText(title);
        back.setOnClickListener(new DismissClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));

        firstWheel = (WheelView) view.findViewById(R.id.credit_card_dialog_wheel_1);
        firstAdapter = new PickerWheelAdapter(getContext(), null);
        firstAdapter.setItems(items);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.addChangingListener(new FirstWheelListener(this));
        if (columns > 1) {
            secondWheel = (WheelView) view.findViewById(R.id.credit_card_dialog_wheel_2);
            secondWheel.setVisibility(View.VISIBLE);
            secondAdapter = new PickerWheelAdapter(getContext(), null);
            // Starts from the children of item 0; items must hold at least one entry.
            secondAdapter.setItems(items.get(0).children);
            secondWheel.setViewAdapter(secondAdapter);
            secondWheel.addChangingListener(new SecondWheelListener(this));
        }
        if (columns > 2) {
            thirdWheel = (WheelView) view.findViewById(R.id.credit_card_dialog_wheel_3);
            thirdWheel.setVisibility(View.VISIBLE);
            thirdAdapter = new PickerWheelAdapter(getContext(), null);
            thirdAdapter.setItems(items.get(0).children.get(0).children);
            thirdWheel.setViewAdapter(thirdAdapter);
            thirdWheel.addChangingListener(new ThirdWheelListener(this));
        }
        // Restored top-down so any rebuild of a lower column by a change listener happens before
        // that column's own index is applied.
        firstWheel.setCurrentItem(firstIndex);
        if (columns > 1) {
            secondWheel.setCurrentItem(secondIndex);
        }
        if (columns > 2) {
            thirdWheel.setCurrentItem(thirdIndex);
        }

        return view;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public PickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PickerDialog setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    /**
     * Indices are not checked; each must fit its level of items when the view is built.
     */
    public PickerDialog setSelection(int index, int sel, int third) {
        this.firstIndex = index;
        this.secondIndex = sel;
        this.thirdIndex = third;
        return this;
    }

    public PickerDialog setItems(List<PickerItem> items) {
        this.items = items;
        return this;
    }

    public PickerDialog setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
        return this;
    }


    /**
     * Tree node. children stays null on leaves, which is fine only at the last column in use.
     */
    public static class PickerItem {

        public String name;
        public List<PickerItem> children;

        public PickerItem() {
        }

        public PickerItem(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }


    static class PickerWheelAdapter extends AbstractWheelAdapter {

        private List<PickerItem> items = new ArrayList<>();

        /**
         * Fixed 14 text size for all three wheels.
         */
        PickerWheelAdapter(Context context, DismissClickListener dismissClickListener) {
            super(context);
            setTextSize(14);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // index must be below getItemsCount().
            return null == items ? "" : items.get(index).name;
        }

        @Override
        public int getItemsCount() {
            return null == items ? 0 : items.size();
        }

        /**
         * Copies into the adapter's own list, so later changes to the source list do not show. A
         * null source throws NullPointerException.
         */
        public void setItems(List<PickerItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }


    public interface OnResultListener {

        /**
         * n2 and n3 are null when fewer columns are in use.
         */
        void onPicked(int col1, String n1, int col2, String n2, int col3, String n3);
    }
}
