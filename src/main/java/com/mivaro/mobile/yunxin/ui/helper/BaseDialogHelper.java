package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 聊天页的整屏弹层：子类在 setContentView 里给出内容（构造时即调用），
 * 内容里的空白区域、关闭按钮由子类调用 closeDialog 关闭。
 */
public abstract class BaseDialogHelper {

    protected Activity mThat;
    protected View mContentView;
    private Dialog mDialog;

    public BaseDialogHelper(Activity activity) {
        mThat = activity;
        mContentView = setContentView();
    }

    /**
     * The content of the dialog; called once, from the constructor.
     */
    public abstract View setContentView();

    public void showDialog() {
        if (mThat == null || mThat.isFinishing() || mContentView == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mThat);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing() && mThat != null && !mThat.isFinishing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }
}
