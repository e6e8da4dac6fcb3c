package com.mivaro.mobile.epa.riskcontrolkba.presenter;

import android.content.Context;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.contracts.BrushFaceContract;
import com.mivaro.mobile.epa.riskcontrolkba.module.BrushFaceModule;
import com.mivaro.mobile.epa.riskcontrolkba.module.ModuleCallback;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;

/**
 * Passes view actions to BrushFaceModule and hands results back to the view while one is attached.
 */
public class BrushFacePresenter implements BrushFaceContract.IPresenter {

    BrushFaceContract.IView mIView;
    private BrushFaceModule mModule;

    public BrushFacePresenter(BrushFaceContract.IView view) {
        mIView = view;
        mModule = new BrushFaceModule();
    }

    @Override
    public void getOssAuth() {
        mModule.getOssAuth(new UpdateViewCallback());
    }

    @Override
    public void uploadImage(String accessArr, String tokenArray, String token, String objectKey,
                            byte[] data, String bizId) {
        mModule.uploadImage(accessArr, tokenArray, token, objectKey, data, bizId,
                new UploadImageResultListener());
    }

    @Override
    public void startBrushFace(Context context) {
        mModule.startBrushFace(context, new BrushResultCallback());
    }

    @Override
    public void onDestroy() {
        // The module is destroyed first. Callbacks that arrive after the view is cleared find it
        // null and are dropped.
        mModule.onDestroy();
        if (mIView != null) {
            mIView = null;
        }
    }

    /**
     * 获取ossToken回调
     */
    class UpdateViewCallback implements ModuleCallback {

        @Override
        public void callBack(boolean isSuccess, RiskControlKbaBaseBean baseBean) {
            if (mIView != null) {
                mIView.updateView(isSuccess, baseBean);
            }
        }
    }

    /**
     * 上传照片回调
     */
    class UploadImageResultListener implements NetRequestUtils.NetRequestUploadImageListener {

        @Override
        public void onResponse(boolean result, String errorMessage) {
            if (mIView != null) {
                mIView.uploadResult(result, errorMessage);
            }
        }
    }

    /**
     * 人脸识别刷脸回调
     */
    class BrushResultCallback implements ModuleCallback {

        @Override
        public void callBack(boolean isSuccess, RiskControlKbaBaseBean baseBean) {
            // Only success reaches the view. Failures and the bean are not passed on.
            if (isSuccess && mIView != null) {
                mIView.brushFaceResult();
            }
        }
    }
}
