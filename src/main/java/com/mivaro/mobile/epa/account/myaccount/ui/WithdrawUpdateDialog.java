package com.mivaro.mobile.epa.account.myaccount.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Non-cancelable update prompt. Confirm opens the store page; the close view calls
 * mCloseClickListener.
 */
public final class WithdrawUpdateDialog extends DialogFragment {

    private View.OnClickListener mCloseClickListener;

    private String mUpdateContent;

    private void goAppStore() {
        try {
            String packageName = getContext().getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start work from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WithdrawUpdateDialog newInstance() {
        WithdrawUpdateDialog dialog = new WithdrawUpdateDialog();
        dialog.setCancelable(false);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.withdraw_dialog_picker_list);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.withdraw_anim_from_center);
        }
        final View view
                = inflater.inflate(R.layout.withdraw_dialog_update, container, false);
        TextView content
                = (TextView) view.findViewById(R.id.withdraw_dialog_update_content);
        TextView confirm
                = (TextView) view.findViewById(R.id.withdraw_dialog_update_confirm);
        View close
                = view.findViewById(R.id.withdraw_dialog_update_close);

        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (mUpdateContent != null) {
            // Turns each two-character sequence of backslash and n into a real line break, so text
            // holding those characters shows on two lines.
            content.setText(mUpdateContent.replace("\\n","\n"));
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm path does not call mCloseClickListener.
                dismissAllowingStateLoss();
                goAppStore();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mCloseClickListener != null) {
                    mCloseClickListener.onClick(v);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    public WithdrawUpdateDialog setCloseClickListener(View.OnClickListener listener) {
        this.mCloseClickListener = listener;
        return this;
    }

    /**
     * The parameter holds the update text, not a Context.
     */
    public WithdrawUpdateDialog setUpdateContent(String context) {
        this.mUpdateContent = context;
        return this;
    }

    /**
     * Shows with an empty tag and returns this for chaining.
     */
    public WithdrawUpdateDialog show(FragmentManager manager) {
        super.show(manager, "");
        return this;
    }

}
