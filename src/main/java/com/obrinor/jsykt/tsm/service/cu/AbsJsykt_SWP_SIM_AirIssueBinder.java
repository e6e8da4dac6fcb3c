package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.os.Build;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.utils.CommonUtils;

public abstract class AbsJsykt_SWP_SIM_AirIssueBinder extends NormalNfcBinder {

    protected String imei;
    public DeviceInfo deviceInfo;
    public Context context;
    protected JsyktAirIssueService jsyktAirIssueService;

    public AbsJsykt_SWP_SIM_AirIssueBinder(TsmOperateService operateService, JsyktAirIssueService jsyktAirIssueService) {
        super(operateService);
        this.jsyktAirIssueService = jsyktAirIssueService;
        this.context = jsyktAirIssueService.getApplicationContext();
        // Runs from the constructor, so a subclass getSEID() executes before that subclass's own
        // fields are initialized and must not rely on them.
        initDeviceInfo(jsyktAirIssueService);
    }

    /**
     * Device info is built once and shared by every enroll and recharge request from this binder.
     */
    protected void initDeviceInfo(Context context) {
        imei = CommonUtils.getImei(context);
        deviceInfo = new DeviceInfo();

        deviceInfo.setDeviceId(imei);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(getSEID());
        deviceInfo.setSak("00");
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> callback) {
        // A fresh request is built. Only the order ID comes from the caller; all other fields are
        // fixed by this binder.
        EnrollCardTsmRequest request = new EnrollCardTsmRequest();
        request.setOrderID(enrollCardTsmRequest.getOrderID());
        request.setOrderType("ENROLL");
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setDeviceInfo(deviceInfo);
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        request.setSetsmCode(getSmCode());

        super.enrollCard(request, callback);
    }

    protected abstract String getSEID();

    protected abstract String getSmCode();

    @Override
    public void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> callback) {
        // Only order ID, card number and balance are taken from the caller; the rest come from
        // this binder.
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(rechargeRequest.getOrderID());
        request.setDeviceInfo(deviceInfo);
        request.setOrderType("ORDER");
        request.setSetsmCode(getSmCode());
        request.setCardNumber(rechargeRequest.getCardNumber());
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());
        request.setBalance(rechargeRequest.getBalance());
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());
        super.recharge(request, callback);
    }

}
