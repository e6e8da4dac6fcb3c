package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;
import com.obrinor.jsykt.utils.LogUtil;

public class JsyktCuccWalletAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {

    private static final String TAG = "CUCC_BINDER";
    private JsyktCuccWalletAirIssueService cuccWalletAirIssueService;
    private JsyktCuccWalletTsmOperateService tsmOperateService;

    public JsyktCuccWalletAirIssueBinder(TsmOperateService operateService, JsyktCuccWalletAirIssueService jsyktCuccWalletAirIssueService) {
        super(operateService, jsyktCuccWalletAirIssueService);
        // Valid only because the service creates its operate service before constructing this
        // binder, in both onCreate and getNfcBinder.
        this.tsmOperateService = jsyktCuccWalletAirIssueService.getJsyktCuccWalletTsmOperateService();
    }

    @Override
    public void checkDeviceStatus(TsmCallback<Object> callback) {

    }


    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        LogUtil.i("cucc enroll card..........not invalid");
    }


    @Override
    public void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> callback) {
        // Built like the base recharge, but adds the inner card number as extra. It goes straight
        // to TsmSDKOperator.apduRecharge instead of the base recharge.
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(rechargeRequest.getOrderID());
        request.setDeviceInfo(deviceInfo);
        request.setOrderType("ORDER");
        request.setSetsmCode(getSmCode());
        request.setCardNumber(rechargeRequest.getCardNumber());
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setBalance(rechargeRequest.getBalance());
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        if (tsmOperateService != null) {
            request.setExtra(tsmOperateService.getInnerCardNo());
        }
        TsmSDKOperator.apduRecharge(getOperateService(), request, callback);
    }

    @Override
    protected String getSEID() {
        return "";
    }

    @Override
    protected String getSmCode() {
        return "CU";
    }

    @Override
    public void readSEIDNow(TsmCallback<String> callback) {
        // Throws if the service had no operate service when this binder was built.
        tsmOperateService.getSEID(callback);
    }

    @Override
    public void deleteCard(TsmCallback<Object> callback) {

    }
}
