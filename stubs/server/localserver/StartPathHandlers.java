/*
 * Stands in for the app's servers (see LocalServer): the requests of the start path:
 * the start-page configuration, the version switch and update check, the function switches and
 * the home icons. Each reply is computed from the request and these tables of the Store:
 *
 *   startPages  id any; {imgUrl, imgLinkUrl, startPageMax, startTime, endTime} with times as
 *               "yyyy-MM-dd HH:mm:ss"; the page whose window holds the present time is served
 *   versions    id = platformType; {latestVersion, minVersion, updateTitle, updateDesc, md5, url}
 *   modules     id = module name; {moduleStatus, moduleDesc, moduleUrl, moduleData}
 *   switches    id = functionKey; {"switch": [{k, s, d} ...]}
 *   adverts     id any; {type, ...the advert's own fields}
 *   icons       id = icon group as the home screens read it (navigateIcons, appIcons,
 *               homeTopiconIcons, homeToprightIcons, apppageIcons); {"icons": [icon ...]}
 *   homeIcons   id = userId; {timestamp, iconConfig}, the icons a user arranged
 *   documents   id = "privacy"; {url} of the privacy statement shown before the first start
 *   grayInvitations  id = invitation code; {devices: [deviceInfoId ...]} of a grey release
 *   deeplinks   id = planCode; {key, scheme, contents: [{contentTitle, repoUrl, activityUrl}]}
 *   countSwitchReports  id = app version; {version, count} of the statistics-switch queries
 *   planContents  id = planCode; {pkgs: [{pkgCode, pkgTitle, contents: [{contentTitle, repoUrl,
 *               activityUrl}]}]}: the floors of a content plan, such as the guest home's
 *               (planCode noLoginMainPage: newPrivilege, newVip, memberWelfare, nologinHeadbg)
 *   imageViewConfigs  id = an image domain; {imageViewConfig}: what the app appends to the
 *               addresses of that domain's images (getImageViewConfig.do, asked with no fields)
 *   advertViews id any; {advertType, imgUrl, linkUrl, ...}: the adverts of queryAdvertView.do,
 *               whose plain JSON "data" names the advertType asked for (the signed-on home's top
 *               banner: home-banner)
 *
 * Payloads the app encrypts with keys the server alone holds (the "data" field of the start-page,
 * upgrade, icon and advert requests) are not read: those replies follow from the store alone.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

public final class StartPathHandlers {

    private StartPathHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("/ftpgs/mgmt/startPage/getStartPageConfigViewNew.do", StartPathHandlers::startPage)
                .on("/phonepad/config/SNVersionSwitch.do", StartPathHandlers::versionSwitch)
                .on("/ftpgs/mgmt/upgrade/getEncryptUpgradeInfo.do", StartPathHandlers::upgradeInfo)
                .on("/ftpgs/mgmt/switch/getFunctionsSign.do", StartPathHandlers::functionSwitches)
                .on("/ftpgs/basic/advert/getAdvert.do", StartPathHandlers::adverts)
                .on("/ftpgs/mgmt/icon/getAppIconByType.do", StartPathHandlers::iconGroups)
                .on("/ftpgs/mgmt/icon/getRecommedIcon", StartPathHandlers::iconGroups)
                .on("*/iconconfig/getIndexIcon.do", StartPathHandlers::homeIcons)
                .on("/ftpgs/mgmt/startPage/queryStartPrivacyInfo", StartPathHandlers::privacyStatement)
                .on("/ftpgs/mgmt/upgrade/confirmUpGray.do", StartPathHandlers::confirmGray)
                .on("*/preview/updateCountSwitch.do", StartPathHandlers::countSwitch)
                .on("*/fipcds/queryByPlanCodeVerrify", StartPathHandlers::deeplink)
                .on("*/fipcds/queryContentByPlanCode", StartPathHandlers::planContent)
                .on("*/preview/getImageViewConfig.do", StartPathHandlers::imageViewConfigs)
                .on("*/preview/queryAdvertView.do", StartPathHandlers::advertViews);
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("responseCode", "0000").put("responseMsg", "success");
    }

    /** The start page whose window holds now, as the JSON text of "respMsg"; "null" for none. */
    static Reply startPage(Request request, Store store) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JSONObject current = null;
        long currentStart = Long.MIN_VALUE;
        for (JSONObject page : store.all("startPages")) {
            try {
                long start = format.parse(page.optString("startTime")).getTime();
                long end = format.parse(page.optString("endTime")).getTime();
                if (start <= now && now <= end && start > currentStart) {
                    current = page;
                    currentStart = start;
                }
            } catch (ParseException e) {
                // a page without a readable window is never shown
            }
        }
        return Reply.json(ok().put("respMsg", current == null ? "null" : current.toString()));
    }

    /**
     * The update state of the client's versionName against the platform's record ("01" an update
     * is offered, "02" it is required, "00" none) and every module switch.
     */
    static Reply versionSwitch(Request request, Store store) throws Exception {
        JSONObject data = new JSONObject();
        String platform = request.param("platformType");
        String version = request.param("versionName");
        JSONObject record = platform == null ? null : store.get("versions", platform);
        if (record != null && version != null) {
            String latest = record.optString("latestVersion", version);
            String flag = compareVersions(version, record.optString("minVersion", "0")) < 0 ? "02"
                    : compareVersions(version, latest) < 0 ? "01" : "00";
            data.put("updateInfo", new JSONObject()
                    .put("updateFlag", flag)
                    .put("updateTitle", record.optString("updateTitle"))
                    .put("updateDesc", record.optString("updateDesc"))
                    .put("md5", record.optString("md5"))
                    .put("versionName", version)
                    .put("platformType", platform)
                    .put("latestVersion", latest));
        }
        for (Map.Entry<String, JSONObject> module : store.table("modules").entrySet()) {
            data.put(module.getKey(), module.getValue());
        }
        return Reply.json(ok().put("data", data));
    }

    /** The newest version the store offers, for the client to compare with its own. */
    static Reply upgradeInfo(Request request, Store store) throws Exception {
        JSONObject reply = ok();
        JSONObject newest = null;
        for (JSONObject record : store.all("versions")) {
            if (newest == null || compareVersions(record.optString("latestVersion", "0"),
                    newest.optString("latestVersion", "0")) > 0) {
                newest = record;
            }
        }
        if (newest != null) {
            reply.put("responseData", new JSONObject(newest.toString()));
        }
        return Reply.json(reply);
    }

    /**
     * The switches of each function the signed query names in its functionList, wrapped as the
     * JSON text of "payload". A function the store does not know comes back with no switches.
     */
    static Reply functionSwitches(Request request, Store store) throws Exception {
        String data = request.param("data");
        if (data == null) {
            return Reply.json(new JSONObject().put("payload", new JSONObject()
                    .put("responseCode", "C400").put("responseMsg", "data missing").toString()));
        }
        JSONArray functions = new JSONObject(data).optJSONArray("functionList");
        JSONArray responseData = new JSONArray();
        for (int i = 0; functions != null && i < functions.length(); i++) {
            Object item = functions.get(i);
            String key = item instanceof JSONObject ? ((JSONObject) item).optString("functionKey") : String.valueOf(item);
            JSONObject stored = store.get("switches", key);
            responseData.put(new JSONObject().put("functionKey", key)
                    .put("switch", stored == null ? new JSONArray() : stored.optJSONArray("switch")));
        }
        return Reply.json(new JSONObject().put("payload", ok().put("responseData", responseData).toString()));
    }

    /** Every advert of the store, grouped by type in the first element of "adverts". */
    static Reply adverts(Request request, Store store) throws Exception {
        Map<String, JSONArray> byType = new TreeMap<>();
        for (JSONObject advert : store.all("adverts")) {
            String type = advert.optString("type");
            if (!byType.containsKey(type)) {
                byType.put(type, new JSONArray());
            }
            byType.get(type).put(advert);
        }
        return Reply.json(ok().put("adverts", new JSONArray().put(new JSONObject(byType))));
    }

    /**
     * Every icon group of the store, each under its own name; the home page and the app page
     * each read their groups (which one asks is in the encrypted payload).
     */
    static Reply iconGroups(Request request, Store store) throws Exception {
        JSONObject reply = ok();
        for (Map.Entry<String, JSONObject> group : store.table("icons").entrySet()) {
            reply.put(group.getKey(), group.getValue().optJSONArray("icons"));
        }
        return Reply.json(reply);
    }

    /** The signed-on user's saved home icons; "7801" when the store holds none for them. */
    static Reply homeIcons(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject icons = user == null ? null : store.get("homeIcons", user);
        if (icons == null) {
            return Reply.json(new JSONObject().put("responseCode", "7801").put("responseMsg", "no record"));
        }
        return Reply.json(ok().put("timestamp", icons.optString("timestamp", "0"))
                .put("iconConfig", icons.optString("iconConfig")));
    }

    /** Where the privacy statement is; without one in the store the app opens its own default. */
    static Reply privacyStatement(Request request, Store store) throws Exception {
        JSONObject document = store.get("documents", "privacy");
        return Reply.json(document == null ? ok() : ok().put("url", document.optString("url")));
    }

    /**
     * Joins the device to the grey release the invitation code names; an unknown code is refused.
     */
    static Reply confirmGray(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject payload = data == null ? new JSONObject() : new JSONObject(data);
        JSONObject invitation = store.get("grayInvitations", payload.optString("invitationCode"));
        if (invitation == null) {
            return Reply.json(new JSONObject().put("responseCode", "GRAY01").put("responseMsg", "invitation code not found"));
        }
        synchronized (invitation) {
            JSONArray devices = invitation.optJSONArray("devices");
            if (devices == null) {
                invitation.put("devices", devices = new JSONArray());
            }
            devices.put(payload.optString("deviceInfoId"));
        }
        return Reply.json(ok());
    }

    /** Counts the statistics-switch queries of each app version. */
    static Reply countSwitch(Request request, Store store) throws Exception {
        String data = request.param("data");
        String version = data == null ? "" : new JSONObject(data).optString("version");
        JSONObject record = store.table("countSwitchReports").computeIfAbsent(version, v -> new JSONObject());
        synchronized (record) {
            record.put("version", version).put("count", record.optInt("count") + 1);
        }
        return Reply.json(ok());
    }

    /**
     * The page a copied token leads to: the plan the token names (store table "deeplinks", id =
     * planCode, {key, scheme, contents: [{contentTitle, repoUrl, activityUrl} ...]}), when the
     * token's key matches the plan's. An unknown plan or a wrong key is refused.
     */
    static Reply deeplink(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject payload = data == null ? new JSONObject() : new JSONObject(data);
        JSONObject plan = store.get("deeplinks", payload.optString("planCode"));
        if (plan == null) {
            return Reply.json(new JSONObject().put("responseCode", "DL01").put("responseMsg", "plan not found"));
        }
        JSONObject session = payload.optJSONObject("fipcdsSession");
        String key = session == null ? "" : session.optString("key");
        if (!plan.optString("key").equals(key)) {
            return Reply.json(new JSONObject().put("responseCode", "DL02").put("responseMsg", "key does not match"));
        }
        JSONArray items = new JSONArray();
        JSONArray contents = plan.optJSONArray("contents");
        for (int i = 0; contents != null && i < contents.length(); i++) {
            items.put(new JSONObject().put("contentInfo", contents.getJSONObject(i)));
        }
        return Reply.json(ok()
                .put("fipcdsSession", new JSONObject().put("businessType", "DEEPLINK").put("key", key)
                        .put("data", new JSONObject().put("scheme", plan.optString("scheme")).toString()))
                .put("dataPkg", new JSONObject().put("subPkgList",
                        new JSONArray().put(new JSONObject().put("subPkgList", items)))));
    }

    /**
     * The floors of the plan the plain JSON "data" names (planCode), each a package of dataPkg's
     * subPkgList with its contents as contentInfo entries. A request without a readable data or
     * with an unknown plan is refused.
     */
    static Reply planContent(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject payload;
        try {
            payload = new JSONObject(data == null ? "" : data);
        } catch (org.json.JSONException e) {
            return Reply.json(new JSONObject().put("responseCode", "C400").put("responseMsg", "data missing"));
        }
        JSONObject plan = store.get("planContents", payload.optString("planCode"));
        if (plan == null) {
            return Reply.json(new JSONObject().put("responseCode", "FP01").put("responseMsg", "plan not found"));
        }
        JSONArray floors = new JSONArray();
        JSONArray pkgs = plan.optJSONArray("pkgs");
        for (int i = 0; pkgs != null && i < pkgs.length(); i++) {
            JSONObject pkg = pkgs.getJSONObject(i);
            JSONArray items = new JSONArray();
            JSONArray contents = pkg.optJSONArray("contents");
            for (int j = 0; contents != null && j < contents.length(); j++) {
                items.put(new JSONObject().put("contentInfo", contents.getJSONObject(j)));
            }
            floors.put(new JSONObject().put("pkgCode", pkg.optString("pkgCode"))
                    .put("pkgTitle", pkg.optString("pkgTitle")).put("subPkgList", items));
        }
        return Reply.json(ok().put("dataPkg", new JSONObject().put("subPkgList", floors)));
    }

    /** Every image domain's config, as imageViewConfigList; an empty list when the store holds none. */
    static Reply imageViewConfigs(Request request, Store store) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> config : store.table("imageViewConfigs").entrySet()) {
            list.put(new JSONObject().put("domain", config.getKey())
                    .put("imageViewConfig", config.getValue().optString("imageViewConfig")));
        }
        return Reply.json(ok().put("imageViewConfigList", list));
    }

    /**
     * The adverts of the type the plain JSON "data" names, as responseData; an empty list for a
     * type the store holds none of. Without a readable data the request is refused.
     */
    static Reply advertViews(Request request, Store store) throws Exception {
        JSONObject payload;
        try {
            payload = new JSONObject(request.param("data") == null ? "" : request.param("data"));
        } catch (org.json.JSONException e) {
            return Reply.json(new JSONObject().put("responseCode", "C400").put("responseMsg", "data missing"));
        }
        JSONArray list = new JSONArray();
        for (JSONObject advert : store.all("advertViews")) {
            if (advert.optString("advertType").equals(payload.optString("advertType"))) {
                list.put(advert);
            }
        }
        return Reply.json(ok().put("responseData", list));
    }

    /** Compares dotted versions part by part as numbers: "6.10.0" is after "6.9.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
