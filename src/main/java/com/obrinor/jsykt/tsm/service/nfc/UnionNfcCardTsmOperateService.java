package com.obrinor.jsykt.tsm.service.nfc;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.CardChannel;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;

import java.net.UnknownServiceException;

/**
 * UnionPay card variant. The card type is empty and the setsm code is "YT".
 */
public class UnionNfcCardTsmOperateService extends AbsUnionTsmOperateService {

    @Override
    protected String getCardType() {
        return "";
    }

    @Override
    protected String getSetsmCode() {
        return "YT";
    }

    @Override
    public boolean isAidExisted(String aid) {
        return false;
    }

    @Override
    public void getSEID(TsmCallback<String> tsmResultCallback) {
    }

    @Override
    public void init(Context context, Intent serviceIntent) throws UnknownServiceException {
        super.init(context, serviceIntent);
    }

    /**
     * Wraps the callback so every successful result carries "YT" as its setsm code before it is
     * passed on.
     */
    @Override
    public void readCardInfo(final TsmCallback<TsmCard> tsmResultCallback, String aid) {
        super.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateFail(String errorCode, String errorMessage) {
                if (tsmResultCallback != null) tsmResultCallback.onTsmOperateFail(errorCode, errorMessage);
            }

            @Override
            public void onTsmOperateSuccess(TsmCard result) {
                result.setSetsmCode("YT");
                if (tsmResultCallback != null) tsmResultCallback.onTsmOperateSuccess(result);
            }
        }, aid);
    }

    /**
     * The old channel is disconnected before it is replaced, so it is not left open. The new
     * channel is connected at once, and connect errors are only logged.
     */
    public void refreshIntent(Intent serviceIntent) {
        shutDownService();
        setiChannel(new CardChannel(serviceIntent));
        connectService();
    }


}
