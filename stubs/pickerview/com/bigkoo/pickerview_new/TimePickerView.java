// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview_new, renamed): a dialog
// picking a date and time on wheels (NumberPickers), one for each of year, month, day, hour, minute
// and second that the builder's type turns on. A caller's own layout (Builder.setLayoutRes(int,
// CustomListener)) is inflated above the wheels and handed to the CustomListener, whose buttons
// then call returnData() to report the date and dismiss() to close; without one the picker has its
// own OK and cancel.
package com.bigkoo.pickerview_new;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview_new.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    /** Told of the date picked. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type = {true, true, true, true, true, true};
        boolean cyclic = true;
        int layoutRes;
        CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second are picked. */
        public Builder setType(boolean[] type) {
            if (type != null && type.length == 6) {
                this.type = type.clone();
            }
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** A layout of the caller's to show above the wheels, and who binds it. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;
    private View root;

    public TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** Shows the picker, at the date last picked (today at first). */
    public void show(boolean animate) {
        if (dialog == null) {
            dialog = build();
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                bind(i);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Reports the date on the wheels to the listener. */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onTimeSelect(read(), root);
        }
    }

    /** Closes the picker. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Date read() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i == 2) {
                    date.set(Calendar.DAY_OF_MONTH, 1);
                }
                date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int max = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheels[2] != null && wheels[2].getValue() > max) {
            date.set(Calendar.DAY_OF_MONTH, max);
        }
        return date.getTime();
    }

    private void bind(int i) {
        NumberPicker w = wheels[i];
        int value = date.get(FIELDS[i]);
        int now = Calendar.getInstance().get(Calendar.YEAR);
        int[][] ranges = {{now - 100, now + 100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        w.setMinValue(ranges[i][0]);
        w.setMaxValue(ranges[i][1]);
        w.setWrapSelectorWheel(builder.cyclic);
        w.setValue(i == 1 ? value + 1 : value);
    }

    private Dialog build() {
        Context context = builder.context;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        root = box;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, box, false);
            box.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            bar.addView(cancel);
            bar.addView(ok);
            box.addView(bar);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = new NumberPicker(context);
                wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.setContentView(box);
        Window w = d.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
