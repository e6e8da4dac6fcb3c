/*
 * Stands in for the app's servers (see LocalServer): the ETC screens. The recharge's
 * card history (etc.recharge.ChargeHistoryRequester) asks the trade server for the cards the
 * signed-on user has recharged before; the deposit home asks whether the card read off the OBU may
 * take a deposit (CardStatusQuery) and which deposits wait to be loaded onto it (CycleOrderQuery).
 * Their fields come encrypted, so each handler answers for the user of the session cookie;
 * without a session the reply is 5015 (not logged on). Tables of the Store:
 *
 *   etcCards       id = a record's id (a number); {userId, cardNo, cardName, createTime}: the ETC
 *                  cards the user has recharged, handed out with the fields the app reads
 *                  (CardRecord2)
 *   etcCardStates  id = a signed-on user; {cardState, alertStr}: the state of the user's card
 *                  ("1" may take a deposit; any other state comes with the notice to show)
 *   etcDeposits    id = a deposit's charge number; {userId, chargeNo, transferNo, raiseValue
 *                  (fen), tradeTime, status, memo}: the user's deposits waiting to be loaded
 *
 * A user with no records gets empty lists, and a card in state "1".
 *
 * The recharge home's and the deposit records' settings (eppspfs/queryPropViaScm.do, PropQuery)
 * ask for the "etc" properties only inside a "data" sealed with the session's random key
 * (EpaEncrypt.pbeLocalEncrypt), so they are answered that it can't be read (0008; 5015 without a
 * session); the pages then keep their empty settings, as for any failure.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EtcHandlers {

    private EtcHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/eppspfs/queryChargeHis.do", EtcHandlers::chargeHistory)
                .on("*/eppspfs/queryCardStatus.do", EtcHandlers::cardStatus)
                .on("*/eppspfs/queryCanCycleOrder.do", EtcHandlers::deposits)
                .on("*/eppspfs/queryPropViaScm.do", (r, s) -> Reply.unreadable(r, s, "ETC配置无法读取"));
    }

    /** The user's recharged cards, newest first, as responseData. */
    static Reply chargeHistory(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONArray records = recordsOf(store, "etcCards", user,
                (a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", records));
    }

    /** The state of the user's card, as a JSON string under responseData. */
    static Reply cardStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONObject record = store.get("etcCardStates", user);
        JSONObject state = new JSONObject().put("cardState", record != null ? record.optString("cardState", "1") : "1")
                .put("alertStr", record != null ? record.optString("alertStr") : "");
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", state.toString()));
    }

    /** The user's deposits waiting to be loaded, newest first, as responseData. */
    static Reply deposits(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONArray deposits = recordsOf(store, "etcDeposits", user,
                (a, b) -> b.optString("tradeTime").compareTo(a.optString("tradeTime")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", deposits));
    }

    /** The user's records of a table in the given order, each without its userId. */
    private static JSONArray recordsOf(Store store, String table, String user,
            java.util.Comparator<JSONObject> order) throws Exception {
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject record : store.all(table)) {
            if (user.equals(record.optString("userId"))) {
                mine.add(record);
            }
        }
        mine.sort(order);
        JSONArray records = new JSONArray();
        for (JSONObject record : mine) {
            JSONObject copy = new JSONObject(record.toString());
            copy.remove("userId");
            records.put(copy);
        }
        return records;
    }
}
