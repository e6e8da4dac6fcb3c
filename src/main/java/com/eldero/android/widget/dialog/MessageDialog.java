package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.widget.JmEditText;

import java.util.ArrayList;
import java.util.List;

import core.common.util.android.ui.tools.ByteUtil2;

/**
 * 消息提示对话框类
 */
public class MessageDialog extends Dialog {

    /**
     * Every setContentView overload records it.
     */
    private View contentView;

    public MessageDialog(@NonNull Context context) {
        // Shares the BottomSheet style, but onCreate centers the window instead of anchoring it to
        // the bottom.
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // On API 17 and later, getRealMetrics includes the system bars in the width.
            WindowManager wm = ((WindowManager) AppContext.getApp().getSystemService(Context.WINDOW_SERVICE));
            DisplayMetrics outMetrics = new DisplayMetrics();
            if (null != wm) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    wm.getDefaultDisplay().getRealMetrics(outMetrics);
                } else {
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                }
            }
            double widthSize = outMetrics.widthPixels;
            // The width is 80% of the screen width, for example 1080 px gives 864.
            params.width = (int) (widthSize * 0.8);
            params.gravity = Gravity.CENTER | Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout params on the XML root are ignored.
        contentView = LayoutInflater.from(this.getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }


    public static class Builder {

        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence hint;
        private CharSequence positiveText;
        private CharSequence negativeText;

        private Builder.OnPositiveClickListener positiveListener;
        private Builder.OnNegativeClickListener negativeListener;

        private Button positiveButton;
        private Button negativeButton;
        private View horizontalDivideLine;
        private View verticalDivideLine;
        private boolean editable = false;
        /**
         * Holds one entry per setter call. Its size, not the texts, decides how many buttons and
         * dividers show.
         */
        private List<CharSequence> buttonTexts = new ArrayList<>();

        /**
         * 正确按钮点击监听
         */
        public interface OnPositiveClickListener {
            void onClick(int which, String text, String value);
        }

        /**
         * 错误按钮点击监听
         */
        public interface OnNegativeClickListener {
            void onClick(int which, String text, String value);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, Builder.OnPositiveClickListener listener) {
            this.positiveText = text;
            buttonTexts.add(this.positiveText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The input field is hidden unless this is called. Its text is passed to both listeners
         * either way.
         */
        public Builder showInput() {
            this.editable = true;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, Builder.OnNegativeClickListener listener) {
            this.negativeText = text;
            buttonTexts.add(this.negativeText);
            this.negativeListener = listener;
            return this;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context);
            dialog.setContentView(R.layout.jm_dialog);
            TextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView messageTv = dialog.findViewById(R.id.dialog_msg_tv);
            // Stored in builder fields, so each create() overwrites the ones from an earlier
            // create().
            positiveButton = dialog.findViewById(R.id.dialog_positive_btn);
            negativeButton = dialog.findViewById(R.id.dialog_negative_btn);
            horizontalDivideLine = dialog.findViewById(R.id.dialog_horizontal_divier_view);
            verticalDivideLine = dialog.findViewById(R.id.dialog_vertical_divier_view);
            JmEditText editText = dialog.findViewById(R.id.dialog_et);

            titleTv.setVisibility(ByteUtil2.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            messageTv.setVisibility(ByteUtil2.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageTv.setText(message);
            editText.setVisibility(editable ? View.VISIBLE : View.GONE);
            editText.setHint(hint);
            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);

            // No buttons set: both buttons and both dividers are hidden.
            if (buttonTexts == null || buttonTexts.size() == 0) {
                horizontalDivideLine.setVisibility(View.GONE);
                verticalDivideLine.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            } else {
                horizontalDivideLine.setVisibility(View.VISIBLE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);
                // With one button, the one with non-empty text stays and gets the full-width
                // background; the vertical divider is hidden.
                if (buttonTexts.size() == 1) {
                    verticalDivideLine.setVisibility(View.GONE);
                    if (!ByteUtil2.isEmpty(positiveText)) {
                        negativeButton.setVisibility(View.GONE);
                        positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                    if (!ByteUtil2.isEmpty(negativeText)) {
                        positiveButton.setVisibility(View.GONE);
                        negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_selector);
                    }
                } else if (buttonTexts.size() == 2) {
                    verticalDivideLine.setVisibility(View.VISIBLE);
                    positiveButton.setBackgroundResource(R.drawable.jm_dialog_button_left_selector);
                    negativeButton.setBackgroundResource(R.drawable.jm_dialog_button_right_selector);
                }
            }


            // The listener gets which 0, the button text and the input text, then the dialog
            // closes.
            positiveButton.setOnClickListener((v) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(0, positiveText.toString(), editText.getText().toString());
                }
                dialog.dismiss();
            });

            // The listener gets which 1, the button text and the input text, then the dialog
            // closes.
            negativeButton.setOnClickListener((v) -> {
                if (negativeListener != null) {
                    negativeListener.onClick(1, negativeText.toString(), editText.getText().toString());
                }
                dialog.dismiss();
            });

            // Returned unshown; the caller must call show().
            return dialog;
        }
    }
}
