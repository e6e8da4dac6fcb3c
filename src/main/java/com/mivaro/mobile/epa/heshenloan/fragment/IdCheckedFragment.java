package com.mivaro.mobile.epa.heshenloan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanTreatyActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;

/**
 * Desc: 身份信息核对界面
 * <p>
 */
public class IdCheckedFragment extends BaseStatisticsFragment implements View.OnClickListener {

    private TextView faceLiveButton;
    /**
     * This is the UomBean sent with the face upload that onClick starts.
     */
    private UomBean uomBean = new UomBean("xdhs", "JR01050500210009001C", "HSLoanIdCheckedFragment");

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClickWithCategory(getString(R.string.hsloan_statistics_page_id_checked), getString(R.string.hsloan_modid_id_checked), getString(R.string.hsloan_click_page_id_checked));
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode06));
        // confirm may run after the activity is gone, so it checks the activity before casting it
        // to HSLoanActivity.
        com.sensetime.liveness.silent.session.SessionManager.getInstance().start(getActivity(), new com.sensetime.liveness.silent.session.ConfirmListener() {
            @Override
            public void confirm() {
                if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) return;
                ((HSLoanActivity) getActivity()).uploadFaceImage(uomBean);
            }

        }, null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_id_checked), getString(R.string.hsloan_statistics_page_id_checked_title));
        View contentView = inflater.inflate(R.layout.hsloan_fragment_idchecked, null);
        faceLiveButton = (TextView) contentView.findViewById(R.id.to_face_live);
        faceLiveButton.setOnClickListener(this);

        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.checkBox);
        // The face-liveness button follows the checkbox and is enabled only while the box is
        // checked. Before the first change, its state comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    faceLiveButton.setEnabled(true);
                } else {
                    faceLiveButton.setEnabled(false);
                }
            }
        });

        contentView.findViewById(R.id.treaty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The treaty page opens as a separate activity, so this fragment stays underneath
                // it.
                getActivity().startActivity(new Intent(getActivity(), HSLoanTreatyActivity.class));
            }
        });
        EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode03));
        return contentView;
    }
}
