package com.mivaro.mobile.epa.mobilerecharge.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

public class RemoveUserDialog extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;

    private View.OnClickListener confirmListener;
    private String userName;

    public RemoveUserDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Does nothing when detached or when the activity is finishing; exceptions during dismissal
     * are swallowed.
     */
    @Override
    public void dismiss() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Stored only in a field, so it must be set before the view is created and is lost if the
     * fragment is re-created.
     */
    public RemoveUserDialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full screen width, centred.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_user_remove_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_user_remove_confirm) {
            // Without a confirm listener, confirm neither acts nor dismisses. With one, the
            // listener runs before the dialog closes.
            if (confirmListener != null) {
                confirmListener.onClick(v);
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View signLayout = inflater.inflate(R.layout.mobile_charge_user_remove_dialog, container, false);


        titleView = (TextView) signLayout.findViewById(R.id.tv_user_title);
        cancelButton = (TextView) signLayout.findViewById(R.id.tv_user_remove_cancel);
        confirmButton = (TextView) signLayout.findViewById(R.id.tv_user_remove_confirm);

        // An empty name keeps the layout's title; otherwise the name is inserted into the removal
        // question.
        if (!TextUtils.isEmpty(userName)) {
            titleView.setText(String.format("是否将%s从团中删除?", userName));
        }

        // Both buttons route through onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        return signLayout;
    }

    public void show(FragmentManager fragmentmanager) {
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.remove(this).commit();
        if (!isAdded()) {
            // The tag is the class's simple name, "RemoveUserDialog".
            fragmenttransaction.add(this, RemoveUserDialog.class.getSimpleName());
        }
        try {
            fragmenttransaction.commitAllowingStateLoss();
        } catch (Exception exception) {
        }
    }
}
