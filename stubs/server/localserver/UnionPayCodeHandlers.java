/*
 * Stands in for the app's servers (see LocalServer): the UnionPay payment code
 * (unionpay.code.presenter.UnionPayCodePresenter). Each reply is computed from the session and this
 * table of the Store:
 *
 *   unionpayCodes  id = user; {qrStatus}: the state of the user's UnionPay code, "00" open, "10"
 *                  closed; a user without a record has never applied ("90")
 *
 * The code state query (unionpay/queryUnionpayQrStatus) carries the device id in a "data"
 * encrypted with the session's random key, which only the real server can read, so the state is
 * the session user's: "0000" with qrStatus, "5015" without a session. The state change
 * (unionpay/updateQrStatus: 立即开通 and the pause switch) carries the state asked for in the same
 * encrypted "data": with a session it is answered that it can't be read ("0008").
 */
package localserver;

import org.json.JSONObject;

public final class UnionPayCodeHandlers {

    private UnionPayCodeHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/unionpay/queryUnionpayQrStatus", UnionPayCodeHandlers::codeStatus)
                .on("*/unionpay/updateQrStatus", (r, s) -> Reply.unreadable(r, s, "开通信息无法读取"));
    }

    static Reply codeStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "请先登录"));
        }
        JSONObject code = store.get("unionpayCodes", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("qrStatus", code == null ? "90" : code.optString("qrStatus", "90")));
    }
}
