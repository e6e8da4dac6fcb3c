/*
 * Stands in for the app's servers (see LocalServer): the payment settings' requests (part 22,
 * paymentsetting). The small-amount free-pay limit (setJotPay.do, PaymentSettingRequest.setJotPay)
 * carries its state, limit and pay password only inside "data", sealed by PbeCrypto with keys only
 * the real server holds: without a session it is refused as not logged on ("5015"), and with one
 * it is answered that its data can't be read ("0008"), which the limit page shows.
 */
package localserver;

import org.json.JSONObject;

public final class Part22 {

    private Part22() {
    }

    public static void register(LocalServer server) {
        server.on("*/setJotPay.do", (r, s) -> Reply.unreadable(r, s, "免密设置无法读取"));
    }
}
