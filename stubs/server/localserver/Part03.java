/*
 * Stands in for the app's servers (see LocalServer): the hot patch check of part 03
 * (utils.HotPatch.HotPatchNetHelper, config/getHotPatch.do with the query parameters platform,
 * channel, appversion, patchversion and deviceId). The reply is computed from this table of the
 * Store:
 *
 *   hotPatches  id = an app version; {status ("1" a patch to load, "2" none applies, "3" the
 *               patch is withdrawn), version, url, md5, singe (the server's signature)}
 *
 * An app version without a record gets status "2" for the patch version it asked about. The
 * stand-in holds no signing key: a record without "singe" is answered unsigned.
 */
package localserver;

import org.json.JSONObject;

import java.util.Iterator;

public final class Part03 {

    private Part03() {
    }

    public static void register(LocalServer server) {
        server.on("*/config/getHotPatch.do", Part03::hotPatch);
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
}
