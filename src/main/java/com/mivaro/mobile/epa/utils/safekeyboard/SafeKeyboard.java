package com.mivaro.mobile.epa.utils.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.EpaUtils;
import text.CommonUtils2;

/**
 * 安全键盘
 */
public class SafeKeyboard {

    private LayoutInflater inflater;

    private EditText targetEditText;

    private Context context;

    private NewSafeKeyboard keyboardView;

    private boolean scrolled;

    /**
     * 安全键盘展示标志位
     */
    private boolean showing = false;

    private int keyboardTop;

    private int screenHeight;

    private int keyboardHeight;

    private WindowManager windowManager;

    private WindowManager windowService;

    private LayoutParams layoutParams;

    private boolean fastShow = false;

    private static SafeKeyboard instance;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int scrollY = msg.arg1;
                    ((Activity) context).getWindow().getDecorView().scrollTo(0, scrollY);
                    break;
                case 2:
                    keyboardView.setVisibility(View.VISIBLE);
                    if (windowManager == null) {
                        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    if (layoutParams == null) {
                        layoutParams = new LayoutParams();
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = LayoutParams.MATCH_PARENT;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                    }
                    // 防止崩溃
                    try {
                        windowManager.addView(keyboardView, layoutParams);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    public static SafeKeyboard getInstance() {
        if (instance == null) {
            synchronized (SafeKeyboard.class) {
                if (instance == null) {
                    instance = new SafeKeyboard();
                }
            }
        }
        return instance;
    }

    private SafeKeyboard() {
        Context elephpantContext = EPApp.instance;
        inflater = (LayoutInflater) elephpantContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowService = (WindowManager) elephpantContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowService.getDefaultDisplay().getMetrics(metrics);
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        boolean hasPermanentMenuKey = ViewConfiguration.get(elephpantContext).hasPermanentMenuKey();
        String hasKeyMsg = CommonUtils2.newBuilderString("checkDeviceHasNavigationBar(context) = ").append(!hasPermanentMenuKey).toString();
        String navigationBarHeightMsg = CommonUtils2.newBuilderString("getNavigationBarHeight(context) = ").append(EpaUtils.getNavigationBarHeight(elephpantContext)).toString();
        String heightPixelsMsg = CommonUtils2.newBuilderString("metrics.heightPixels = ").append(metrics.heightPixels).toString();
        screenHeight = metrics.heightPixels;
        int buildVersion = android.os.Build.VERSION.SDK_INT;
        if (!hasPermanentMenuKey){
            screenHeight = metrics.heightPixels - EpaUtils.getNavigationBarHeight(elephpantContext);
        }
        keyboardView = (NewSafeKeyboard) inflater.inflate(R.layout.keyboard_new_layout, null);
        // control keyBoard's ok button, cancel button
        keyboardView.setOkListener(new NewSafeKeyboard.OkListener() {

            @Override
            public void OnOkClicked() {
                hide();
            }
        });

        keyboardView.setBackListener(new NewSafeKeyboard.BackListener() {
            @Override
            public void onBackPress() {
                hide();
            }
        });
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        keyboardHeight = keyboardView.getMeasuredHeight();
        String densityMsg = CommonUtils2.newBuilderString("metrics.density ").append(metrics.density).toString();
        String densityDpiMsg = CommonUtils2.newBuilderString("metrics.densityDpi ").append(metrics.densityDpi).toString();
        String scaledDensityMsg = CommonUtils2.newBuilderString("metrics.scaledDensity ").append(metrics.scaledDensity).toString();
        if (keyboardHeight <= 0) {
            // build default size
            keyboardHeight = (int) (metrics.density * 300);
        }
        keyboardTop = screenHeight - keyboardHeight;
    }

    public void setEditText(EditText editText) {
        this.targetEditText = editText;
        if (keyboardView != null && editText != null) {
            keyboardView.attachEditText(editText);
            hideSystemKeyboard(editText);
        }
    }

    public void setKeyboardType(int keyboardType) {
        if (keyboardView != null) {
            keyboardView.setInputType(keyboardType);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public SafeKeyboard(Context context) {
        this();
        setContext(context);
    }

    public SafeKeyboard(Context context, EditText editText, int keyboardType) {
        this();
        setContext(context);
        bindEditText(editText);
        if (keyboardView != null) {
            keyboardView.setInputType(keyboardType);
        }
    }

    /**
     * 判断安全键盘是否显示
     *
     * @return
     */
    public boolean isShowing() {
        return showing;
    }

    public void bindEditText(EditText editText) {
        this.targetEditText = editText;
        if (keyboardView != null && editText != null) {
            keyboardView.attachEditText(editText);
            editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showKeyboard((EditText) v, event);
                    }
                    return true;
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!v.hasFocus()) {
                        SafeKeyboard.this.hide();
                    }
                }
            });

            hideSystemKeyboard(editText);
        }
    }

    public void hideSystemKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) EPApp.instance.getSystemService(EPApp.instance.INPUT_METHOD_SERVICE);
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setConfirmListener(NewSafeKeyboard.ConfirmListener conListener) {
        if (keyboardView != null) {
            keyboardView.setConfirmListener(conListener);
        }
    }

    public void showKeyboard(EditText editText, MotionEvent event) {
        EditText nowEditText = targetEditText;
        if (editText != null) {
            nowEditText = editText;
        }
        if (!showing) {
            showing = true;
            int[] location = new int[2];
            // 获取editText相对于屏幕的绝对位置location[0]表示位置X坐标，也就是横向位置
            nowEditText.getLocationOnScreen(location);
            int y_in_screen = location[1] + ((Activity) context).getWindow().getDecorView().getScrollY();
            int y = y_in_screen + nowEditText.getHeight() - keyboardTop;
            String scrollY = CommonUtils2.newBuilderString("showPop ==getScrollY").append(((Activity) context).getWindow().getDecorView().getScrollY()).toString();
            if (y > 5) {
                scrolled = true;
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = y;
                int delay = 100;
                if (fastShow) {
                    delay = 2000;
                }
                handler.sendMessageDelayed(msg, delay);

            }
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 100);

            nowEditText.requestFocus();
            nowEditText.setSelection(nowEditText.length());
            hideSystemKeyboard(nowEditText);
        }
    }

    public void hide() {
        if (scrolled) {
            scrolled = false;
            ((Activity) context).getWindow().getDecorView().scrollTo(0, 0);
        }
        if (showing) {
            showing = false;
            try {
                windowManager.removeView(keyboardView);
            } catch (Exception ex) {
            }
        }
    }

    public void dismiss() {
        hide();
    }

    /**
     * 切换安全键盘时，清除安全键盘的监听事件
     */
    public void resetKeyboard() {
        if (keyboardView != null) {
            keyboardView.clearListeners();
        }
    }

    public void setStateListener(NewSafeKeyboard.DeleteListener deleteListener) {
        if (keyboardView != null) {
            keyboardView.setDeleteListener(deleteListener);
        }
    }

}
