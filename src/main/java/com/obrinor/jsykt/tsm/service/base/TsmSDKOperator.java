package com.obrinor.jsykt.tsm.service.base;

import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.List;

/**
 * Runs an issue or a recharge between the TSM and the card: the TSM answers each request with the
 * commands to send to the card, the card's replies go back to the TSM with the APDU-result request,
 * and so on until the TSM answers with no more commands.
 */
public class TsmSDKOperator {

    /**
     * The services name their own operate service (SIM, wallet, NFC card); there is none beside
     * them, so a service that names none has no binder.
     */
    public static TsmOperateService getJsyktAirIssueService() {
        return null;
    }

    public static void enrollCard(TsmOperateService operateService, EnrollCardTsmRequest request, TsmCallback<TsmApduResult> callback) {
        TsmHttpServiceImpl http = TsmInitializer.getInstance().getTsmHttpService();
        if (http == null) {
            callback.onTsmOperateFail("104", "未登录");
            return;
        }
        http.enrollCard(request, new ApduExchange(operateService, http, request.getOrderID(), callback));
    }

    public static void apduRecharge(TsmOperateService operateService, RechargeRequest request, TsmCallback<TsmApduResult> callback) {
        TsmHttpServiceImpl http = TsmInitializer.getInstance().getTsmHttpService();
        if (http == null) {
            callback.onTsmOperateFail("104", "未登录");
            return;
        }
        http.recharge(request, new ApduExchange(operateService, http, request.getOrderID(), callback));
    }

    /**
     * One TSM reply: its commands go to the card and the replies back to the TSM, whose answer
     * comes here again.
     */
    static class ApduExchange extends TsmActionRequestCallback<TsmRechargeResult> {
        private final TsmOperateService operateService;
        private final TsmHttpServiceImpl http;
        private final String orderId;
        private final TsmCallback<TsmApduResult> callback;

        ApduExchange(TsmOperateService operateService, TsmHttpServiceImpl http, String orderId, TsmCallback<TsmApduResult> callback) {
            this.operateService = operateService;
            this.http = http;
            this.orderId = orderId;
            this.callback = callback;
        }

        @Override
        public void onSuccess(TsmRechargeResult result, String apduCosType) {
            if (result == null || result.getApduModelList() == null || result.getApduModelList().isEmpty()) {
                callback.onTsmOperateSuccess(result);
                return;
            }
            LogUtil.i("tsm " + apduCosType + " : " + result.getApduModelList().size() + " apdu");
            List<TsmReturnApdu> replies = operateService.sendApduDatas(result.getApduModelList());
            if (replies == null) {
                callback.onTsmOperateFail("-1", "卡片通讯失败");
                return;
            }
            ApduRequest request = new ApduRequest();
            request.setOrderID(result.getOrderID() == null ? orderId : result.getOrderID());
            request.setCardType(result.getCardType());
            request.setCityID(result.getCityID());
            request.setApduResultList(replies);
            request.setResult(replies.isEmpty() ? "" : replies.get(replies.size() - 1).getStatus());
            http.apduResult(request, this);
        }

        @Override
        public void onServerReturnError(int code, String message) {
            callback.onTsmOperateFail(String.valueOf(code), message);
        }

        @Override
        public void onFailure(String errorMessage, Exception e) {
            callback.onTsmOperateFail("102", "网络请求失败：" + errorMessage);
        }
    }
}
