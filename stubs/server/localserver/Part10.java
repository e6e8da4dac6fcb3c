/*
 * Stands in for the app's servers (see LocalServer): the cashier that the pay SDK's
 * CashierPrepareActivity loads (CashierNetRequest.resolveUrl: showNewCashier/sdkShowNewCashier...,
 * one address for each way an order is named).
 *
 * A request without a signed-on session (the Store's sessions, through the session cookie) is
 * answered 0405, the SDK log-on has lapsed, with no data (responseData null), as the server does;
 * the cashier page then opens the SDK's log-on. The cashier of a signed-on user travels encrypted with the session's key
 * (CashierBean decrypts responseData), which the stand-in does not hold: that request gets an HTTP
 * 501, and the SDK ends the payment as failed.
 */
package localserver;

import org.json.JSONObject;

public final class Part10 {

    private Part10() {
    }

    public static void register(LocalServer server) {
        for (String name : new String[]{"unionPayShowCashier.do", "sdkShowNewCashierAndCouponsByMerIds.do",
                "sdkShowNewCashierAndCouponsByPayOrderId.do", "sdkShowNewCashierAndCouponsOffline.do",
                "sdkEppShowNewCashierAndCouponsOffline.do", "sdkShowNewCashierAndCouponsByToken.do",
                "sdkEppShowNewCashierAndCoupons.do", "sdkDeposit2ShowNewCashier.do", "sdkShowNewCashierAndCoupons.do"}) {
            server.on("*/showNewCashier/" + name, Part10::showCashier);
        }
    }

    static Reply showCashier(Request request, Store store) throws Exception {
        if (store.sessionUser(request) == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed")
                    .put("responseData", JSONObject.NULL));
        }
        return Reply.status(501, "the cashier is encrypted with the session key");
    }
}
