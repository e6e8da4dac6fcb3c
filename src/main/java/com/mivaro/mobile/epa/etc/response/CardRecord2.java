package com.mivaro.mobile.epa.etc.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

/**
 * 用途: 上挂记录
 */
public class CardRecord2 extends BaseResponse2 {

    private String cardNo;
    private String cardName;
    /**
     * This is a primitive long, so it reads 0 if parsing fails before it is set.
     */
    private long id;


    public CardRecord2(JSONObject json) {
        super(json);
    }

    /**
     * Fields are read from the top level of one list element. Only cardNo, cardName and id are
     * kept on the object; the other values read here are discarded.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);

        String recordInfo = JsonUtils.getJsonString(json, "recordInfo");
        cardNo = JsonUtils.getJsonString(json, "cardNo");
        cardName = JsonUtils.getJsonString(json, "cardName");
        String remark = JsonUtils.getJsonString(json, "remark");
        long updateTime = JsonUtils.getJsonLong(json, "updateTime");
        long createTime = JsonUtils.getJsonLong(json, "createTime");
        this.id = JsonUtils.getJsonLong(json, "id");

        String memo = JsonUtils.getJsonString(json, "memo");
        String status = JsonUtils.getJsonString(json, "status");
        String accountNo = JsonUtils.getJsonString(json, "accountNo");

    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getId() {
        return id;
    }
}
