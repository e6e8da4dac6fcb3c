package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 带标题的提示框（如网络提示）：标题、提示和一到两个按钮
 */
public class YXNetWorkNoticeDialog extends BaseFragmentDialog {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mLeftText;
    private View.OnClickListener mLeftListener;
    private CharSequence mRightText;
    private View.OnClickListener mRightListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(mTitle)) {
            content.addView(newText(getActivity(), mTitle, 17));
        }
        content.addView(newText(getActivity(), mMessage, 15));
        content.addView(newButtonRow(getActivity(), mLeftText, mLeftListener, mRightText, mRightListener));
        return new AlertDialog.Builder(getActivity()).setView(content).create();
    }

    public static class Builder {
        private final YXNetWorkNoticeDialog dialog = new YXNetWorkNoticeDialog();

        public Builder setTitle(CharSequence title) {
            dialog.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.mMessage = message;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            dialog.mLeftText = text;
            dialog.mLeftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            dialog.mRightText = text;
            dialog.mRightListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public YXNetWorkNoticeDialog show(FragmentManager manager) {
            dialog.show(manager);
            return dialog;
        }
    }
}
