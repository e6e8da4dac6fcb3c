package com.mivaro.mobile.epa.riskcontrolkba.contracts;

import android.content.Context;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBasePresenter;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseView;

/**
 * Presenter and view pair for the face step. Results come back to the view through
 * brushFaceResult, uploadResult and updateView.
 */
public class BrushFaceContract {
    public interface IPresenter extends RiskControlKbaBasePresenter {
        void startBrushFace(Context activity);
        /**
         * The callback body is passed as raw bytes, together with the message digest that goes
         * with it.
         */
        void uploadImage(String endpoint, String riskSecret, String bucketName, String objectName,
                         byte[] callbackBody, String messageDigest);
        void getOssAuth();
    }

    public interface IView extends RiskControlKbaBaseView<EnviromentTestContract.IPresenter> {
        void brushFaceResult();
        void uploadResult(boolean isSuccess, String message);
        void updateView(boolean isSuccess , RiskControlKbaBaseBean bean);
    }
}
