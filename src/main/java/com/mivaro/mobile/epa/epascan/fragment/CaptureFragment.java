package com.mivaro.mobile.epa.epascan.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.activity.ScanActivity;
import com.mivaro.mobile.epa.epascan.handler.ScanActivityDelegate;
import com.mivaro.mobile.epa.epascan.handler.ScanCodeHandler;
import com.mivaro.mobile.epa.epascan.pay.ScanState;
import com.mivaro.mobile.epa.epascan.view.a.CustomDialogFragment;
import com.mivaro.mobile.epa.epascan.view.a.DialogListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.RejectHandler;
import com.mivaro.mobile.epa.scansdk.ScanManager;
import com.mivaro.mobile.epa.scansdk.ali.widget.ma.ToolScanTopView;
import com.mivaro.mobile.epa.scansdk.zxing.view.DrawCompleteListener;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

/**
 * 第一个Fragment即扫一扫界面 实现类
 */
public class CaptureFragment extends BaseScanFragment implements ScanManager.ScanCallBack,
        ScanActivityDelegate.ScanStatusListener {
    /**
     * Log tag for every debug line in this fragment.
     */
    private final String TAG = CaptureFragment.class.getSimpleName();

    // 扫一扫 SA埋点
    // 碎片新页面名称
    private String mNewPageName = CustomStatisticsProxy.getSANewPageName("JR010505002100090006",
            "扫一扫", null);

    // 是否能扫描
    public boolean canScan = true;

    /**
     * Child count of flCameraView before the light button is added; child 1 is the viewfinder or
     * top view. Equal to 2 means the button still needs adding; anything else means it is already
     * attached and only needs moving.
     */
    private static int DEFAULT_CHILDCOUNT = 2;

    private ScanManager scanManager;
    private FrameLayout flCameraView;
    private ImageView lightButton;
    private View rootView;
    private TextView mScanNetControl;

    /**
     * 照亮按钮坐标 0:x,1:y
     */
    private int[] LightBtnLocation;

    private PermissionHelper mPermissionService;

    /**
     * 第一次进入扫一扫是否检测过摄像头权限
     */
    private boolean isCheckCameraPermission = false;

    /**
     * Only ever set to true here; once granted it stays true and later resumes start scanning
     * directly.
     */
    private boolean hasCameraPermission = false;

    private boolean antfinScan;

    /**
     * Needs flCameraView, so it must run after initView. The ANTFIN engine is used only when the
     * app type is ANTFIN and the "aliScan" preference is not false (missing counts as true).
     */
    private void initData() {
        scanManager = new ScanManager(getActivity());
        scanManager.setScanCallBack(this);
        antfinScan = EpaScanApplication.getInstance().getType() == ScanManager.Type.ANTFIN
                && PreferencesUtils.getBoolean(getContext(), "aliScan", true);
        if (antfinScan) {
            LogUtils.d(TAG,"initScan Type.ANTFIN");
            scanManager.initScan(ScanManager.Type.ANTFIN, flCameraView);
        } else {
            LogUtils.d(TAG,"initScan Type.ZXING");
            scanManager.initScan(ScanManager.Type.ZXING, flCameraView);
        }
    }

    /**
     * The title is set again in onHiddenChanged whenever the fragment is shown.
     */
    private void initView() {
        setTitle("扫一扫");
        flCameraView = (FrameLayout) rootView.findViewById(R.id.fl_camera_view);
        mScanNetControl = (TextView) rootView.findViewById(R.id.scan_net_control);
        // Keeps the network banner drawn above the camera preview added later.
        mScanNetControl.bringToFront();
        lightButton = new ImageView(getActivity());
        ((ScanActivity)getActivity()).setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticticsClick("scan", "scan", "album");
                ProductPermissionUtil.showProductPermissionDialog(getActivity(), getActivity().getFragmentManager(), "storage", "epascan", R.string.gallery_userconfirm_hint, userGalleryPermissionListener);
            }
        });

        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticticsClick("scan", "scan", "flash");
                // The torch state is read from the icon: if the current drawable matches the off
                // image, turn on; otherwise turn off. onResume resets the icon to off, so the next
                // tap always sends setTorch(true).
                if (lightButton.getDrawable()
                        .getCurrent()
                        .getConstantState()
                        == getResources().getDrawable(R.drawable.epasc_flashlight_off).getConstantState()) {
                    lightButton.setImageDrawable(getResources().getDrawable(R.drawable.epasc_flashlight_on));
                    scanManager.setTorch(true);
                } else {
                    lightButton.setImageDrawable(getResources().getDrawable(R.drawable.epasc_flashlight_off));
                    scanManager.setTorch(false);
                }
            }
        });
    }

    /**
     * 照亮按钮初始化
     */
    private void initLightBtn() {
        // Branches on the engine chosen in initData: the app type and the "aliScan" preference.
        if (!antfinScan) {
            if (LightBtnLocation != null){
                if (flCameraView.getChildCount()==DEFAULT_CHILDCOUNT){
                    addView(LightBtnLocation[0],LightBtnLocation[1]);
                }else{
                    marginView(LightBtnLocation[0],LightBtnLocation[1]);
                }
            }else{
                // Index 1 must be a ViewfinderView under ZXING, or the cast fails.
                com.mivaro.mobile.epa.zxing.view.ViewfinderView childAt = (com.mivaro.mobile.epa.zxing.view.ViewfinderView) flCameraView.getChildAt(1);
                if (childAt!=null) {
                    childAt.setDrawCompleteListener(new DrawCompleteListener() {
                        @Override
                        public void drawComplete(int[] location) {
                            if (flCameraView.getChildCount()==DEFAULT_CHILDCOUNT){
                                // Centres the 40dp button on location[0] and puts it 80px below
                                // location[1]. With density 3 and location (540, 1200): 40dp =
                                // 120px, so the margins are (480, 1280).
                                addView(location[0]-dp2px(getActivity(),40)/2,location[1] + 80);
                                LightBtnLocation = new int[]{location[0]-dp2px(getActivity(),40)/2,location[1] + 80};
                            }
                        }
                    });
                }
            }

        } else if (EpaScanApplication.getInstance().getType() == ScanManager.Type.ANTFIN) {
            if (LightBtnLocation != null){
                if (flCameraView.getChildCount()==DEFAULT_CHILDCOUNT){
                    addView(LightBtnLocation[0],LightBtnLocation[1]);
                }else{
                    marginView(LightBtnLocation[0],LightBtnLocation[1]);
                }
            }else{
                // Index 1 must be a ToolScanTopView under ANTFIN, or the cast fails.
                ToolScanTopView childAt = (ToolScanTopView) flCameraView.getChildAt(1);
                if (childAt!=null) {
                    childAt.setDrawCompleteListener(new DrawCompleteListener() {
                        @Override
                        public void drawComplete(int[] location) {
                            if (flCameraView.getChildCount()==DEFAULT_CHILDCOUNT){
                                addView(location[0]-dp2px(getActivity(),40)/2,location[1] + 80);
                                LightBtnLocation = new int[]{location[0]-dp2px(getActivity(),40)/2,location[1] + 80};
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 增加flCameraView的View
     * @param left
     * @param top
     */
    private void addView(int left, int top) {
        // Called only when the child count is 2; adding the same lightButton while it already has
        // a parent throws.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(getActivity(),40),dp2px(getActivity(),40));
        layoutParams.setMargins(left,top,0,0);
        flCameraView.addView(lightButton,layoutParams);
    }
    /**
     * 移动flCameraView的View
     * @param left
     * @param top
     */
    private void marginView(int left, int top) {
        // Replaces the button's layout params in place instead of adding it again.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(getActivity(),40),dp2px(getActivity(),40));
        layoutParams.setMargins(left,top,0,0);
        lightButton.setLayoutParams(layoutParams);
    }

    /**
     * 相册权限监听
     */
    private ProductPermissionUtil.ProductPermissionListener userGalleryPermissionListener = new ProductPermissionUtil.ProductPermissionListener() {
        @Override
        public void onConfirm() {
            PermissionHelper helper = getPermissionService();
            PermissionRequest request = new PermissionRequest(getActivity());
            request.setPermissionResultListener(new PermissionResultListener() {

                @Override
                public void onPermissionResult(PermissionResult result) {
                    // Only result code 10010 opens the album; any other result leaves the scan
                    // page as it is.
                    if ( 10010 == result.resultCode) {
                        scanManager.openAlbum();
                    }
                }
            }, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    getActivity().onBackPressed();
                }
            });
            request.addPermission("android.permission.READ_EXTERNAL_STORAGE");
            request.setRequestCode(1);

            request.setRejectHandler(new RejectHandler() {

                @Override
                public void onReject(PermissionHelper helper, PermissionRequest request) {
                    // Both a single reject and a permanent reject close the page.
                    finish();
                }

                @Override
                public void onRejectCompletely(PermissionHelper helper, PermissionRequest request) {
                    finish();
                }
            });
            PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
            dialogConfig.setCancelableOutside(false);
            // 弹框文案tip说明
            dialogConfig.setTipContent(R.string.epasc_read_storage_reject_explain);
            dialogConfig.setAllowContent(R.string.epasc_read_storage_reject_title);
            dialogConfig.setSettingsContent(R.string.epasc_read_storage_reject_to_setting);
            request.setDialogConfig(dialogConfig);
            ((PermissionManagerImpl) helper).requestPermission(request);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Camera consent flow. Cancelling the consent dialog leaves the page, and the camera is
     * started from the result callback.
     */
    private ProductPermissionUtil.ProductPermissionListener userScanPermissionListener = new ProductPermissionUtil.ProductPermissionListener() {
        @Override
        public void onConfirm() {
            PermissionHelper helper = getPermissionService();
            PermissionRequest request = new PermissionRequest(getActivity());
            request.setPermissionResultListener(new PermissionResultListener() {
                @Override
                public void onPermissionResult(PermissionResult result) {
                    // Only result code 10010 grants the camera; otherwise the light button stays
                    // disabled and no scan starts.
                    if ( 10010 == result.resultCode) {
                        hasCameraPermission = true;
                    }
                    if (hasCameraPermission) {
                        LogUtils.d(TAG,"onPermissionResult startScan");
                        lightButton.setEnabled(true);
                        scanManager.startScan();
                    } else {
                        lightButton.setEnabled(false);
                    }
                }
            }, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getActivity().onBackPressed();
                }
            });

            request.addPermission("android.permission.CAMERA");
            request.setRequestCode(ScanState.state);

            request.setRejectHandler(new RejectHandler() {
                @Override
                public void onReject(PermissionHelper helper, PermissionRequest request) {
                    finish();
                }

                @Override
                public void onRejectCompletely(PermissionHelper helper, PermissionRequest request) {
                    finish();
                }
            });
            PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
            dialogConfig.setCancelableOutside(false);
            // 权限管理配置文案
            dialogConfig.setTipContent(R.string.epasc_camera_reject_title);
            dialogConfig.setAllowContent(R.string.epasc_camera_reject_explain);
            dialogConfig.setSettingsContent(R.string.epasc_camera_reject_to_setting);

            request.setDialogConfig(dialogConfig);
            ((PermissionManagerImpl) helper).requestPermission(request);
        }

        @Override
        public void onCancel() {
            getActivity().onBackPressed();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.epasc_fragment_capture, container, false);
        initView();
        initData();
        return rootView;
    }

    // dp To px
    public static int dp2px(Context context, float dp) {
        // The +0.5f rounds to the nearest pixel: 40dp at density 2.625 is 105.0, so 105.5
        // truncates to 105. At density 1.5 it is 60.0, giving 60.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan manager sees the result before the base fragment.
        scanManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // scanManager is created in onCreateView, which may not have run.
        if (scanManager != null) {
            LogUtils.d(TAG,"onDestroy destroyScan");
            scanManager.destroyScan();
        }
        super.onDestroy();

        // Only a hint to the VM; collection is not guaranteed.
        System.gc();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle("扫一扫");
        }
    }

    @Override
    public void onNetConnect() {
        super.onNetConnect();
        if (mScanNetControl != null) {
            mScanNetControl.setVisibility(View.GONE);
        }

        if (scanManager != null) {
            // Restarts the preview once the network is back. Disconnecting only shows the banner
            // and leaves scanning running.
            scanManager.restartScanView(0);
        }

    }

    @Override
    public void onNetDisconnect() {
        super.onNetDisconnect();
        if (mScanNetControl != null) {
            mScanNetControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the canScan check in onResume, so stop is paired with start.
        if (canScan) {
            LogUtils.d(TAG,"onPause stopScan");
            scanManager.stopScan();
        }

        // Paired with registerNetListener in onResume.
        unregisterNetListener();

        // SA统计
        CustomStatisticsProxy.onPauseForSA(this, getResources().getString(R.string.epasc_launcher_home_scancode), null, mNewPageName, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 默认关闭照明灯
        lightButton.setImageDrawable(getResources().getDrawable(R.drawable.epasc_flashlight_off));
        if (isNetConnect()) {
            mScanNetControl.setVisibility(View.GONE);
        } else {
            mScanNetControl.setVisibility(View.VISIBLE);
        }

        if (canScan) {
            initLightBtn();
            // First resume shows the consent dialog and starts the camera from its callback. Later
            // resumes start directly if the camera was granted, otherwise they keep the light
            // disabled.
            if (!isCheckCameraPermission) {
                isCheckCameraPermission = true;
                LogUtils.d(TAG,"showProductPermissionDialog");
                ProductPermissionUtil.showProductPermissionDialog(getActivity(), getActivity().getFragmentManager(), "scan", "epascan", R.string.scan_userconfirm_hint, userScanPermissionListener);
            } else if (hasCameraPermission) {
                LogUtils.d(TAG,"hasCameraPermission = true, scanManager.startScan");
                lightButton.setEnabled(true);
                scanManager.startScan();
            } else {
                lightButton.setEnabled(false);
            }
        }


        registerNetListener();

        CustomStatisticsProxy.onResumeForSA(this, getResources().getString(R.string.epasc_launcher_home_scancode), mNewPageName, null);
    }

    /* 摄像头打开失败回调 */
    @Override
    public void cameraOpenFailed() {
        LogUtils.d(TAG,"cameraOpenFailed");
        // Both OK and cancel close the page, so a failed camera never leaves a dead preview on
        // screen.
        displayFrameworkBugMessageAndExit();
    }

    /**
     * 弹出摄像头打开失败提示框
     */
    private void displayFrameworkBugMessageAndExit() {
        // The fragment may already be detached when the camera callback arrives.
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("示例钱包");
        builder.setMessage(getString(R.string.sc_msg_camera_framework_bug));
        builder.setPositiveButton(R.string.sc_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void scanSuccess(String result) {
        LogUtils.d(TAG,"scanSuccess");
        // Checked before isNeedResult, so an upgrade code is never returned to the caller or
        // passed to ScanCodeHandler.
        if (upgradePreview(result)) {
            finish();
        } else if (EpaScanApplication.getInstance().isNeedResult()) {

            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                EpaScanApplication.getInstance().getEpaScanListener().scanResult(EpaScanManager.ScanResult.SUCCESS, result);
            }
            finish();
        } else {
            // 该Handler用于判断扫码的数据是什么
            ScanCodeHandler handler = new ScanCodeHandler((ScanActivity) getActivity(), scanManager, result, this);
            handler.queryScanCode(result);
        }

    }

    /**
     * 升级扫码
     *
     * @param result
     */
    private boolean upgradePreview(String result) {
        String reMember = "com.example.app://t.example?key=upgrade&token=";
        if (result.contains(reMember)) {
            // The token is the text after the first "&token=". For a result ending "&token=abc"
            // the token is "abc".
            String[] splitStr = result.split("&token=", -1);
            Bundle bundle = new Bundle();
            bundle.putString("token", splitStr[1]);
            if (EpaScanApplication.getInstance().getEpaScanListener() != null) {
                EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_UPGRADE_PREVIEW, bundle);
            }
            return true;
        }
        return false;
    }

    @Override
    public void scanFailed(String info) {
        CommonUtils2.logDebugConcat("scanFailed reason = ", info, TAG);
        showScanFailDialog(info);
    }

    /**
     * 扫一扫失败弹框
     */
    private void showScanFailDialog(String content) {
        // Returns early when detached, because the dialog needs the activity's fragment manager.
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = CommonUtils2.createStringBundle("content", content, "leftBtnTxt", "确定");
        CustomDialogFragment.newInstance().setListener(new DialogListener() {
            @Override
            public void leftBtnListener() {
                CustomDialogFragment.newInstance().dismissAllowingStateLoss();
            }

            @Override
            public void rightListener() {
            }

            // Scanning resumes only when the dialog closes, however it was closed.
            @Override
            public void dismissListener() {
                scanManager.restartScanView(0);
            }

        });
        CustomDialogFragment.newInstance().showDialog(getActivity().getSupportFragmentManager(), bundle);
    }

    @Override
    public void onScanStatusChanged(boolean isScanStatus) {
        // Called through ScanActivityDelegate.ScanStatusListener; takes effect on the next onPause
        // or onResume.
        canScan = isScanStatus;
    }

    /**
     * The scan screen's own helper, to which the screen hands the system's answers. Both permission
     * flows cast it to PermissionManagerImpl, so swapping in another PermissionHelper breaks them.
     */
    public PermissionHelper getPermissionService() {
        if (mPermissionService == null) {
            mPermissionService = ((ScanActivity) getActivity()).getPermissionHelper();
        }
        return mPermissionService;
    }
}
