package com.obrinor.jsykt.constant;

public enum BusCard {
    /**
     * 江苏有通发卡模式
     */
    LntIssueCard(BusCard.ISSUE, "000001"),
    /**
     * 江苏有通NFC模式
     */
    LntNfcCard(BusCard.NFC, "000002"),
    /**
     * 扬州发卡模式
     */
    JstIssueCard(BusCard.ISSUE, "001001"),
    /**
     * 扬州NFC模式
     */
    JstNfcCard(BusCard.NFC, "001002");

    /**
     * These must stay compile-time constants. The enum constants above read them before static
     * fields are initialised, and a non-constant value would be null there.
     */
    public final static String NFC = "nfc";
    public final static String ISSUE = "issue";
    /**
     * 类型
     */
    private String type;
    /**
     * 卡种编号
     */
    private String cardTypeCode;

    /**
     * 构造方法
     *
     * @param type         类型
     * @param cardTypeCode 卡种编号
     */
    BusCard(String type, String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
        this.type = type;
    }

    /**
     * 获取卡种编号
     *
     * @return 卡种编号
     */
    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getType() {
        return type;
    }
}
