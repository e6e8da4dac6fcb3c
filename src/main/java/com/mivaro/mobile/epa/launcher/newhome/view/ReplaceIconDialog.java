package com.mivaro.mobile.epa.launcher.newhome.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Asks whether a home icon replaces another: the message and two buttons. The button listeners
 * are static and may be set right after show, before the dialog's view is made; each button runs
 * its listener, which closes the dialog through dismissDialog. The back key does not close it.
 */
public class ReplaceIconDialog extends DialogFragment {
    private static final String NAME = "home_replace_icon_dialog";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";

    private static ReplaceIconDialog dialog;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;

    public static ReplaceIconDialog show(FragmentManager fm, CharSequence content, String leftText, String rightText) {
        ReplaceIconDialog old = (ReplaceIconDialog) fm.findFragmentByTag(NAME);
        if (old != null) {
            try {
                fm.beginTransaction().remove(old).commitAllowingStateLoss();
            } catch (IllegalStateException ignored) {
            }
        }
        dialog = new ReplaceIconDialog();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_CONTENT, content);
        args.putString(KEY_LEFT, leftText);
        args.putString(KEY_RIGHT, rightText);
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_FRAME, R.style.dialog);
        dialog.setCancelable(false);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, NAME);
        ft.commitAllowingStateLoss();
        return dialog;
    }

    public static void setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }

    public static void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = this;
        View view = inflater.inflate(R.layout.dialog_home_replace_icon, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.replace_icon_content)).setText(args.getCharSequence(KEY_CONTENT));
        TextView left = (TextView) view.findViewById(R.id.replace_icon_left);
        TextView right = (TextView) view.findViewById(R.id.replace_icon_right);
        left.setText(args.getString(KEY_LEFT));
        right.setText(args.getString(KEY_RIGHT));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                } else {
                    dismissDialog();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                } else {
                    dismissDialog();
                }
            }
        });
        return view;
    }
}
