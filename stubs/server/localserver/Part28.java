/*
 * Stands in for the app's servers (see LocalServer): the government services home (part 28,
 * gov.business.presenter.GovBusinessPresenter). Each reply is computed from the session and these
 * tables of the Store:
 *
 *   govLicenses  id = user; {licenseFlag, userInfo}: the user let the services read their
 *                details ("1"); without a record the user has not, and the home asks for a city
 *   govApps      id = app id; {appName, appCode, icon, appUrl, unitName}: the services listed
 *   govBanners   id = banner id; {imgUrl, linkUrl}: the banners
 *
 * The requests carry their fields encrypted with a key only the real server holds ("data="), so
 * the area asked for is not read. A request without a session is refused with "5015".
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part28 {

    private Part28() {
    }

    public static void register(LocalServer server) {
        server.on("*/govbusiness/appInfo.do", Part28::appInfo)
                .on("*/govbusiness/advertList.do", Part28::advertList);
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
}
