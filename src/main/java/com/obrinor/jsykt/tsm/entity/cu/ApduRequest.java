package com.obrinor.jsykt.tsm.entity.cu;

import com.obrinor.jsykt.tsm.entity.request.TsmRequest;

import java.util.List;

/**
 * Carries the order, card type and city along with the card's replies. apduResultList stays null
 * until setApduResultList is called, and its getter returns that same list object.
 */
public class ApduRequest extends TsmRequest {
    private String orderID;//订单号
    private String cardType;//卡类型
    private String cityID;//城市ID
    private String result;

    public List<TsmReturnApdu> getApduResultList() {
        return apduResultList;
    }

    private List<TsmReturnApdu> apduResultList;


    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getResult() {
        return result;
    }

    public void setApduResultList(List<TsmReturnApdu> apduResultList) {
        this.apduResultList = apduResultList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
