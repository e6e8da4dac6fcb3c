package com.mivaro.mobile.epa.riskinfomodule.e;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.riskinfomodule.R;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy.ResultCode2;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.activity.BaseRiskActivity;
import com.mivaro.mobile.epa.riskinfomodule.d.PermissionListAdapter;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoTask;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.model.AuthResponse;
import com.mivaro.mobile.epa.riskinfomodule.token.RiskCheckPresenter;
import com.mivaro.mobile.epa.riskinfomodule.view.RiskCheckProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风控检测首页
 */
@SuppressWarnings({"unused", "deprecation", "WeakerAccess"})
public class RiskCheckFragment extends BaseRiskFragment {


    // Matched by index with permissionLabels in readArguments, so both must keep the same order
    // and length.
    private static String[] permissionKeys = new String[]{"location", "phoneState", "storage", "appList"};
    // Indexes 0 to 2 map to the location, phone state and storage runtime permissions. appList
    // gets a label but never triggers a permission request.
    private static String[] checkPermissionKeys = new String[]{"location", "phoneState", "storage"};
    private Activity activity;
    private String eventCode;
    private Map<String, String> permissionNameMap = new HashMap<>(6);
    private String[] permissionList;
    private String[] permissionLabels;

    private ListView permissionListView;
    private Button refuseButton;
    private Button agreeButton;
    private RiskCheckProgressView progressView;
    private boolean progressPaused;
    private ButtonClickListener clickListener = new ButtonClickListener();
    // Filled in readArguments. A key listed twice adds its permission twice.
    private List<String> requiredPermissions = new ArrayList<>();

    @Override
    public String getPageName() {
        // Null turns off the pause and resume statistics in BaseRiskFragment.
        return null;
    }

    /**
     * 触发检测
     */
    private void startCheck() {
        // 显示loading
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        // Each callback returns early if the host is gone, so no dialog, fragment or finish work
        // runs on a destroyed activity.
        DeviceInfoTask task = new DeviceInfoTask(activity, eventCode, new RiskCheckPresenter.SafeCheckCallback() {
            @Override
            public void onSuccess(AuthResponse bean) {
                // 检测成功
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                RiskCheckResultFragment resultFragment = new RiskCheckResultFragment();
                Bundle arguments = new Bundle();
                // The key must match the one read in RiskCheckResultFragment.readArguments.
                arguments.putParcelable("checkResult", bean);
                resultFragment.setArguments(arguments);
                // The host must be a BaseRiskActivity; any other host throws ClassCastException
                // here.
                BaseRiskActivity host = (BaseRiskActivity) activity;
                host.addFragment(resultFragment, "RiskCheckResultFragment", true);
            }

            @Override
            public void onFailure(String responseCode, String errorMsg) {
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                // 检测失败，提示错误信息
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(activity, errorMsg);
            }

            @Override
            public void onUnavailable() {
                // 需要登录
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                finishWithResult(ResultCode2.NEED_LOGIN, "");
            }
        });
        task.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so the base class already logs with these names.
        // logTag is static and shared.
        logTag = "RiskCheckFragment";
        pageName = "RiskCheckFragment";
        super.onCreate(savedInstanceState);
        // This must be set before readArguments, which reads string resources and may finish the
        // host.
        activity = this.getActivity();
        // After recreation, the saved state holds the arguments copied by
        // BaseRiskFragment.onSaveInstanceState.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        } else {
            Bundle arguments = getArguments();
            readArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.risk_info_mian_check_layout, container, false);
        interceptClicks(rootView);
        progressView = (RiskCheckProgressView) rootView.findViewById(R.id.risk_check_progress);
        progressView.startAnimation(activity);
        permissionListView = (ListView) rootView.findViewById(R.id.lv_check_permission);
        // Keys without a label are logged and left out, so the list can be shorter than
        // permissionList. Without a permissionList, the ListView gets no adapter.
        if (permissionList != null && permissionList.length > 0) {
            List<String> items = new ArrayList<>();
            for (String item : permissionList) {
                String text = permissionNameMap.get(item);
                if (StringUtil.isEmptyOrNull(text)) {
                    LogUtils.e(logTag, "unknown permission:" + item);
                } else {
                    items.add(text);
                }
            }
            PermissionListAdapter adapter = new PermissionListAdapter(activity);
            adapter.setItems(items);
            permissionListView.setAdapter(adapter);
        }
        refuseButton = (Button) rootView.findViewById(R.id.btn_refuse);
        refuseButton.setOnClickListener(clickListener);
        agreeButton = (Button) rootView.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onPause() {
        // The flag lets onResume restart the animation only after it was actually stopped here.
        if (progressView != null) {
            progressView.stopAnimation();
            progressPaused = true;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1000 is the request code used by the agree button. Only the location entry is examined.
        // The index check covers a grantResults array shorter than permissions, which happens when
        // the request is interrupted.
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                    if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        RiskInfoProxy.fetchLocation(activity, null);
                    }
                    break;
                }
            }
        }
        // The check starts for any request code and whether or not anything was granted.
        startCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressPaused) {
            if (progressView != null) {
                progressView.restartAnimation();
            }
            progressPaused = false;
        }
    }

    /**
     * 读取启动传入的参数
     */
    private void readArguments(Bundle arguments) {
        // A null bundle leaves eventCode and permissionList as they were.
        if (arguments != null) {
            eventCode = arguments.getString("eventCode");
            permissionList = arguments.getStringArray("permissionList");
        }
        // This order must match permissionKeys.
        permissionLabels = new String[]{
                ResUtil.getString(activity, R.string.risk_info_permission_location),
                ResUtil.getString(activity, R.string.risk_info_permission_phone_state),
                ResUtil.getString(activity, R.string.risk_info_permission_storage),
                ResUtil.getString(activity, R.string.risk_info_permission_app_list)
        };
        for (int i = 0; i < permissionKeys.length; ++i) {
            permissionNameMap.put(permissionKeys[i], permissionLabels[i]);
        }
        // Unknown keys such as appList add no permission. A missing or empty list means nothing to
        // check: the host is finished and NO_NEED_CHECK is reported while still inside onCreate.
        if (permissionList != null && permissionList.length > 0) {
            for (String item : permissionList) {
                if (checkPermissionKeys[0].equals(item)) {
                    requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                } else if (checkPermissionKeys[1].equals(item)) {
                    requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
                } else if (checkPermissionKeys[2].equals(item)) {
                    requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        } else {
            finishWithResult(ResultCode2.NO_NEED_CHECK, "");
        }

    }

    // Finishes the host if it is still alive, then notifies the listener. Clearing the listener
    // afterwards means at most one result is delivered.
    private void finishWithResult(ResultCode2 code, String result) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            activity.finish();
        }
        if (DeviceInfoUtils2.getListener() != null) {
            DeviceInfoUtils2.getListener().callBack(code, result, null);
            DeviceInfoUtils2.clearListener();
        }
    }

    private class ButtonClickListener extends OnGapClickListener {

        @Override
        public void onGapClick(View v) {
            if (v.getId() == R.id.btn_refuse) {
                finishWithResult(ResultCode2.REFUSE, "");
            } else if (v.getId() == R.id.btn_agree) {
                // Below API 23, permissions are granted at install time, so the check starts right
                // away, after a location fetch if location was listed.
                if (Build.VERSION.SDK_INT >= 23) {
                    int size = requiredPermissions.size();
                    // With nothing to request, the check starts directly. Otherwise it starts from
                    // onRequestPermissionsResult.
                    if (size > 0) {
                        String[] permissions = requiredPermissions.toArray(new String[size]);
                        requestPermissions(permissions, 1000);
                    } else {
                        startCheck();
                    }
                } else {
                    if (requiredPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        RiskInfoProxy.fetchLocation(activity, null);
                    }
                    startCheck();
                }
            }
        }
    }
}
