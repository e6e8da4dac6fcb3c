package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.campus.CampusBalanceBean;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * 校园卡服务
 */
public class CampusBalanceFragment extends BaseFragment {

    private ImageView schoolIconView;

    private View rootView;

    /**
     * Views are filled here, after onCreateView has set rootView.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CampusBalanceBean balanceBean = null;
        Bundle receiveBundle = getArguments();
        // The instanceof test also covers missing arguments, a missing "data" key or a value of
        // another type. In those cases the layout's default texts remain.
        if (receiveBundle != null && receiveBundle.getSerializable("data") instanceof CampusBalanceBean) {
            balanceBean = (CampusBalanceBean) receiveBundle.getSerializable("data");
        }
        if (balanceBean != null && balanceBean.getResponseData() != null) {
            schoolIconView = (ImageView) rootView.findViewById(R.id.school_icon);
            try {
                EPApp.instance.getImageLoader().loadImage(balanceBean.getResponseData().getLogoUrl(), schoolIconView, R.drawable.camp_schol_logo);
            } catch (Exception e) {
            }

            ((TextView) rootView.findViewById(R.id.student_name)).setText(balanceBean.getResponseData()
                    .getStudentName() + "(" + balanceBean.getResponseData().getNumber() + ")");
            ((TextView) rootView.findViewById(R.id.school_name)).setText(balanceBean.getResponseData().getSchoolName());
            ((TextView) rootView.findViewById(R.id.campus_balance_value)).setText(CommonUtils2.fenToYuan(balanceBean
                    .getResponseData().getCardBalance()) + " 元");
            ((TextView) rootView.findViewById(R.id.campus_balance_wait)).setText(CommonUtils2.fenToYuan(balanceBean
                    .getResponseData().getUnsettleAmount()) + " 元");
        }
        // The next button is wired even when no bean was received.
        CampusConfirmClickListener listener = new CampusConfirmClickListener(this);
        rootView.findViewById(R.id.next_btn).setOnClickListener(listener);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_campus_query_confirm, null);
        return rootView;
    }

    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                CommonUtils2.getAppStringById(R.string.campus_balance_result));
        super.onResume();
    }

}
