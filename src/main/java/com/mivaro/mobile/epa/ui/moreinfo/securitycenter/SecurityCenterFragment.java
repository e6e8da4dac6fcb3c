package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount.CloseAccountActivity;
import com.mivaro.mobile.epa.ui.view.CircleProgressView;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.BindMobileManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

/**
 * 安全中心页面
 */
public class SecurityCenterFragment extends BaseFragment implements View.OnClickListener, SecurityCenterModel.AuthCallback {
    public static final String TAG = SecurityCenterFragment.class.getSimpleName();
    boolean needRefresh = false;//是否需要在返回该页面时刷新安全等级
    CircleProgressView progressView;
    ImageView topBgView;
    TextView statusText;
    TextView hintText;
    private SecurityCenterModel model;
    private LinearLayout foreignAuthLayout;
    /**
     * Set when the foreign-user info page is opened from this screen. onResume consumes it once to
     * re-query the auth info silently.
     */
    private boolean pendingForeignAuth;
    private LinearLayout insuranceLayout;
    private LinearLayout aidToolsLayout;
    private TextView toolsHintText;

    // 刷新后显示安全检测完成状态
    static void showCompleteState(SecurityCenterFragment fragment) {
        // Only changes the header when needRefresh is set. Otherwise the in-progress header stays
        // as it was.
        if (fragment.needRefresh) {
            fragment.topBgView.setImageResource(R.drawable.securitycenter_topbg_complete);
            fragment.progressView.setVisibility(View.GONE);
            fragment.hintText.setVisibility(View.GONE);
            fragment.updateStatusText();
        }
    }

    /**
     * Builds the screen and sets each entry's visibility from the current session bean and switch
     * config, then starts the scan animation when online.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mContentView = inflater.inflate(R.layout.fragment_securitycenter, container, false);
        LinearLayout mobileLayout = (LinearLayout) mContentView.findViewById(R.id.security_layout2);
        foreignAuthLayout = (LinearLayout) mContentView.findViewById(R.id.security_layout_foreignAuth);
        LinearLayout toolsLayout = (LinearLayout) mContentView.findViewById(R.id.security_layout4);
        LinearLayout insuranceLay = (LinearLayout) mContentView.findViewById(R.id.security_layout5);
        aidToolsLayout = (LinearLayout) mContentView.findViewById(R.id.security_layout6);
        LinearLayout closeAccoutLayout = (LinearLayout) mContentView.findViewById(R.id.security_layout7);
        toolsHintText = (TextView) mContentView.findViewById(R.id.security_tools_hint);
        LinearLayout unbondWechat = (LinearLayout) mContentView.findViewById(R.id.security_unbond);
        // The unbind entry stays hidden unless the "unbond" switch is open. An absent item
        // defaults to false.
        if (SwitchConfigManager2.getInstance().isItemOpen("unbond", false)) {
            unbondWechat.setVisibility(View.VISIBLE);
        } else {
            unbondWechat.setVisibility(View.GONE);
        }
        statusText = (TextView) mContentView.findViewById(R.id.sc_text1);
        hintText = (TextView) mContentView.findViewById(R.id.sc_text2);
        progressView = (CircleProgressView) mContentView.findViewById(R.id.sc_progressbar);
        topBgView = (ImageView) mContentView.findViewById(R.id.sc_progressbg);
        mobileLayout.setOnClickListener(this);
        toolsLayout.setOnClickListener(this);
        insuranceLay.setOnClickListener(this);
        aidToolsLayout.setOnClickListener(this);
        closeAccoutLayout.setOnClickListener(this);
        foreignAuthLayout.setOnClickListener(this);
        unbondWechat.setOnClickListener(this);
        insuranceLayout = (LinearLayout) mContentView.findViewById(R.id.account_insurance);
        insuranceLayout.setOnClickListener(this);
        model = new SecurityCenterModel();

        // The foreign-user info entry is offered only while the session user info is incomplete.
        if (!(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull())) {
            foreignAuthLayout.setVisibility(View.VISIBLE);
        } else {
            foreignAuthLayout.setVisibility(View.GONE);
        }
        //挂失挂卡工具
        SwitchConfigManager2.SwitchItem selfLossItem = SwitchConfigManager2.getInstance().getItem("Self_loss");

        // Loss-report tools need an authenticated account. A missing Self_loss switch counts as
        // open; only an explicit "close" hides the entry.
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus() &&
                (selfLossItem == null || !"close".equals(selfLossItem.status))) {
            aidToolsLayout.setVisibility(View.VISIBLE);
            aidToolsLayout.setOnClickListener(this);
        } else {
            aidToolsLayout.setVisibility(View.GONE);
        }

        // The 3000 ms progress run ends in CircleProgressListener. Offline, the header shows the
        // no-network state and the progress view stays gone, so onPause and onResume leave it
        // alone.
        if (NetworkUtils.isNetworkConnected()) {
            progressView.setProgressColor(R.color.redpackets_detail_bg_color);
            progressView.setProgressListener(new CircleProgressListener(this));
            progressView.startProgress(3000L);
        } else {
            progressView.setVisibility(View.GONE);
            topBgView.setImageResource(R.drawable.securitycenter_topbg_nonetwork);
            hintText.setVisibility(View.GONE);
            statusText.setText(R.string.sc_smreuslt_nonetwork);
        }

        //安全工具提示：手势、指纹、刷脸
        StringBuilder toolsHint = new StringBuilder("\u624b\u52bf");
        // The second label is added either when the device can read fingerprints, or when the
        // device supports it, has a non-empty IFAA device id and the server's fingerprint switch reads
        // "1". Both branches append the same text, so it appears at most once.
        if (FingerprintAuthenticator.getInstance().isFingerprintAvailable()) {
            toolsHint.append("\u3001\u6307\u7eb9");
        } else if (FpProxyUtils.getInstance().isSupported()
                && !TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())
                && "1".equals(FingerprintStatusManager.getInstance().serverSwitchStatus)) {
            toolsHint.append("\u3001\u6307\u7eb9");
        }
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            foreignAuthLayout.setVisibility(View.GONE);
        }
        SwitchConfigManager2.SwitchItem faceLoginItem = SwitchConfigManager2.getInstance().getItem("faceLogin");
        // The third label needs all of these: an authenticated account, account level "4", a device
        // that is not rooted, and the faceLogin switch present with status "open". A missing
        // switch hides it.
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()
                && "4".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountLevel())
                && !EpaUtils.isDeviceRooted() && faceLoginItem != null && "open".equals(faceLoginItem.status)) {
            toolsHint.append("\u3001\u5237\u8138");
        }
        toolsHintText.setText(toolsHint);

        //认证标识不为01且属于指定账户类型时隐藏该入口
        if (!"01".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())
                && ("131000000100".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())
                || "131000000050".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType())
                || "131000000030".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getIdType()))) {
            // Hidden only when the auth flag differs from "01" and the account type is one of the
            // three listed codes. Otherwise the layout keeps its own visibility.
            insuranceLayout.setVisibility(View.GONE);
        }

        return mContentView;
    }

    /**
     * The text follows the numeric auth flag. "01" parses to 1 and shows sc_smreuslt_no; any other
     * number shows sc_smreuslt_ok. An empty flag leaves the text unchanged, and so does a
     * non-numeric one, since the NumberFormatException is caught.
     */
    final void updateStatusText() {
        if (TextUtils.isEmpty(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())) {
            return;
        }

        try {
            if (Integer.valueOf(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple()) == 1) {
                statusText.setText(R.string.sc_smreuslt_no);
            } else {
                statusText.setText(R.string.sc_smreuslt_ok);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销账户成功后关闭当前页面
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10046 must match the request code used for CloseAccountActivity in onClick. Only
        // RESULT_OK from there finishes the host activity with RESULT_OK.
        if(requestCode == 10046 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.account_pwd_manager_page));
        // Only a visible progress view is resumed. It is gone when offline or after the completed
        // state.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.resume();
        }
        if (needRefresh) {
            updateStatusText();
        }

        // Runs once per visit to the foreign-info page. The flag is cleared before the request so
        // later resumes don't repeat it, and nothing is sent if the info became full in the
        // meantime.
        if (!(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) && pendingForeignAuth) {
            pendingForeignAuth = false;
            try {
                ProgressDialogManager.getInstance().showProgress(getActivity());
                // In silent mode, errors raise no toast and the result arrives in onAuthResult
                // with isSilent true.
                model.requestAuthInfo(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.security_layout2:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_mobile));
                BindMobileManager.getInstance().bindMobile(getActivity());
                break;
            case R.id.security_layout4:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_securitytools));
                Intent intent = new Intent(getActivity(), SecurityToolsActivity.class);
                startActivity(intent);
                break;
            case R.id.security_layout5:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_insurance));
                // The dialog is dismissed inside queryPolicyCount's listener, which then hands the
                // returned url to openUrl.
                ProgressDialogManager.getInstance().showProgress(getActivity());
                model.queryPolicyCount(this);
                break;
            case R.id.security_layout6:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_aidtools));
                Intent aidintent = new Intent(getActivity(), H5UCBaseActivity.class);
                aidintent.putExtra("url", ServerUrls.getInstance().aidtoolUrl);
                aidintent.putExtra("isRecmdFromAccount", true);
                startActivity(aidintent);
                break;
            case R.id.security_layout7:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_closeaccount));
                Intent closeAccountIntent = new Intent(getActivity(), CloseAccountActivity.class);
                startActivityForResult(closeAccountIntent, 10046);
                break;
            case R.id.account_insurance:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_numbercard));
                VoiceUtils.openWapPage(getActivity(), ServerUrls.getInstance().myCardListUrl);
                break;
            case R.id.security_layout_foreignAuth:
                // Tells onResume to re-check the auth info when the user comes back from this
                // page.
                pendingForeignAuth = true;
                Intent foreignAuthIntent = new Intent(getActivity(), H5UCBaseActivity.class);
                foreignAuthIntent.putExtra("url", EndpointConfig.getInstance().foreignUserInfoUrl);
                startActivity(foreignAuthIntent);
                break;
            case R.id.security_unbond:
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), EndpointConfig.getInstance().wechatUnbindUrl, true);
                break;
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(progressView != null) {
            progressView.release();
        }
        super.onDestroy();
    }

    @Override
    public void openUrl(String url) {
        // Called from a network response, so the fragment may already be detached. An empty url
        // shows the error toast instead of opening a page.
        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage(R.string.error_random_pwd);
        } else {
            Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void onAuthResult(String authLevelCode, int authStatusValue, boolean isSilent) {
        // Only silent results change the UI. Any level other than "00" hides the foreign-info
        // entry and refreshes the status text, while "00" shows the entry. Non-silent results are
        // ignored here.
        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)) {
            return;
        }
        if (isSilent) {
            if (!"00".equals(authLevelCode)) {
                foreignAuthLayout.setVisibility(View.GONE);
                updateStatusText();
                return;
            } else {
                foreignAuthLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
    }
}
