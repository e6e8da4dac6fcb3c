package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

import text.CommonUtils2;


/**
 * No constructor here sets id or data, so both stay at 0 and null. The payload travels only in
 * daRenId and status.
 */
public class DaRenFollowStatusEvent extends SuningEvent {

    private String daRenId;
    private int status;

    public String getDaRenId() {
        return daRenId;
    }

    public int getStatus() {
        return status;
    }

    public void setDaRenId(String daRenId) {
        this.daRenId = daRenId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils2.newBuilderString("DaRenFollowStatusEBObject{daRenId='");
        CommonUtils2.appendStringChar(builder, daRenId, '\'', ", status=");
        return CommonUtils2.appendIntChar(builder, status, '}');
    }
}
