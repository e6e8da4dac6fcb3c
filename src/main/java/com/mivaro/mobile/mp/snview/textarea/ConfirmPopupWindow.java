package com.mivaro.mobile.mp.snview.textarea;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivaro.mobile.mp.R;

/**
 * A full-width bar that sits just above the soft keyboard. It never takes focus, so the text field
 * keeps its input connection while the bar is shown.
 */
public class ConfirmPopupWindow extends PopupWindow {

    private ConfirmBarClickListener observer;


    public ConfirmPopupWindow(Context context) {
        super(context);
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.smp_view_keyboard_top_confirm, null, false);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_keyborad_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (observer != null) {
                    observer.onClick();
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(false);
        // Not focusable and no input method needed, so showing the bar neither steals focus from
        // the editor nor closes the keyboard.
        setFocusable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    public void close() {
        dismiss();
    }


    public void setConfirmBarClickListener(ConfirmBarClickListener observer) {
        this.observer = observer;
    }


    public void show(View parent, int keyboardHeight) {
        // Showing twice would stack a second window, and showing without a window token is
        // rejected by the window manager. Both cases return quietly.
        if (isShowing() || parent.getWindowToken() == null) {
            return;
        }
        this.setBackgroundDrawable(new ColorDrawable(0));
        // With Gravity.BOTTOM the y offset counts up from the screen bottom, so a keyboard height
        // in pixels puts the bar right on top of the keyboard.
        showAtLocation(parent, Gravity.BOTTOM, 0, keyboardHeight);
    }

    public interface ConfirmBarClickListener {
        void onClick();
    }
}
