package com.mivaro.mobile.yunxin.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 输入法状态监听器
 * 1.创建一个InputManagerUtils实例
 * 2.注册输入法状态监听器
 * 3.进行输入法显示/隐藏的相关操作
 * 4.当页面需要关闭时，需要调用本地接口，清除监听缓存实例
 */
public class InputManagerUtils {
    /**
     * The watched view. It stays null until initViewLayoutListener gets a non-null view, and
     * computeUsableHeight then yields 0.
     */
    private View mChildOfContent;
    /**
     * 0 means no measurement yet. The first layout only records a baseline and fires no listener.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    //当前输入法的可见状态
    private static boolean mIsInputMethodShow;
    //输入法的显示状态切换监听器
    private IInputToogleListener mInputToogleListener;
    //输入法隐藏监听器
    private IInputMethodListener mInputMethodListener;

    /**
     * Calculates the usable height of the mChildOfContent.
     *
     * @return The bottom of the visible display frame, or 0 if it cannot be determined.
     */
    private int computeUsableHeight() {
        // Stays 0 when there is no view or the lookup throws.
        int height = 0;
        try {
            if (mChildOfContent != null){
                Rect r = new Rect();
                mChildOfContent.getWindowVisibleDisplayFrame(r); // Visible rectangle within the window view
                height = r.bottom;
            }
        } catch (Throwable throwable) {

        }
        return height;
    }

    /**
     * Static, so it is shared by every instance and reflects the last change any instance saw.
     */
    public static boolean isInputMethodShow() {
        return mIsInputMethodShow;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            if (usableHeightPrevious != 0) {
                if (usableHeightNow > usableHeightPrevious) {//可见的部分变大，说明输入法变小了，软键盘和输入法面板都已经完全隐藏
                    mIsInputMethodShow = false;
                    if (mInputMethodListener != null) {
                        mInputMethodListener.hide();
                    }
                } else {//可见的部分变小了，说明软键盘出来了，输入法出来了
                    mIsInputMethodShow = true;
                }
                if (mInputToogleListener != null){
                    mInputToogleListener.toogle(mIsInputMethodShow);
                }
            }
            frameLayoutParams.height = usableHeightNow;
            if (mChildOfContent != null)
                mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * A taller visible area means the input method is hidden and hide() is called; a shorter one
     * means it is shown. For example, a bottom going from 1920 to 1100 marks it shown. toogle
     * fires on every height change after the baseline.
     */
    private void possiblyResizeChildOfContentInLowVersion() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            if (usableHeightPrevious != 0) {
                if (usableHeightNow > usableHeightPrevious) {//可见的部分变大，说明输入法变小了，软键盘和输入法面板都已经完全隐藏
                    mIsInputMethodShow = false;
                    if (mInputMethodListener != null) {
                        mInputMethodListener.hide();
                    }
                } else {//可见的部分变小了，说明软键盘出来了，输入法出来了
                    mIsInputMethodShow = true;
                }
                if (mInputToogleListener != null){
                    mInputToogleListener.toogle(mIsInputMethodShow);
                }
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 初始化输入法显示/隐藏的相关状态监听器
     *
     * @param contentView 要检查输入法显示/隐藏状态的rootView,软键盘与Activity在activity需采用SOFT_INPUT_ADJUST_RESIZE方式显示，详见：android:windowSoftInputMode属性
     */
    public void initViewLayoutListener(View contentView) {
        if (contentView != null) {
            this.mChildOfContent = contentView;
            // Resets the shared static state for all instances.
            mIsInputMethodShow = false;//初始化输入法状态
            //通过监听最外层布局高度变化，来检测输入法的显示/隐藏
            this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Runs on every global layout. The unRegister methods only clear the
                    // callbacks; this layout listener stays attached to the view.
                    possiblyResizeChildOfContentInLowVersion();
                }
            });
            frameLayoutParams = this.mChildOfContent.getLayoutParams();
        }
    }

    /**
     * Holds a single slot, so a new listener replaces the previous one.
     */
    public void registerInputMethodListener(IInputMethodListener listener){
        mInputMethodListener = listener;
    }

    public void registerInputToogleListener(IInputToogleListener listener){
        mInputToogleListener = listener;
    }

    public void unRegisterInputMethodListener(){
        mInputMethodListener = null;
    }

    public void unRegisterInputToogleListener(){
        mInputToogleListener = null;
    }
    /**
     * 处理输入法需要相应隐藏动作时的接口
     */
    public interface IInputMethodListener {
        void hide();
    }

    /**
     * 处理输入法的状态切换时的监听器
     */
    public interface IInputToogleListener{
        void toogle(boolean isInputMethodShow);
    }
}
