/*
 * Stands in for the app's servers (see LocalServer): the payment settings' requests
 * (paymentsetting). The small-amount free-pay limit (setJotPay.do, PaymentSettingRequest.setJotPay)
 * carries its state, limit and pay password only inside "data", sealed by PbeCrypto with keys only
 * the real server holds: without a session it is refused as not logged on ("5015"), and with one
 * it is answered that its data can't be read ("0008"), which the limit page shows.
 *
 * The simple password's state (payment/querySimplepwdStatus: SimplePwdStatusNet, which sends no
 * data, and PaymentCodeOpenApi.queryPwdStatus, whose data names only the account) is answered for
 * the session user from table "payPasswords" (CashierHandlers, QuickPayHandlers, RealNameHandlers): status "1" once the pay
 * password (the six-digit one) is set, else "-1"; isLock once wrong tries have locked it (CashierHandlers).
 * Without a session it is refused as not logged on ("5015").
 */
package localserver;

import org.json.JSONObject;

public final class PaymentSettingHandlers {

    private PaymentSettingHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/setJotPay.do", (r, s) -> Reply.unreadable(r, s, "免密设置无法读取"));
        server.on("*/payment/querySimplepwdStatus", PaymentSettingHandlers::simplePwdStatus);
    }

    static Reply simplePwdStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on")
                    .put("success", false).put("errorCode", "5015"));
        }
        JSONObject password = store.get("payPasswords", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success").put("success", true)
                .put("respMsg", new JSONObject().put("status", password == null ? "-1" : "1")
                        .put("isLock", password != null && password.optInt("wrongTries") >= CashierHandlers.TRIES)));
    }
}
