package com.mivaro.mobile.epa.scansdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ResultParser;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;
import com.mivaro.mobile.epa.scansdk.ali.widget.APTextureView;
import com.mivaro.mobile.epa.scansdk.ali.widget.ScanFormat;
import com.mivaro.mobile.epa.scansdk.ali.widget.ma.ToolScanTopView;
import com.mivaro.mobile.epa.scansdk.mpaas.ScanCodeHost;
import com.mivaro.mobile.epa.scansdk.mpaas.controller.ScanController;
import com.mivaro.mobile.epa.scansdk.mpaas.zoom.AutoZoomOperator;
import com.mivaro.mobile.epa.scansdk.capture.control.AmbientLightManager;
import com.mivaro.mobile.epa.scansdk.capture.control.BeepManager;
import com.mivaro.mobile.epa.scansdk.capture.control.DecodeHandler;
import com.mivaro.mobile.epa.scansdk.gallery.PhotoScanPicker;
import com.mivaro.mobile.epa.scansdk.zxing.bean.ScanCodeInterface;

import com.mivaro.mobile.epa.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * 扫码SDK中整个流程的总体操作
 */

public class ScanManager implements SurfaceHolder.Callback, ScanCodeInterface, ScanCodeHost, ScanController.ResultCallbackFactory {

	private FrameLayout mFrameLayout;

	private final String TAG = ScanManager.class.getSimpleName();

	private Activity mActivity;

	private ScanCallBack mScanCallBack;


	private final String cameraPermission = "android.permission.CAMERA";
	private final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};//读写权限

	//全屏扫码
	private BQCScanService bqcScanService;
	private boolean isShowCameraTips = true;
	private CameraHandler cameraScanHandler;

	private ScanController scanHandler;
	private APTextureView mSurfaceView;

	private AutoZoomOperator autoZoomOperator;

	private ScanFormat mScanType = ScanFormat.SCAN_MA;
	private boolean bqcServiceSetup;
	private boolean firstAutoStarted = false;
	private boolean isPermissionGranted = false;
	/**
	 * Lifecycle marker for the ANTFIN path: 0 before any start, 1 after startScan, -1 after
	 * stopScan. Camera and error callbacks return early at -1, so late events after a stop do not
	 * touch the views.
	 */
	private int pauseOrResume = 0;
	private boolean scanSuccess = false;
	/**
	 * Value from onParametersSetted, stored on the UI thread. It stays -1 until that callback
	 * fires and is later handed to cameraScanHandler.release in stopScan.
	 */
	private long postcode = -1;

	/* 旧zxing扫码SDK */
	private Type mType;
	private DecodeHandler handler;

    private Result lastResult;
    private boolean hasSurface;

    private CameraManager cameraManager;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;
    private PhotoScanPicker scanAlbumCode;
    private SurfaceView surfaceView;
    private ViewfinderView coverView;
    private ToolScanTopView mScanTopView;//顶层view，用于实现扫码的各种动画效果

    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private Rect scanRect;/* 定义扫描区域 */
    private Result savedResultToShow;

	public enum Type {

		/* 0: zxing 扫码SDK, 1:mpass-plugin 扫码SDK */

		ZXING(0), ANTFIN(1);

		private int type;

		Type(int type) {
			this.type = type;
		}

		public  int getType() {
			return type;
		}

		@Override
		public String toString() {
			// Prints the numeric code ("0" or "1"), not the constant name, so logs show the
			// number.
			int num = type;
			return num + "";
		}
	}

	public ScanManager(Activity activity) {
		// Every path calls into the activity, so a null one is rejected up front.
		if (activity == null)
			throw new IllegalStateException("activity must not be null!");
		this.mActivity = activity;
	}

	//启动预览和识别
	private void autoStartScan() {
		// The camera and scan controllers are initialised before the camera opens. Preview then
		// starts without a separate call.
		LogUtils.d(TAG, "autoStartScan");
		cameraScanHandler.init(mActivity, bqcCallback);
		scanHandler.init(mActivity, this);
		startPreview();
	}

	//检查摄像头权限
	private void checkCameraPerm() {
		// For ANTFIN, a granted permission also starts the preview immediately. Failures there are
		// logged and not rethrown, so startScan continues.
		boolean cameraAllowed = PermissionUtil.checkAppPermissions(mActivity, cameraPermission).get(cameraPermission);
		if (!cameraAllowed) {
			isPermissionGranted = false;
		} else {
			isPermissionGranted = true;
			/* is for Ant success camera preview start when first preview*/
			if (mType == Type.ANTFIN) {
				firstAutoStarted = true;
				try {
					autoStartScan();
				} catch (Exception e) {
					LogUtils.e(TAG, "autoStartScan: Exception " + e.getMessage());
				}
			}
		}
	}

	//检查存储权限
	private boolean checkStoragePers() {
		Map<String, Boolean> permissionMap = PermissionUtil.checkAppPermissions(mActivity, storagePermissions);

		for (String perm : storagePermissions) {
			Boolean result = permissionMap.get(perm);
			/* check one of them deny, then return false  */
			if (!result) {
				return false;
			}
		}
		return true;
	}

	private void configPreviewAndRecognitionEngine() {
		// Both conditions are required: the display needs the texture view, and the engines need
		// the parameters reported by onParametersSetted. Calling this too early is a no-op, not an
		// error.
		if (mSurfaceView != null && bqcServiceSetup) {
			bqcScanService.setDisplay(mSurfaceView);
			cameraScanHandler.onSurfaceViewAvailable();

			if (scanHandler == null) {
				scanHandler = new ScanController();
				scanHandler.setBqcScanService(bqcScanService);
			}

			scanHandler.initEngines();

			// set=true forces the scan type to be reapplied even when it has not changed, so
			// freshly initialised engines receive it.
			setScanType(mScanType, true);

		}
	}

	/**
	 * Keeps the result until a handler exists, otherwise sends the saved
	 * result to the handler as a successful decode.
	 *
	 * @param barcode
	 *            A greyscale bitmap of the camera data which was decoded.
	 * @param rawResult
	 *            The contents of the barcode.
	 */
	private void decodeOrStoreSavedBitmap(Bitmap barcode, Result rawResult) {
		// While no handler exists, each call replaces the saved result, including with null. Once
		// a handler exists, any saved result is sent once as a decode success and then cleared.
		if (handler == null) {
			// Keeping the result for handling later
			savedResultToShow = rawResult;
		} else {
			// Send the saved result to the handler and clean up saved results.
			if (rawResult != null) {
				savedResultToShow = rawResult;
			}
			if (savedResultToShow != null) {
				Message message = Message.obtain(handler,
						R.id.sc_decode_succeeded, savedResultToShow);
				handler.sendMessage(message);
			}
			savedResultToShow = null;
		}
	}

	/**
	 * 初始化（为什么不直接在startScan中调用）
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A late surfaceCreated after the camera is already open must not open it a second time.
		if (cameraManager.isOpen()) {
			LogUtils.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// The handler is kept across calls and only cleared in stopScan, so a resume with an
			// existing surface reuses it.
			if (handler == null) {
				handler = new DecodeHandler(this, decodeFormats, decodeHints,
						characterSet, cameraManager, 0, 0);
			}
			// Flushes a result saved before the handler existed.
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			LogUtils.w(TAG, ioe);
			if (mScanCallBack !=null){
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mScanCallBack.cameraOpenFailed();
					}
				});
			}
		} catch (RuntimeException e) {
			LogUtils.w(TAG, "Unexpected error initializing camera", e);
			if (mScanCallBack !=null){
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mScanCallBack.cameraOpenFailed();
					}
				});
			}
		}
	}

	private void initScanRect() {
		mScanTopView.onPreviewShow();
		//1.注册scanRect
		if (scanRect == null) {
			// The region is computed once from the camera and the current view size, then reused
			// on later previews. The view must already be laid out for width and height to be
			// meaningful.
			scanRect = mScanTopView.getScanRect(bqcScanService.getCamera(), mSurfaceView.getWidth(), mSurfaceView.getHeight());
			bqcScanService.setScanRegion(scanRect);
		} else {
			bqcScanService.setScanRegion(scanRect);
		}
	}



	/**
	 * Closes the camera and disables recognition together, so no decode runs without a camera.
	 */
	private void realStopPreview() {
		cameraScanHandler.closeCamera();
		scanHandler.disableScan();
	}

	private void restartScan() {
		if (scanHandler != null) {
			scanHandler.enableScan();
			scanSuccess = false;
		}
	}



	private void setScanType(ScanFormat type, boolean set) {
		// Scanning is disabled while the type is swapped and re-enabled afterwards, so no frame is
		// decoded under a half-applied type.
		if (set || mScanType != type) {
			if (bqcScanService == null) {
				return;
			}

			scanHandler.disableScan();
			mScanType = type;
			scanHandler.setScanType(mScanType);
			scanHandler.enableScan();
		}
	}

	private void startPreview() {
		LogUtils.d(TAG, "startPreview");
		/* only need openCamera, preview will auto start*/
		cameraScanHandler.openCamera();
		LogUtils.d(TAG, "openCamera");

		bqcScanService.setScanEnable(true);
	}

	@Override
	public void activityFinish() {
		mActivity.finish();
	}
	/**
	 *  识别activity out /close camera*/
	public void destroyScan() {
		// ANTFIN releases the scan service, controller, tool view and zoom operator. The ZXing
		// path only requests a garbage collection.
		if (mType == Type.ANTFIN) {
			if (bqcScanService != null) {
				LogUtils.d(TAG,"bqcScanService.serviceOut");
				bqcScanService.serviceOut();
			}

			if (scanHandler != null) {
				LogUtils.d(TAG,"scanHandler.destroy");
				scanHandler.reset();
				scanHandler.destroy();
			}

			if (mScanTopView != null) {
				mScanTopView.onDestroy();
			}

			if (autoZoomOperator != null) {
				autoZoomOperator.clear();
			}

		} else {
			System.gc();
		}
	}

    @Override
    public void drawViewfinder() {
        if (mType != Type.ANTFIN) {
            if (coverView != null) {
                coverView.clearResultBitmap();
            }
        }
    }

    @Override
    public PackageManager getActivityPackageManager() {
        return mActivity.getPackageManager();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public boolean isTorchOn() {
		if (bqcScanService != null) {
			return bqcScanService.isTorchOn();
		}else {
			return false;
		}
	}

	@Override
	public BQCScanEngine.EngineCallback makeScanResultCallback(ScanFormat type) {
		// 处理扫码结果
		if (type == ScanFormat.SCAN_MA) {
			return new MaScanCallbackWithDecodeInfoSupport() {
				@Override
				public void onResultMa(MultiMaScanResult result) {
					// Scanning is disabled before the result is delivered, so no further results
					// arrive until restartScanView re-enables it. Only the first result's text is
					// passed on.
					scanSuccess = true;
					if (scanHandler != null) {
						scanHandler.disableScan();
					}
					handleNewDecode(result.maScanResults[0].text);
				}

				@Override
				public void onGetMaProportion(float proportion) {
					if (mScanTopView != null) {
						mScanTopView.onGetMaProportion(proportion);
					}
				}


				@Override
				public void onGetAvgGray(int avgGray) {
					if (mScanTopView != null) {
						mScanTopView.onGetAvgGray(avgGray);
					}
				}
			};
		}

		return null;
	}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is created in initScan, so this must not be called before initialisation.
        scanAlbumCode.handleActivityResult(requestCode, resultCode, data);
    }

    public void openAlbum(){
        // Returns silently without the storage permission or a picker.
        if (!checkStoragePers()){
            return;
        }
        if (scanAlbumCode==null){
            return;
        }
        scanAlbumCode.launchImagePicker(null);
    }

	@Override
	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.sc_restart_preview,
					delayMS);

		}
		// Cleared even when no handler exists.
		lastResult = null;
	}

	public void restartScanView(final long delayMS) {
		if (!isPermissionGranted) {
			return;
		}
		// ANTFIN re-enables recognition after the delay via a Handler created on the UI thread.
		// ZXing restarts the camera preview at once and delays only the restart message.
		if (mType == Type.ANTFIN) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//restart scan
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							restartScan();
						}
					}, delayMS);
				}
			});

		} else {
			if (cameraManager != null) {
				cameraManager.startPreview();
			}
			restartPreviewAfterDelay(delayMS);
		}
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode,
							 float scaleFactor) {
		if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
			return;
		}

		beepManager.playBeep();

		// ZXing or other Type(Ant)
		if (mType != Type.ANTFIN) {
			lastResult = rawResult;
			isShowCameraTips = false;
			coverView.setShowHint(isShowCameraTips);
		}

		// The callback receives ZXing's parsed display form of the result, not the raw text.
		final String xmResult = ResultParser.parseResult(rawResult).toString();

		// All ScanCallBack methods are invoked on the UI thread, whichever thread reports the
		// decode.
		if (mScanCallBack != null){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mScanCallBack.scanSuccess(xmResult);
				}
			});
		}

	}

	@Override
	public void handleNewDecode(final String s) {
		if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
			return;
		}
		beepManager.playBeep();

		if (mScanCallBack != null){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mScanCallBack.scanSuccess(s);
				}
			});
		}
	}

	@Override
	public void getResultPoint(ResultPoint point) {
		if (coverView!=null){
			coverView.addPossibleResultPoint(point);
		}
	}

	/**
	 * 初始化关于扫码的一切
	 */
	public FrameLayout initScan(Type scanType) {
		this.mType = scanType;
		mFrameLayout = new FrameLayout(mActivity);
		scanAlbumCode = new PhotoScanPicker(mActivity, this, mType);
		beepManager = new BeepManager(mActivity);

		//判断两种（ant和zxing）不同的初始化
		if (mType == Type.ANTFIN) {
			//全局一次
			autoZoomOperator = new AutoZoomOperator(this);
			bqcScanService = new MPaasScanServiceImpl();
			bqcScanService.serviceInit();
			//opencamera and preview start callback, 首次设置cameraHandler
			cameraScanHandler = bqcScanService.getCameraHandler();

			//每次扫码一次（成功or失败）
			scanHandler = new ScanController();
			scanHandler.setBqcScanService(bqcScanService);

			mSurfaceView = new APTextureView(mActivity);
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// Preview at index 0 and tool view at index 1, so the torch and animation layer draws
			// above the camera image.
			mFrameLayout.addView(mSurfaceView, 0, viewParams);
			configPreviewAndRecognitionEngine();//保证不能提前

			mScanTopView = new ToolScanTopView(mActivity, null);
			mScanTopView.setTopViewCallback(topViewCallback);
			mScanTopView.attach(mActivity, this);

			FrameLayout.LayoutParams scanTopParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mFrameLayout.addView(mScanTopView, 1, scanTopParams);//手电筒等工具view
		} else {
			hasSurface = false;
			ambientLightManager = new AmbientLightManager(mActivity);
			CameraManager.init(mActivity);
			cameraManager = CameraManager.get();
			handler = null;
			lastResult = null;
			surfaceView = new SurfaceView(mActivity);
		}
		return mFrameLayout;
	}

	public void setScanCallBack(ScanCallBack scanCallBack) {
		this.mScanCallBack = scanCallBack;
	}

	public void setTorch(boolean on) {

			if (mType == Type.ANTFIN){
				if (bqcScanService != null) {
					boolean originalState = bqcScanService.isTorchOn();
					// Toggles only when the current state differs from the request, so an already
					// matching torch is left untouched.
					if (originalState != on) {
						bqcScanService.setTorch(!originalState);
					}
				}
			}else {
				if (cameraManager==null){
					return;
				}
				cameraManager.setTorch(on);
			}

	}

	@Override
	public void setZoom(int value) {
		if (bqcScanService != null) {
			bqcScanService.setZoom(value);
		}
	}

	@Override
	public void startContinueZoom(int zoomSpeed) {
		if (autoZoomOperator != null) {
			autoZoomOperator.startAutoZoom(zoomSpeed, 0);
		}
	}

	@Override
	public void startTargetActivity(Intent intent) {
        mActivity.startActivity(intent);
	}

	/* 开始扫码  */
	public void startScan() {
		LogUtils.d(TAG,"startScan");
        checkCameraPerm();
		if (!isPermissionGranted){
			scanFailed(mActivity.getResources().getString(R.string.sc_open_camera_fail_prompt));
			return;
		}
		beepManager.prepare();
		if (mType == Type.ANTFIN){


			/* for when we return from Result Activity */
			pauseOrResume = 1;

			if (scanHandler == null) {
				LogUtils.d(TAG,"setBqcScanService");
				scanHandler = new ScanController();
				scanHandler.setBqcScanService(bqcScanService);
			}



		}else {
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// If the surface survived a pause, surfaceCreated will not fire again, so the camera
			// is opened here. Otherwise the view tree is rebuilt and opening waits for the
			// callback.
			if (hasSurface) {
				// The activity was paused but not stopped, so the surface still exists.
				// Therefore surfaceCreated() won't be called, so init the camera here.
				initCamera(surfaceHolder);
			} else {
				// Install the callback and wait for surfaceCreated() to init the camera.
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				ViewGroup.LayoutParams surViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				// Clears any previous surface and viewfinder so repeated starts do not stack
				// views.
				mFrameLayout.removeAllViews();
				mFrameLayout.addView(surfaceView, 0, surViewParams);

				coverView = new ViewfinderView(mActivity, null);
				coverView.setCameraManager(cameraManager);
				FrameLayout.LayoutParams scanViewParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				mFrameLayout.addView(coverView, 1, scanViewParams);//扫码view
			}
			ambientLightManager.start(cameraManager);
			decodeFormats = null;
			characterSet = null;
		}
	}

	public void stopScan() {
		// Nothing was started without the camera permission, so there is nothing to stop.
		if (!isPermissionGranted){
			return;
		}
		beepManager.close();

		if (mType == Type.ANTFIN) {
			mScanTopView.onStop();

			/* for when we return from Result Activity */
			pauseOrResume = -1;
			firstAutoStarted = false;

			/* stop all api(s) when need stop, such like onPause()*/
			if (isPermissionGranted) {
				realStopPreview();
			}

			if (bqcScanService != null && cameraScanHandler != null){
				cameraScanHandler.release(postcode);
			}
			if (scanHandler != null){
				scanHandler.stop();
			}


		} else {
			if (handler != null) {
				handler.quit();

				// Cleared so initCamera builds a new DecodeHandler on the next start.
				handler = null;
			}
			ambientLightManager.stop();
			cameraManager.closeDriver();
			// The callback is removed only when no surface exists. With a live surface it stays
			// installed for the next startScan.
			if (!hasSurface) {
				if (surfaceView != null) {
					SurfaceHolder surfaceHolder = surfaceView.getHolder();
					surfaceHolder.removeCallback(this);
				}
			}
		}
	}


	@Override
	public void scanFailed(final String msg) {
        if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
            return;
        }
		if (mScanCallBack != null){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mScanCallBack.scanFailed(msg);
				}
			});
		}
	}

	@Override
	public void setActivityResult(int resultCode, Intent data) {
		mActivity.setResult(resultCode, data);
	}

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then rejects it with
        // IllegalStateException.
        if (holder == null) {
			LogUtils.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

	/**
	 * Camera and scan service callbacks.
	 */
	private BQCScanCallback bqcCallback = new BQCScanCallback() {
		@Override
		public void onCameraReady() {
		}

		@Override
		public void onCameraOpened() {
			LogUtils.d(TAG, "bqcCallback onCameraOpened");
			if (pauseOrResume == -1) {
				return;
			}

		}

		@Override
		public void onPreviewFrameShow() {
			LogUtils.d(TAG, "bqcCallback onPreviewFrameShow");
			if (pauseOrResume == -1) {
				return;
			}
			if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
				return;
			}

			// initScanRect reads view sizes and updates views, so it runs on the UI thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initScanRect();
				}
			});
		}

		@Override
		public void onSurfaceAvaliable() {
			LogUtils.d(TAG, "bqcCallback onSurfaceAvaliable");
			if (pauseOrResume == -1) {
				return;
			}
			if (bqcScanService != null) {
				cameraScanHandler.onSurfaceViewAvailable();
			}

		}

		@Override
		public void onCameraClose() {
		}

		@Override
		public void onCameraAutoFocus(boolean focused) {
		}

		@Override
		public void onOuterEnvDetected(boolean dark) {
		}

		@Override
		public void onParametersSetted(long postcode) {
			LogUtils.d(TAG, "bqcCallback onParametersSetted");
			if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
				return;
			}
			final long p = postcode;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ScanManager.this.postcode = p;
					bqcServiceSetup = true;
					// Runs on whichever event comes second. Initialisation adds the texture view,
					// and this callback sets bqcServiceSetup; configPreviewAndRecognitionEngine
					// does nothing until both have happened.
					configPreviewAndRecognitionEngine();//保证不能提前
				}
			});

		}

		@Override
		public void onError(final BQCScanError error) {

			// Recorded before the pause and lifecycle checks, so the flag is cleared even when the
			// failure arrives after stopScan.
			PreferencesUtils.putBoolean(mActivity, "aliScan", false);//蚂蚁扫描是否可以使用

			if (error != null) {
				LogUtils.d(TAG,"bqcCallback onError(), type = " + error.type + ", msg = " + error.msg);
			}

			if (pauseOrResume == -1) {
				return;
			}

			if (ActivityLifeCycleUtil.isActivityDestory(mActivity)) {
				return;
			}

			if (mScanCallBack != null) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.d(TAG,"bqcCallback mScanCallBack.cameraOpenFailed");
						mScanCallBack.cameraOpenFailed();
					}
				});
			}
		}
	};

	private ToolScanTopView.TopViewCallback topViewCallback = new ToolScanTopView.TopViewCallback() {
		@Override
		public void clearSurface() {
		}

		@Override
		public void turnEnvDetection(boolean enable) {
		}

		@Override
		public boolean turnTorch() {
			LogUtils.d(TAG, "topViewCallback turnTorch");
			boolean turn = false;

			if (bqcScanService != null) {
				turn = bqcScanService.isTorchOn();
				// The state is read back after toggling, so the caller gets the actual torch
				// state, not the requested one.
				bqcScanService.setTorch(!turn);

				turn = bqcScanService.isTorchOn();
			}

			return turn;
		}

		@Override
		public void stopPreview(boolean stopCodeRegion) {
			LogUtils.d(TAG, "topViewCallback stopPreview");
			realStopPreview();
		}

		@Override
		public void startPreview() {
			LogUtils.d(TAG, "topViewCallback startPreview()");
			if (scanHandler == null) {
				scanHandler = new ScanController();
				scanHandler.setBqcScanService(bqcScanService);
			}
			// Restarts only when the service holds no camera, so an open camera is not reopened.
			if (bqcScanService != null && bqcScanService.getCamera() == null) {
				autoStartScan();
			}

		}

		@Override
		public void scanSuccess() {
			scanSuccess = true;
		}
	};

	public interface ScanCallBack {
		void scanSuccess(String msg);
		void scanFailed(String errorMsg);
		void cameraOpenFailed();
	}

	/**
	 *  两种扫码方式的初始化
	 */
	public void initScan(Type scanType, FrameLayout frameLayout) {
		LogUtils.d(TAG, "scanType = " + scanType);
		this.mType = scanType;
		this.mFrameLayout = frameLayout;
		scanAlbumCode = new PhotoScanPicker(mActivity, this, mType);
		beepManager = new BeepManager(mActivity);

		//判断两种（ant和zxing）不同的初始化
		if (mType == Type.ANTFIN) {


			//全局一次
			autoZoomOperator = new AutoZoomOperator(this);
			bqcScanService = new MPaasScanServiceImpl();
			bqcScanService.serviceInit();
			//opencamera and preview start callback, 首次设置cameraHandler
			cameraScanHandler = bqcScanService.getCameraHandler();

			//每次扫码一次（成功or失败）
			scanHandler = new ScanController();
			scanHandler.setBqcScanService(bqcScanService);

			mSurfaceView = new APTextureView(mActivity);
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mFrameLayout.addView(mSurfaceView, 0, viewParams);
			configPreviewAndRecognitionEngine();//保证不能提前

			mScanTopView = new ToolScanTopView(mActivity, null);
			mScanTopView.setTopViewCallback(topViewCallback);
			mScanTopView.attach(mActivity, this);

			FrameLayout.LayoutParams scanTopParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mFrameLayout.addView(mScanTopView, 1, scanTopParams);//手电筒等工具view
		} else {
			hasSurface = false;
			ambientLightManager = new AmbientLightManager(mActivity);
			CameraManager.init(mActivity);
			cameraManager = CameraManager.get();
			handler = null;
			lastResult = null;
			surfaceView = new SurfaceView(mActivity);
		}

	}

	/**
	 * Combines both interfaces so one anonymous callback receives the decode results as well as
	 * the proportion and grey-level updates.
	 */
	interface MaScanCallbackWithDecodeInfoSupport extends MaScanCallback, IOnMaSDKDecodeInfo{

	}
}
