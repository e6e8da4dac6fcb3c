/*
 * Stands in for the app's servers (see LocalServer): the credit card repayment's order detail
 * (cardpay.creditcard.request.RepayOrderDetailRequest, life/queryRepayOrderDetails, a GET
 * whose only field, "data", carries partner, account, order numbers and pay version sealed by
 * PbeCrypto with the session's random key; the repayment result page, creditcard.network.
 * CreditCardRequestHelper.queryRepayOrder, sends the same). Nothing in it can be read, so the
 * order can't be looked up: without a session it is refused as not logged on (errorCode "5015"),
 * and with one it is answered that the order can't be read (isSuccess "F", errorCode "0008"),
 * which the repayment detail page shows.
 */
package localserver;

public final class RepayOrderHandlers {

    private RepayOrderHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/life/queryRepayOrderDetails", (r, s) -> Reply.unreadableTrade(r, s, "还款订单无法读取"));
    }
}
