package com.mivaro.mobile.epa.creditcard.widget;

import android.app.Dialog;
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

import com.mivaro.mobile.epa.creditcard.R;

// 版本更新内容弹出框
public class UpdateDialog extends DialogFragment {

    private String content;
    private View.OnClickListener closeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            // Uses the center animation to match the centered gravity set in onStart.
            window.setWindowAnimations(R.style.credit_card_anim_from_center);
        }

        View view = inflater.inflate(R.layout.creditcard_repayment_dialog_update, container, false);
        TextView updateContent = (TextView) view.findViewById(R.id.credit_card_dialog_update_content);
        TextView confirm = (TextView) view.findViewById(R.id.credit_card_dialog_update_confirm);
        View close = view.findViewById(R.id.credit_card_dialog_update_close);
        // Lets long update notes scroll inside the text view.
        updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateContent.setText(content);

        // Opens the store page; closeListener is not called on this path.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                goAppStore();
            }
        });

        // Only the close view notifies closeListener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (null != closeListener) {
                    closeListener.onClick(v);
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Centered at full width, unlike the bottom-anchored dialogs in this package.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    public UpdateDialog setCloseClickListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    public UpdateDialog setUpdateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog show(FragmentManager fm) {
        super.show(fm, "");
        return this;
    }

    private void goAppStore() {
        try {
            // market URI for this app's own package. If no activity handles it, startActivity
            // throws ActivityNotFoundException, which is caught here and only printed.
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Lets the store start in its own task from whatever context the fragment has.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
