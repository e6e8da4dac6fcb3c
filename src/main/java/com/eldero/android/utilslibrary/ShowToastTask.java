package com.eldero.android.utilslibrary;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class ShowToastTask implements Runnable {
    final int duration;
    final CharSequence text;

    ShowToastTask(int duration, CharSequence text) {
        this.duration = duration;
        this.text = text;
    }

    @Override
    public void run() {
        // Cancelling first makes a new toast replace the visible one instead of queueing behind
        // it.
        ToastUtils2.cancelToast();
        ToastUtils2.toast = Toast.makeText(AppContext.getContext(), text, duration);
        // A text toast has no view from target SDK 30 on: the style fields apply only to one that has.
        if (ToastUtils2.toast.getView() == null) {
            ToastUtils2.toast.show();
            return;
        }

        TextView tvMessage = ToastUtils2.toast.getView().findViewById(android.R.id.message);
        if (ToastUtils2.textColor != 0xFEFFFFFF) {
            tvMessage.setTextColor(ToastUtils2.textColor);
        }
        if (ToastUtils2.textSize != -1) tvMessage.setTextSize(ToastUtils2.textSize);
        if (ToastUtils2.gravity != -1 || ToastUtils2.xOffset != -1 || ToastUtils2.yOffset != -1) {
            ToastUtils2.toast.setGravity(ToastUtils2.gravity, ToastUtils2.xOffset, ToastUtils2.yOffset);
        }
        // A background resource wins over a background color. The message view is cleared so it
        // draws no box on top.
        if (ToastUtils2.backgroundRes != -1) {
            ToastUtils2.toast.getView().setBackgroundResource(ToastUtils2.backgroundRes);
            tvMessage.setBackgroundColor(Color.TRANSPARENT);
        } else if (ToastUtils2.backgroundColor != 0xFEFFFFFF) {
            View toastView = ToastUtils2.toast.getView();
            Drawable background = toastView.getBackground();
            Drawable backgroundMsg = tvMessage.getBackground();
            if (background != null && backgroundMsg != null) {
                // SRC_IN tints the existing drawable and keeps its shape, such as rounded corners.
                background.setColorFilter(new PorterDuffColorFilter(ToastUtils2.backgroundColor, PorterDuff.Mode.SRC_IN));
                tvMessage.setBackgroundColor(Color.TRANSPARENT);
            } else if (background != null) {
                background.setColorFilter(new PorterDuffColorFilter(ToastUtils2.backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (backgroundMsg != null) {
                backgroundMsg.setColorFilter(new PorterDuffColorFilter(ToastUtils2.backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                // With no drawable to tint, the view is filled with the plain color.
                toastView.setBackgroundColor(ToastUtils2.backgroundColor);
            }
        }
        ToastUtils2.toast.show();
    }
}
