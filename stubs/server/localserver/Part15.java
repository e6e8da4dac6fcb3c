/*
 * Stands in for the chat (yunxin) servers of part 15's screens (see LocalServer): the accounts a
 * customer follows. The JSON body names the customer (custNo); each reply is {code, message, data}
 * with code "0" for success, as the chat's list tasks read it, computed from this table of the
 * Store:
 *
 *   yxFollows  id = custNo + "|" + categoryCode; {name, appCode, categoryType, feedType, image,
 *              sourceFrom, shopId, shopCustCnt}: an account the customer follows
 *
 * Rules: a body without custNo gets code "1"; the accounts come in the order of their codes.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public final class Part15 {

    private Part15() {
    }

    public static void register(LocalServer server) {
        server.on("*/pess-web/subscribe/v1/queryUserFollowAccount.do", Part15::followedAccounts);
    }

    static Reply followedAccounts(Request request, Store store) throws Exception {
        String custNo = new JSONObject(request.bodyText()).optString("custNo");
        if (custNo.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "custNo is required"));
        }
        TreeMap<String, JSONObject> follows = new TreeMap<>();
        for (Map.Entry<String, JSONObject> e : store.table("yxFollows").entrySet()) {
            if (e.getKey().startsWith(custNo + "|")) {
                String code = e.getKey().substring(custNo.length() + 1);
                follows.put(code, new JSONObject(e.getValue().toString()).put("categoryCode", code));
            }
        }
        JSONArray data = new JSONArray();
        for (JSONObject account : follows.values()) {
            data.put(account);
        }
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }
}
