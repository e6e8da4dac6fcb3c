package com.mivaro.mobile.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.permission.task.RequestTaskImpl;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

public class PermissionManager {


    private static String privacyPopupId = "1"; //隐私弹框开关，0：代表开关关闭，1：代表开关打开
    private static List<Integer> sceneIds;  //权限场景与隐私弹框必选关系

    Activity activity;
    PermissionListener2 listener;

    /**
     * 构造方法
     *
     */
    public PermissionManager(Activity activity) {
        this.activity = activity;
        if (null == sceneIds || sceneIds.isEmpty()) {
            privacyPopupId = SuningSP.getInstance().getPreferencesVal("key_sp_privacypopby_id", "1");
            String sceneId = SuningSP.getInstance().getPreferencesVal("key_sp_scene_id", "");

            try {
                if (!TextUtils.isEmpty(sceneId)) {
                    sceneIds = new ArrayList<>();
                    String[] sceneIdArray = sceneId.split(",");
                    for (int i = 0; i < sceneIdArray.length; i++) {
                        String s = sceneIdArray[i];
                        if (!TextUtils.isEmpty(s)) {
                            int module = Integer.parseInt(s);
                            sceneIds.add(module);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                SuningLog.e("sceneId Included child elements are not numbers");
            } finally {
                if (null != sceneIds) {
                    SuningLog.d(CommonUtils2.newBuilderString("initModuleCode:").append(sceneIds.toString()).toString());
                }
            }
        }
    }

    /**
     * 申请权限
     *
     * @param permissions 权限名称数组
     * @param requestCode 请求码
     * @param listener    申请结果覆盖
     * @throws Exception 请求码和权限数组为空时需要上层处理
     */
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener2 listener) throws Exception {
        if (permissions != null && permissions.length > 0 && requestCode > 0 ) {
            this.listener = listener;

            boolean show = SuningSP.getInstance().getPreferencesVal("show_bus_dialog_prefix" + requestCode, true);
            boolean contains = null != sceneIds ? sceneIds.contains(requestCode) : false;
            boolean showDialog = show && !"0".equals(privacyPopupId) && !contains;
            if (showDialog) {
                Context context = this.activity;

                StringBuffer buffer = new StringBuffer();
                for (String permis : permissions) {
                    int flag = -1;
                    switch (permis) {
                        case "android.permission.CAMERA":
                            flag = 0;
                            break;
                        case "android.permission.READ_CONTACTS":
                            flag = 1;
                            break;
                        case "android.permission.ACCESS_FINE_LOCATION":
                            flag = 2;
                            break;
                        case "android.permission.ACCESS_COARSE_LOCATION":
                            flag = 3;
                            break;
                        case "android.permission.RECORD_AUDIO":
                            flag = 4;
                            break;
                        case "android.permission.READ_PHONE_STATE":
                            flag = 5;
                            break;
                        case "android.permission.RECEIVE_WAP_PUSH":
                            flag = 6;
                            break;
                        case "android.permission.READ_EXTERNAL_STORAGE":
                            flag = 7;
                            break;
                        case "android.permission.WRITE_EXTERNAL_STORAGE":
                            flag = 8;
                            break;
                        case "suning.permission.OBTAIN_INSTALLED_APP_LIST":
                            flag = 9;
                            break;
                    }
                    String permissionNames = "";
                    switch (flag) {
                        case 0:
                            permissionNames = context.getString(R.string.permission_camera);
                            break;
                        case 1:
                            permissionNames = context.getString(R.string.permission_read_contacts);
                            break;
                        case 2:
                            permissionNames = context.getString(R.string.permission_access_fine_location);
                            break;
                        case 3:
                            permissionNames = context.getString(R.string.permission_access_coarse_location);
                            break;
                        case 4:
                            permissionNames = context.getString(R.string.permission_record_audio);
                            break;
                        case 5:
                            permissionNames = context.getString(R.string.permission_read_phone_state);
                            break;
                        case 6:
                            permissionNames = context.getString(R.string.permission_read_sms);
                            break;
                        case 7:
                            permissionNames = context.getString(R.string.permission_read_external_storage);
                            break;
                        case 8:
                            permissionNames = context.getString(R.string.permission_write_external_storage);
                            break;
                        case 9:
                            permissionNames = context.getString(R.string.permission_obtain_installed_app);
                            break;
                    }
                    if (!TextUtils.isEmpty(permissionNames)) {
                        CommonUtils2.appendThree(buffer, "", permissionNames, "");
                    }
                }

                final String permisNamesTip = buffer.toString();
                String moduleName = activity.getString(R.string.permission_module_code_yunxin_chat);
                String message = String.format(activity.getString(R.string.business_permission_tip), moduleName, permisNamesTip);

                CustomDialog dialog = new CustomDialog.Builder()
                        .setTitle("")
                        .setMessage(message)
                        .setLeftButton(activity.getString(R.string.permission_dialog_refuse), new RefuseClickListener(this))
                        .setRightButton(activity.getString(R.string.permission_dialog_agree), new AgreeClickListener(this, requestCode, true, permissions))
                        .setCancelable(false)
                        .setContentTextGravity(Gravity.LEFT)
                        .create();
                dialog.show(activity.getFragmentManager(), dialog.getName());
            } else {
                requestPermissionsDirect(activity, permissions, listener);
            }
        } else {
            throw new Exception("Illegal parameters");
        }
    }


    /**
     * 申请权限
     *
     * @param permissions 权限名称数组
     * @param listener    申请结果覆盖
     */
    public void requestPermissionsDirect(Context context, String[] permissions, PermissionListener2 listener) {
        PermissionRequester requester = (PermissionRequester) PermissionUtils2.createRequester(context);
        ((RequestTaskImpl) requester.createRequest())
                .setPermissions(permissions)
                .onGranted(new ResultCallback() {
                    @Override
                    public void onResult(Object resultData) {
                        List<String> status = (List<String>) resultData;
                        List<PermissionResult> result = new ArrayList<>();
                        for (int i = 0; i < status.size(); i++) {
                            PermissionResult permissionResult = new PermissionResult();
                            permissionResult.setGranted(true);
                            String permissionItem = status.get(i);
                            permissionResult.setPermission(permissionItem);
                            result.add(permissionResult);
                        }
                        listener.onPermissionResult(result);
                    }
                })
                .onDenied(new ResultCallback() {
                    @Override
                    public void onResult(Object resultData) {

                        List<String> status = (List<String>) resultData;
                        List<PermissionResult> result = new ArrayList<>();
                        for (int i = 0; i < permissions.length; i++) {
                            PermissionResult permissionResult = new PermissionResult();
                            if(PermissionUtils2.checkPermissions(context,permissions[i])){
                                permissionResult.setGranted(true);
                                permissionResult.setPermission(permissions[i]);
                            }else{
                                permissionResult.setGranted(false);
                                permissionResult.setPermission(permissions[i]);
                            }
                            result.add(permissionResult);
                        }
                        listener.onPermissionResult(result);
                        if (PermissionUtils2.hasAnyDenied(context, status)) {
                            Dialog dialog = new PermissionDialog(context, context.getResources().getString(R.string.sndl_string_if_stop) + VoiceUtils.getPermissionNames(activity, status) + context.getResources().getString(R.string.sndl_string_setting_function), true, listener);
                            dialog.show();
                        } else {
                            String[] permis = new String[status.size()];
                            for (int i = 0; i < status.size(); i++) {
                                permis[i] = status.get(i);
                            }
                            new PermissionDialog(context, context.getResources().getString(R.string.sndl_string_if_stop) + VoiceUtils.getPermissionNames(activity, status) + context.getResources().getString(R.string.sndl_string_no_function), false, permis, listener).show();
                        }
                    }
                })
                .start();
    }

    /**
     * 申请权限
     *
     * @param permissions 权限名称数组
     * @param requestCode 请求码
     * @param listener    申请结果覆盖
     */
    public void requestPermissionsWithCode(Context context, String[] permissions, int requestCode, PermissionListener2 listener) {
        PermissionRequester requester = (PermissionRequester) PermissionUtils2.createRequester(context);
        ((RequestTaskImpl) requester.createRequest())
                .setPermissions(permissions)
                .onGranted(new ResultCallback() {
                    @Override
                    public void onResult(Object resultData) {
                        List<String> status = (List<String>) resultData;
                        List<PermissionResult> result = new ArrayList<>();
                        for (int i = 0; i < status.size(); i++) {
                            PermissionResult permissionResult = new PermissionResult();
                            permissionResult.setGranted(true);
                            String permissionItem = status.get(i);
                            permissionResult.setPermission(permissionItem);
                            result.add(permissionResult);
                        }
                        listener.onPermissionResult(result);
                    }
                })
                .onDenied(new ResultCallback() {
                    @Override
                    public void onResult(Object resultData) {

                        List<String> status = (List<String>) resultData;
                        List<PermissionResult> result = new ArrayList<>();
                        for (int i = 0; i < permissions.length; i++) {
                            PermissionResult permissionResult = new PermissionResult();
                            if(PermissionUtils2.checkPermissions(context,permissions[i])){
                                permissionResult.setGranted(true);
                                permissionResult.setPermission(permissions[i]);
                            }else{
                                permissionResult.setGranted(false);
                                permissionResult.setPermission(permissions[i]);
                            }
                            result.add(permissionResult);
                        }
                        listener.onPermissionResult(result);
                        if (PermissionUtils2.hasAnyDenied(context, status)) {
                            Dialog dialog = new PermissionDialog(context, context.getResources().getString(R.string.sndl_string_if_stop) + VoiceUtils.getPermissionNames(activity, status) + context.getResources().getString(R.string.sndl_string_setting_function), true, requestCode, listener);
                            dialog.show();
                        } else {
                            String[] permis = new String[status.size()];
                            for (int i = 0; i < status.size(); i++) {
                                permis[i] = status.get(i);
                            }
                            new PermissionDialog(context, context.getResources().getString(R.string.sndl_string_if_stop) + VoiceUtils.getPermissionNames(activity, status) + context.getResources().getString(R.string.sndl_string_no_function), false, permis, requestCode, listener).show();
                        }
                    }
                })
                .start();
    }

    private class PermissionDialog extends Dialog {
        private String message;
        private int requestCode;
        PermissionListener2 permissionCallback;
        private boolean fromSetting;
        private String[] permisNames;

        PermissionDialog(Context context, String message, boolean fromSetting, String[] permis, PermissionListener2 permissionCallback) {
            super(context);
            this.message = message;
            this.fromSetting = fromSetting;
            this.permisNames = permis;
            this.permissionCallback = permissionCallback;
        }

        PermissionDialog(Context context, String message, boolean fromSetting, PermissionListener2 permissionCallback) {
            super(context);
            this.message = message;
            this.fromSetting = fromSetting;
            this.permissionCallback = permissionCallback;
        }

        PermissionDialog(Context context, String message, boolean fromSetting, int requestCode, PermissionListener2 permissionCallback) {
            super(context);
            this.message = message;
            this.fromSetting = fromSetting;
            this.permissionCallback = permissionCallback;
            this.requestCode = requestCode;
        }

        PermissionDialog(Context context, String message, boolean fromSetting, String[] permis, int requestCode, PermissionListener2 permissionCallback) {
            super(context);
            this.message = message;
            this.fromSetting = fromSetting;
            this.permisNames = permis;
            this.permissionCallback = permissionCallback;
            this.requestCode = requestCode;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (null != window) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point screenPoint = new Point();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getSize(screenPoint);

            View rootView = getLayoutInflater().inflate(R.layout.sndl_layout_suning_permission, (ViewGroup) getWindow().getDecorView(), false);
            TextView niceTxt = (TextView) rootView.findViewById(R.id.tv_service_permission_nice);
            TextView noTxt = (TextView) rootView.findViewById(R.id.tv_service_permission_no);
            TextView tvTip = (TextView) rootView.findViewById(R.id.tv_service_permission_tip);
            TextView tvMessage = (TextView) rootView.findViewById(R.id.tv_service_permission_content);

            niceTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromSetting) {
                        ((RequestTaskImpl) ((PermissionRequester) PermissionUtils2.createRequester(getContext())).createRequest()).openSettings().startForResult(requestCode);
                    } else {
                        requestPermissionsWithCode(getContext(), permisNames, requestCode, permissionCallback);
                    }
                    dismiss();
                }
            });

            noTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionCallback.onDialogAgreeResult(false);
                    dismiss();
                }
            });
            if (fromSetting) {
                niceTxt.setText(R.string.snsdk_string_permisson_set);
            } else {
                niceTxt.setText(R.string.snsdk_string_permisson_allow);
            }
            tvMessage.setText(message);
            int width = screenPoint.x * 4 / 5;
            setContentView(rootView, new ViewGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
