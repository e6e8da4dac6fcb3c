/*
 * Stands in for the app's servers (see LocalServer): the bill list of part 05's my bills
 * (ui.mybills.net.BillCommonPresenter, order/queryTradeOrderListWithoutCount). Its filters (type,
 * status, amounts, dates, page) travel encrypted in the form field "data", so the handler answers
 * for the user of the session cookie from this table of the Store:
 *
 *   bills  id = a signed-on user; {groups: [{group (the month a group heads, "yyyy-MM"),
 *          list: [bills as the app reads them: orderId, orderName, amount (fen), createTime
 *          (yyyyMMddHHmmss), status, statusCn, ...]}]}
 *
 * A request without a session is refused as not logged on (5015); a user without a record has
 * no bills (recordCount 0).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part05 {

    private Part05() {
    }

    public static void register(LocalServer server) {
        server.on("*/order/queryTradeOrderListWithoutCount", Part05::billList);
    }

    static Reply billList(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONObject record = store.get("bills", user);
        JSONArray groups = record != null ? record.optJSONArray("groups") : null;
        if (groups == null) {
            groups = new JSONArray();
        }
        int count = 0;
        for (int i = 0; i < groups.length(); i++) {
            JSONArray list = groups.getJSONObject(i).optJSONArray("list");
            count += list != null ? list.length() : 0;
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("recordCount", count)
                .put("responseResult", groups));
    }
}
