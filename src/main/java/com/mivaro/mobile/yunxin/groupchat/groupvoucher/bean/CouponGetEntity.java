package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

/**
 * 领取群优惠券的结果: the error code ("0" got it; the others say why not) and, on the risk-control
 * path, the ticket the check goes on with.
 */
public class CouponGetEntity extends BaseGroupEntity {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
