package com.mivaro.mobile.epa.etc.recharge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.etc.R;

/**
 * Bottom-anchored dialog that asks whether the user has a device and reports the answer to
 * CheckDeviceListener.
 */
public class CheckDeviceDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout checkParent;
    private View contentView;
    private CheckDeviceListener listener;
    RelativeLayout rootLayout;

    @Override
    public void dismiss() {
        // Skipped once the host is gone or finishing; state loss is allowed and any exception is
        // dropped, so a late dismissal cannot crash.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Set here because the dialog window exists only after creation: full width, content
            // height, anchored to the bottom.
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.BOTTOM;
            window.setAttributes(param);
            window.setWindowAnimations(R.style.BottomToTopAnim);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener a click does nothing, and a click never closes the dialog by itself.
        if (id == R.id.snetc_have_device_parent) {
            if (listener != null) {
                listener.onHaveDevice();
            }
        } else if (id == R.id.snetc_not_device_text_one
                || id == R.id.snetc_not_device_text_two) {
            if (listener != null) {
                listener.onNotHaveDevice();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must run before the content is set, which happens after this method
        // returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout draw its own shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        contentView = inflater.inflate(R.layout.snetc_check_device_fragment, null);
        contentView.findViewById(R.id.snetc_have_device_parent).setOnClickListener(this);
        contentView.findViewById(R.id.snetc_not_device_text_one).setOnClickListener(this);
        contentView.findViewById(R.id.snetc_not_device_text_two).setOnClickListener(this);
        rootLayout = contentView.findViewById(R.id.snetc_device_check_root);
        checkParent = contentView.findViewById(R.id.snetc_check_device_parent);
        // Touches that land above rootLayout dismiss the dialog.
        checkParent.setOnTouchListener(new DismissTouchListener(this));
        return contentView;
    }

    public void show(FragmentManager supportFragmentManager) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.remove(this);
        // Adding is skipped when this instance is already added; exceptions from the commit are
        // ignored.
        if (!isAdded()) {
            transaction.add(this, CheckDeviceDialog.class.getSimpleName());
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }
    }

    public void setListener(CheckDeviceListener listener) {
        this.listener = listener;
    }

    public interface CheckDeviceListener {
        void onHaveDevice();

        void onNotHaveDevice();
    }
}
