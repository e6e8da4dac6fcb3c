package com.mivaro.mobile.epa.kits.common;

/**
 * 接入来源：各 SDK 以此区分是谁在调用（本应用、对接 SDK、合作方），当前来源保存在单例中。
 */
public class SourceConfig {
    private static final SourceConfig INSTANCE = new SourceConfig();

    private SourceType sourceType = SourceType.EPP_ANDROID;

    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), //用来标记是用SDK接口对接的
        EPP_ANDROID("EPP_ANDROID"), //用来标记是用源码对接的
        SN_ANDROID("SN_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private final String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        /** 按来源的取值找对应项，没有对应的返回 null。 */
        public static SourceType fromString(String value) {
            for (SourceType type : values()) {
                if (type.result.equals(value)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    private SourceConfig() {
    }

    public static SourceConfig getInstance() {
        return INSTANCE;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }
}
