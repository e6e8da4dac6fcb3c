package com.mivaro.mobile.epa.etc.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogFragment通用实现
 */

public class CommonDialog extends DialogFragment {
    /**
     * Set only by CommonDialogBuilder.build and not saved in instance state. Every lifecycle
     * method below dereferences it.
     */
    private CommonDialogBuilder builder;


    /**
     * Unchecked cast to whatever type the caller assigns, so a mismatch throws ClassCastException
     * at the call site. Requires setContentView.
     */
    public <T> T findView(int id) {
        return (T) builder.contentView.findViewById(id);
    }

    @Override
    public void dismiss() {
        // Allows state loss, so dismissing after onSaveInstanceState does not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, hence onCreate. Note that
        // removeAllViews below empties the old parent completely, not just contentView.
        if (builder != null) {
            setStyle(DialogFragment.STYLE_NO_TITLE, builder.styleRes);
        } else {
            // Recreated by the system without its builder: it closes instead of showing.
            dismiss();
        }
        // 内容视图已有父布局时先移除
        if (builder != null && builder.contentView != null && builder.contentView.getParent() !=
                null) {
            ((ViewGroup) builder.contentView.getParent()).removeAllViews();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setCancelable(builder.cancelable);
        Window mWindow = getDialog().getWindow();
        // requestFeature must come before any content is added, which is why it is called here and
        // not in onStart.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        if (builder.fullScreen) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A fully transparent window background, so only contentView's own background shows.
        mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the content behind by 0.35 when dimEnabled is set, and not at all otherwise.
        mWindow.setDimAmount(builder.dimEnabled ? 0.35f : 0f);
        if (builder.windowAnimations != 0) {
            mWindow.setWindowAnimations(builder.windowAnimations);
        }
        return builder.contentView;
    }

    @Override
    public void onStart() {
        // Applied in onStart, once the dialog window exists. A width or height of 0 means
        // WRAP_CONTENT, and gravity 0 keeps the window's default.
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if (builder.gravity != 0) {
            params.gravity = builder.gravity;
        }
        params.width = builder.width != 0 ? builder.width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = builder.height != 0 ? builder.height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = builder.x;
        params.y = builder.y;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    /**
     * Unset values: 0 for width, height, gravity, windowAnimations or styleRes means the default.
     * cancelable and dimEnabled start true, fullScreen false.
     */
    public static class CommonDialogBuilder {
        private int width, height;
        private boolean cancelable = true;
        private boolean fullScreen = false;
        private boolean dimEnabled = true;
        private int styleRes, windowAnimations, gravity, x, y;
        private View contentView;
        private Context context;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 构建对话框
         */
        public CommonDialog build() {
            CommonDialog d = new CommonDialog();
            d.builder = this;
            return d;
        }

        /**
         * 窗口居中
         */
        public CommonDialogBuilder setCenterGravity() {
            this.gravity = Gravity.CENTER;
            return this;
        }

        public CommonDialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CommonDialogBuilder setContentView(int contentViewResId) {
            // Inflated with no parent, so the root's XML layout params are dropped and the window
            // size comes from width and height.
            this.contentView = LayoutInflater.from(context).inflate(contentViewResId, null);
            return this;
        }

    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
