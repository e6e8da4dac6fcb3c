package com.mivaro.mobile.epa.redpacket.model;

/**
 * Process-wide settings shared through getInstance(). All fields are public and mutable.
 */
public class RedPacketConfig {
    private static RedPacketConfig instance;
    public String prefix = "",packageName = "com.mivaro.mobile.epa.redpacket", defaultType = "1",extra = null;
    public int maxCount = 50;
    public float minAmount = 2000;
    public float maxAmount = 2000;
    /**
     * Comma-separated list of eight option values, from 30 to 1440.
     */
    public String timeOptions = "30,45,60,120,240,480,720,1440";
    public Long expireTime = -1L;

    public enum SortOrder{
        /**
         * Callers send the string value from getType(): DESC gives "2", ACS gives "1".
         */
        DESC("2"),ACS("1");

        private String value;

        SortOrder(String type) {
            this.value = type;
        }

        public String getType() {
            return value;
        }
    }

    public enum ProductType{
        All("1"),COMPLETE_FAST("2"),HIGH_YIELD("3"),INVEST_SMALL("4");

        private String value;

        ProductType(String type) {
            this.value = type;
        }

        public String getType() {
            return value;
        }
    }

    public enum TaskType{
        NUMBERTASK("1"),TIMRTASK("2");

        private String value;

        TaskType(String type) {
            this.value = type;
        }

        public String getType() {
            return value;
        }
    }

    public enum TaskStatus{
        /**
         * ALL uses "0" and the other statuses use "1" to "4".
         */
        ALL("0"),DOING("1"),REFUNDIND("2"),REFUNDED("3"),COMPLETE("4");

        private String value;

        TaskStatus(String type) {
            this.value = type;
        }

        public String getType() {
            return value;
        }
    }


    private RedPacketConfig() {

    }

    /**
     * Creates the instance lazily. The lock is taken only while instance is still null.
     */
    public static RedPacketConfig getInstance() {
        if (instance == null) {
            synchronized (RedPacketConfig.class) {
                if (instance == null) {
                   instance = new RedPacketConfig();
                }
            }
        }
        return instance;
    }
}
