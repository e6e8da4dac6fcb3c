package com.obrinor.jsykt.tsm.service;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

/**
 * Stamps a successful SIM card "CT" with business "2" and caches it under sim_service. Both
 * outcomes are posted to the main looper through the handler.
 */
class SimCardCallback implements TsmCallback<TsmCard> {
    final JsyktIssueCardHandler handler;
    final TsmCallback callback;

    SimCardCallback(JsyktIssueCardHandler jsyktIssueCardHandler, TsmCallback tsmCallback) {
        this.handler = jsyktIssueCardHandler;
        this.callback = tsmCallback;
    }

    public void onTsmOperateFail(String str, String msg) {
        this.handler.responseFail(this.callback, str, msg);
    }

    public void onTsmOperateSuccess(TsmCard tsmCard) {
        tsmCard.setCardBusiness("2");
        tsmCard.setSetsmCode("CT");
        this.handler.putCard2Map("sim_service", tsmCard);
        this.handler.responseSucc(this.callback, tsmCard);
    }
}
