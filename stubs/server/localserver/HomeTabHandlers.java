/*
 * Stands in for the app's servers (see LocalServer): the requests of the home tabs: the
 * wealth tab's home, catalog pages and follows, and the loan tab's floors, mall and adverts. Each
 * reply is computed from the request and these tables of the Store:
 *
 *   wealthCatalogs  id = catalogId; {name, catalogType, order}: the wealth tab's tabs, by order
 *   wealthArticles  id = articleId; {catalogId, order, ...the article as the app reads it}
 *   wealthHotLists  id = catalogId; {hotNews, hotWordlist}: the hot board of a catalog of type 8,
 *                   sent as its hotList on the first page, with the catalog's articles as
 *                   hotArticleList
 *   wealthBanners   id any; {contentTitle, contentName, contentCode, url, imgUrl}
 *   wealthFollows   id = authorId + "@" + user; {authorId, user}, written by concernAuthor
 *   loanPages       id = "home", "mall" or "adverts"; the fields of that reply
 *   activities      id = activityId; {order, title, subtitle, content, imgUrl, url}: the
 *                   discovery tab's list of all activities
 *   ecological      id = userId; {ecologicalValue, redirectUrl, imageUrl} of the my page
 *   idCards         id = userId; any record: the user has uploaded an id card
 *   myPageLevels    id = userId; {authLevelName, authLevelUrl, gradeCode} shown on the my page's
 *                   head while that user is logged on
 *   myPageNotices   id any; {order, name, url, bpoint, adesc}: the my page's notice, the first by
 *                   order; adesc is the text its detail page shows
 *
 * The my page's other requests send payloads encrypted with the server's key; their replies are
 * not made here, but for its configuration (myPage/queryMyPageInfoNew, its body sealed under a
 * random key that goes along under the hidden server key), which is answered that it can't be
 * read (0008; 5015 without a session): the page keeps its defaults. Its icon and notice request
 * carries such a payload only when logged on; the reply takes the user from the session, not from
 * the payload.
 * The wealth requests carry their JSON in the form field "data", URL-encoded once more by the app.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeTabHandlers {

    private HomeTabHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/information/queryCGRecommendOfIndex", HomeTabHandlers::wealthHome)
                .on("*/information/queryCatalogArticleByPage", HomeTabHandlers::wealthCatalogPage)
                .on("*/information/concernAuthor", HomeTabHandlers::concernAuthor)
                .on("*/loanHome/queryLoanHome", (request, store) -> loanPage(store, "home"))
                .on("*/loanHome/queryConsumeMall", (request, store) -> loanPage(store, "mall"))
                .on("*/loanHome/queryLoanAdverts", (request, store) -> loanPage(store, "adverts"))
                .on("*/discovery/queryActivityList2", HomeTabHandlers::activityList)
                .on("*/myPage/queryEcologicalInfo", HomeTabHandlers::ecologicalInfo)
                .on("*/advancedRealAuth/queryUploadIdCardGuideFlagByUserNo", HomeTabHandlers::idCardGuide)
                .on("*/myPage/getMyPageIconAndNotice.do", HomeTabHandlers::myPageIconAndNotice)
                .on("*/myPage/queryMyPageInfoNew", (r, s) -> Reply.unreadable(r, s, "我的页面配置无法读取"));
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("responseCode", "0000").put("responseMsg", "success");
    }

    static Reply fail(String code, String msg) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", code).put("responseMsg", msg));
    }

    /** The "data" form field as JSON; an empty object when it is missing. */
    static JSONObject data(Request request) throws Exception {
        String data = request.param("data");
        if (data == null || data.isEmpty()) {
            return new JSONObject();
        }
        if (!data.trim().startsWith("{")) {
            data = URLDecoder.decode(data, "UTF-8");
        }
        return new JSONObject(data);
    }

    /** The records of a table, each with its id under idKey, by their "order". */
    static List<JSONObject> ordered(Store store, String table, String idKey) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : store.table(table).entrySet()) {
            list.add(new JSONObject(e.getValue().toString()).put(idKey, e.getKey()));
        }
        list.sort(Comparator.comparingInt(r -> r.optInt("order")));
        return list;
    }

    static List<JSONObject> articlesOf(Store store, String catalogId) throws Exception {
        List<JSONObject> articles = new ArrayList<>();
        for (JSONObject article : ordered(store, "wealthArticles", "articleId")) {
            if (catalogId.equals(article.optString("catalogId"))) {
                articles.add(article);
            }
        }
        return articles;
    }

    /** One page of a catalog's articles, with the page count, into reply. */
    static void putPage(JSONObject reply, List<JSONObject> articles, int pageSize, int page) throws Exception {
        int size = pageSize > 0 ? pageSize : 20;
        int totalPage = Math.max(1, (articles.size() + size - 1) / size);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < articles.size() && i < page * size; i++) {
            list.put(articles.get(i));
        }
        reply.put("articleList", list).put("totalPage", String.valueOf(totalPage));
    }

    /** The tabs, the banners and the first page of the first tab. */
    static Reply wealthHome(Request request, Store store) throws Exception {
        JSONObject data = data(request);
        List<JSONObject> catalogs = ordered(store, "wealthCatalogs", "catalogId");
        JSONObject reply = ok();
        JSONArray catalogList = new JSONArray();
        for (JSONObject catalog : catalogs) {
            catalogList.put(new JSONObject().put("catalogId", catalog.optString("catalogId"))
                    .put("name", catalog.optString("name")).put("catalogType", catalog.optString("catalogType")));
        }
        reply.put("catalogList", catalogList);
        JSONArray banners = new JSONArray();
        for (JSONObject banner : store.all("wealthBanners")) {
            banners.put(banner);
        }
        reply.put("bannerList", banners);
        if (!catalogs.isEmpty()) {
            JSONObject first = catalogs.get(0);
            reply.put("catalogId", first.optString("catalogId")).put("catalogType", first.optString("catalogType"));
            putPage(reply, articlesOf(store, first.optString("catalogId")), data.optInt("pageSize", 20), 1);
            putHotList(reply, store, first.optString("catalogId"), first.optString("catalogType"), 1);
        }
        return Reply.json(reply);
    }

    static Reply wealthCatalogPage(Request request, Store store) throws Exception {
        JSONObject data = data(request);
        String catalogId = data.optString("catalogId");
        JSONObject catalog = store.get("wealthCatalogs", catalogId);
        if (catalog == null) {
            return fail("1001", "catalog not found");
        }
        int page = data.optInt("currentPage", 1);
        if (page < 1) {
            return fail("1002", "currentPage must be 1 or more");
        }
        JSONObject reply = ok().put("catalogType", catalog.optString("catalogType"));
        putPage(reply, articlesOf(store, catalogId), data.optInt("pageSize", 20), page);
        putHotList(reply, store, catalogId, catalog.optString("catalogType"), page);
        return Reply.json(reply);
    }

    /** The hot board of a catalog of type 8 as hotList into the first page's reply. */
    static void putHotList(JSONObject reply, Store store, String catalogId, String catalogType, int page) throws Exception {
        if (!"8".equals(catalogType) || page != 1) {
            return;
        }
        JSONObject stored = store.get("wealthHotLists", catalogId);
        JSONObject hotList = stored == null ? new JSONObject() : new JSONObject(stored.toString());
        hotList.put("hotArticleList", new JSONArray(articlesOf(store, catalogId)));
        reply.put("hotList", hotList);
    }

    static Reply concernAuthor(Request request, Store store) throws Exception {
        String authorId = data(request).optString("authorId");
        if (authorId.isEmpty()) {
            return fail("1003", "authorId missing");
        }
        String user = store.sessionUser(request);
        user = user == null ? "" : user;
        store.put("wealthFollows", authorId + "@" + user, new JSONObject().put("authorId", authorId).put("user", user));
        return Reply.json(ok().put("authorId", authorId));
    }

    static Reply loanPage(Store store, String id) throws Exception {
        JSONObject page = store.get("loanPages", id);
        JSONObject reply = ok();
        if (page != null) {
            for (String key : page.keySet()) {
                reply.put(key, page.get(key));
            }
        }
        return Reply.json(reply);
    }

    static Reply activityList(Request request, Store store) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject activity : ordered(store, "activities", "activityId")) {
            list.put(new JSONObject().put("activityId", activity.optString("activityId"))
                    .put("title", activity.optString("title")).put("subtitle", activity.optString("subtitle"))
                    .put("content", activity.optString("content")).put("imgUrl", activity.optString("imgUrl"))
                    .put("url", activity.optString("url")));
        }
        return Reply.json(ok().put("activitys", list));
    }

    /** The session user's ecological value ("code" "1"); "0" without a log-on or a record. */
    static Reply ecologicalInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject record = user == null ? null : store.get("ecological", user);
        if (record == null) {
            return Reply.json(ok().put("code", "0"));
        }
        return Reply.json(ok().put("code", "1").put("ecologicalValue", record.optString("ecologicalValue"))
                .put("redirectUrl", record.optString("redirectUrl")).put("imageUrl", record.optString("imageUrl")));
    }

    /** guideFlag "0" (show the full guide) while the session user has no id card on record. */
    static Reply idCardGuide(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return fail("5015", "not logged on");
        }
        return Reply.json(ok().put("guideFlag", store.get("idCards", user) == null ? "0" : "1"));
    }

    /** The session user's level on the my page's head (none logged off) and the first notice. */
    static Reply myPageIconAndNotice(Request request, Store store) throws Exception {
        JSONObject reply = ok();
        String user = store.sessionUser(request);
        JSONObject level = user == null ? null : store.get("myPageLevels", user);
        if (level != null) {
            reply.put("authLevelName", level.optString("authLevelName"))
                    .put("authLevelUrl", level.optString("authLevelUrl"))
                    .put("gradeCode", level.optString("gradeCode"));
        }
        List<JSONObject> notices = ordered(store, "myPageNotices", "noticeId");
        if (!notices.isEmpty()) {
            JSONObject notice = notices.get(0);
            reply.put("notice", new JSONObject().put("name", notice.optString("name"))
                    .put("url", notice.optString("url")).put("bpoint", notice.optString("bpoint"))
                    .put("adesc", notice.optString("adesc")));
        }
        return Reply.json(reply);
    }
}
