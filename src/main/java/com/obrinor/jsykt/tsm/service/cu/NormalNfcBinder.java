package com.obrinor.jsykt.tsm.service.cu;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.base.TsmSDKOperator;

/**
 * <p> Description: 普通NFC服务绑定器 <br>
 */
public class NormalNfcBinder extends AbsNfcBinder {

    private TsmOperateService operateService;

    /**
     * Rejects null here so that every later getOperateService() call has a service.
     */
    public NormalNfcBinder(TsmOperateService operateService) {
        if (operateService == null) {
            throw new NullPointerException("TsmOperateService服务不能为空");
        }
        this.operateService = operateService;
    }

    @Override
    public void checkDeviceStatus(TsmCallback<Object> callback) {

    }

    @Override
    public void deleteCard(TsmCallback<Object> callback) {

    }

    @Override
    public void readSEIDNow(TsmCallback<String> callback) {

    }

    public TsmOperateService getOperateService() {
        return operateService;
    }

    @Override
    public void readCardInfo(TsmCallback<TsmCard> callback, String iccid, String cardno) {
        // cardno is passed as the second argument. The operate service names it aid, and iccid is
        // not forwarded.
        getOperateService().readCardInfo(callback, cardno);
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest request, TsmCallback<TsmApduResult> callback) {
        TsmSDKOperator.enrollCard(getOperateService(), request, callback);
    }

    @Override
    public void recharge(RechargeRequest request, TsmCallback<TsmApduResult> callback) {
        TsmSDKOperator.apduRecharge(getOperateService(), request, callback);
    }
}
