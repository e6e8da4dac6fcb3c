package com.mivaro.mobile.epa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Update prompt. Every setter must be called before the view is created, because the fields are
 * only read in onCreateView.
 */
public class VersionUpdateDialog extends DialogFragment {

    private CheckBox ignoreCheckBox;

    private Button closeButton;
    private Button commitButton;

    private View.OnClickListener closeListener;
    private View.OnClickListener commitListener;
    private CompoundButton.OnCheckedChangeListener ignoreListener;
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView;
    private DialogInterface.OnDismissListener dismissListener;
    public boolean ignored;
    private boolean hideIgnore = false;

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setCommitListener(View.OnClickListener commitListener) {
        this.commitListener = commitListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_version_update, container, false);

        titleView = (TextView) rootView.findViewById(R.id.updateinfo_title);
        contentView = (TextView) rootView.findViewById(R.id.updateinfo_content);
        ignoreCheckBox = (CheckBox) rootView.findViewById(R.id.updateinfo_ignore);

        closeButton = (Button) rootView.findViewById(R.id.dialog_closebtn);
        commitButton = (Button) rootView.findViewById(R.id.dialog_commitbtn);

        // With no close listener supplied, closing just dismisses the dialog.
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        } else {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VersionUpdateDialog.this.dismiss();
                }
            };
        }
        closeButton.setOnClickListener(closeListener);
        commitButton.setOnClickListener(commitListener);

        ignoreCheckBox.setOnCheckedChangeListener(ignoreListener);


        titleView.setText(title);
        contentView.setText(content);
        if (hideIgnore) {
            // INVISIBLE keeps the checkbox's space in the layout, so the rest of the dialog keeps
            // its positions.
            ignoreCheckBox.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Calls super first so the fragment is removed before the external listener runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    /**
     * Titles longer than 16 characters are cut and given "...". For example, a 20-character title
     * becomes 16 characters plus "...", 19 in all. Null and empty titles are stored unchanged.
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

    public void setHideIgnore(boolean hideIgnore) {
        this.hideIgnore = hideIgnore;
    }
}
