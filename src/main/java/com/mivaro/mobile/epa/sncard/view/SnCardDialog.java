package com.mivaro.mobile.epa.sncard.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.epa.sncard.R;

public class SnCardDialog extends Dialog {

    /**
     * Package-private, so dialogs are created only through Builder.
     */
    SnCardDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private int themeResId;
        private int width;
        private int height;
        private int xOffset;
        private int yOffset;
        private int animationResId;
        private int gravity;
        private boolean cancelable = true;
        private boolean fullScreen = false;
        private boolean dimEnabled = true;

        private int layoutId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setXOffset(int offsetX) {
            this.xOffset = offsetX;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Sets both the slide-in animation and bottom gravity. A later setGravity call overrides
         * the gravity.
         */
        public Builder setBottomStyle() {
            animationResId = R.style.sncard_anim_from_bottom;
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            return this;
        }

        public Builder setCenterStyle() {
            animationResId = R.style.sncard_anim_center;
            gravity = Gravity.CENTER;
            return this;
        }

        /**
         * Besides the full-screen flag, this switches the theme and sets both sizes to
         * MATCH_PARENT. A later setWidth replaces the width.
         */
        public Builder setFullScreen() {
            this.fullScreen = true;
            this.themeResId = R.style.sncard_dialog_fullscreen;
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        /**
         * A width or height of 0 means WRAP_CONTENT. Gravity or animation left at 0 keeps the
         * window default. The theme stays 0 unless setFullScreen was called.
         */
        public SnCardDialog build() {
            SnCardDialog dialog = new SnCardDialog(context, themeResId);
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The cancelable flag also controls whether touching outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(cancelable);

            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            // Zero padding lets the inflated layout reach the window edges.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.x = xOffset;
            lp.y = yOffset;
            lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));

            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (!dimEnabled) {
                lp.dimAmount = 0.0f;
            }
            // All changes to lp above take effect only when they are set back here.
            window.setAttributes(lp);
            if (animationResId != 0) {
                window.setWindowAnimations(animationResId);
            }
            if (gravity != 0) {
                window.setGravity(gravity);
            }
            return dialog;
        }
    }

}
