package com.obrinor.jsykt.tsm.service.hw;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.utils.MemberPref;

/**
 * Huawei wallet binder for the Jiangsu card. The issuer ID comes from stored member data, and the
 * product ID is fixed.
 */
public class JsyktHuaweiAirIssueBinder extends AbsHuaweiAirIssueBinder {

    public JsyktHuaweiAirIssueBinder(HuaweiAirIssueService awareBtcIntentService) {
        super(awareBtcIntentService);
    }

    @Override
    public void deleteCard(TsmCallback<Object> deleteCardTsmResultCallback) {
        //TODO 单独写删卡

    }

    private static final String productID = "p_yt_jst_01";

    private static final String ISSUERID = "t_yt_jiangsu";

    @Override
    protected BusCard getCardType() {
        return BusCard.JstIssueCard;
    }

    /**
     * Looked up on every call from the current operating city, so the result follows a city
     * switch.
     */
    @Override
    protected String getIssuerID() {
        return MemberPref.getInstance(JsyktCardEntrance.getInstance().getContext())
                .getIssuerIDByCity(CityEnv.getOperateCityInfo().getCityCode());
    }

    @Override
    protected String getProductID() {
        return productID;
    }

    /**
     * Channel tag carried with requests from this binder.
     */
    @Override
    protected String getSetsmCode() {
        return "HW";
    }
}
