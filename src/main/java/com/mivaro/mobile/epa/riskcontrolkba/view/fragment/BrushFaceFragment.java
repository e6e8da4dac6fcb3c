package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.bean.OssAuthBean;
import com.mivaro.mobile.epa.riskcontrolkba.constants.PermissionConsts;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;
import com.mivaro.mobile.epa.riskcontrolkba.contracts.BrushFaceContract;
import com.mivaro.mobile.epa.riskcontrolkba.contracts.EnviromentTestContract;
import com.mivaro.mobile.epa.riskcontrolkba.presenter.BrushFacePresenter;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivityLifeCycleUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.KBAStatisticsUtil;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.riskcontrolkba.utils.RoutingUtils;
import com.mivaro.mobile.epa.riskcontrolkba.view.view.RiskControlKbaProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 刷脸界面
 */

public class BrushFaceFragment extends RiskControlKbaBaseFragment implements BrushFaceContract.IView {

    private Button btBrushFace;


    private RiskControlKbaProgressDialog dialog;

    private boolean isBrushFaceSuccess = false;

    @Override
    public void setPresenter(EnviromentTestContract.IPresenter presenter) {

    }

    /**
     * Records the camera result as "CM" = Y or N. On success, face scanning starts only while no
     * scan has succeeded yet, so tapping again after a success only re-records the status. On
     * failure the flow still moves on to the next page.
     */
    private void cameraTest(boolean isSuccess) {
        if (isSuccess) {
            // 摄像头测试成功
            RiskControlKbaStatics.authStatus.put("CM", "Y");

            if (!isBrushFaceSuccess) {
                //刷脸埋点
                KBAStatisticsUtil.statisticsClickEvent(getContext(), R.string.rckba_page_id
                        , R.string.rckba_mod_id_faceScan, R.string.rckba_ele_id_faceScan);

                // 调商汤刷脸 sdk
                BrushFacePresenter presenter = (BrushFacePresenter) mPresenter;
                presenter.startBrushFace(getContext());
            }

        } else {
            // 摄像头测试失败
            RiskControlKbaStatics.authStatus.put("CM", "N");
            RoutingUtils.cameraTestFail();
            RoutingUtils.toNextPage(getUpdateViewCallback());
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_brush_face;
    }

    @Override
    protected void initData() {
        refreshTitle(true, getString(R.string.rckba_live_detection));
        mPresenter = new BrushFacePresenter(this);
    }

    @Override
    protected void initView(View view) {
        btBrushFace = view.findViewById(R.id.rckba_bt_start_brush_face);
        btBrushFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCameraPermission();
            }
        });
    }

    private void checkCameraPermission() {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断Android版本是否在6.0以上
            String[] perms = PermissionUtil.checkPermissions(getContext(), PermissionConsts.PERMS_CAMERA);
            // A null or empty result means every needed permission is already granted.
            if (perms == null || perms.length <= 0) {
                //所需权限均已授予
                cameraTest(true);
            } else {
                //申请尚未授予的权限
                requestPermissions(perms, PermissionConsts.REQUEST_CODE_PERMS_CAMERA);
            }
        } else {
            //6.0以下无需动态申请权限
            cameraTest(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionConsts.REQUEST_CODE_PERMS_CAMERA) {

            // Handles one or two requested permissions, and every entry must be granted. Any other
            // length counts as failure, including an empty array, which Android returns when the
            // request is interrupted.
            if (grantResults.length == 1) {
                // 相机权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraTest(true);
                } else {
                    cameraTest(false);
                }
            } else if (grantResults.length == 2) {
                // 两项权限均需授予
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    cameraTest(true);
                } else {
                    cameraTest(false);
                }
            } else {
                cameraTest(false);
            }

        }
    }

    /**
     * 事件回带，商汤活体检测回掉
     */
    @Override
    public void brushFaceResult() {
        // Returns only when both the liveness screen and the host activity are destroyed. If
        // either is alive, processing continues.
        if (ActivityLifeCycleUtils.isActivityDestroyed(SessionManager.getInstance().getActivity())
                && ActivityLifeCycleUtils.isActivityDestroyed(getActivity())) {
            return;
        }

        // These bytes are the detection data uploaded later in toOss. A null value means there is
        // nothing to upload.
        byte[] licenses = SessionManager.getInstance().getLicenseBytes();

        // 有检测数据时才继续上传
        if (licenses != null) {
            // Set before the upload starts, so a later camera test will not launch a second scan.
            isBrushFaceSuccess = true;
            // 关闭商汤界面
            SessionManager.getInstance().notifyClosing(getContext());
            // 显示进度条
            showDialog();
            //获取上传授权
            BrushFacePresenter presenter = (BrushFacePresenter) mPresenter;
            presenter.getOssAuth();
        } else {
            //没有检测数据，停止
            SessionManager.getInstance().stopLiveness();
        }
    }

    /**
     * Null auth data or a missing presenter is treated as a failed camera test, and routing still
     * continues.
     */
    private void toOss(OssAuthBean data) {
        if (data != null && mPresenter != null) {
            BrushFacePresenter presenter = (BrushFacePresenter) mPresenter;
            // The license bytes are read again from SessionManager at upload time.
            presenter.uploadImage(data.url, data.outTime, data.token, data.currentTime
                    , SessionManager.getInstance().getLicenseBytes(), data.fileName);
        } else {
            //认证失败
            RoutingUtils.cameraTestFail();
            RoutingUtils.toNextPage(getUpdateViewCallback());
        }
    }

    /**
     * One dialog is created lazily and reused. Showing it twice has no effect.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new RiskControlKbaProgressDialog(getContext());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void hideDialog() {
        // Does nothing if the dialog was never created.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void updateView(boolean isSuccess, RiskControlKbaBaseBean vo) {
        // A result that arrives after the activity is gone is dropped.
        if (ActivityLifeCycleUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        // Requires the success flag, a non-null bean and the SUCCESS code. Only then is the bean
        // cast to OssAuthBean.
        if (isSuccess && vo != null && RiskControlKbaConsts.SUCCESS.equals(vo.responseCode)) {
            toOss((OssAuthBean) vo);
        } else {
            hideDialog();
            //加载不成功
            toFailFragment();
        }
    }

    /**
     * 刷脸上传结果
     *
     * @param isSuccess 是否成功
     */
    @Override
    public void uploadResult(boolean isSuccess, String result) {

        //判断activity是否还在显示
        if (ActivityLifeCycleUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        // The dialog is hidden before either branch runs.
        hideDialog();
        if (isSuccess) {
            //上传成功
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString gives "" when "Key" is absent, so the list always holds exactly one
                // entry.
                String key = jsonObject.optString("Key");
                ArrayList<String> keys = new ArrayList<>();
                keys.add(key);
                RoutingUtils.cameraTestSuccess(keys);
                //认证成功
                RoutingUtils.toNextPage(getUpdateViewCallback());
            } catch (JSONException e) {
                e.printStackTrace();
                toFailFragment();
            }

        } else {
            //上传失败
            toFailFragment();
        }
    }

    private void toFailFragment() {
        EnvironmentTestServerFailureFragment environmentTestServerFailureFragment = new EnvironmentTestServerFailureFragment();
        Bundle bundle = new Bundle();
        // Tells the failure page which page it was opened from.
        bundle.putString("fragment", "BrushFaceFragment");
        environmentTestServerFailureFragment.setArguments(bundle);
        environmentTestServerFailureFragment.setUpdateViewCallback(getUpdateViewCallback());
        // The failure page is not added to the back stack.
        getUpdateViewCallback().showFragment(environmentTestServerFailureFragment, EnvironmentTestServerFailureFragment.class.getSimpleName(), false);
    }
}
