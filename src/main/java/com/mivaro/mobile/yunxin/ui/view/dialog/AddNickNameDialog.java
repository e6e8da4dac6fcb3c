package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 设置昵称框：提示、昵称输入框和两个按钮；按钮把输入框交给回调，由回调决定是否关闭
 */
public class AddNickNameDialog extends BaseFragmentDialog {

    private CharSequence mMessage;
    private CharSequence mLeftText;
    private OnAddNickNameClickListener mLeftListener;
    private CharSequence mRightText;
    private OnAddNickNameClickListener mRightListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(newText(getActivity(), mMessage, 15));
        final EditText editText = new EditText(getActivity());
        editText.setSingleLine(true);
        content.addView(editText);
        LinearLayout row = new LinearLayout(getActivity());
        addButton(row, mLeftText, mLeftListener, editText);
        addButton(row, mRightText, mRightListener, editText);
        content.addView(row);
        return new AlertDialog.Builder(getActivity()).setView(content).create();
    }

    private void addButton(LinearLayout row, CharSequence text, final OnAddNickNameClickListener listener, final EditText editText) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, editText);
                }
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public interface OnAddNickNameClickListener {
        void onClick(View v, EditText editText);
    }

    public static class Builder {
        private final AddNickNameDialog dialog = new AddNickNameDialog();

        public Builder setMessage(CharSequence message) {
            dialog.mMessage = message;
            return this;
        }

        public Builder setLeftButton(CharSequence text, OnAddNickNameClickListener listener) {
            dialog.mLeftText = text;
            dialog.mLeftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, OnAddNickNameClickListener listener) {
            dialog.mRightText = text;
            dialog.mRightListener = listener;
            return this;
        }

        public AddNickNameDialog show(FragmentManager manager) {
            dialog.show(manager);
            return dialog;
        }
    }
}
