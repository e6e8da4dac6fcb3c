package com.mivaro.service.ebuy.service.statistics;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.event.EventBus;
import com.mivaro.service.ebuy.service.base.SuningEvent;

import text.CommonUtils2;

import java.util.HashMap;

public class StatisticsTools {

    public static void advertSource(String utm_source, String utm_medium, String utm_content, String utm_campaign, String key) {
        if (TextUtils.isEmpty(utm_source)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("utm_source", utm_source,
                "utm_medium", utm_medium);
        bundle.putString("utm_content", utm_content);
        bundle.putString("utm_campaign", utm_campaign);
        bundle.putString("", key);
        post(new SAStatisticsEvent(7, bundle));
    }

    public static void customData(String source, String key, HashMap lec) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("type", source,
                "key", key);
        bundle.putSerializable("object", lec);
        StatisticsManager.getInstance().getCTStatistics().customData(bundle);
    }

    public static void customEvent(String eventname, String valuskey, String values) {
        if (TextUtils.isEmpty(eventname)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("eventname", eventname,
                "names", valuskey);
        bundle.putString("valus", values);
        StatisticsManager.getInstance().getSAStatistics().customEvent(bundle);
    }

    public static String getSASPName() {
        ISAStatistics stat = StatisticsManager.getInstance().getSAStatistics();
        if (stat != null) {
            return stat.getSASPName();
        } else {
            return "";
        }
    }

    public static void location(String province, String city, String district, String street, String latitude, String longitude) {
        if (TextUtils.isEmpty(province)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("province", province,
                "city", city);
        bundle.putString("district", district);
        bundle.putString("street", street);
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        post(new SAStatisticsEvent(10, bundle));
        post(new CTStatisticsEvent(10, bundle));
    }

    public static void login(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        post(new SAStatisticsEvent(0, bundle));
        post(new CTStatisticsEvent(0, bundle));
    }

    public static void loginOut() {
        post(new SAStatisticsEvent(1));
        post(new CTStatisticsEvent(1));
    }

    public static void order(String order, String skus) {
        if (TextUtils.isEmpty(order)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("order", order,
        "orderDetail", skus);
        post(new SAStatisticsEvent(2, bundle));
    }

    private static void post(SuningEvent eventPage) {
        EventBus.getDefault().post(eventPage);
    }

    public static void register(String registrationId) {
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        Bundle bundle = CommonUtils2.singleBundleOf("registration", registrationId);
        post(new SAStatisticsEvent(3, bundle));
    }

    public static void search(String keyword, String resultCount, String searchType, String zssearchType, String keyzssearch, String tgsearchType, String keytgsearch, String type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Bundle bundle = CommonUtils2.bundleOf("keyWord", keyword,
                "result", resultCount);
        bundle.putString("searchType", searchType);
        bundle.putString("zssearchType", zssearchType);
        bundle.putString("", keyzssearch);
        bundle.putString("tgsearchType", tgsearchType);
        bundle.putString("", keytgsearch);
        bundle.putString("testNumber", type);
        post(new SAStatisticsEvent(4, bundle));
    }

    public static void setADType(String adtype) {
        if (TextUtils.isEmpty(adtype)) {
            return;
        }
        HashMap bundle = CommonUtils2.singleMapOf("adtype", adtype);
        post(new SAStatisticsEvent(8, bundle));
    }

    public static void setClickEvent(String clickno) {
        customEvent("click", "clickno", clickno);
    }

    public static void setSPMClick(String page_id, String mod_id, String ele_id, String ele_tp, String prd_id) {
        StringBuilder names = CommonUtils2.newBuilder("pageid$@$modid$@$eleid");
        StringBuilder values = CommonUtils2.joinToBuilder(page_id, "", mod_id, "", ele_id);
        if (!TextUtils.isEmpty(ele_tp) && !TextUtils.isEmpty(prd_id)) {
            names.append("$@$eletp$@$prdid");
            values.append("$@$");
            values.append(ele_tp);
            values.append("$@$");
            values.append(prd_id);
        }
        customEvent("comclick", names.toString(), values.toString());
    }

    public static void setTimelyCustomEvent(SendResultCallback callback, String eventname, String valuskey, String valus, String pvids) {
        ISAStatistics statistics = StatisticsManager.getInstance().getSAStatistics();
        if (statistics != null) {
            statistics.setTimelyCustomEvent(callback, eventname, valuskey, valus, pvids);
        }
    }

    public static void statistics() {

    }

    public static void post(int id, Bundle bundle) {
        post(new SAStatisticsEvent(id, bundle));
    }
}
