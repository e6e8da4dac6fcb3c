package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SafeHandler;
import text.CommonUtils2;

/**
 * Shows a PayNewSafeKeyboard as a window added at the bottom of the screen. It scrolls the
 * activity's decor view so the bound field stays above the keyboard. context is cast to Activity,
 * so it must be one.
 */
public class PayNewSafeKeyboardPopWindow {

    private EditText editText;
    private Context context;

    private LayoutInflater layoutInflater;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private PayNewSafeKeyboard keyboard;

    private boolean slowScroll = false;

    private int screenHeight;
    private int keyboardHeight;
    private int keyboardY;

    private boolean popupShowing = false;
    private boolean showEnabled = true;
    private boolean scrolled;

    private WindowManager popupWindowManager;



    /**
     * Message 1 scrolls the decor view to arg1 pixels. Message 2 adds the keyboard window.
     */
    private SafeHandler scrollHandler = new SafeHandler((Activity) context) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    ((Activity) context).getWindow().getDecorView().scrollTo(0, msg.arg1);
                    break;
                case 2:
                    showPopWindow();
                    break;
            }
        }
    };

    /**
     * Inflation and screen metrics use the application context. The given context is only kept for
     * the Activity casts and the window manager that adds the pop-up.
     */
    public PayNewSafeKeyboardPopWindow(Context context) {
        Context instance = PayKernelApplication.getApplication();
        layoutInflater = (LayoutInflater) instance
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) instance.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        LogUtils2.logDebug("NewPaySafeKeyboardPopWindow", "metrics.heightPixels = " + metrics.heightPixels);

        screenHeight = metrics.heightPixels;
        keyboard = (PayNewSafeKeyboard) layoutInflater.inflate(
                R.layout.pay_kernel_keyboard_new_layout, null);
        keyboard.setOkListener(new OkClickAdapter(this));
        keyboard.setBackListener(new KeyboardCallbackAdapter(this));
        keyboard.setVisibility(View.VISIBLE);
        keyboard.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardHeight = keyboard.getMeasuredHeight();

        LogUtils2.logDebug("NewPaySafeKeyboardPopWindow", CommonUtils2.newBuilderString("metrics.density ").append(metrics.density).toString());
        LogUtils2.logDebug("NewPaySafeKeyboardPopWindow", "metrics.densityDpi " + metrics.densityDpi);
        LogUtils2.logDebug("NewPaySafeKeyboardPopWindow", "metrics.scaledDensity " + metrics.scaledDensity);

        // If measuring gives no height, the code falls back to 300 dp. For example, density 3.0
        // gives 900 px.
        if (keyboardHeight <= 0) {
            keyboardHeight = (int) (metrics.density * 300);
        }

        // Top edge of the keyboard in screen pixels. For example, 2340 - 900 = 1440.
        keyboardY = screenHeight - keyboardHeight;
        this.context = context;
    }

    public void setKeyboardType(int keyboardType) {
        if (keyboard != null) {
            keyboard.initType(keyboardType);
        }
    }

    private boolean longPressEnabled;

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }

    public void hideInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) (PayKernelApplication.getApplication()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Replaces the field's touch and focus listeners.
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        if (keyboard != null && editText != null) {
            keyboard.bindEditText(editText);
            editText.setOnTouchListener(new View.OnTouchListener() {
                long downTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With long press enabled and the pop-up already up, the press is passed on so
                    // text selection can start.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downTime = SystemClock.elapsedRealtime();
                        if (popupShowing && longPressEnabled) {
                            return false;
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP && showEnabled) {
                        LogUtils2.logDebug("----NewPaySafeKeyboardPopWindow--ACTION_UP--",
                                downTime + "::" + (SystemClock.elapsedRealtime() - downTime) + "::" + ViewConfiguration.getLongPressTimeout());
                        if (popupShowing) {
                            return false;
                        }
                        // A lift after more than the long-press timeout counts as a long press and
                        // does not open the keyboard.
                        if (longPressEnabled && downTime != 0
                                && SystemClock.elapsedRealtime() - downTime > ViewConfiguration.getLongPressTimeout()) {
                            return false;
                        }
                        handleTouchUp((EditText) v, event);
                    }
                    // Consuming the touch keeps the system input method from opening. With
                    // forceUpdate set, the field gets normal touch handling.
                    return KernelConfig.forceUpdate ? false : true;
                }
            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus always closes the pop-up and scrolls the page back.
                    if (!v.hasFocus()) {
                        dismiss();
                    }
                }
            });

            if (!KernelConfig.forceUpdate) {
                hideInput(editText);
            }
        }
    }

    /**
     * Runs from message 2. Any exception from addView is swallowed.
     */
    private void showPopWindow() {
        try {
            if (showEnabled) {
                keyboard.setVisibility(View.VISIBLE);
                if (popupWindowManager == null) {
                    popupWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                }
                // Layout params are built once and reused. FLAG_NOT_TOUCH_MODAL lets touches
                // outside the keyboard reach the activity.
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                popupWindowManager.addView(keyboard, layoutParams);
                popupShowing = true;
            }
        } catch (Exception e) {
        }
    }

    public void setShowEnabled(boolean enabled) {
        showEnabled = enabled;
    }

    /**
     * A null editText falls back to the bound field. event is never read, so null is accepted.
     */
    public void handleTouchUp(EditText editText, MotionEvent event) {
        if (KernelConfig.forceUpdate) {
            return;
        }
        if (editText == null) {
            editText = this.editText;
        }
        if (!popupShowing) {
            // Set at once, before the delayed add, so repeated taps within the delay queue only
            // one show.
            popupShowing = true;
            int offset = 0;
            int[] loc = new int[2];
            editText.getLocationOnScreen(loc);
            int yPos = loc[1];

            // Adds the current scroll so the offset is measured against the unscrolled layout. For
            // example, a field bottom at 1600 with keyboardY at 1440 scrolls by 160 px.
            yPos += ((Activity) context).getWindow().getDecorView().getScrollY();

            offset = yPos + editText.getHeight() - keyboardY;
            // Scroll the window up when the keyboard would cover the input field
            if (offset > 5) {
                // Tells dismiss to scroll the page back to 0.
                scrolled = true;

                Message msg = scrollHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = offset;

                int delay = slowScroll ? 2000 : 100;
                {
                    scrollHandler.sendMessageDelayed(msg, delay);
                }
            }

            // The keyboard window is added after 100 ms, the same delay as the fast scroll.
            Message msg = scrollHandler.obtainMessage();
            msg.what = 2;
            scrollHandler.sendMessageDelayed(msg, 100);
            editText.requestFocus();
            editText.setSelection(editText.length());
            // requestFocus can open the system input method, so it is hidden here.
            hideInput(editText);

        }
    }

    public PayNewSafeKeyboardPopWindow(Context context, EditText edittext, int type) {
        this(context);
        bindEditText(edittext);
        if (keyboard != null) {
            keyboard.initType(type);
        }
    }

    public void setKeyboardListener(PayNewSafeKeyboard.DeleteListener listener) {
        if (keyboard != null) {
            keyboard.setDeleteListener(listener);
        }
    }


    /**
     * Scrolls back before removing the window. Both steps are guarded by flags, so repeated calls
     * do nothing.
     */
    public void dismiss() {
        try {
            if (scrolled) {
                scrolled = false;
                ((Activity) context).getWindow().getDecorView().scrollTo(0, 0);
            }
            if (popupShowing) {
                popupShowing = false;
                popupWindowManager.removeView(keyboard);
            }
        } catch (Exception e) {
        }

    }


}
