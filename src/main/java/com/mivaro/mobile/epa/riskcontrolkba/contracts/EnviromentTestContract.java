package com.mivaro.mobile.epa.riskcontrolkba.contracts;

import android.content.Context;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBasePresenter;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseView;

/**
 * Environment check step. requestRiskInfo needs a Context, and the outcome reaches the view as a
 * success flag plus a bean.
 */
public class EnviromentTestContract {
    public interface IPresenter extends RiskControlKbaBasePresenter {
        void requestRiskInfo(Context context);
    }

    public interface IView extends RiskControlKbaBaseView<IPresenter> {
        void updateView(boolean isSuccess , RiskControlKbaBaseBean bean);
    }
}
