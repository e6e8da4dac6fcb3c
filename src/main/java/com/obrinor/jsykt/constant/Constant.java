package com.obrinor.jsykt.constant;

public class Constant {

    /***** 业务操作类型  *****/
    public static final String OPERATE_SERVICE_TYPE_BT = "bt_service";
    /**
     * terminal_service exists here but is not among the serviceType values documented on
     * JsyktCardEntranceInterface.
     */
    public static final String OPERATE_SERVICE_TYPE_NFC = "nfc_service";
    public static final String OPERATE_SERVICE_TYPE_SIM = "sim_service";
    public static final String OPERATE_SERVICE_TYPE_TERMINAL = "terminal_service";

    /*** 订单状态 */
    public static final String ORDER_STATUS_START = "101";
    public static final String ORDER_STATUS_NOT_PAY = "102";
    public static final String ORDER_STATUS_PAY_FAIL = "103";
    public static final String ORDER_STATUS_READY_PRE_ISSUER = "201";
    public static final String ORDER_STATUS_READY_ISSUER = "202";
    public static final String ORDER_STATUS_ISSUER_NOT_COMPLETE = "203";
    public static final String ORDER_STATUS_ISSUER_FAIL = "204";
    public static final String ORDER_STATUS_READY_PRE_RECHARGE = "301";
    public static final String ORDER_STATUS_READY_RECHARGE = "302";
    public static final String ORDER_STATUS_RECHARGE_NOT_COMPLETE = "303";
    public static final String ORDER_STATUS_RECHARGE_FAIL = "304";
    public static final String ORDER_STATUS_FINISH = "900";
    public static final String ORDER_STATUS_CANCEL = "903";

    /**
     * Refund codes do not share one range. In-progress and failed refunds use 5xx, but a finished
     * refund is 901, next to 900 finished and 903 cancelled.
     */
    public static final String ORDER_STATUS_REFUND_ING = "501";
    public static final String ORDER_STATUS_REFUND_FINISH = "901";
    public static final String ORDER_STATUS_REFUND_FAIL = "503";



    /**未知异常*/
    public static final String ORDER_STATUS_ISSUER_EXCEPTION = "401";
    public static final String ORDER_STATUS_RECHARGE_EXCEPTION = "402";

    /** A000000632010105=》常州金陵nfc ，南京nfc */
    public static final String BT_NANJING_AID = "A000000632010105";

    /**
     * BT_NANJING_AID and BT_YANGZHOU_AID hold the same string, so they cannot tell the two apart.
     */
    public static final String CHANGZHOU_AID = "A0000006320101053000300101403040";
    /** A000000632010105=》常州金陵nfc，南京nfc */
    public static final String BT_YANGZHOU_AID = "A000000632010105";
    /** 非接spid */
    public static String CURRENT_SPID = "";
    /**
     * Mutable statics that start empty and are shared by the whole process.
     */
    public static String CURRENT_APPID = "";

    /**
     * Returns the 32-character CHANGZHOU_AID, whose first 16 characters equal BT_NANJING_AID.
     */
    public static String getAid(){
        return CHANGZHOU_AID;
    }
    public static final String NFC_TYPE = "YT";

}
