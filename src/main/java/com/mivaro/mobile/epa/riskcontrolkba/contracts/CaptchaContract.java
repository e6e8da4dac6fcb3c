package com.mivaro.mobile.epa.riskcontrolkba.contracts;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBasePresenter;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseView;

/**
 * Captcha step. The view receives the requested token through onToken, and onValid reports the
 * validation outcome.
 */
public class CaptchaContract {

    public interface IPresenter extends RiskControlKbaBasePresenter{
        void requestToken();
    }

    public interface IView extends RiskControlKbaBaseView<IPresenter> {
        void onToken(boolean isSuccess, String result1);
        void onValid(boolean isSuccess, String token);
    }
}
