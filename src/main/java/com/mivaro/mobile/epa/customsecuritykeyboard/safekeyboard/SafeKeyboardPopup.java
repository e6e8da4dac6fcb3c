package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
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

import com.mivaro.mobile.epa.customsecuritykeyboard.R;

/**
 * Shows NewSafeKeyboard in its own window at the bottom of the screen, bound to an EditText. It
 * scrolls the activity content up when the field would sit under the keyboard.
 */
public class SafeKeyboardPopup {
    private Context context;
    private EditText editText;
    private NewSafeKeyboard keyboardView;
    private PopWindowDismissListener dismissListener;
    private int screenHeight;
    private int keyboardHeight;
    private int keyboardY;
    private boolean delayShow = false;
    private boolean popupShowing = false;
    private boolean consumeLongPress;
    private boolean secureMode = false;

    private KeyboardConfig config = new KeyboardConfig();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean securityEnabled = false;

    private Handler handler;
    private boolean scrolled;

    /**
     * context is replaced by the activity after the chained constructor runs. getContentView and
     * the window attach read this field.
     */
    public SafeKeyboardPopup(Application app, Activity mainFragment, EditText edDegree, int keyType, NewSafeKeyboard.ConfirmListener inputListener, boolean secureMode) {
        this(app, edDegree, keyType, secureMode);
        if (keyboardView != null) {
            keyboardView.setConfirmListener(inputListener);
        }
        context = mainFragment;
    }

    /**
     * Runs only while not already showing. Scrolling (what 1) and attaching the window (what 2)
     * are posted to the handler rather than done at once.
     */
    private void showPopup(final EditText refView, MotionEvent event) {
        // Key shuffling is reapplied on every show, and only when both secureMode and the remote
        // switch are on.
        if (secureMode && securityEnabled) {
            keyboardView.setDisorderEnabled(true);
        } else {
            keyboardView.setDisorderEnabled(false);
        }
        EditText editText = refView == null ? SafeKeyboardPopup.this.editText : refView;
        if (!popupShowing) {
            popupShowing = true;
            int[] location = new int[2];
            editText.getLocationOnScreen(location);
            int top = location[1];
            View view = getContentView();
            if (view != null) {
                int scrollY = view.getScrollY();
                // Adding the current scroll keeps dy correct when the content is already scrolled.
                top += scrollY;
                text.CommonUtils2.newBuilder("showPop ==getScrollY").append(view.getScrollY()).toString();
            }
            // Example: screenHeight 1920 and keyboardHeight 600 give keyboardY 1320. A field at
            // top 1200 with height 150 gives dy 30, so the content scrolls 30px.
            int dy = top + editText.getHeight() - keyboardY;
            // An overlap of 5px or less is ignored. Larger overlaps are capped at the keyboard
            // height.
            if (dy > 5) {
                if (dy > keyboardHeight) {
                    dy = keyboardHeight;
                }
                scrolled = true;
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = dy;
                int delay = 100;
                // The scroll is delayed 2000 ms when delayShow is set, otherwise 100 ms.
                if (delayShow) {
                    delay = 2000;
                }
                handler.sendMessageDelayed(message, delay);
            }

            Message keyboardMessage = handler.obtainMessage();
            keyboardMessage.what = 2;
            // Attaching is delayed 100 ms. dismiss removes a pending what 2, so a quick dismiss
            // cancels the attach.
            handler.sendMessageDelayed(keyboardMessage, 100);

            editText.requestFocus();
            editText.setSelection(editText.length());
            // Hides the system keyboard so the two keyboards are not open together.
            hideSoftInput(editText);
        }
    }

    /**
     * Measures the keyboard and works out keyboardY, the screen y of its top edge, from the screen
     * height.
     */
    public SafeKeyboardPopup(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        // A Handler created without a Looper binds to the current thread. This constructor must
        // run on a thread that has one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        View contentView = SafeKeyboardPopup.this.getContentView();
                        if (contentView != null) {
                            contentView.scrollTo(0, msg.arg1);
                        }
                        break;
                    case 2:
                        // attach the keyboard view to the window
                        keyboardView.setVisibility(View.VISIBLE);
                        // Created lazily so it comes from the context in place at attach time,
                        // which may be the activity.
                        if (windowManager == null) {
                            windowManager = (WindowManager) SafeKeyboardPopup.this.context.getSystemService(Context.WINDOW_SERVICE);
                        }
                        if (layoutParams == null) {
                            layoutParams = new WindowManager.LayoutParams();
                            layoutParams.format = PixelFormat.RGBA_8888;
                            // FLAG_SECURE keeps the keyboard out of screenshots and screen
                            // recordings. FLAG_NOT_TOUCH_MODAL lets touches outside the keyboard
                            // reach the activity.
                            layoutParams.flags = WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                            layoutParams.gravity = Gravity.BOTTOM;
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        }
                        try{
                            // Failures such as a view that is already added are swallowed, and
                            // popupShowing stays true.
                            windowManager.addView(keyboardView, layoutParams);
                        }catch (Exception ex){
                        }
                        break;
                }
            }
        };
        this.context = context;
        LayoutInflater keyboardLayout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        String navigationBarLog = "checkDeviceHasNavigationBar(context) = " + !ViewConfiguration.get(context).hasPermanentMenuKey();
        String navigationBarHeightLog = "getNavigationBarHeight(context) = " + this.getNavigationBarHeight2(context);
        String heightPixelsLog = "metrics.heightPixels = " + metrics.heightPixels;
        this.screenHeight = metrics.heightPixels;
        // A device without a permanent menu key is taken to have a navigation bar, so its height
        // is subtracted.
        if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
            this.screenHeight = metrics.heightPixels - this.getNavigationBarHeight2(context);
        }

        keyboardView = (NewSafeKeyboard) keyboardLayout.inflate(R.layout.customsecurity_keyboard_new_layout, null);

        keyboardView.setOkListener(new KeyboardDismissOnOk(this));
        keyboardView.setBackListener(new KeyboardDismissAdapter(this));
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardHeight = keyboardView.getMeasuredHeight();
        text.CommonUtils2.newBuilder("metrics.density ").append(metrics.density).toString();
        // If measuring gives 0 or less, the height falls back to 300dp, for example 900px at
        // density 3.0.
        if (keyboardHeight <= 0) {
            keyboardHeight = (int) (metrics.density * 300.0F);
        }

        text.CommonUtils2.newBuilder("screenHeight ").append(this.screenHeight).toString();
        keyboardY = this.screenHeight - keyboardHeight;
        text.CommonUtils2.newBuilder("keyboardY ").append(keyboardY).toString();
    }

    public SafeKeyboardPopup(Context context, EditText ed, int keyType) {
        this(context);
        bindEditText(ed);
        if (keyboardView != null) {
            keyboardView.setKeyboardType(keyType);
        }
    }

    public SafeKeyboardPopup(Context context, EditText ed, int keyType, boolean secureMode) {
        this(context);
        bindEditText(ed);
        if (keyboardView != null) {
            keyboardView.setKeyboardType(keyType);
        }

        // Shuffling needs both the remote "keyboardDisorder" switch and the secureMode argument.
        securityEnabled = config.isDisorderEnabled();
        this.secureMode = secureMode;
        if (secureMode && securityEnabled) {
            this.keyboardView.setDisorderEnabled(true);
        }

    }

    public SafeKeyboardPopup(Context context, EditText ed, boolean secureMode) {
        this(context);
        bindEditText(ed);
        securityEnabled = config.isDisorderEnabled();
        this.secureMode = secureMode;
        if (secureMode && securityEnabled) {
            this.keyboardView.setDisorderEnabled(true);
        }

    }

    private int getNavigationBarHeight2(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // 96px is used when the platform does not define the dimen.
        return id > 0 ? resources.getDimensionPixelSize(id) : 96;
    }

    private View getContentView() {
        if (context != null) {
            // context must be an Activity here; any other Context makes the cast throw
            // ClassCastException.
            return ((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        }
        return null;
    }

    public void show() {
        showPopup(null, null);
    }


    public void setKeyboardType(int keyType) {
        if (keyboardView != null) {
            keyboardView.setKeyboardType(keyType);
        }
    }

    /**
     * Takes over the field's touch handling to show this keyboard, and dismisses with notification
     * when focus is lost. With a null keyboardView or field, only the reference is stored.
     */
    public void bindEditText(final EditText editText) {
        this.editText = editText;
        if (keyboardView == null || editText == null) {
            return;
        }

        keyboardView.setEditText(editText);
        editText.setOnTouchListener(new View.OnTouchListener() {
            long pressTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressTime = SystemClock.elapsedRealtime();
                    // While the popup is showing and consumeLongPress is set, returning false
                    // leaves the touch to the field's own handling.
                    if (popupShowing && consumeLongPress) {
                        return false;
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    // Example: with a 500 ms timeout, a press held 600 ms is passed on, so the
                    // popup is not shown again.
                    if (popupShowing && consumeLongPress && pressTime != 0 && SystemClock.elapsedRealtime()
                            - pressTime > longPressTimeout) {
                        return false;
                    }

                    showPopup((EditText) v, event);
                }
                // Consuming the touch keeps the field's default handling, including the system
                // keyboard, from running.
                return true;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!view.hasFocus()) {
                    dismiss(true);
                }
            }
        });
    }

    public void setInputListener(NewSafeKeyboard.ConfirmListener mainFragment) {
        if (keyboardView != null) {
            keyboardView.setConfirmListener(mainFragment);
        }
    }

    public void setActionListener(NewSafeKeyboard.DeleteListener mainFragment) {
        if (keyboardView != null) {
            keyboardView.setDeleteListener(mainFragment);
        }
    }

    public void setDismissListener(PopWindowDismissListener mainFragment) {
        dismissListener = mainFragment;
    }

    /**
     * The scroll is reset even when the popup is not showing. Any exception, for example removing
     * a view that was never added, is swallowed, and the listener is then not notified.
     */
    public void dismiss(boolean notifyListener) {
        if (scrolled) {
            scrolled = false;
            View view = getContentView();
            if (view != null) {
                view.scrollTo(0, 0);
            }
        }

        if (popupShowing) {
            popupShowing = false;

            try {
                if (handler != null) {
                    // Cancels a pending scroll and attach so neither can happen after dismissal.
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                }
                if (keyboardView != null) {
                    keyboardView.dismissPopup();
                }
                windowManager.removeView(keyboardView);
                if (dismissListener != null && notifyListener) {
                    dismissListener.OnPopWindowsDismissed();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setConsumeLongPress(boolean consumeLongPress) {
        this.consumeLongPress = consumeLongPress;
    }

    /**
     * Toggles the key-press popup on the keyboard view, not the key order.
     */
    public void setShuffled(boolean enabled) {
        if (this.keyboardView != null) {
            this.keyboardView.setClickPopupEnabled(enabled);
        }

    }

    public void showKeyboard() {
        show();
    }

    /**
     * With delayShow the content scrolls after 2000 ms instead of 100 ms, for a field whose screen
     * is still being laid out.
     */
    public void showKeyboard(boolean delayShow) {
        this.delayShow = delayShow;
        show();
    }

    /**
     * Shows the keyboard at once for the field, waiting for the screen's layout before it scrolls.
     */
    public void setAutoShow(boolean autoShow) {
        if (autoShow) {
            showKeyboard(true);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public void hideKeyboard() {
        dismiss(true);
    }

    public void hideKeyboard(boolean notifyListener) {
        dismiss(notifyListener);
    }

    /**
     * Closes this keyboard and the system one for the field given.
     */
    public void hide(EditText editText) {
        dismiss(true);
        hideSoftInput(editText);
    }

    /**
     * Closes the keyboard and puts its key area back as it was: no shift, not pushed up.
     */
    public void reset(boolean notifyListener) {
        dismiss(notifyListener);
        if (keyboardView != null) {
            keyboardView.hideKeyboard();
        }
    }

    public boolean isShowing() {
        return popupShowing;
    }

    /**
     * Closes the enlarged key shown while a key is pressed; the keyboard stays.
     */
    public void dismissPopup() {
        if (keyboardView != null) {
            keyboardView.dismissPopup();
        }
    }

    /**
     * Shuffles the number keys when on and the remote "keyboardDisorder" switch is open.
     */
    public void setDisorderEnabled(boolean enabled) {
        if (keyboardView != null) {
            keyboardView.setDisorderEnabled(enabled);
        }
    }

    /**
     * An account field: a long press goes to the field itself (select, paste).
     */
    public void setAccountMode(boolean accountMode) {
        setConsumeLongPress(accountMode);
    }

    public void setKeyboardListener(NewSafeKeyboard.DeleteListener listener) {
        setActionListener(listener);
    }

    public void setKeyboardListener(NewSafeKeyboard.ConfirmListener listener) {
        setInputListener(listener);
    }

    public void setDeleteListener(NewSafeKeyboard.DeleteListener listener) {
        setActionListener(listener);
    }

    public interface PopWindowDismissListener {
        void OnPopWindowsDismissed();
    }
}
