package com.obrinor.jsykt.http.business.response;

import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;

/**
 * The TSM's answer to an issue, recharge or APDU-result request: the order and card it concerns
 * and the next commands to send to the card (none when the operation is done).
 */
public class TsmRechargeResult extends TsmApduResult {
}
