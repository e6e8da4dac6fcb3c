package com.mivaro.mobile.epa.mobilerecharge.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

/**
 * 应用更新弹出框
 */
public class UpdateDialog extends DialogFragment {
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private String content;
    private String title;
    /**
     * Package-private so the forwarders can read them at click time; setting them after the view
     * exists still works.
     */
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;

    /**
     * Skips dismissal when detached or when the activity is finishing; any failure while
     * dismissing is ignored.
     */
    public void dismiss() {
        if (getActivity() == null)
            return;
        if (getActivity().isFinishing())
            return;
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Not cancelable: back press and outside touches do not close it, only dismiss() or the button
     * listeners.
     */
    public static UpdateDialog newInstance() {
        UpdateDialog signDialog = new UpdateDialog();
        signDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mobile_charge_dialog);
        signDialog.setCancelable(false);
        return signDialog;
    }

    /**
     * Title and content live only in fields, not arguments, so a re-created fragment shows the
     * layout defaults.
     */
    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        WindowManager.LayoutParams layoutparams = getDialog().getWindow().getAttributes();
        Activity activity = getActivity();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // 80% of the screen width, e.g. 1080 px wide gives 864 px.
        layoutparams.width = (int) (0.80000000000000004D * (double) displaymetrics.widthPixels);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.mobile_charge_custom_dialog, viewgroup, false);
        titleView = (TextView) view.findViewById(R.id.dialog_update_phone);
        contentView = (TextView) view.findViewById(R.id.dialog_update_content);
        leftButton = (TextView) view.findViewById(R.id.dialog_update_left);
        rightButton = (TextView) view.findViewById(R.id.dialog_update_right);
        // An empty title or content keeps the layout's own text.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
        rightButton.setOnClickListener(new RightClickForwarder(this));
        leftButton.setOnClickListener(new LeftClickForwarder(this));
        return view;
    }

    public void show(FragmentManager fragmentmanager) {
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.remove(this).commit();
        if (!isAdded())
            fragmenttransaction.add(this, UpdateDialog.class.getSimpleName());
        try {
            fragmenttransaction.commitAllowingStateLoss();
            return;
        } catch (Exception exception) {
            return;
        }
    }

    public UpdateDialog setLeftClickListener(View.OnClickListener onclicklistener) {
        leftClickListener = onclicklistener;
        return this;
    }

    public UpdateDialog setRightClickListener(View.OnClickListener onclicklistener) {
        rightClickListener = onclicklistener;
        return this;
    }
}
