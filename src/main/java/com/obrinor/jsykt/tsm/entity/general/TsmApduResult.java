package com.obrinor.jsykt.tsm.entity.general;

import java.util.List;

/**
 * Result of a TSM call: two status codes, a message, separate yt and sp transaction time/number
 * pairs, and the list of commands.
 */
public class TsmApduResult {
    private String orderID;
    private String cityID;
    private String seID;
    private String apduType;
    /**
     * responseCode and resultCode are independent fields; setting one leaves the other unchanged.
     */
    private String responseCode;
    private String cardType;
    private String resultCode;
    private String resultMsg;
    private String ytTransTime;
    /**
     * Keep each time with its own number: ytTransTime goes with ytTransNum, and spTransTime with
     * spTransNum.
     */
    private String spTransTime;
    private String ytTransNum;
    private String spTransNum;
    /**
     * Stays null unless setApduModelList is called. The getter returns this same list, so callers'
     * changes show up here.
     */
    private List<ApduMode> apduModelList;

    public List<ApduMode> getApduModelList() {
        return apduModelList;
    }

    public String getApduType() {
        return apduType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getSeID() {
        return seID;
    }

    public String getSpTransNum() {
        return spTransNum;
    }

    public String getSpTransTime() {
        return spTransTime;
    }

    public String getYtTransNum() {
        return ytTransNum;
    }

    public String getYtTransTime() {
        return ytTransTime;
    }

    public void setApduModelList(List<ApduMode> apduModelList) {
        this.apduModelList = apduModelList;
    }

    public void setApduType(String apduType) {
        this.apduType = apduType;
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

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSeID(String seID) {
        this.seID = seID;
    }

    public void setSpTransNum(String spTransNum) {
        this.spTransNum = spTransNum;
    }

    public void setSpTransTime(String spTransTime) {
        this.spTransTime = spTransTime;
    }

    public void setYtTransNum(String ytTransNum) {
        this.ytTransNum = ytTransNum;
    }

    public void setYtTransTime(String ytTransTime) {
        this.ytTransTime = ytTransTime;
    }
}
