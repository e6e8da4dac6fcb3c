/*
 * Stands in for the app's servers (see LocalServer): the requests of the transfer home,
 * which asks the trade server for the signed-on user's recent payees and for the transfer
 * settings. Their fields come encrypted, so each handler answers for the user of the session
 * cookie; a request without a session is refused as not logged on (errorCode 5015). Tables of
 * the Store:
 *
 *   transferPayees  id = a signed-on user; {historyContact: [...]}, each entry one of
 *                   {transferToAccount: {contactName, contactUserNo, contactUserName, iconUrl}},
 *                   {transferToCard: {cardHoldName, cardNo, bankName, bankCode, prdId, createTime,
 *                   iconUrl}} or {transferToContact: {cardHoldName, cardNo, mobileNum}}
 *   transferConfig  id = a signed-on user; {feePrompting, iconUrl, jumpLink}: the fee notice
 *                   and the activity bubble of the transfer home
 *
 *   transferOrders  id = an order number; {userId, orderNo, createTime ("yyyy-MM-dd HH:mm:ss"),
 *                   payAmount (yuan, what was paid), transferAmount, transferFee, payStatus ("00"
 *                   awaiting payment, "01" at the bank, "02" arrived, "03" failed, "99" closed),
 *                   payStatusName, busType, payTime, transferTime, noticeTime, cardNo, bankName,
 *                   cardHoldName, payVersion}: the user's transfers to bank cards, for the card
 *                   transfer's history, its order detail and progress
 *   accountLimits   id = a signed-on user; {groups: [{name, limitDatas: [{title, desc}]}]}: the
 *                   user's transfer limits, for the limits page (accountLimitQuery, whose product
 *                   type comes encrypted too, so the user's groups are answered whole)
 *
 * A user with no record has no recent payees, no notice and no transfers.
 *
 * The card transfer's queries (transfermanager TransferQueryRequest) send plain JSON in the query
 * parameter "data", each for the session's user (the account they name is the session's):
 *   queryTransferOrderPageList  {cardNo, currentPage, pageSize, ...}: the user's transfers to that
 *                               card, newest first, the page asked for of pageSize rows, with the
 *                               count of them all
 *   queryTransferOrderDetail    {orderNo}: the user's order under responseData (responseCode 0000)
 *   transferTwiceSdkPay         {orderNo}: the cashier's order (response.orderInfo, "orderNo=...&
 *                               amount=<fen>" of payAmount) of the user's order awaiting payment
 * An order that is not the user's is answered that there is no such transfer (9999), and the pay
 * of one that awaits no payment is refused (9998). The bill's card and scheduled transfer details
 * (transfer2 TransferRequest) send queryTransferOrderDetail's "data" sealed (it arrives empty), and
 * the bill's account transfer detail (life/mtQueryMemtransOrderDetail, TransferApiClient) seals its
 * too: with a session each is answered that its transfer can't be read (isSuccess F, errorCode 0008).
 *
 * The card transfer's order (life/createTransferSdkPayment, from its confirmation page) carries
 * the card, holder and amount encrypted with the session's key, which this stand-in does not
 * hold: a request without a session is refused as not logged on, and one with a session is
 * answered that its order can't be read (errorCode 0008, shown as the server's message).
 *
 * The same holds for the account transfer's payee check (life/mtCheckMemberContactsInfo, the
 * account typed or picked on the account page, in "data") and the limit check that an account
 * transfer or a collect-money payment asks first (transferService/transferBussiness.do, service
 * transferToAccountCsi, the amount and payee in "data"): without a session they are refused as not
 * logged on; with one, the payee check is answered that its account can't be read (responseCode
 * 0008) and the limit check that its transfer can't be read (isSuccess F, errorCode 0008), each
 * shown as the server's message. The card transfer's order detail (transferService/transfer.do,
 * service transfer_detail_query, from a row of the card transfer's history) sends its account and
 * order in "data" sealed the same way: without a session it is refused as not logged on; with one
 * it is answered that its transfer can't be read (isSuccess F, errorCode 0008), which the detail
 * page shows as a toast. Its service query_trade_order (the refund of a failed card transfer on the
 * progress page, transfermanager TransferQueryRequest and transfer2 TransferRequest; the failed
 * repayment of a credit card, CreditCardRequestHelper, on the same path) seals its order
 * in "data" too and is answered the same way, that its order can't be read. Other services of that
 * path are not answered (404).
 *
 * Sealed the same way, and answered without a session as not logged on and with one that they
 * can't be read (responseCode 0008, which their pages leave unshown): the limit text of a transfer
 * (life/queryTransferAndRepaySingleLimitDesc, the product type in "data", TransferService, for the
 * amount's hint of the address book and account transfer pages) and the address book's check of
 * which contacts hold an account (mtQueryAliasListByBindMobile, the contacts' numbers in "data").
 *
 * The notice of a function (preview/getFunctionNotice.do, with the plain parameter "function":
 * "transfer" for the transfer home; the campus card and the other screens that ask it name their
 * own) needs no session and is answered from the table
 *
 *   functionNotices  id = a function; {noticeTitle, noticeInfo, url}
 *
 * as the JSON text of ResponseData; a function without a record gets an empty ResponseData (no
 * notice).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TransferHandlers {

    private TransferHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/queryTransferHistoryList", TransferHandlers::historyList)
                .on("*/transferService/transferConfig.do", TransferHandlers::transferConfig)
                .on("*/createTransferSdkPayment", (r, s) -> Reply.unreadableTrade(r, s, "the transfer order could not be read"))
                .on("*/queryTransferOrderPageList", TransferHandlers::cardTransferOrders)
                .on("*/queryTransferOrderDetail", TransferHandlers::cardTransferOrder)
                .on("*/life/mtQueryMemtransOrderDetail", (r, s) -> Reply.unreadableTrade(r, s, "转账详情无法读取"))
                .on("*/transferTwiceSdkPay", TransferHandlers::payCardTransferOrder)
                .on("*/life/accountLimitQuery", TransferHandlers::accountLimits)
                .on("*/life/mtCheckMemberContactsInfo", (r, s) -> Reply.unreadable(r, s, "收款账户无法读取"))
                .on("*/transferService/transferBussiness.do", (r, s) -> Reply.unreadableTrade(r, s, "转账信息无法读取"))
                .on("*/transferService/transfer.do", TransferHandlers::transferDetail)
                .on("*/life/queryTransferAndRepaySingleLimitDesc", (r, s) -> Reply.unreadable(r, s, "限额说明无法读取"))
                .on("*/mtQueryAliasListByBindMobile", (r, s) -> Reply.unreadable(r, s, "手机号码无法读取"))
                .on("*/preview/getFunctionNotice.do", TransferHandlers::functionNotice);
    }

    static Reply functionNotice(Request request, Store store) throws Exception {
        JSONObject notice = store.get("functionNotices", String.valueOf(request.param("function")));
        return Reply.json(new JSONObject().put("ResponseCode", "0000").put("ResponseMsg", "")
                .put("ResponseData", notice == null ? "" : notice.toString()));
    }

    private static Reply notLoggedOn() throws Exception {
        return Reply.json(new JSONObject().put("isSuccess", "F").put("errorCode", "5015")
                .put("errorMessage", "not logged on"));
    }

    static Reply historyList(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("transferPayees", user);
        JSONArray payees = record != null && record.optJSONArray("historyContact") != null
                ? record.getJSONArray("historyContact") : new JSONArray();
        return Reply.json(new JSONObject().put("isSuccess", "T").put("ResponseCode", "0000")
                .put("response", new JSONObject().put("historyContact", payees)));
    }

    static Reply transferConfig(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("transferConfig", user);
        return Reply.json(new JSONObject().put("ResponseCode", "0000")
                .put("response", record != null ? record : new JSONObject()));
    }

    static Reply transferDetail(Request request, Store store) throws Exception {
        if ("query_trade_order".equals(request.param("service"))) {
            return Reply.unreadableTrade(request, store, "交易订单无法读取");
        }
        if (!"transfer_detail_query".equals(request.param("service"))) {
            return Reply.status(404, "no handler for service " + request.param("service"));
        }
        return Reply.unreadableTrade(request, store, "转账详情无法读取");
    }

    /** The plain JSON "data" of a card transfer query; {} when it sends none. */
    private static JSONObject data(Request request) throws Exception {
        String data = request.param("data");
        return new JSONObject(data == null || data.isEmpty() ? "{}" : data);
    }

    private static JSONObject withoutUser(JSONObject order) throws Exception {
        JSONObject copy = new JSONObject(order.toString());
        copy.remove("userId");
        return copy;
    }

    static Reply cardTransferOrders(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject data = data(request);
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject order : store.all("transferOrders")) {
            if (user.equals(order.optString("userId")) && order.optString("cardNo").equals(data.optString("cardNo"))) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
        int size = Integer.parseInt(data.optString("pageSize", "10"));
        int from = (Integer.parseInt(data.optString("currentPage", "1")) - 1) * size;
        JSONArray orders = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) {
            orders.put(withoutUser(mine.get(i)));
        }
        return Reply.json(new JSONObject().put("isSuccess", "T").put("responseCode", "0000")
                .put("response", new JSONObject().put("count", String.valueOf(mine.size())).put("orders", orders)));
    }

    /** The session user's order that the data names, or null. */
    private static JSONObject usersOrder(Request request, Store store, String user) throws Exception {
        JSONObject order = store.get("transferOrders", data(request).optString("orderNo"));
        return order != null && user.equals(order.optString("userId")) ? order : null;
    }

    private static Reply noSuchOrder() throws Exception {
        return Reply.json(new JSONObject().put("isSuccess", "F").put("errorCode", "9999")
                .put("errorMessage", "没有这笔转账"));
    }

    static Reply cardTransferOrder(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        String data = request.param("data");
        if (data == null || data.isEmpty()) {
            return Reply.unreadableTrade(request, store, "转账详情无法读取");
        }
        JSONObject order = usersOrder(request, store, user);
        if (order == null) {
            return noSuchOrder();
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseData", withoutUser(order)));
    }

    static Reply payCardTransferOrder(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject order = usersOrder(request, store, user);
        if (order == null) {
            return noSuchOrder();
        }
        if (!"00".equals(order.optString("payStatus"))) {
            return Reply.json(new JSONObject().put("isSuccess", "F").put("errorCode", "9998")
                    .put("errorMessage", "这笔转账无需支付"));
        }
        long fen = new java.math.BigDecimal(order.optString("payAmount", "0")).movePointRight(2).longValue();
        return Reply.json(new JSONObject().put("isSuccess", "T").put("response", new JSONObject()
                .put("orderInfo", "orderNo=" + order.optString("orderNo") + "&amount=" + fen)));
    }

    static Reply accountLimits(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("accountLimits", user);
        JSONArray groups = record != null && record.optJSONArray("groups") != null
                ? record.getJSONArray("groups") : new JSONArray();
        return Reply.json(new JSONObject().put("isSuccess", "T").put("responseCode", "0000")
                .put("responseData", groups));
    }
}
