package com.mivaro.mobile.epa.epascan.view.a;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Shared two-button dialog. Its texts come from the arguments bundle and its clicks go to the
 * DialogListener.
 */
public class CustomDialogFragment extends DialogFragment {

    private View contentView;
    private DialogListener listener;
    private static CustomDialogFragment instance = null;
    /**
     * Creates the shared instance once. Later calls return it with its listener and arguments
     * unchanged.
     */
    public static synchronized CustomDialogFragment newInstance() {
        if (instance == null) {
            instance = new CustomDialogFragment();
            instance.setStyle(DialogFragment.STYLE_NORMAL, R.style.epasc_dialog);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.epasc_dialog_custom, container, false);
        // Arguments must be set before the view is created. A missing or empty text hides its
        // element.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        String leftBtnTxt = bundle.getString("leftBtnTxt");
        String rightBtnTxt = bundle.getString("rightBtnTxt");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) contentView.findViewById(R.id.dialog_title)).setText(title);
            contentView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        } else {
            LogUtils.d("ScanUrlDialog","dialogtitle gone");
            contentView.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            contentView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) contentView.findViewById(R.id.dialog_content)).setText(content);
        }
        Button leftBtn = (Button) contentView.findViewById(R.id.dd_left);
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftBtn.setText(leftBtnTxt);
        } else {
            LogUtils.d("ScanUrlDialog","dialog btn left gone");
            leftBtn.setVisibility(View.GONE);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener (e.g. after the activity is recreated) a click only dismisses
                // the dialog.
                if (listener != null) {
                    listener.leftBtnListener();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        Button rightBtn = (Button) contentView.findViewById(R.id.dd_right);
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn.setText(rightBtnTxt);
        } else {
            LogUtils.d("ScanUrlDialog","dialog btn right gone");
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightListener();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, however the dialog was closed.
        if(listener !=null){
            listener.dismissListener();
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Adds with commitAllowingStateLoss, so showing after the state is saved does not throw.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Works as a toggle. A visible instance is dismissed; otherwise the shared instance gets the
     * data and is shown non-cancelable.
     */
    public void showDialog(final FragmentManager fm, Bundle data) {
        final String tag = "ScanUrlDialog";
        CustomDialogFragment dialog = (CustomDialogFragment) fm
                .findFragmentByTag(tag);
        FragmentTransaction ft = null;
        if (null != dialog) {
            ft = fm.beginTransaction();
        }

        try {
            if (null != ft) {
                // Any fragment under the tag is removed first.
                ft.remove(dialog).commitAllowingStateLoss();
            }
            if (instance != null && instance.isVisible()) {
                if (!instance.isRemoving()) {
                    instance.dismissAllowingStateLoss();
                }
            } else {
                instance = newInstance();
                instance.setCancelable(false);
                instance.setArguments(data);
                instance.show(fm, tag);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from anywhere in the block is only logged.
            LogUtils.w("Double remove of error dialog fragment: " + dialog);
        }
    }
}
