package com.mivaro.mobile.epa.kits.safekeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Description 安全键盘，PopWindow形式
 *
 */
@Deprecated
public class NewSafeKeyboardPopWindow {
    private static NewSafeKeyboardPopWindow mInstance;
    private LayoutInflater mInflater;
    private WindowManager mWindowManager;
    private WindowManager showWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private NewSafeKeyboard mNewSafeKeyboard;
    private EditText mEditText;
    private OnPopWindowsDismissListener mOnPopWindowsDismissListener;
    private Context mContext;
    //键盘显示时，长按输入框是否交给系统处理而不重新弹出键盘
    private boolean needSupportLongPress;

    private boolean openAnimation = false;
    private boolean isShow = false;

    /**
     * True while the content is scrolled up to clear the keyboard. removeShow scrolls it back to
     * 0.
     */
    private boolean isChangeLayout;
    private int screenHeight;
    private int keyboardHeight;
    /**
     * Screen y of the keyboard's top edge when the keyboard sits at the bottom.
     */
    private int keyboardY;

    private static final int MSG_SCROLL_UP = 1;
    private static final int MSG_POP_SHOW = 2;

    /**
     * This binds to the looper of the thread that first builds the instance, which must be the
     * main thread because the handler touches views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_UP:
                    View root = getRootView();
                    if (root != null) {
                        // Scrolls the content's first child up by arg1 pixels so the field stays
                        // above the keyboard.
                        root.scrollTo(0, msg.arg1);
                    }
                    break;
                case MSG_POP_SHOW:
                    addView();
                    break;

                default:
                    break;
            }

        }
    };

    private NewSafeKeyboardPopWindow() {
        // Uses the application context only for inflating and measuring. The window that shows the
        // keyboard comes from mContext in addView.
        Context context = EpaKitsApplication.getInstance();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        {
            LogUtils.d("NewSafeKeyboardPopWindow",
                    "checkDeviceHasNavigationBar(context) = " + DeviceInfoUtil.checkDeviceHasNavigationBar(context));
            LogUtils.d("NewSafeKeyboardPopWindow",
                    "getNavigationBarHeight(context) = " + DeviceInfoUtil.getNavigationBarHeight(context));
            LogUtils.d("NewSafeKeyboardPopWindow",
                    "metrics.heightPixels = " + metrics.heightPixels);
        }

        // The usable height leaves out the navigation bar, e.g. 1920 - 126 = 1794.
        screenHeight = metrics.heightPixels;
        if (DeviceInfoUtil.checkDeviceHasNavigationBar(context)) {
            screenHeight = metrics.heightPixels - DeviceInfoUtil.getNavigationBarHeight(context);
        }

        mNewSafeKeyboard = (NewSafeKeyboard) mInflater.inflate(R.layout.kits_keyboard_new_layout, null);

        /**初始化键盘的回调**/
        mNewSafeKeyboard.setOnOkClickedListener(new NewSafeKeyboard.OnOkClickedListener() {
            @Override
            public void OnOkClicked() {
                dismiss();
            }
        });
        mNewSafeKeyboard.setOnBackDownListener(new NewSafeKeyboard.OnBackDownListener() {
            @Override
            public void OnBackDowned() {
                dismiss();
            }
        });

        mNewSafeKeyboard.setVisibility(View.VISIBLE);
        mNewSafeKeyboard.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardHeight = mNewSafeKeyboard.getMeasuredHeight();
        LogUtils.d("NewSafeKeyboardPopWindow", "metrics.density " + metrics.density);
        // If measuring gives no height, 300dp is assumed, e.g. density 3.0 gives 900 px.
        if (keyboardHeight <= 0) {
            keyboardHeight = (int) (metrics.density * 300);
        }
        LogUtils.d("NewSafeKeyboardPopWindow", "screenHeight " + screenHeight);
        // e.g. 1794 - 900 = 894.
        keyboardY = screenHeight - keyboardHeight;

        LogUtils.d("NewSafeKeyboardPopWindow", "keyboardY " + keyboardY);
    }

    /**
     * Needs mContext set first. The WindowManager is taken from mContext on every add, and the
     * window token the last add filled in is cleared, so the keyboard shows in the screen that set
     * the context even after the one that first showed it was closed.
     */
    private void addView() {
        mNewSafeKeyboard.setVisibility(View.VISIBLE);
        showWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // Touches outside the keyboard still go to the windows behind it, such as the input
            // field.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mLayoutParams.token = null;

        // Adding a view that is already attached throws. The exception is only logged.
        try {
            showWindowManager.addView(mNewSafeKeyboard, mLayoutParams);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static NewSafeKeyboardPopWindow getNewSafeKeyboardPopWindow() {
        if (mInstance == null) {
            synchronized (NewSafeKeyboardPopWindow.class) {
                if (mInstance == null) {
                    mInstance = new NewSafeKeyboardPopWindow();
                }
            }
        }
        return mInstance;
    }

    /**
     * mContext must be an Activity, or the cast throws. Returns null when no context is set.
     */
    private View getRootView() {
        View root = null;
        if (mContext != null) {
            ViewGroup content = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
            root = content.getChildAt(0);
        }
        return root;
    }

    public void clearListener() {
        mOnPopWindowsDismissListener = null;
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.clearListener();
        }
    }

    public void dismiss() {
        removeShow(true);
    }

    public void initNewSafeKeyboardType(int keyboardType) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.initType(keyboardType);
        }
    }

    public boolean onTouchEvent(EditText view, MotionEvent event) {
        view.requestFocus();
        view.setSelection(view.length());
        systemKeyBoardHide(view);
        return true;
    }

    /**
     * With isNotify false the keyboard is removed without telling the dismiss listener. The scroll
     * reset runs even when nothing is shown.
     */
    public void removeShow(boolean isNotify) {
        if (isChangeLayout) {
            isChangeLayout = false;
            View root = getRootView();
            if (root != null) {
                root.scrollTo(0, 0);
            }
        }

        if (isShow) {
            isShow = false;
            try {
                showWindowManager.removeView(mNewSafeKeyboard);
                // The listener is called only when removeView did not throw.
                if (mOnPopWindowsDismissListener != null && isNotify) {
                    mOnPopWindowsDismissListener.OnPopWindowsDismissed();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Attaches its own touch and focus listeners to the field. When the field loses focus, the
     * keyboard is dismissed.
     */
    public void setBindedEditText(final EditText editText) {
        mEditText = editText;
        if (mNewSafeKeyboard != null && editText != null) {
            mNewSafeKeyboard.setBindedEditText(editText);

            editText.setOnTouchListener(new View.OnTouchListener() {

                /** 按下时间 */
                long startTime;

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startTime = SystemClock.elapsedRealtime();
                        // While the keyboard is shown and long press is supported, the down event
                        // is not consumed, so the system can start its long-press handling.
                        if (isShow && needSupportLongPress) {
                            return false;
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        long endTime = SystemClock.elapsedRealtime();
                        /** 长按时交给系统处理 **/
                        if (isShow && needSupportLongPress && startTime != 0
                                && (endTime - startTime) > ViewConfiguration.getLongPressTimeout()) {
                            return false;
                        }
                        // showPop does nothing while the keyboard is already shown.
                        showPop((EditText) v, event);

                    }

                    // In auto-test builds the event is not consumed, so normal editing works.
                    // showPop also returns early in that case.
                    return !App_Config.IS_AUTO_TEST;
                }
            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!v.hasFocus()) {
                        dismiss();
                    }
                }
            });

            if (!App_Config.IS_AUTO_TEST) {
                systemKeyBoardHide(editText);
            }
        }
    }

    public void setConText(Context context) {
        mContext = context;
    }

    public void setNeedSupportLongPress(boolean needSupportLongPress) {
        this.needSupportLongPress = needSupportLongPress;
    }

    public void setNewSafeEditText(EditText editText) {
        mEditText = editText;
        if (mNewSafeKeyboard != null && editText != null) {
            mNewSafeKeyboard.setBindedEditText(editText);
            systemKeyBoardHide(editText);
        }

    }

    public void setOnConfirmClickedListener(NewSafeKeyboard.OnConfirmClickedListener onConfirmClickedListener) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.setOnConfirmClickedListener(onConfirmClickedListener);
        }

    }

    public void setOnDeleteClickedListener(NewSafeKeyboard.OnDeleteClickedListener onDeleteClickedListener) {
        if (mNewSafeKeyboard != null) {
            mNewSafeKeyboard.setOnDeleteClickedListener(onDeleteClickedListener);
        }
    }

    public void setOnPopWindowsDismissListener(OnPopWindowsDismissListener onPopWindowsDismissListener) {
        mOnPopWindowsDismissListener = onPopWindowsDismissListener;
    }

    /**
     * Passes no view, so mEditText must already be bound.
     */
    public void showPop() {
        showPop(null, null);
    }

    /**
     * 输入法隐藏方法
     * @param et
     */
    public void systemKeyBoardHide(EditText et) {
        if (et != null) {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showPop(EditText view, MotionEvent event) {
        if (App_Config.IS_AUTO_TEST) {
            return;
        }
        EditText et = mEditText;
        if (view != null) {
            et = view;
        }

        // isShow is set before the messages are posted, so repeated taps before the window appears
        // post nothing more.
        if (!isShow) {
            isShow = true;

            int[] location = new int[2];
            et.getLocationOnScreen(location);
            int y = location[1];

            View root = getRootView();
            if (root != null) {
                // Adding back the current scroll gives the field's unscrolled position.
                y += root.getScrollY();
                LogUtils.d("NewSafeKeyboardPopWindow", "showPop ==getScrollY" + root.getScrollY());
            }
            y = y + et.getHeight();

            // Example: a field bottom at 1000 with keyboardY at 894 gives a scroll of 106. The
            // scroll is capped at keyboardHeight, and 5 px or less is ignored.
            int newScrollY = y - keyboardY;

            if (newScrollY > 5) {
                newScrollY = newScrollY <= keyboardHeight ? newScrollY : keyboardHeight;
                isChangeLayout = true;
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_SCROLL_UP;
                msg.arg1 = newScrollY;
                // The scroll is posted after 100 ms, or 2000 ms with openAnimation. The keyboard
                // is added after 100 ms.
                int og = 100;

                if (openAnimation) {
                    og = 2000;
                }
                mHandler.sendMessageDelayed(msg, og);
            }

            Message msgShow = mHandler.obtainMessage();
            msgShow.what = MSG_POP_SHOW;
            mHandler.sendMessageDelayed(msgShow, 100);

            // event is null when called from showPop(), and onTouchEvent does not read it.
            onTouchEvent(et, event);
        }
    }

    /**
     * These public constructors create separate instances apart from the shared singleton, each
     * with the same setup.
     */
    public NewSafeKeyboardPopWindow(Context context) {
        this();
        setConText(context);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText) {
        this(context);
        setBindedEditText(editText);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, int keyboardType) {
        this(context, editText);
        initNewSafeKeyboardType(keyboardType);
    }

    public NewSafeKeyboardPopWindow(Context context, EditText editText, int keyboardType, NewSafeKeyboard.OnConfirmClickedListener onConfirmClickedListener) {
        this(context, editText, keyboardType);
        setOnConfirmClickedListener(onConfirmClickedListener);
    }

    public interface OnPopWindowsDismissListener {
        void OnPopWindowsDismissed();
    }


}
