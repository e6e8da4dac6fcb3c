package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;

/**
 * 聊天页的整屏弹层：子类在 setContentView 里给出内容（构造时即调用），
 * 内容里的空白区域、关闭按钮由子类调用 closeDialog 关闭。
 * 子类可给出窗口背景（setBackground）和内容的进出动画（setAnim）。
 */
public abstract class BaseDialogHelper {
    protected Activity mThat;
    protected View mContentView;
    /** the dialog window; made before setContentView runs, so subclasses may set it up there */
    protected Dialog mDialogWindow;
    private Drawable mBackground = new ColorDrawable(Color.TRANSPARENT);
    private int mEnterAnim;
    private int mExitAnim;

    public BaseDialogHelper(Activity activity) {
        mThat = activity;
        if (activity != null) {
            mDialogWindow = new Dialog(activity);
            mDialogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mContentView = setContentView();
        if (mDialogWindow != null && mContentView != null) {
            mDialogWindow.setContentView(mContentView);
            Window window = mDialogWindow.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(mBackground);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * The content of the dialog; called once, from the constructor.
     */
    public abstract View setContentView();

    /**
     * The window's background around the content.
     */
    public void setBackground(Drawable background) {
        mBackground = background;
        Window window = mDialogWindow == null ? null : mDialogWindow.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * Animations the content runs when the dialog shows and before it closes (0 for none).
     */
    public void setAnim(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    protected void showToast(String message) {
        if (mThat != null) {
            ToastUtils.showToast(mThat, message);
        }
    }

    public void showDialog() {
        if (mThat == null || mThat.isFinishing() || mContentView == null || mDialogWindow == null) {
            return;
        }
        if (!mDialogWindow.isShowing()) {
            mDialogWindow.show();
            if (mEnterAnim != 0) {
                mContentView.startAnimation(AnimationUtils.loadAnimation(mThat, mEnterAnim));
            }
        }
    }

    public void closeDialog() {
        if (mDialogWindow == null || !mDialogWindow.isShowing() || mThat == null || mThat.isFinishing()) {
            return;
        }
        if (mExitAnim == 0 || mContentView == null) {
            mDialogWindow.dismiss();
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(mThat, mExitAnim);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDialogWindow.isShowing() && !mThat.isFinishing()) {
                    mDialogWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(exit);
    }

    public boolean isShow() {
        return mDialogWindow != null && mDialogWindow.isShowing();
    }
}
