package com.mivaro.mobile.epa.riskcontrolkba.contracts;

import android.content.Context;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBasePresenter;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseView;

/**
 * Question verification step. It has the same shape as the environment check: a Context-based
 * request, then updateView with a success flag and a bean.
 */
public class VerifyQuestionsContract {
    public interface IPresenter extends RiskControlKbaBasePresenter {
        void requestRiskInfo(Context context);
    }

    public interface IView extends RiskControlKbaBaseView<EnviromentTestContract.IPresenter> {
        void updateView(boolean isSuccess , RiskControlKbaBaseBean bean);
    }
}
