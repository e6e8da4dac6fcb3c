package com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay;

import java.util.ArrayList;

/**
 * Installment plans of a credit channel, filled from the installment request's JSON.
 */
public class InstallmentDetail {
    private boolean able;
    private boolean canInstalment;
    private String warning;
    private String disclaimer;
    private ArrayList<InstallmentItem> instalmentInfos;

    public InstallmentDetail() {
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public boolean isCanInstalment() {
        return canInstalment;
    }

    public void setCanInstalment(boolean canInstalment) {
        this.canInstalment = canInstalment;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public ArrayList<InstallmentItem> getInstalmentInfos() {
        return instalmentInfos;
    }

    public void setInstalmentInfos(ArrayList<InstallmentItem> instalmentInfos) {
        this.instalmentInfos = instalmentInfos;
    }
}
