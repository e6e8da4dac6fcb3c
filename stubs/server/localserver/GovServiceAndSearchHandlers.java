/*
 * Stands in for the app's servers (see LocalServer): the government services home
 * (gov.business.presenter.GovBusinessPresenter). Each reply is computed from the session and these
 * tables of the Store:
 *
 *   govLicenses  id = user; {licenseFlag, userInfo}: the user let the services read their
 *                details ("1"); without a record the user has not, and the home asks for a city
 *   govApps      id = app id; {appName, appCode, icon, appUrl, unitName}: the services listed
 *   govBanners   id = banner id; {imgUrl, linkUrl}: the banners
 *
 * The requests carry their fields encrypted with a key only the real server holds ("data="), so
 * the area asked for is not read. A request without a session is refused with "5015". The
 * services search (appList.do) cannot read its name or type either: it answers every service.
 *
 * The city switch (cityswitch.request.CityCodeLoader) asks for every city, with no session:
 *
 *   cities       id = city code; {name, pinyin, jianpin, firstspell, hot}: listed under the first
 *                letter of firstspell; a city with hot true is also a hot city
 *
 * The search (search.network.SearchRequest) sends its fields as plain JSON in "data" and needs no
 * session:
 *
 *   searchHotWords  id = word; {rank}: the hot words, lowest rank first
 *   searchItems     id = item id; {modeName, modeShowName, title, detail, ...}: what a search finds;
 *                   an item matches when its title or detail holds the keyword. The items of a mode
 *                   come back as one section, ten a page (pageNum from 0); asking with a modeName
 *                   gives that section alone
 *
 * The aggregation receipts (aggregation.receipt, paymentOrder/summaryReceipt.do) name their service
 * in the plain "service" parameter and carry their fields in a "data" encrypted with a key only
 * the real server holds. The code query (service summaryGetQRCode) answers the session user's
 * collection merchant:
 *
 *   aggregationMerchants  id = user; {merchantName, codeUrl}: the users who opened the merchant
 *                         collection service, and the content of their collection code
 *
 * in the fields MerchantInfoResponse's readers take them from: the home reads the merchant's
 * state from qrCodeUrl ("0" opened, "1" not yet opened), the code page its code from
 * isAgreMerchant. "5015" without a session. The other services (daySummaryReceipt,
 * dayDetailReceipt, monthSummaryReceipt) name their day, month, products and page only inside that
 * "data": with a session they are answered that it can't be read (responseCode "0008").
 *
 * The exchange rate tool (excharge.r.ExchangeRateRequest) asks for its currencies
 * (finTools/queryAllCurrencyConf.do, service list_currency_types, no fields) with no session:
 *
 *   currencies   id = currency code; {currencyName, firstLetter, hotFlag, currencyImage}: listed
 *                ("currencyList") in the order of firstLetter, then code; hotFlag "1" is a hot one
 *
 * Its rate of a pair (finTools/queryExchangePrice.do), the banks' quotes (queryExchangeRateDetail.do)
 * and the rate history (getHistoryExchangeRate.do) carry the pair and the period only in a "data"
 * sealed with the session's key (PbeCrypto.encrypt): "5015" without a session, with one "0008"
 * that the rate, the quotes or the history can't be read, which the screens show as a toast.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GovServiceAndSearchHandlers {

    private GovServiceAndSearchHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/govbusiness/appInfo.do", GovServiceAndSearchHandlers::appInfo)
                .on("*/govbusiness/advertList.do", GovServiceAndSearchHandlers::advertList)
                .on("*/govbusiness/appList.do", GovServiceAndSearchHandlers::appList)
                .on("*/advert/getCityCodeList.do", GovServiceAndSearchHandlers::cityCodeList)
                .on("*/searchService/queryDefaultHotWords.do", GovServiceAndSearchHandlers::hotWords)
                .on("*/searchService/searchByKeyWord.do", GovServiceAndSearchHandlers::searchByKeyWord)
                .on("*/paymentOrder/summaryReceipt.do", GovServiceAndSearchHandlers::summaryReceipt)
                .on("*/finTools/queryAllCurrencyConf.do", GovServiceAndSearchHandlers::currencyConf)
                .on("*/finTools/queryExchangePrice.do", (r, s) -> Reply.unreadable(r, s, "汇率无法读取"))
                .on("*/finTools/queryExchangeRateDetail.do", (r, s) -> Reply.unreadable(r, s, "报价明细无法读取"))
                .on("*/finTools/getHistoryExchangeRate.do", (r, s) -> Reply.unreadable(r, s, "历史汇率无法读取"));
    }

    static Reply currencyConf(Request request, Store store) throws Exception {
        java.util.List<java.util.Map.Entry<String, JSONObject>> rows = new java.util.ArrayList<>(store.table("currencies").entrySet());
        rows.sort(java.util.Comparator.comparing(row -> row.getValue().optString("firstLetter")));
        JSONArray currencyList = new JSONArray();
        for (java.util.Map.Entry<String, JSONObject> row : rows) {
            currencyList.put(new JSONObject(row.getValue().toString()).put("currencyCode", row.getKey()));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("currencyList", currencyList));
    }

    static Reply appInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONObject license = store.get("govLicenses", user);
        JSONObject data = new JSONObject().put("userLicenseInfo",
                new JSONObject().put("licenseFlag", license == null ? "0" : license.optString("licenseFlag", "0")));
        if (license != null && license.has("userInfo")) {
            data.put("userInfo", license.getJSONObject("userInfo"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", data).put("appInfoList", new JSONArray(store.all("govApps"))));
    }

    static Reply advertList(Request request, Store store) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONArray(store.all("govBanners"))));
    }

    static Reply appList(Request request, Store store) throws Exception {
        if (store.sessionUser(request) == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONArray(store.all("govApps"))));
    }

    static Reply cityCodeList(Request request, Store store) throws Exception {
        JSONObject list = new JSONObject();
        JSONArray hotList = new JSONArray();
        for (java.util.Map.Entry<String, JSONObject> entry : store.table("cities").entrySet()) {
            JSONObject city = entry.getValue();
            JSONObject row = new JSONObject().put("citycode", entry.getKey()).put("name", city.optString("name"))
                    .put("pinyin", city.optString("pinyin")).put("jianpin", city.optString("jianpin"))
                    .put("firstspell", city.optString("firstspell"));
            String letter = city.optString("firstspell").isEmpty() ? "" : city.optString("firstspell").substring(0, 1).toUpperCase();
            if (!letter.isEmpty()) {
                if (!list.has(letter)) {
                    list.put(letter, new JSONArray());
                }
                list.getJSONArray(letter).put(row);
            }
            if (city.optBoolean("hot")) {
                hotList.put(row);
            }
        }
        JSONObject cityCodeList = new JSONObject().put("hotlist", hotList).put("list", list.toString());
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("cityCodeList", cityCodeList.toString()));
    }

    static Reply hotWords(Request request, Store store) throws Exception {
        java.util.List<java.util.Map.Entry<String, JSONObject>> words = new java.util.ArrayList<>(store.table("searchHotWords").entrySet());
        words.sort(java.util.Comparator.comparingInt(w -> w.getValue().optInt("rank")));
        JSONArray hotWords = new JSONArray();
        for (java.util.Map.Entry<String, JSONObject> word : words) {
            hotWords.put(word.getKey());
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("hotWords", hotWords));
    }

    static Reply searchByKeyWord(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject asked = data == null ? new JSONObject() : new JSONObject(data);
        String keyWord = asked.optString("keyWord");
        String modeName = asked.optString("modeName");
        int page = asked.optInt("pageNum");
        java.util.Map<String, JSONObject> sections = new java.util.LinkedHashMap<>();
        java.util.Map<String, Integer> found = new java.util.HashMap<>();
        for (JSONObject item : store.all("searchItems")) {
            String mode = item.optString("modeName");
            boolean matches = !keyWord.isEmpty()
                    && (item.optString("title").contains(keyWord) || item.optString("detail").contains(keyWord));
            if (!matches || (!modeName.isEmpty() && !modeName.equals(mode))) {
                continue;
            }
            int index = found.merge(mode, 1, Integer::sum) - 1;
            JSONObject section = sections.get(mode);
            if (section == null) {
                section = new JSONObject().put("modeName", mode).put("modeShowName", item.optString("modeShowName"))
                        .put("showMode", "1").put("hasMore", "0")
                        .put("keylist", new JSONArray().put(keyWord)).put("result", new JSONArray());
                sections.put(mode, section);
            }
            if (index >= page * 10 + 10) {
                section.put("hasMore", "1");
            } else if (index >= page * 10) {
                section.getJSONArray("result").put(new JSONObject(item.toString()).put("keyword", keyWord));
            }
        }
        JSONArray searchResults = new JSONArray();
        for (JSONObject section : sections.values()) {
            if (section.getJSONArray("result").length() > 0) {
                searchResults.put(section);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("keyWord", keyWord).put("searchResults", searchResults));
    }

    static Reply summaryReceipt(Request request, Store store) throws Exception {
        if (!"summaryGetQRCode".equals(request.param("service"))) {
            return Reply.unreadable(request, store, "收款查询条件无法读取");
        }
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONObject merchant = store.get("aggregationMerchants", user);
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("qrCodeUrl", merchant == null ? "1" : "0");
        if (merchant != null) {
            reply.put("merchantName", merchant.optString("merchantName")).put("isAgreMerchant", merchant.optString("codeUrl"));
        }
        return Reply.json(reply);
    }
}
