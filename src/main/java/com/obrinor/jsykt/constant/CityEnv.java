package com.obrinor.jsykt.constant;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市信息类,目前用于卡和城市信息的映射
 */
public class CityEnv {
    private static Map<String, Env> cardBinMap = new HashMap<>();

    /**
     * 根据城市环境提供对应的TSM服务类
     */
    public interface TsmServiceAdapter {
        Class<? extends Service> getTsmServiceClass(Context context, Env event);
    }

    /**
     * 城市信息注册
     */
    public enum Env {
        /**
         * 江苏默认环境
         */
        DEFAULT_JST("320000", "江苏", "江苏通"),
        /**
         * 江苏-南京
         */
        JS_NANJING("320100", "南京", "金陵通"),
        /**
         * 江苏-常州
         */
        JS_CHANZHOU("320400", "常州", "龍城通"),
        /**
         * 江苏-徐州
         */
        JS_XUZHOUD("320300", "徐州", "淮海通"),
        /**
         * 江苏-盐城
         */
        JS_YANCHENG("320900", "盐城", "黄海通"),
        /**
         * 江苏-扬州
         */
        JS_YANGZHOU("321000", "扬州", "扬州·市民卡"),
        /**
         * 江苏-连云港
         */
        JS_LIANYUNGANG("320700", "连云港", "江苏通"),
        /**
         * 江苏-无锡
         */
        JS_WUXI("320200", "无锡", "江苏通"),
        /**
         * 江苏-苏州
         */
        JS_SUZHOUD("320500", "苏州", "江苏通"),
        /**
         * 江苏-南通
         */
        JS_NANTONG("320600", "南通", "江苏通"),
        /**
         * 江苏-镇江
         */
        JS_ZHENJINAG("321100", "镇江", "江苏通"),
        /**
         * 江苏-泰州
         */
        JS_TAIZHOU("321200", "泰州", "江苏通"),
        /**
         * 江苏-宿迁
         */
        JS_SUQIAN("321300", "宿迁", "江苏通"),
        /**
         * 江苏-淮安
         */
        JS_HUAIAN("320800", "淮安", "江苏通"),
        /**
         * 江苏-宜兴
         */
        JS_YIXING("320282", "宜兴", "江苏通"),
        /**
         * 江苏-昆山
         */
        JS_KUNSHAN("320583", "昆山", "江苏通");


        private String cityCode;
        private String cityName;
        private String localName;

        Env(String cityCode, String cityName, String localName) {
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.localName = localName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLocalName() {
            return localName;
        }
    }

    /**
     * 当前操作的城市
     */
    private static String _operateCityCode;

    /**
     * 根据城市标识查找对应的城市类型信息
     *
     * @param cityCode 城市标识 如中国南京->320100 中国常州->320400
     * @return 城市环境信息
     */
    public static Env findByCityCode(String cityCode) {
        // Null, empty and unregistered codes all give JS_NANJING, never DEFAULT_JST. An unknown
        // code therefore cannot be told apart from Nanjing.
        if (TextUtils.isEmpty(cityCode)) {
            return Env.JS_NANJING;
        }

        // The first Env with a matching code wins, so city codes must stay unique.
        for (Env env : Env.values()) {
            if (env.getCityCode().equals(cityCode)) {
                return env;
            }
        }
        return Env.JS_NANJING;
    }

    /**
     * 根据实体卡的卡号卡bin确定所属城市
     *
     * @param triCard 卡号
     * @return 城市环境信息
     */
    public static Env getCityInfoByCardbin(String triCard) {
        // The map is filled on the first card-bin lookup; findByCityCode never reads it.
        if (cardBinMap == null || cardBinMap.size() == 0) {
            initCardbin();
        }
        // A null or empty card number gives JS_NANJING. A number whose bin does not match gives
        // DEFAULT_JST instead.
        if (TextUtils.isEmpty(triCard)) return Env.JS_NANJING;
        // After trimming, the first lookup needs at least 8 characters and the second needs 9.
        // Example: "031048312..." misses on "03104831", then "31048312" gives JS_WUXI.
        triCard = triCard.trim();
        //直接截取前八位
        String mnc = triCard.substring(0, 8);
        Env env = cardBinMap.get(mnc);
        //未匹配时再尝试第2-9位
        if (env == null) {
            mnc = triCard.substring(1, 9);
            env = cardBinMap.get(mnc);
        }
        if (env == null) env = Env.DEFAULT_JST;
        return env;
    }

    /**
     * Process-wide state. Until it is set, getOperateCityInfo yields JS_NANJING.
     */
    public static void setOperateCityInfo(String cityCode) {
        _operateCityCode = cityCode;
    }

    public static Env getOperateCityInfo() {
        return findByCityCode(_operateCityCode);
    }

    /**
     * 卡bin与城市的映射
     **/
    private static void initCardbin() {
        // DEFAULT_JST and JS_YIXING have no bin here. A card lookup reaches DEFAULT_JST only as
        // the fallback and never returns JS_YIXING.
        cardBinMap.put("31048300", Env.JS_NANJING);
        cardBinMap.put("31048312", Env.JS_WUXI);
        cardBinMap.put("31048309", Env.JS_XUZHOUD);
        cardBinMap.put("31048305", Env.JS_CHANZHOU);
        cardBinMap.put("31048303", Env.JS_SUZHOUD);
        cardBinMap.put("31048315", Env.JS_KUNSHAN);
        cardBinMap.put("31048304", Env.JS_NANTONG);
        cardBinMap.put("31048310", Env.JS_LIANYUNGANG);
        cardBinMap.put("31048308", Env.JS_HUAIAN);
        cardBinMap.put("31048307", Env.JS_YANCHENG);
        cardBinMap.put("31048301", Env.JS_YANGZHOU);
        cardBinMap.put("31048302", Env.JS_ZHENJINAG);
        cardBinMap.put("31048311", Env.JS_TAIZHOU);
        cardBinMap.put("31048306", Env.JS_SUQIAN);
    }
}
