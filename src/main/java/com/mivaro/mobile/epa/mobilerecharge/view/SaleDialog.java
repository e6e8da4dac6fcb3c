package com.mivaro.mobile.epa.mobilerecharge.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;

public class SaleDialog extends DialogFragment {
    private TextView titleView;
    private TextView activityNameView;
    private TextView tipsView;

    private String title;
    private String activityName;
    private String tips;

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
     * The setters only store fields, so they must be called before the view is created. The values
     * are not saved, so a re-created fragment shows layout defaults.
     */
    public SaleDialog setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public SaleDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public SaleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, centred vertically and horizontally.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View signLayout = inflater.inflate(R.layout.mobile_charge_sale_dialog, container, false);


        titleView = (TextView) signLayout.findViewById(R.id.tv_sales_title);
        activityNameView = (TextView) signLayout.findViewById(R.id.tv_sales_activityName);
        tipsView = (TextView) signLayout.findViewById(R.id.tv_sales_tips);

        // An empty value keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        if (!TextUtils.isEmpty(activityName)) {
            activityNameView.setText(activityName);
        }

        return signLayout;
    }
}
