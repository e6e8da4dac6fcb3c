package com.eldero.android.widget.dialog;

import android.view.animation.Animation;

/**
 * 底部弹出对话框消失动画监听类
 */

class DismissAnimationListener implements Animation.AnimationListener {
    final DialogUtils dialog;

    DismissAnimationListener(DialogUtils dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // While this is true, DialogUtils.dismiss ignores further calls, so the animation is not
        // restarted.
        dialog.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.animating = false;
        // Posted so the window is closed after this animation callback returns. An exception from
        // a window that is already gone is only printed.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.superDismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
