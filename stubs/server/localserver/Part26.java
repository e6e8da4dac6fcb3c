/*
 * Stands in for the app's servers (see LocalServer): the campus card (part 26,
 * campus.model CampusRequest). Each reply is computed from the session and this table of the
 * Store:
 *
 *   campusCards  id = card number; {userNo, cardNo, name, schoolName, schoolCode}: the campus cards
 *                a user has charged before, listed by the charge history
 *
 * The history query (schoolcard/queryHistoryCard.do) names the user inside "data", encrypted with a
 * key only the real server holds, so the user is the one of the session: "0000" with the user's
 * cards, "1003" (the service is not open) when the user has none, "5015" without a session.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part26 {

    private Part26() {
    }

    public static void register(LocalServer server) {
        server.on("*/schoolcard/queryHistoryCard.do", Part26::chargeHistory);
    }

    static Reply chargeHistory(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONArray cards = new JSONArray();
        for (JSONObject card : store.all("campusCards")) {
            if (user.equals(card.optString("userNo"))) {
                cards.put(card);
            }
        }
        if (cards.length() == 0) {
            return Reply.json(new JSONObject().put("responseCode", "1003").put("responseMsg", "the campus card service is not open"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success").put("responseData", cards));
    }
}
