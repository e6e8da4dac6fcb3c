package com.mivaro.mobile.epa.mpc.net;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 乘车码（mpc）服务地址。环境跟随 Environment_Config.mNetType，每次取地址时现选；
 * 地址都经 Environment_Config.standIn，设了 "epa.server" 时指向本机的替身服务。
 */
public class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    /**
     * 当前环境的地址（mpcBaseUrl、baseUrl），每次读取都按当时的环境。
     */
    public static final Environment environment = new Environment();

    /**
     * 服务器环境，getConfig() 给出该环境的地址。
     */
    public enum Server {
        PRD(new Config("https://mpcs.pay.example/mpcs/", "https://fiapp.pay.example/",
                "https://fipinfo.pay.example/")),
        PRE(new Config("https://mpcspre.paytest.example/mpcs/", "https://ftispre.paytest.example/",
                "https://fipinfopre.paytest.example/")),
        PREXG(new Config("https://mpcsprexg.paytest.example/mpcs/", "https://fiappprexg.paytest.example/",
                "https://fipinfoprexg.paytest.example/")),
        SIT(new Config("https://mpcssit.paytest.example/mpcs/", "https://fiappsit.paytest.example/",
                "https://fipinfosit.paytest.example/"));

        private final Config config;

        Server(Config config) {
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }

        /**
         * 当前环境：PREJB 用预发，DEV、SDB 用测试，其余用生产。
         */
        public static Server current() {
            Environment_Config.NetType type = Environment_Config.mNetType;
            if (type == null) {
                return PRD;
            }
            switch (type) {
                case PRE:
                case PREJB:
                    return PRE;
                case PREXG:
                    return PREXG;
                case SIT:
                case DEV:
                case SDB:
                    return SIT;
                default:
                    return PRD;
            }
        }
    }

    /**
     * 一个环境的地址：url 为乘车码服务，baseUrl 为支付前置，infoUrl 为说明页。
     */
    public static class Config {
        private final String url;
        private final String baseUrl;
        private final String infoUrl;

        Config(String url, String baseUrl, String infoUrl) {
            this.url = url;
            this.baseUrl = baseUrl;
            this.infoUrl = infoUrl;
        }

        public String getUrl() {
            return Environment_Config.standIn(url);
        }

        public String getBaseUrl() {
            return Environment_Config.standIn(baseUrl);
        }

        /** 地铁发票说明页 */
        public String getMetroInvoiceUrl() {
            return Environment_Config.standIn(infoUrl + "mpcs/invoice.htm");
        }

        /** 联系客服页 */
        public String getContactUs() {
            return Environment_Config.standIn(infoUrl + "mpcs/contactUs.htm");
        }

        /** 常见问题页 */
        public String getFaq() {
            return Environment_Config.standIn(infoUrl + "mpcs/faq.htm");
        }
    }

    /**
     * 按当前环境取地址的 Config。
     */
    public static class Environment {
        public String getMpcBaseUrl() {
            return Server.current().getConfig().getUrl();
        }

        public String getBaseUrl() {
            return Server.current().getConfig().getBaseUrl();
        }
    }

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 客服、常见问题等说明页的地址（当前环境）。
     */
    public static Config getCommunicationServod() {
        return Server.current().getConfig();
    }

    /** 乘车码服务地址（当前环境） */
    public String getBaseUrl() {
        return Server.current().getConfig().getUrl();
    }

    public String getMetroInvoiceUrl() {
        return Server.current().getConfig().getMetroInvoiceUrl();
    }
}
