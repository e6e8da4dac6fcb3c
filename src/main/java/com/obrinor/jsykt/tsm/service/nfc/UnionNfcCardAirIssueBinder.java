package com.obrinor.jsykt.tsm.service.nfc;

import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;
import com.obrinor.jsykt.tsm.service.cu.AbsJsykt_SWP_SIM_AirIssueBinder;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * 文件描述：银联闪付TsmBinder实现类
 */

public class UnionNfcCardAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {

    private static final String TAG = "UnionNfcCard_BINDER";

    private UnionNfcCardTsmOperateService tsmOperateService;


    /**
     * Reads the operate service from the service. It is null unless getTsmOperateService already
     * ran on that service.
     */
    public UnionNfcCardAirIssueBinder(TsmOperateService tsm, UnionNfcCardAirIssueService unionNfcCardAirIssueService) {
        super(tsm, unionNfcCardAirIssueService);
        tsmOperateService = unionNfcCardAirIssueService.getUnionNfcCardTsmOperateService();
    }

    @Override
    protected String getSEID() {
        return "";
    }

    @Override
    protected String getSmCode() {
        return "YT";
    }

    /**
     * Only logs, so the callback is never invoked.
     */
    @Override
    public void enrollCard(EnrollCardTsmRequest request, TsmCallback<TsmApduResult> tsmResultCallback) {
        LogUtil.i("UnionNfcCard enroll card..........not invalid");
    }

    //TODO 检查标准，待定具体内容
    @Override
    public void checkDeviceStatus(TsmCallback<Object> tsmResultCallback) {
    }


    @Override
    public void deleteCard(TsmCallback<Object> tsmResultCallback) {

    }

    //获取SEID不校验卡状态，直接返回返回结果
    @Override
    public void readSEIDNow(final TsmCallback<String> tsmResultCallback) {
        tsmOperateService.getSEID(tsmResultCallback);
    }


    //TODO 具体充值逻辑，写在抽象基类？
    @Override
    public void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> tsmResultCallback) {
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(rechargeRequest.getOrderID());
        // The device info comes from the superclass, not from the incoming request.
        request.setDeviceInfo(deviceInfo);
        request.setOrderType("ORDER");
        request.setSetsmCode(getSmCode());
        request.setCardNumber(rechargeRequest.getCardNumber());
        request.setCityID(CityEnv.getOperateCityInfo().getCityCode());//取当前城市的
        request.setBalance(rechargeRequest.getBalance());
        request.setCardType(BusCard.JstIssueCard.getCardTypeCode());

        TsmSDKOperator.apduRecharge(getOperateService(), request, tsmResultCallback);
    }
}
