package com.mivaro.mobile.mp.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * <p>Description:
 * 键盘高度提供类
 * </p>
 */
public class KeyboardHeightProvider extends PopupWindow {

    private static final String TAG = "KeyboardHeightProvider";
    //键盘在竖直模式下的高度
    private int keyboardPortraitHeight;
    //键盘在水平模式下的高度
    private int keyboardLandscapeHeight;
    //内容View
    private View popupView;
    //父Window的根View
    private View parentView;
    private Activity activity;
    //键盘高度监听者
    private KeyboardHeightObserver observer;
    //上次计算出的被挤压高度
    private int squeezedHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.smp_keyboard_height_popupwindow, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes this popup shrink when the keyboard opens, so the bottom of its
        // visible frame follows the keyboard's top edge.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the invisible popup from covering content. Full height lets its frame
        // span the whole screen height.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        // This fires on every layout pass of the popup, including those caused by the keyboard
        // opening or closing.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    handleOnGlobalLayout();
                }
            }
        });
    }

    /**
     * 获取屏幕模式:
     * 竖屏：{@link android.content.res.Configuration#ORIENTATION_PORTRAIT}
     * 横屏：{@link android.content.res.Configuration#ORIENTATION_LANDSCAPE}
     *
     * @return 返回屏幕方向标识
     */
    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleOnGlobalLayout() {

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int popupBottom = rect.bottom;
        View contentView = activity.findViewById(android.R.id.content);
        int[] contentLocation = new int[2];
        contentView.getLocationOnScreen(contentLocation);
        int contentHeight = contentLocation[1] + contentView.getHeight();
        //键盘高度值
        int keyboardHeight = contentHeight - popupBottom;
        //键盘高度变化事件
        if (squeezedHeight != keyboardHeight) {
            squeezedHeight = keyboardHeight;
            if (SMPLog.logEnabled) {
                SMPLog.i(TAG, "onGlobalLayout contentHeight=" + contentHeight + " and popupBottom=" + popupBottom
                        + " squeezedHeight= " + squeezedHeight + " ，触发高度变化事件");
            }

            int screenOrientation = getScreenOrientation();

            if (keyboardHeight == 0) {//键盘关闭
                notifyKeyboardHeightChanged(0, screenOrientation);
            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏时的键盘高度
                this.keyboardPortraitHeight = keyboardHeight;
                notifyKeyboardHeightChanged(keyboardPortraitHeight, screenOrientation);
            } else {
                keyboardLandscapeHeight = keyboardHeight;
                notifyKeyboardHeightChanged(keyboardLandscapeHeight, screenOrientation);
            }
        } else {
            if (SMPLog.logEnabled) {
                SMPLog.i(TAG, "onGlobalLayout contentHeight=" + contentHeight + " and popupBottom=" + popupBottom
                        + " squeezedHeight= " + squeezedHeight + " ，和上次没有变化，不触发高度变化事件。");
            }
        }
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * 关闭对象，并释放资源
     */
    public void close() {
        // The observer is cleared before dismissing, so layout passes during or after dismissal
        // notify nobody.
        this.observer = null;
        dismiss();
    }

    /**
     * 设置键盘高度监听者
     * @param observer 键盘高度监听者
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /**
     * 开始监听键盘高度
     */
    public void start() {

        // showAtLocation needs the parent window attached. Before that, start does nothing and
        // must be called again. The isShowing check prevents showing twice.
        if (!isShowing() && parentView.getWindowToken() != null) {
            // Color 0 gives a fully transparent background.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
