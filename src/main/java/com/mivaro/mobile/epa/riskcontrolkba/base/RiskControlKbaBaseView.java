package com.mivaro.mobile.epa.riskcontrolkba.base;

/**
 * KBA 各步骤页面的公共接口：presenter 创建时把自己交给页面。
 */
public interface RiskControlKbaBaseView<P> {
    void setPresenter(P presenter);
}
