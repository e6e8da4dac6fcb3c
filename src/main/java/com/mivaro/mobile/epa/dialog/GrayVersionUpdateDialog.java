package com.mivaro.mobile.epa.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Update prompt that cannot be closed by back or by an outside tap. Only the reject and commit
 * views, and their listeners, can end it.
 */
public class GrayVersionUpdateDialog extends DialogFragment {
    private CheckBox ignoreCheckBox;

    private Button commitButton;
    private TextView dividerView;

    private View.OnClickListener commitListener;
    private CompoundButton.OnCheckedChangeListener ignoreListener;
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private View rejectView;
    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener rejectListener;

    public void setCommitListener(View.OnClickListener commitListener) {
        this.commitListener = commitListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_version_update_gray, container, false);

        titleView = (TextView) rootView.findViewById(R.id.updateinfo_title_new);
        contentView = (TextView) rootView.findViewById(R.id.updateinfo_content_new);
        ignoreCheckBox = (CheckBox) rootView.findViewById(R.id.updateinfo_ignore_new);

        rejectView = rootView.findViewById(R.id.txt_dialog_reject);
        commitButton = (Button) rootView.findViewById(R.id.txt_dialog_commit);
        dividerView = (TextView) rootView.findViewById(R.id.img_line);

        // Without a reject listener, reject simply dismisses the dialog.
        if (rejectListener == null) {
            rejectListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GrayVersionUpdateDialog.this.dismiss();
                }
            };
        }
        rejectView.setOnClickListener(rejectListener);
        commitButton.setOnClickListener(commitListener);
        if (hideCommit) {
            commitButton.setVisibility(View.GONE);
        }
        ignoreCheckBox.setOnCheckedChangeListener(ignoreListener);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);
        titleView.setText(title);
        // Posted to run after this method returns. The icon is sized from the title's text size:
        // at 40px the bounds are 0,4 to 64,36, giving a 64 by 32 icon offset 4px down.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.version_update_gray_new);
                drawable.setBounds(0, (int) (titleView.getTextSize() * 0.1), (int) (titleView.getTextSize() * 1.6), (int) (titleView.getTextSize() * 0.9));
                titleView.setCompoundDrawables(null, null, drawable, null);
            }
        });

        // hideIgnore removes the reject view and divider along with the checkbox, leaving commit
        // as the only action. If hideCommit is also set, no button is shown.
        if (hideIgnore) {
            ignoreCheckBox.setVisibility(View.GONE);
            rejectView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // getDialog() is non-null here because the fragment is shown as a dialog through show().
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses are consumed. Every other key keeps its default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Titles longer than 16 characters are cut and given "...". For example, 20 characters become
     * 16 plus "...". Null and empty titles are stored unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 16)
            title = title.substring(0, 16).concat("...");
        this.title = title;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setIgnoreListener(CompoundButton.OnCheckedChangeListener listener) {
        this.ignoreListener = listener;
    }

    public void setRejectListener(
            View.OnClickListener rejectListener) {
        this.rejectListener = rejectListener;
    }
    /**
     * Read only in onCreateView, so set it before showing.
     */
    private  boolean hideIgnore = false;

    public void setHideIgnore(boolean hideIgnore) {
        this.hideIgnore = hideIgnore;
    }
    private  boolean hideCommit;

    public void setHideCommit(boolean hideCommit) {
        this.hideCommit = hideCommit;
    }

}
