package com.mivaro.mobile.yunxin.ui.bean;

public class EvaluationEntity {

    /**
     * The opinion codes are the strings "1" to "5", so compare them with equals, not ==.
     */
    public static String OPTION_VALUE_VERY_MANYI = "5";
    public static String OPTION_VALUE_YIBAN = "4";
    public static String OPTION_VALUE_VERY_FMANYI = "3";
    public static String OPTION_VALUE_FMANYI = "2";
    public static String OPTION_VALUE_MANYI = "1";
    /**
     * chatId会话ID
     * 源信息id
     * companyId 公司id
     * 是否满意-opinion
     * 不满意-unsatisfy
     * 描述-desp
     */

    private String msgId;

    /**
     * Field initializers run before this body wherever they sit in the file. These arguments, null
     * included, therefore replace the "" defaults, while unsatisfy and desp stay "".
     */
    public EvaluationEntity(String msgId, String companyId, String chatId, String opinion) {
        this.msgId = msgId;
        this.companyId = companyId;
        this.chatId = chatId;
        this.opinion = opinion;
    }

    private String companyId = "";
    private String chatId = "";
    private String opinion = "";
    private String unsatisfy = "";
    private String desp = "";

    /**
     * Leaves msgId null while every other field starts as "".
     */
    public EvaluationEntity() {

    }

    public String getChatId() {
        return chatId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDesp() {
        return desp;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getUnsatisfy() {
        return unsatisfy;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setUnsatisfy(String unsatisfy) {
        this.unsatisfy = unsatisfy;
    }

    @Override
    public String toString() {
        return "EvaluationEntity{" +
                "msgId='" + msgId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", opinion='" + opinion + '\'' +
                ", unsatisfy='" + unsatisfy + '\'' +
                ", desp='" + desp + '\'' +
                '}';
    }
}
