// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): a dialog picking one
// of a list of options on a wheel (a NumberPicker), with OK and cancel. The cancel method a() of its
// selection listener is the library's obfuscated name, whose real one is not known.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    /** Told of the options picked (onOptionsSelect) or of a cancel (a()). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);

        void a();
    }

    private final Context context;
    private final List<T> options = new ArrayList<T>();
    private OnOptionsSelectListener selectListener;
    private OnDismissListener dismissListener;
    private String title = "";
    private boolean cyclic;
    private boolean cancelable = true;
    private int selected;
    private Dialog dialog;
    private NumberPicker wheel;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** Sets the listener told of the pick or the cancel. */
    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        selectListener = listener;
    }

    /** Sets the listener told when the picker closes. */
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /** Sets the options. */
    public void setPicker(List<T> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
        if (selected >= this.options.size()) {
            selected = 0;
        }
        if (wheel != null) {
            bindWheel();
        }
    }

    /** Whether the wheel wraps around from the last option to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Whether a touch outside the picker closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Selects the option at an index. */
    public void setSelectOptions(int index) {
        if (index >= 0 && index < Math.max(1, options.size())) {
            selected = index;
        }
        if (wheel != null) {
            wheel.setValue(selected);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the picker. */
    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        bindWheel();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /** Closes the picker. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindWheel() {
        String[] names = new String[Math.max(1, options.size())];
        names[0] = "";
        for (int i = 0; i < options.size(); i++) {
            names[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(Math.min(selected, names.length - 1));
    }

    private Dialog build() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.setContentView(root);
        Window w = d.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                selected = wheel.getValue();
                if (selectListener != null && !options.isEmpty()) {
                    selectListener.onOptionsSelect(selected, 0, 0);
                }
                d.dismiss();
            }
        });
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (selectListener != null) {
                    selectListener.a();
                }
                d.dismiss();
            }
        });
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
        return d;
    }
}
