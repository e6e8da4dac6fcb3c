package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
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

import com.mivaro.mobile.mpaas.safekeyboard.R;
import com.mivaro.mobile.mpaas.safekeyboard.antidebug.AntiDebugMonitor;
import com.mivaro.mobile.mpaas.safekeyboard.handler.WeakMessageHandler;
import com.mivaro.mobile.mpaas.safekeyboard.marker.KeyboardMarker;

/**
 * Shows the secure keyboard as its own window over the bound edit text. Showing and hiding go
 * through WindowManager add and remove, not view visibility.
 */
class SafeKeyboardController implements WeakMessageHandler.MessageListener {

    boolean visible;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private NewSafeKeyboard keyboardView;
    private int keyboardY;
    private BaseSafeEditText editText;
    private int maxOffset;
    boolean keyboardShown = false; // 密码键盘是否显示；不是窗口显示隐藏的意思。
    private boolean keepOpen = false;
    private WeakMessageHandler<SafeKeyboardController> handler = new WeakMessageHandler<SafeKeyboardController>(
            this);
    private Builder builder;
    private Context context;
    private int keyboardAreaHeight;
    private SafeInputCallback listener;
    private boolean pendingShow;

    @Override
    public void handleMessage(Message msg) {
        // what 1 carries the scroll offset in arg1 and is ignored here. what 2 attaches the
        // keyboard window.
        switch (msg.what) {
            case 1:
                // 携带滚动偏移量的消息，不做处理
                break;
            case 2:
                keyboardView.setVisibility(View.VISIBLE);
                if (windowManager == null) {
                    windowManager = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                }
                // Params are built once and reused on every later show. FLAG_SECURE keeps the
                // keyboard out of screenshots and screen recordings. FLAG_NOT_FOCUSABLE leaves
                // input focus on the edit text. FLAG_NOT_TOUCH_MODAL lets touches outside the
                // keyboard reach the window below.
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_SECURE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                // Any exception from addView, such as the view already being attached, is dropped
                // here.
                try {
                    windowManager.addView(keyboardView, layoutParams);
                } catch (Exception e) {

                }
                break;
            default:
        }
    }

    public void setKeyboardHeight(int rate) {

        if (keyboardView != null) {
            keyboardView.setNumberStyle(rate);
        }
    }

    /**
     * Throws NullPointerException when the builder has no context. Measures the keyboard and hooks
     * touch and focus listeners onto the edit text.
     */
    SafeKeyboardController(Builder builder,
                           ManagerDismissForwarder managerDismissListener) {
        this.builder = builder;
        if (builder.context == null) {
            throw new NullPointerException("context == null");
        }
        Context context = builder.context;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        String checkHasNavigationBarStr = "checkDeviceHasNavigationBar(context) = "
                + hasNavigationBar(context);
        String getNavigationBarHeightStr = "getNavigationBarHeight(context) = "
                + getNavigationBarHeight3(context);
        String heightPixelsStr = "metrics.heightPixels = "
                + metrics.heightPixels;

        // This is the usable screen height. For example, a 1920 px screen with a 144 px navigation
        // bar gives 1776.
        keyboardAreaHeight = metrics.heightPixels;
        if (hasNavigationBar(context)) {
            keyboardAreaHeight = metrics.heightPixels
                    - getNavigationBarHeight3(context);
        }
        keyboardView = (NewSafeKeyboard) inflater.inflate(
                R.layout.snsecurity_keyboard_new_layout, null);
        keyboardView.setEnterListener(new ManagerDismissForwarder(this));
        keyboardView.setCloseListener(new ManagerCloseForwarder(this));

        keyboardView.setKeyEventSink(new KeyboardStateListener(this));
        keyboardView.setVisibility(View.VISIBLE); // 显示隐藏使用windows.addview
        keyboardView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        maxOffset = keyboardView.getMeasuredHeight();

        String densityStr = "metrics.density " + metrics.density;
        // If measuring yields no height, fall back to 300 dp, which is 900 px at density 3.0.
        if (maxOffset <= 0) {
            maxOffset = (int) (metrics.density * 300);
        }
        String maxStr = "screenHeight " + keyboardAreaHeight;
        // keyboardY is the screen y of the keyboard's top edge. For example, 1776 - 900 = 876.
        keyboardY = keyboardAreaHeight - maxOffset;
        String maxYStr = "keyboardY " + keyboardY; // 当前keyboard位置;

        if (builder.editText != null) {
            editText = builder.editText;
            if (keyboardView != null && editText != null) {
                // The bound edit text must be an SNSafeEditText, or this cast throws
                // ClassCastException.
                keyboardView.bindEditText((SNSafeEditText) editText);
                // 给editText添加listener
                editText.setOnTouchListener(new KeyboardTouchListener(this));
                editText.setOnFocusChangeListener(new FocusLossListener(this));
            }
        }
        keepOpen = builder.secure;
        if (keepOpen) {
            setKeepOpen(keepOpen);
        }
        setKeyboardHeight(builder.offset);
        // Inflation and metrics above use builder.context. When an activity is set, the window
        // manager in handleMessage is fetched from the activity instead.
        if (builder.activity != null) {
            this.context = builder.activity;
        }
        KeyboardMarker keyboardConfig = builder.keyboardConfig;
        listener = builder.listener;
    }

    public static class Builder<T extends BaseSafeEditText> {
        private T editText;
        private boolean secure = false;
        private int offset = 0;
        private Activity activity;
        private Context context;
        private KeyboardMarker keyboardConfig;
        private SafeInputCallback listener;

        Builder(Context context) {
            this.context = context;
        }

        Builder<T> setEditText(T editText) {
            this.editText = editText;
            return this;
        }

        Builder<T> setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        Builder<T> setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        Builder<T> setListener(SafeInputCallback listener) {
            this.listener = listener;
            return this;
        }
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
        keyboardView.setRandomDigits(this.keepOpen);
    }

    @SuppressWarnings("rawtypes")
    private int getNavigationBarHeight3(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (96);
    }

    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the first call while hidden schedules the window. Later calls go straight to the
     * anti-debug handling below. A null him falls back to the bound edit text.
     */
    protected void showKeyboard(EditText him, MotionEvent ev) {
        if (him == null) {
            him = editText;
        }
        if (!keyboardShown) {
            keyboardShown = true;
            int[] xy = new int[2];
            him.getLocationOnScreen(xy);
            int y = xy[1];
            int fromYourself = y + him.getHeight(); // editText底部在屏幕上的纵坐标
            // This is how far the edit text's bottom lies below the keyboard's top edge. For
            // example, a bottom at 1000 with keyboardY 876 gives 124. The value is capped at
            // maxOffset, and 5 px or less counts as not covered.
            int offset = (fromYourself - keyboardY);
            if (offset > 5) {
                if (offset > maxOffset) {
                    offset = maxOffset;
                }
                pendingShow = true;
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = offset;
                int delay = useLongDelay ? 2000 : 100;
                handler.sendMessageDelayed(msg, delay);
            }

            // The window is attached 100 ms later. If hideKeyboard runs before then, it removes
            // this pending message so the window is never added.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 100L);
            him.requestFocus();
            him.setSelection(him.length());
            // Hides the system soft input so only the secure keyboard takes input.
            hideSoftInput(him);
        }
        // listener must be an SNSafeEditText.SafeEditTextCallback or this cast throws. If the
        // original data is shown, the keyboard is dismissed at once. Otherwise the anti-debug
        // monitor is created on the first show and resumed on later ones.
        if (listener != null) {
            SNSafeEditText.SafeEditTextCallback callback = (SNSafeEditText.SafeEditTextCallback) listener;
            if (callback.owner.originalDataShown) {
                callback.owner.keyboardController.dismissKeyboard();
            } else {
                if(null == callback.owner.antiDebugMonitor){
                    callback.owner.antiDebugMonitor = new AntiDebugMonitor<>(callback.owner);
                    callback.owner.antiDebugMonitor.start();
                }else{
                    callback.owner.antiDebugMonitor.resume();
                }
            }
        }
    }

    /**
     * listener must be non-null here, since callback.owner is read without a check. The monitor is
     * paused only when it exists.
     */
    public void dismissKeyboard() {
        hideKeyboard(true);
        SNSafeEditText.SafeEditTextCallback callback = (SNSafeEditText.SafeEditTextCallback) listener;
        if(null != callback.owner.antiDebugMonitor){
            callback.owner.antiDebugMonitor.pause();
        }
    }

    /**
     * forced is not read. keyboardShown is cleared before removal, so a second call does nothing.
     * Exceptions from removeViewImmediate, for example when the view was never attached, are
     * dropped.
     */
    public void hideKeyboard(boolean forced) {
        if (pendingShow)
        {
            pendingShow = false;
        }
        if (keyboardShown) {
            keyboardShown = false;
            try {
                if (handler != null) {
                    handler.removeMessages(2);
                }
                windowManager.removeViewImmediate(keyboardView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * A device without a permanent menu key is treated as having a navigation bar. Every API
     * branch runs the same check.
     */
    private boolean hasNavigationBar(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            return !vc.hasPermanentMenuKey();
        } else if (currentapiVersion >= 18) {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        } else {
            return !vc.hasPermanentMenuKey();
        }
    }

    private boolean useLongDelay = false;

}
