package com.mivaro.mobile.epa.riskcontrolkba.base;

/**
 * KBA 各步骤 presenter 的公共接口：页面销毁时放开对页面的引用。
 */
public interface RiskControlKbaBasePresenter {
    void onDestroy();
}
