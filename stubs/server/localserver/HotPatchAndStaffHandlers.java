/*
 * Stands in for the app's servers (see LocalServer): the hot patch check
 * (utils.HotPatch.HotPatchNetHelper, config/getHotPatch.do with the query parameters platform,
 * channel, appversion, patchversion and deviceId). The reply is computed from this table of the
 * Store:
 *
 *   hotPatches  id = an app version; {status ("1" a patch to load, "2" none applies, "3" the
 *               patch is withdrawn), version, url, md5, singe (the server's signature)}
 *
 * An app version without a record gets status "2" for the patch version it asked about. The
 * stand-in holds no signing key: a record without "singe" is answered unsigned.
 *
 * The staff check that follows a log-on (utils.EpaUtils.checkEmployeeInfo,
 * staffCode/queryEmployeeInfo.do, sent with no fields) is answered for the user of the session
 * cookie from the table
 *
 *   employees  id = a user; {userId (the staff number), userName}: the users who are staff
 *
 * "0000" with the staff number and name; "E001" for a user who is not staff; "5015" without a
 * session.
 */
package localserver;

import org.json.JSONObject;

import java.util.Iterator;

public final class HotPatchAndStaffHandlers {

    private HotPatchAndStaffHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/config/getHotPatch.do", HotPatchAndStaffHandlers::hotPatch)
                .on("*/staffCode/queryEmployeeInfo.do", HotPatchAndStaffHandlers::employeeInfo);
    }

    static Reply hotPatch(Request request, Store store) throws Exception {
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "");
        JSONObject patch = store.get("hotPatches", String.valueOf(request.param("appversion")));
        if (patch == null) {
            return Reply.json(reply.put("status", "2").put("version", request.param("patchversion")));
        }
        for (Iterator<String> keys = patch.keys(); keys.hasNext(); ) {
            String key = keys.next();
            reply.put(key, patch.get(key));
        }
        return Reply.json(reply);
    }

    static Reply employeeInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONObject employee = store.get("employees", user);
        if (employee == null) {
            return Reply.json(new JSONObject().put("responseCode", "E001").put("responseMsg", "not staff"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("userId", employee.optString("userId")).put("userName", employee.optString("userName")));
    }
}
