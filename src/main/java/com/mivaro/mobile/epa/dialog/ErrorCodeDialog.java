package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

public class ErrorCodeDialog extends DialogFragment {
    public ErrorCodeDialog() {
    }

    private static ErrorCodeCallback leftCallback;
    private static ErrorCodeCallback rightCallback;

    public interface ErrorCodeCallback {
        void onAction();
    }

    public static ErrorCodeDialog newInstance(FragmentManager fMgr, String txtContent, String txtLeft, ErrorCodeCallback callback,
                                              String txtRight, ErrorCodeCallback rightEc, boolean isCancelable) {
        Fragment dialog = fMgr.findFragmentByTag("ErrorCodeDialog");
        try {
            fMgr.executePendingTransactions();
            FragmentTransaction ft = null;
            if (null != dialog) {
                ft = fMgr.beginTransaction();
            }
            if (null != ft) {
                ft.remove(dialog).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String message = "Double remove of error dialog fragment: " + dialog;
        } catch (Exception e) {
        }

        ErrorCodeDialog dlgerrcode = new ErrorCodeDialog();
        dlgerrcode.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        dlgerrcode.setCancelable(isCancelable);

        Bundle content = new Bundle();
        content.putString("txtContent", txtContent);
        content.putString("leftBtnContent", txtLeft);
        leftCallback = callback;
        content.putString("rightBtnContent", txtRight);
        rightCallback = rightEc;
        dlgerrcode.setArguments(content);

        FragmentTransaction ft = fMgr.beginTransaction();
        ft.add(dlgerrcode, "ErrorCodeDialog");
        ft.commitAllowingStateLoss();

        return dlgerrcode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_errorcode, container, false);
        View dialogDel = root.findViewById(R.id.errorCode_dialog_del);
        TextView textContent = (TextView) root.findViewById(R.id.errorCode_dialog_content);
        TextView txtTitle = (TextView) root.findViewById(R.id.errorCode_dialog_title);
        final Button btnLeft = (Button) root.findViewById(R.id.errorCode_dialog_left_btn);
        final Button btnRight = (Button) root.findViewById(R.id.errorCode_dialog_right_btn);

        Bundle args = getArguments();
        if (args != null) {
            boolean hasDel = args.getBoolean("hasDelBtn", false);
            dialogDel.setVisibility(View.GONE);
            if (hasDel) {
                dialogDel.setVisibility(View.VISIBLE);
                dialogDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            String title = args.getString("txtTitle","");
            txtTitle.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(title)){
                txtTitle.setText(title);
                txtTitle.setVisibility(View.VISIBLE);
            }

            String content = args.getString("txtContent", "");
            if (!TextUtils.isEmpty(content)) {
                textContent.setText(content);
            }

            String contentLeft = args.getString("leftBtnContent", "");
            String contentRight = args.getString("rightBtnContent", "");

            if (TextUtils.isEmpty(contentLeft) && TextUtils.isEmpty(contentRight)) {
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(contentLeft) && !TextUtils.isEmpty(contentRight)) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(contentLeft);
                btnLeft.setBackgroundResource(R.drawable.dialog_btn_left);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(contentRight);
                btnRight.setBackgroundResource(R.drawable.dialog_btn_right);
            } else if (!TextUtils.isEmpty(contentRight)) {
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(contentRight);
                btnRight.setBackgroundResource(R.drawable.dialog_btn_normal);
            } else {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(contentLeft);
                btnLeft.setBackgroundResource(R.drawable.dialog_btn_normal);
                btnRight.setVisibility(View.GONE);
            }

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (null != leftCallback) {
                        leftCallback.onAction();
                    }
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (null != rightCallback) {
                        rightCallback.onAction();
                    }
                }
            });
        }
        return root;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
