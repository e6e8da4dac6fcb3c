package com.mivaro.mobile.epa.creditcard.widget;

import android.app.Dialog;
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

// 还款周期选择弹出框
public class PeriodPickerDialog extends DialogFragment {

    private OnPeriodSelectedListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.credit_card_anim_from_bottom);
        }

        // Views are final so the click handlers can read their own label text.
        final View view = inflater.inflate(R.layout.creditcard_repayment_picker_repay_period, container, false);
        final TextView oneTime = (TextView) view.findViewById(R.id.credit_card_picker_one_time);
        final TextView everyMonth = (TextView) view.findViewById(R.id.credit_card_picker_every_month);
        TextView cancel = (TextView) view.findViewById(R.id.credit_card_picker_cancel);
        oneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Reports 1 with the one-time label text; dismisses before calling back.
        oneTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (null != listener) {
                    listener.onPeriodSelected(1, oneTime.getText().toString());
                }
            }
        });
        // Reports 2 with the monthly label text.
        everyMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (null != listener) {
                    listener.onPeriodSelected(2, everyMonth.getText().toString());
                }
            }
        });
        // Cancel, like the back key, closes without calling the listener, so callers get no signal
        // for it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // Pins the sheet to the bottom at full width before super.onStart shows it.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public PeriodPickerDialog setOnPeriodSelectedListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPeriodSelectedListener {

        /**
         * per is 1 for one-time, 2 for every month; value is the tapped label's text.
         */
        void onPeriodSelected(int per, String value);
    }
}
