package com.mivaro.mobile.components.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The common message dialog: an optional title, the message, and a left and a right button. A
 * button whose text is empty is not shown; a click dismisses the dialog, then calls the button's
 * listener.
 */
public class CustomDialog extends SuningDialogFragment {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private int mContentGravity = Gravity.CENTER;
    private final ButtonSpec mLeft = new ButtonSpec();
    private final ButtonSpec mRight = new ButtonSpec();

    private static class ButtonSpec {
        CharSequence text;
        int textColor;
        int background;
        View.OnClickListener listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(mTitle)) {
            content.addView(newText(context, mTitle, 17, Gravity.CENTER));
        }
        content.addView(newText(context, mMessage, 15, mContentGravity));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addButton(context, row, mLeft);
        addButton(context, row, mRight);
        content.addView(row);
        return new AlertDialog.Builder(context).setView(content).create();
    }

    private static TextView newText(Context context, CharSequence text, float sp, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(gravity);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void addButton(Context context, LinearLayout row, final ButtonSpec spec) {
        if (TextUtils.isEmpty(spec.text)) {
            return;
        }
        Button button = new Button(context);
        button.setText(spec.text);
        if (spec.textColor != 0) {
            button.setTextColor(spec.textColor);
        }
        if (spec.background != 0) {
            button.setBackgroundResource(spec.background);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (spec.listener != null) {
                    spec.listener.onClick(v);
                }
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public static class Builder {
        private final CustomDialog dialog = new CustomDialog();

        public Builder setTitle(CharSequence title) {
            dialog.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.mMessage = message;
            return this;
        }

        public Builder setContentTextGravity(int gravity) {
            dialog.mContentGravity = gravity;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            return setLeftButton(text, 0, 0, listener);
        }

        /** textColor is a colour value and background a drawable resource; 0 keeps the default. */
        public Builder setLeftButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            set(dialog.mLeft, text, textColor, background, listener);
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            return setRightButton(text, 0, 0, listener);
        }

        public Builder setRightButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            set(dialog.mRight, text, textColor, background, listener);
            return this;
        }

        private static void set(ButtonSpec spec, CharSequence text, int textColor, int background,
                                View.OnClickListener listener) {
            spec.text = text;
            spec.textColor = textColor;
            spec.background = background;
            spec.listener = listener;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public CustomDialog create() {
            return dialog;
        }
    }
}
