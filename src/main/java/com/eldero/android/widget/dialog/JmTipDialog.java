package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.JmLoadingView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import core.common.util.android.ui.tools.ByteUtil2;

/**
 * tip dialog(显示成功、失败或加载提示)
*/

public class JmTipDialog extends Dialog {

    /**
     * Uses the TipDialog style. Builder.create() fills the content.
     */
    public JmTipDialog(@NonNull Context context) {
        super(context, R.style.TipDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is changed to full width. All other window attributes come from the
            // style.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * Views are built once in create(). Changing the builder afterwards does not affect a dialog
     * already created.
     */
    public static class Builder {

        /**
         * Carries no value list, so any int is accepted. Values other than TYPE_LOADING through
         * TYPE_INFO show no icon.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }

        /**
         * TYPE_NO_ICON shows only the message and also removes the 12dp gap above it.
         */
        public static final int TYPE_NO_ICON = 0;
        public static final int TYPE_LOADING = 1;
        public static final int TYPE_DONE = 2;
        public static final int TYPE_ERROR = 3;
        public static final int TYPE_INFO = 4;

        @IconType
        private int iconType = TYPE_NO_ICON;
        private Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(@IconType int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public JmTipDialog create() {
            JmTipDialog dialog = new JmTipDialog(context);
            // Back press closes it. It does not close by itself; the caller must dismiss it.
            dialog.setCancelable(true);
            // The layout must be set before findViewById, or contentWrap would be null.
            dialog.setContentView(R.layout.jm_tip_dialog_layout);

            ViewGroup contentWrap = ((ViewGroup) dialog.findViewById(R.id.contentWrap));

            // Loading shows a white 32dp spinner instead of an image.
            if (iconType == TYPE_LOADING) {
                JmLoadingView jmLoadingView = new JmLoadingView(context, null);
                jmLoadingView.setColor(Color.WHITE);
                jmLoadingView.setSize(ByteUtil2.dpToPx(32.0F));
                jmLoadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentWrap.addView(jmLoadingView);

            } else if (iconType == TYPE_DONE || iconType == TYPE_ERROR || iconType == TYPE_INFO) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (iconType == TYPE_DONE) {
                    //done
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jm_tip_done_icon));
                } else if (iconType == TYPE_ERROR) {
                    //error
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jm_tip_error_icon));
                } else {
                    //info
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jm_tip_info_icon));
                }
                contentWrap.addView(imageView);
            }

            // A null or empty message adds no text view, so the dialog shows only the icon.
            if (null != message && message.length() > 0) {
                TextView messageTv = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 12dp gap separates the text from an icon above it, and is skipped when there
                // is no icon.
                if (iconType != TYPE_NO_ICON) {
                    params.topMargin = ByteUtil2.dpToPx(12.0F);
                }
                messageTv.setLayoutParams(params);
                messageTv.setEllipsize(TextUtils.TruncateAt.END);
                messageTv.setGravity(Gravity.CENTER);
                // Long messages are cut to two lines with an ellipsis at the end.
                messageTv.setMaxLines(2);
                messageTv.setTextColor(Color.WHITE);
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                messageTv.setText(message);
                contentWrap.addView(messageTv);
            }

            // Returned unshown; the caller must call show().
            return dialog;
        }
    }
}
