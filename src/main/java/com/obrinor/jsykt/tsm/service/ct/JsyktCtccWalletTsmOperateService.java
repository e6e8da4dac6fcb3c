package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;
import android.content.Intent;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.service.cu.Jsykt_SWP_SIM_TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import java.net.UnknownServiceException;

public class JsyktCtccWalletTsmOperateService extends Jsykt_SWP_SIM_TsmOperateService {

    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        LogUtil.i("ctcc init");
        super.init(context, intent);
    }

    @Override
    public String getAid() {
        // Only JS_CHANZHOU has an AID. Every other operate city yields an empty string, which
        // getCTCCAid passes through unchanged.
        return CityEnv.getOperateCityInfo() == CityEnv.Env.JS_CHANZHOU ? "A0000006320101053000300101403040" : "";
    }


    @Override
    public void getSEID(TsmCallback<String> tsmCallback) {
        // Returns the stored SEID without reading the SE, so it reflects the last
        // checkDeviceStatus or readSEIDNow.
        tsmCallback.onTsmOperateSuccess(MemberPref.getInstance(getContext()).getSeid());
    }

    @Override
    protected String getSetsmCode() {
        return "CT";
    }

}
