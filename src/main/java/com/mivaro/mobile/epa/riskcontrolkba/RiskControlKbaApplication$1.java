package com.mivaro.mobile.epa.riskcontrolkba;

/**
 * Callback that ignores both the result and token updates. It holds a reference to the outer
 * instance.
 */
class RiskControlKbaApplication$1 implements RiskControlKbaManager.KbaTaskCallback {
    final RiskControlKbaApplication this$0;

    RiskControlKbaApplication$1( RiskControlKbaApplication this$0 ) {
        this.this$0 = this$0;
    }

    @Override
    public void callback( RiskControlKbaManager.Result result, String reason ) {
    }

    @Override
    public void appTokenUpdate( String appToken ) {
    }
}
