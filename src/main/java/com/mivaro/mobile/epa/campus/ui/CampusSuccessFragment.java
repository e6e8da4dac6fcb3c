package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.widget.CampusTopWidget;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * 校园卡充值结果页面
 */
public class CampusSuccessFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private CampusTopWidget topWidget;

    private Button completeButton;

    private BaseActivity activity;

    /**
     * Complete returns to LauncherActivity and finishes the current activity, so back does not
     * come back to this result.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.camp_complete_btn) {
            startActivity(new Intent(activity, LauncherActivity.class));
            getActivity().finish();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // The activity is already attached when onCreate runs, so this cast works before
        // super.onCreate.
        activity = (BaseActivity)getActivity();
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.campus_fragment_success, null);
        interceptViewClickListener(rootView);
        completeButton = (Button) rootView.findViewById(R.id.camp_complete_btn);
        completeButton.setOnClickListener(this);
        topWidget = (CampusTopWidget) rootView.findViewById(R.id.camp_success_top);
        // Items 0 and 2 are hidden and no top-widget listener is set. The complete button is this
        // page's own way out.
        topWidget.setItemVisibility(View.GONE, 0);
        topWidget.setItemVisibility(View.GONE, 2);
        topWidget.setItemVisibility(View.VISIBLE, 1);
        topWidget.setItemContent(CommonUtils2.getAppStringById(R.string.camp_charge_success_tip),
                0, 1);
        return rootView;
    }

    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                CommonUtils2.getAppStringById(R.string.campus_charge_completed));
        super.onResume();
    }

}
