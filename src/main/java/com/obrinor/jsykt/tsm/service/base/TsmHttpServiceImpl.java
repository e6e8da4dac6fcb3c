package com.obrinor.jsykt.tsm.service.base;

import android.content.Context;

import com.obrinor.jsykt.http.base.JustGoHttp;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.IApiService;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * The TSM requests of the card operations, sent through the card service's API with the user's
 * token and device info.
 */
public class TsmHttpServiceImpl {

    private final Context context;

    public TsmHttpServiceImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void enrollCard(EnrollCardTsmRequest request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        JustGoHttp.http(IApiService.class).enrollCard(new BaseRequest<EnrollCardTsmRequest>(context, request), callback);
    }

    public void recharge(RechargeRequest request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        JustGoHttp.http(IApiService.class).tsmRecharge(new BaseRequest<RechargeRequest>(context, request), callback);
    }

    public void apduResult(ApduRequest request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        JustGoHttp.http(IApiService.class).tsmApduResult(new BaseRequest<ApduRequest>(context, request), callback);
    }
}
