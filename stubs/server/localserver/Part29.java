/*
 * Stands in for the app's servers (see LocalServer): the ETC recharge's card history of part 29
 * (etc.recharge.ChargeHistoryRequester), which asks the trade server for the cards the signed-on
 * user has recharged before. Its account comes encrypted, so the handler answers for the user of
 * the session cookie; without a session the reply is 5015 (not logged on). Table of the Store:
 *
 *   etcCards  id = a record's id (a number); {userId, cardNo, cardName, createTime}: the ETC
 *             cards the user has recharged, handed out with the fields the app reads (CardRecord2)
 *
 * A user with no records gets an empty list.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part29 {

    private Part29() {
    }

    public static void register(LocalServer server) {
        server.on("*/eppspfs/queryChargeHis.do", Part29::chargeHistory);
    }

    /** The user's recharged cards, newest first, as responseData. */
    static Reply chargeHistory(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject record : store.all("etcCards")) {
            if (user.equals(record.optString("userId"))) {
                mine.add(record);
            }
        }
        mine.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        JSONArray records = new JSONArray();
        for (JSONObject record : mine) {
            JSONObject copy = new JSONObject(record.toString());
            copy.remove("userId");
            records.put(copy);
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", records));
    }
}
