package com.mivaro.mobile.epa.creditcard.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.epa.creditcard.R;

/**
 * Shows a view supplied by the caller. Without setContentView, onCreateView returns null and the
 * dialog has no content.
 */
public class DeleteConfirmDialog extends DialogFragment {

    private View contentView;
    /**
     * 0 keeps the default dialog placement; 1, set by setBottomStyle(), uses the bottom layout and
     * animation.
     */
    private int displayMode = 0;

    public DeleteConfirmDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (displayMode == 1) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //应用运行时，设置窗口的样式
                window.setWindowAnimations(R.style.credit_card_anim_from_bottom);
            }
        }

        return contentView;
    }

    @Override
    public void onStart() {
        if (displayMode == 1) {
            // Bottom, full width. Applied before super.onStart(), which shows the dialog.
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
        super.onStart();
    }

    public DeleteConfirmDialog setBottomStyle() {
        this.displayMode = 1;
        return this;
    }
}
