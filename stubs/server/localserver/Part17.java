/*
 * Stands in for the app's servers (see LocalServer): the group recharge of part 17
 * (mobilerecharge.coupon.GroupChargeApi). Its parameters come encrypted, so the handler answers
 * for the user of the session cookie; without a session the reply is 5015 (not logged on), as
 * the server's. Table of the Store:
 *
 *   groupOrders  id = a group order's number; {userId, ...}: the open group recharges the user
 *                takes part in, handed out with the fields the app reads (GroupProductDetail)
 *
 * A user with no records has an empty list.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part17 {

    private Part17() {
    }

    public static void register(LocalServer server) {
        server.on("*/eppscrs/queryEffectiveGroupOrderList.do", Part17::groupOrders);
    }

    /** The user's open group recharges, under responseData's groupList. */
    static Reply groupOrders(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONArray orders = new JSONArray();
        for (JSONObject record : store.all("groupOrders")) {
            if (user.equals(record.optString("userId"))) {
                orders.put(record);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("groupList", orders)));
    }
}
