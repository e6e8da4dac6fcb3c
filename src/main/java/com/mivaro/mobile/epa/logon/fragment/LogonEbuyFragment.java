package com.mivaro.mobile.epa.logon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

/**
 * 当前登录方式为易购一键登录
 */
public class LogonEbuyFragment extends LogonBaseFragment {

    private ImageView portraitView;
    private TextView logonButton;
    private View logonWaySeparation;
    private TextView moreWayView;
    private Handler logonHandler = new FragmentHandler(this);

    private View.OnClickListener logonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_logon) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_logon));
                LogonOperationUtil.getInstance().launchEbuyApp(LogonEbuyFragment.this);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10042) {
            if (data != null) {
                LogUtils.d("LogonEbuyFragment", "TO_EBUY_LOGON response");
                LogonOperationUtil.getInstance().bindHandler(logonHandler);
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                LogonPresenter.getInstance().loginByAuthorizationCode(getActivity(), data.getStringExtra("authCode"), "https://www.shop.example/logonsdk/success.htm",
                        "LogonEbuyFragment", "", "0");
            } else {
                ToastUtil.showMessage("已取消易购APP一键登录");
            }
        }
    }

    @Override
    protected void resetState() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonEbuyFragment", "onCreateView");
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        setFragmentTag("LogonEbuyFragment");
        LogonHelper.reportEventStatus0("LogonEbuyFragment", "initView");

        LinearLayout contentContainer = (LinearLayout) mainView.findViewById(R.id.ll_container);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.logon_sdk_logon_content_layout, contentContainer, false);
        contentContainer.addView(contentView);
        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);

        View loginAccountLayout = mainView.findViewById(R.id.et_input_phone_num);
        loginAccountLayout.setVisibility(View.GONE);
        mainView.findViewById(R.id.iv_line).setVisibility(View.GONE);

        logonButton = (TextView) mainView.findViewById(R.id.tv_logon);
        logonButton.setOnClickListener(logonClickListener);
        logonButton.setEnabled(true);
        logonButton.setText(ResUtil.getString(getActivity(), R.string.logon_sdk_str_logon_with_ebuy));

        portraitView = (ImageView) mainView.findViewById(R.id.iv_logon_portrait);
        portraitView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logon_sdk_ebuy_logon_picture, null));

        logonWaySeparation = mainView.findViewById(R.id.view_logon_way_separation);
        moreWayView = (TextView) mainView.findViewById(R.id.tv_logon_more_way);

        if (!LogonOperationUtil.getInstance().isFaceLoginOpen() && !LogonOperationUtil.getInstance().isQuickLoginEnabled() &&
                !LogonOperationUtil.getInstance().isMobileDataEnabled()) {
            logonWaySeparation.setVisibility(View.GONE);
            moreWayView.setVisibility(View.GONE);
        }

        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        return mainView;
    }

    static class FragmentHandler extends Handler {

        WeakReference<LogonEbuyFragment> fragmentRef;

        FragmentHandler(LogonEbuyFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonEbuyFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, "");
        }
    }
}
