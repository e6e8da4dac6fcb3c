package com.mivaro.mobile.epa.riskinfomodule.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.riskinfomodule.R;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy;
import com.mivaro.mobile.epa.riskinfomodule.e.RiskCheckFragment;
import com.mivaro.mobile.epa.riskinfomodule.e.RiskCheckResultFragment;
import com.mivaro.mobile.epa.riskinfomodule.model.PermissionListResponse;
import com.mivaro.mobile.epa.riskinfomodule.token.RiskCheckPresenter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Container screen for one pre-check. It either shows the permission check for an event code or
 * finishes. It reports the outcome to the listener held by DeviceInfoUtils2.
 */
public class RiskCheckActivity extends BaseRiskActivity {

    private static final String TAG2 = RiskCheckActivity.class.getSimpleName();
    private Intent intent;
    private Bundle extras;

    @Override
    public void onBackPressed() {
        // When the result fragment is present, that fragment decides how to close. Otherwise a
        // back press counts as a cancel.
        Fragment f = getFragmentManager().findFragmentByTag("RiskCheckResultFragment");
        if (f != null) {
            ((RiskCheckResultFragment) f).finishWithResult();
        } else {
            finish();
            // The listener is cleared after the call so a later path cannot report a second
            // result.
            if (com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener() != null) {
                com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener()
                        .callBack(RiskCheckProxy.ResultCode2.CANCEL, "", null);
                com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.clearListener();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2.initChannelPrefix(this);
        pageName = CustomStatisticsProxy.getSANewPageNameNoFilter(RiskCheckActivity.class.getName(), "风控权限检测容器", null);
        titleBarLayout.setVisibility(View.GONE);
        titleBar.setTitleSource(R.string.risk_info_check_title);
        titleBar.hideButtomLine();
        titleBar.setImgBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        intent = getIntent();
        // After recreation, the saved state holds a copy of the intent extras (see
        // BaseRiskActivity.onSaveInstanceState), so it is read instead of the intent.
        if (savedInstanceState != null) {
            extras = savedInstanceState;
        } else {
            if (intent != null) extras = intent.getExtras();
        }
        String eventCode = (extras != null) ? extras.getString("eventCode", "") : "";
        // Without an event code there is nothing to check, so the caller gets FAIL and the screen
        // closes.
        if (StringUtil.isEmptyOrNull(eventCode)) {//参数不完整
            LogUtils.i(TAG2, "参数不完整");
            if (com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener() != null) {
                com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener()
                        .callBack(RiskCheckProxy.ResultCode2.FAIL, "", null);
            }
            finish();
            return;
        }
        // Every callback path that continues dismisses this dialog.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        RiskCheckPresenter riskCheckPresenter = new RiskCheckPresenter();
        riskCheckPresenter.preCheck(this, eventCode, new RiskCheckPresenter.PreCheckCallback() {
            @Override
            public void onSuccess(PermissionListResponse response) {
                // The request can finish after the activity is destroyed. In that case no UI work
                // is done.
                if(ActivityLifeCycleUtil.isActivityDestory(RiskCheckActivity.this)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // Only a non-empty permission list opens the check screen. A null response or an
                // empty list is reported as NO_NEED_CHECK.
                if (response != null && response.isNeedCheck() && response.getPermissionList() != null && response.getPermissionList().length > 0) {
                    if (titleBarLayout != null) {
                        setTransparentStatusBar(ResUtil.getColor(RiskCheckActivity.this,R.color.risk_info_color_33000000));
                        titleBarLayout.setVisibility(View.VISIBLE);
                        com.mivaro.mobile.epa.kits.utils.StatusBarUtil.setTopView(RiskCheckActivity.this, titleBarLayout);
                    }
                    Fragment f = new RiskCheckFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives every original extra plus "permissionList".
                    if (extras != null) bundle.putAll(extras);
                    bundle.putStringArray("permissionList", response.getPermissionList());
                    f.setArguments(bundle);
                    // This is not on the back stack, so back presses reach onBackPressed above.
                    addFragment(f, "RiskCheckFragment", false);
                } else {
                    finish();
                    if (com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener() != null) {
                        com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener()
                                .callBack(RiskCheckProxy.ResultCode2.NO_NEED_CHECK, "", null);
                        com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.clearListener();
                    }
                }
            }

            @Override
            public void onFailure(String s, String errorDesc) {
                if(ActivityLifeCycleUtil.isActivityDestory(RiskCheckActivity.this)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                finish();
                if (com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener() != null) {
                    com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener()
                            .callBack(RiskCheckProxy.ResultCode2.FAIL, errorDesc, null);
                    com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.clearListener();
                }
            }

            // Unavailable is reported to the caller as NEED_LOGIN.
            @Override
            public void onUnavailable() {
                if(ActivityLifeCycleUtil.isActivityDestory(RiskCheckActivity.this)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                finish();
                if (com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener() != null) {
                    com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.getListener()
                            .callBack(RiskCheckProxy.ResultCode2.NEED_LOGIN, "", null);
                    com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2.clearListener();
                }
            }
        });

    }
}
