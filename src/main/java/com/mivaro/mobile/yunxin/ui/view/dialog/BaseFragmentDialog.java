package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 云信弹框的基类：以类名为标签显示，状态保存之后也可显示
 */
public class BaseFragmentDialog extends DialogFragment {

    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Shows the dialog under its name; after the activity saved its state the commit is allowed
     * to lose that state instead of throwing.
     */
    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, getName()).commitAllowingStateLoss();
    }

    // ---- helpers that build the plain dialog content the subclasses share

    protected static TextView newText(Context context, CharSequence text, float sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * A row of the buttons whose text is not empty; each dismisses the dialog, then calls its
     * listener.
     */
    protected LinearLayout newButtonRow(Context context, CharSequence leftText, final View.OnClickListener left,
                                        CharSequence rightText, final View.OnClickListener right) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (!TextUtils.isEmpty(leftText)) {
            row.addView(newButton(context, leftText, left), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (!TextUtils.isEmpty(rightText)) {
            row.addView(newButton(context, rightText, right), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private Button newButton(Context context, CharSequence text, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return button;
    }

    protected static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
