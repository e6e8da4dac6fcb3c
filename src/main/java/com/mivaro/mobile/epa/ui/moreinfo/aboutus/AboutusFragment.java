package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.dialog.UpdateDialog;
import com.mivaro.mobile.epa.dialog.VersionUpdateDialog;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.paymentsetting.UpdateChecker;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.help.tiro.GuideActivity;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epa.ui.init.UpgradeInfoFetcher;
import com.mivaro.mobile.epa.ui.init.VersionSwitchLoader;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 关于账户中心页面
 */
public class AboutusFragment extends AccountBaseFragment implements View.OnClickListener {

    private VersionSwitchLoader versionCheckTask;
    private UpdateChecker versionPresenter;

    private View wxLayout;//微信
    private View wbLayout;//新浪微博
    private View callOnlineLayout;//客服热线
    private View aboutUsLayout;//相关协议
    private View checkVersionLayout;//版本信息
    private TextView versionText;//当前版本
    private View feedbackLayout;//意见反馈
    private View versionInfoLayout;//版本介绍

    @Override
    protected int getLayoutId(){
        return  R.layout.fragment_account_aboutus;
    }

    @Override
    protected void initData() {
        // The label is the about_version string followed directly by the version name.
        versionText.setText(ResUtil.getString(getActivity(),R.string.about_version)+ AppUpdateManager.getVersionName(getActivity()));
        // Both objects are built once and reused on every version-check tap. The presenter serves
        // as the switch loader's callback.
        versionCheckTask = new VersionSwitchLoader();
        versionPresenter = new UpdateChecker(getActivity(),getFragmentManager());

    }

    @Override
    protected void initListener() {
        wxLayout.setOnClickListener(this);
        wbLayout.setOnClickListener(this);
        callOnlineLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionInfoLayout.setOnClickListener(this);
    }

    /**
     * Called from VersionUpdateCallback after upgrade info returns. The VersionUpdateDialog switch
     * picks the path. When it is open, AppConfigBean decides whether to open the upgrade page.
     * When it is closed, only updateFlag "01" or "02" runs checkUpdate. Every other outcome shows
     * the no-update toast.
     */
    final void showUpdateDialog() {
        if (SwitchConfigManager2.getInstance().isItemOpen("VersionUpdateDialog", true)) {
            new StringBuilder("弹出新窗口 1  == ").append(AppConfigBean.getConfig().isUpdateNeeded()).toString();
            if (AppConfigBean.getConfig().isUpdateNeeded()) {
                AppUpdateManager appUpdateManager = new AppUpdateManager(getActivity());
                final UpdateDialog updateDialog = new UpdateDialog();
                appUpdateManager.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                    }
                });
                getActivity().getSupportFragmentManager();
                appUpdateManager.openUpgradePage(getActivity(), false);
            } else {
                ToastUtil.showMessage(R.string.no_need_update_toast_message);
            }
        } else {

            if(AppConfigBean.DefaultValues.updateFlag.equals("01")||AppConfigBean.DefaultValues.updateFlag.equals("02")){

                AppUpdateManager appUpdateManager = new AppUpdateManager(getActivity());
                final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog();
                // The dialog is registered before checkUpdate runs. The click listener below
                // dismisses this same instance.
                appUpdateManager.setUpdateDialog(versionUpdateDialog);
                appUpdateManager.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        versionUpdateDialog.dismiss();
                    }
                });
                appUpdateManager.checkUpdate(getActivity().getSupportFragmentManager());

            }else {
                ToastUtil.showMessage(R.string.no_need_update_toast_message);
            }
        }
    }

    @Override
    protected void initView(View view) {
        wxLayout = view.findViewById(R.id.sc_wx_layout);
        wbLayout = view.findViewById(R.id.sc_wb_layout);
        callOnlineLayout = view.findViewById(R.id.sc_call_online_layout);
        aboutUsLayout = view.findViewById(R.id.sc_about_us);
        checkVersionLayout = view.findViewById(R.id.sc_check_version_layout);
        versionText = (TextView) view.findViewById(R.id.sc_version);
        feedbackLayout = view.findViewById(R.id.sc_feed_back);

        versionInfoLayout=view.findViewById(R.id.sc_version_layout);
    }

    @Override
    public void onClick(View v) {
        // Each branch records a click statistics event before doing its action.
        switch (v.getId()) {
            case R.id.sc_wx_layout://微信
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_weixin));
                FunctionUtil.setClipboard(getActivity(), ResUtil.getString(getActivity(),R.string.settings_sc_wx_value));
                ToastUtil.showMessage(getActivity(), "复制微信号成功");
                break;
            case R.id.sc_wb_layout://微博
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_weibo));
                //普通的open方法
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://weibo.com/snjinrong");
                intent.setData(uri);
                // Start only if some app handles the VIEW intent; otherwise startActivity would
                // throw ActivityNotFoundException. With no handler, the tap does nothing beyond
                // the statistics event.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
            case R.id.sc_call_online_layout://客服热线
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_official_website));
                        Bundle bundle = new Bundle();
                        bundle.putString("content",ResUtil.getString(getActivity(),R.string.settingsrexianNumber));
                        bundle.putString("leftBtnTxt",ResUtil.getString(getActivity(),R.string.dialog_cancel));
                        bundle.putString("rightBtnTxt",ResUtil.getString(getActivity(),R.string.dialog_call));
                        // HotLineDialog is used through static calls, and its right-button
                        // listener is attached after showing it.
                        HotLineDialog.showHotLine(getFragmentManager(),bundle);
                        HotLineDialog.setRightClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only prefills the dialer, so no CALL_PHONE
                                // permission is needed. The dialog closes whether or not a dialer
                                // exists.
                                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + ResUtil.getString(getActivity(),R.string.settingsrexianNumber)));
                                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                                HotLineDialog.dismissDialog();
                            }
                        });
                break;
            case R.id.sc_about_us://相关协议
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_yifubao));
                // The agreement URL is read at each tap, so a changed endpoint config applies
                // without reopening the page.
                String p01 = EndpointConfig.getInstance().captionUrl;
                Intent intent1=new Intent(mBaseActivity,H5UCBaseActivity.class);
                intent1.putExtra("url",p01);
                intent1.putExtra("isRecmdFromAccount",true);
                startActivity(intent1);
                break;
            case R.id.sc_feed_back://意见反馈
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_servicecenter_feedback));
                Intent userFeedbackIntent = new Intent(getActivity(), UserFeedbackActivity.class);
                startActivity(userFeedbackIntent);
                break;
            case R.id.sc_check_version_layout://版本信息
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_update_version));
                // The progress dialog is shown before either request. On the switch-open path,
                // VersionUpdateCallback dismisses it.
                ProgressDialog2.show(getFragmentManager());
                // This reads the same switch that showUpdateDialog reads again later. The two
                // checks must keep using the same key to take matching paths.
                if (SwitchConfigManager2.getInstance().isItemOpen("VersionUpdateDialog", true)) {
                    new StringBuilder().append("checkEppVersionNew():token==").append("").toString();
                    UpgradeInfoFetcher fetcher = new UpgradeInfoFetcher();
                    Bundle params = new Bundle();
                    // Both paths send identical params: platformType "02" and the current version
                    // name.
                    params.putString("platformType", "02");
                    params.putString("versionName", AppUpdateManager.getVersionName(getActivity()));
                    fetcher.fetchUpgradeInfo(params, (new VersionUpdateCallback(this)));
                }else{
                    // The callback is set again on every tap, just before the request.
                    versionCheckTask.setCallback(versionPresenter);
                    Bundle params = new Bundle();
                    params.putString("platformType","02");
                    params.putString("versionName",AppUpdateManager.getVersionName(getActivity()));
                    versionCheckTask.requestVersionSwitch(params);
                }
                break;
            case R.id.sc_version_layout://版本介绍.
                CustomStatisticsProxy.setCustomEvent("click", "clickno",ResUtil.getString(getActivity(),R.string.statistics_account_about_version));
                Intent intent5 = new Intent(mBaseActivity, GuideActivity.class);
                intent5.putExtra("isClose", true);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onPause() {
        // Statistics are recorded before the super call in both onPause and onResume. Resume also
        // passes the page name.
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),ResUtil.getString(getActivity(),R.string.account_service_center_page));
        super.onResume();
    }
}
