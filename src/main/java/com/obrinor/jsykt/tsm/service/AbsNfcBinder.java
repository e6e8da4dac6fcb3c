package com.obrinor.jsykt.tsm.service;

import android.os.Binder;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * Callers cast the IBinder from ServiceOperator to this class. That cast only holds when the
 * service returns this local Binder object.
 */
public abstract class AbsNfcBinder extends Binder {
    public abstract void checkDeviceStatus(TsmCallback<Object> callback);

    public abstract void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> tsmCallback);

    /**
     * The Huawei read passes an issuer id as type and an empty flag. The BT read passes both
     * empty.
     */
    public abstract void readCardInfo(TsmCallback<TsmCard> callback, String type, String flag);

    public abstract void readSEIDNow(TsmCallback<String> callback);

    public abstract void deleteCard(TsmCallback<Object> callback);

    public abstract void recharge(RechargeRequest rechargeRequest, TsmCallback<TsmApduResult> tsmCallback);
}
