package com.mivaro.mobile.epa.dialog;

import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import text.CommonUtils2;

/**
 * Version update prompt. Every setter must be called before the view is created, because
 * onCreateView reads the fields only once.
 */
public class UpdateDialog extends DialogFragment {

    // 控件
    private TextView titleView, versionView, contentView, rejectButton, commitButton, lineView;
    private CheckBox ignoreCheck;
    private ImageView closeIcon;
    private LinearLayout closeLayout;
    // 数据部分
    private String title, content, versionCode;

    private boolean hideCommit;
    /**
     * hideAll hides the optional actions, and hideCommit then hides commit as well. With hideAll
     * false, hideCommit hides the optional actions instead and relabels commit as 确定.
     */
    private boolean hideAll = false;

    // 监听器
    private View.OnClickListener rejectListener;
    private View.OnClickListener commitListener;
    private View.OnClickListener closeListener;
    private CompoundButton.OnCheckedChangeListener ignoreListener;
    private DialogInterface.OnDismissListener dismissListener;

    public void setIgnoreListener(final CompoundButton.OnCheckedChangeListener ignoreListener) {
        this.ignoreListener = ignoreListener;
    }

    public void setRejectListener(final View.OnClickListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    public void setHideCommit(final boolean hideBtn) {
        hideCommit = hideBtn;
    }

    public void setContent(final String content) {
        this.content = content;
    }


    public void setVersionCode(final String versionCode) {
        this.versionCode = versionCode;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_version_update_new, container, false);
        titleView = (TextView) v.findViewById(R.id.updateinfo_title_new);
        versionView = (TextView) v.findViewById(R.id.txt_updateinfo_versioncode);
        contentView = (TextView) v.findViewById(R.id.updateinfo_content_new);
        ignoreCheck = (CheckBox) v.findViewById(R.id.updateinfo_ignore_new);
        rejectButton = (TextView) v.findViewById(R.id.txt_dialog_reject);
        commitButton = (TextView) v.findViewById(R.id.txt_dialog_commit);
        lineView = (TextView) v.findViewById(R.id.img_line);
        closeIcon = (ImageView) v.findViewById(R.id.version_update_close);
        closeLayout = (LinearLayout) v.findViewById(R.id.ll_close);
        // With no reject listener, a dismiss handler is stored in the field; it is bound to the
        // button further down.
        if (null != rejectListener) {
            rejectButton.setOnClickListener(rejectListener);
        } else {
            rejectListener = new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            };
        }
        if (null != closeListener) {
            closeIcon.setOnClickListener(closeListener);

            closeLayout.setOnClickListener(closeListener);
        } else {
            closeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });

            closeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });

        }

        rejectButton.setOnClickListener(rejectListener);
        // A null commitListener leaves the commit button with no action on click.
        commitButton.setOnClickListener(commitListener);
        ignoreCheck.setOnCheckedChangeListener(ignoreListener);
        titleView.setText(title);
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        StringBuilder mSbf = CommonUtils2.newBuilderString("V");
        CommonUtils2.setTextConcat(mSbf, versionCode, versionView);

        // 隐藏忽略、拒绝和关闭等可选操作
        if (hideAll) {
            ignoreCheck.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
            // With both flags set no button remains, and back and outside touch are blocked too,
            // so only code can close the dialog.
            if (hideCommit) {
                commitButton.setVisibility(View.GONE);
            }
        } else {

            if (hideCommit) {
                ignoreCheck.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                closeIcon.setVisibility(View.GONE);
                closeLayout.setVisibility(View.GONE);
                // Commit is the only action left here, so it gets a plain confirm label.
                commitButton.setText("确定");

            }
        }

        // Outside touches do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // Returning true consumes back key events, so back never dismisses; all other keys
                // pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return v;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The optional dismiss callback runs after the fragment's own dismiss handling.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setTitle(String title) {
        // Titles longer than 16 characters are cut to 16 and get "..." appended, so a 20-character
        // title becomes 19 characters. Null or empty titles are stored unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 16) {
            title = title.substring(0, 16);
            title += "...";
        }
        this.title = title;
    }

    @Override
    public void show(final FragmentManager fm, final String tag) {
        // Committing with state loss allowed avoids an exception after onSaveInstanceState.
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setCloseListener(final View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setHideAll(final boolean hideAll) {
        this.hideAll = hideAll;
    }

    public void setCommitListener(final View.OnClickListener commitListener) {
        this.commitListener = commitListener;
    }
}
