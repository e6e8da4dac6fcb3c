/*
 * Stands in for the app's servers (see LocalServer): the requests of the scan screen,
 * which has the shopping-trade server resolve a scanned code and check a scanned link. Each reply
 * is computed from the request and these tables of the Store:
 *
 *   qrCodes     id = the scanned text; {service, content} of a code the platform issued
 *               (content holds the fields the app reads for that service, such as payOrderId,
 *               accountNo, alias, name), or {responseCode, responseMsg} of a code the platform
 *               refuses (a stopped collection code "0022", a timed-out code "E015", ...)
 *   whiteLinks  id = a host; any record: links to that host open in the app's web view
 *   staffCodes  id = a signed-on user; {authId, secretValue, offlineValidityTerm (minutes),
 *               limitRefreshNum, blocked (true: the account may not use the staff code),
 *               records: [{merchantName, amount, tradeTime}] (unpaid staff code payments)}
 *   paymentCodes id = a signed-on user; {status ("1": the payment code is open), payAuthId,
 *               payAuthFactorSec, payAuthExpirationTime, pollingTime (ms), payTypes: [{rcrCode,
 *               payTypeName, bankName, cardNoLater, iconUrl}] (the user's pay methods, in order),
 *               sign, microPay: {totalAmount, protocolTitle, protocolLink} (free-pay offer)}
 *
 * The staff code's and the payment code's requests carry their fields encrypted, so those
 * handlers answer for the user
 * of the session cookie: no session or no staffCodes record is refused.
 * A code the platform did not issue comes back with its own text as content.data, for the app to
 * show or to check as a link. The scan screens ask for a link's check with the url as a query
 * parameter, or (the newer one) inside the JSON of the form field "data".
 *
 * The collect-money code's requests (ReceiptApi, HistoryRequest: the code itself,
 * receiptCode/createReceiptCode, the end of the last collecting session, exitReciver, the payments
 * under way that the code page asks for each second, queryPaying, and the
 * day's, month's and all months' receipts, dayReciver, monthReciver, historyReciver) carry their
 * fields only in "data", sealed with EpaEncrypt.pbeLocalEncrypt, whose key only the random-number
 * exchange hands the real server: without a session they are refused as not logged on ("5015"),
 * with one answered that they can't be read ("0008"), which the code page and the records show.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ScanAndPaymentCodeHandlers {

    private ScanAndPaymentCodeHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/getQRCodeContent.do", ScanAndPaymentCodeHandlers::qrCodeContent)
                .on("*/validWhiteLink.do", ScanAndPaymentCodeHandlers::validWhiteLink)
                .on("*/staffCode/queryAuthId.do", ScanAndPaymentCodeHandlers::staffAuthId)
                .on("*/staffCode/queryStaffCodeAuth.do", ScanAndPaymentCodeHandlers::staffCodeAuth)
                .on("*/staffCode/queryNoPayRecord.do", ScanAndPaymentCodeHandlers::staffNoPayRecords)
                .on("*/payCodeGateway/beforeCheck.do", ScanAndPaymentCodeHandlers::payCodeStatus)
                .on("*/paytype/queryUserPayTypes.do", ScanAndPaymentCodeHandlers::payTypes)
                .on("*/PaymentCode/authorizationCodeAging.do", ScanAndPaymentCodeHandlers::payAuth)
                .on("*/payCodeGateway/microPayServiceOpen.do", ScanAndPaymentCodeHandlers::openPayCode)
                .on("*/payCodeGateway/queryMicroPayWhite.do", ScanAndPaymentCodeHandlers::microPayWhite)
                .on("*/receiptCode/createReceiptCode", (r, s) -> Reply.unreadable(r, s, "收款码信息无法读取"))
                .on("*/receiptCode/exitReciver", (r, s) -> Reply.unreadable(r, s, "收款码信息无法读取"))
                .on("*/receiptCode/queryPaying", (r, s) -> Reply.unreadable(r, s, "收款码信息无法读取"))
                .on("*/receiptCode/dayReciver", (r, s) -> Reply.unreadable(r, s, "收款记录无法读取"))
                .on("*/receiptCode/monthReciver", (r, s) -> Reply.unreadable(r, s, "收款记录无法读取"))
                .on("*/receiptCode/historyReciver", (r, s) -> Reply.unreadable(r, s, "收款记录无法读取"));
    }

    static Reply qrCodeContent(Request request, Store store) throws Exception {
        String code = request.param("url");
        String accountNo = request.param("accountNo");
        if (code == null || code.isEmpty() || accountNo == null || accountNo.isEmpty()) {
            return Reply.json(new JSONObject().put("ResponseCode", "9999"));
        }
        JSONObject record = store.get("qrCodes", code);
        if (record == null) {
            return Reply.json(new JSONObject().put("ResponseCode", "0000")
                    .put("ResponseData", new JSONObject().put("content", new JSONObject().put("data", code))));
        }
        if (record.has("responseCode")) {
            return Reply.json(new JSONObject().put("ResponseCode", record.getString("responseCode"))
                    .put("ResponseMsg", record.optString("responseMsg")));
        }
        JSONObject data = new JSONObject().put("service", record.optString("service"))
                .put("content", record.optJSONObject("content") != null ? record.getJSONObject("content") : new JSONObject());
        return Reply.json(new JSONObject().put("ResponseCode", "0000").put("ResponseData", data));
    }

    static Reply validWhiteLink(Request request, Store store) throws Exception {
        String url = request.param("url");
        String data = request.param("data");
        if (url == null && data != null && data.startsWith("{")) {
            url = new JSONObject(data).optString("url", null);
        }
        if (url == null || url.isEmpty()) {
            return Reply.json(new JSONObject().put("responseCode", "0001").put("status", "false")
                    .put("responseMsg", "url is missing"));
        }
        String host;
        try {
            host = new URI(url).getHost();
        } catch (Exception e) {
            host = null;
        }
        boolean white = host != null && store.get("whiteLinks", host) != null;
        return Reply.json(new JSONObject().put("responseCode", "0000").put("status", String.valueOf(white))
                .put("responseMsg", white ? "success" : "not a white link"));
    }

    static Reply staffAuthId(Request request, Store store) throws Exception {
        JSONObject staff = staffRecord(request, store);
        if (staff == null) {
            return refused();
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("staffCodeAuthId", staff.optString("authId")));
    }

    /**
     * A blocked account answers "3650", unpaid records "1110"; otherwise the data for the next
     * offline codes, with the server time now.
     */
    static Reply staffCodeAuth(Request request, Store store) throws Exception {
        JSONObject staff = staffRecord(request, store);
        if (staff == null) {
            return refused();
        }
        if (staff.optBoolean("blocked")) {
            return Reply.json(new JSONObject().put("responseCode", "3650").put("responseMsg", "account at risk"));
        }
        JSONArray records = staff.optJSONArray("records");
        if (records != null && records.length() > 0) {
            return Reply.json(new JSONObject().put("responseCode", "1110").put("responseMsg", "unpaid records"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000")
                .put("serviceTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .put("offlineValidityTerm", staff.optString("offlineValidityTerm", "30"))
                .put("limitRefreshNum", staff.optString("limitRefreshNum", "10"))
                .put("secretValue", staff.optString("secretValue")));
    }

    static Reply staffNoPayRecords(Request request, Store store) throws Exception {
        JSONObject staff = staffRecord(request, store);
        if (staff == null) {
            return refused();
        }
        JSONArray records = staff.optJSONArray("records");
        return Reply.json(new JSONObject().put("responseCode", "0000").put("records", records != null ? records : new JSONArray()));
    }

    /** The payment code's status ("1" open, "0" not yet) with a new business id and the server time. */
    static Reply payCodeStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return payCodeRefused();
        }
        JSONObject record = store.get("paymentCodes", user);
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return Reply.json(new JSONObject().put("responseCode", "0000")
                .put("businessId", user + "-" + System.currentTimeMillis())
                .put("status", record != null ? record.optString("status", "0") : "0")
                .put("nowTime", now));
    }

    static Reply payTypes(Request request, Store store) throws Exception {
        JSONObject record = payCodeRecord(request, store);
        if (record == null) {
            return payCodeRefused();
        }
        JSONArray types = record.optJSONArray("payTypes");
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseData", new JSONObject()
                .put("sortpayTypes", types != null ? types : new JSONArray()).put("sign", record.optString("sign"))));
    }

    /** The authorisation the codes are made from; only an open payment code has one. */
    static Reply payAuth(Request request, Store store) throws Exception {
        JSONObject record = payCodeRecord(request, store);
        if (record == null || !"1".equals(record.optString("status"))) {
            return payCodeRefused();
        }
        return Reply.json(new JSONObject().put("responseCode", "0000")
                .put("payAuthId", record.optString("payAuthId"))
                .put("payAuthFactorSec", record.optString("payAuthFactorSec"))
                .put("payAuthExpirationTime", record.optString("payAuthExpirationTime"))
                .put("pollingTime", record.optLong("pollingTime", 2000)));
    }

    /** Opens the payment code of the session's user, with a new authorisation. */
    static Reply openPayCode(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return payCodeRefused();
        }
        JSONObject record = store.get("paymentCodes", user);
        if (record == null) {
            record = new JSONObject();
        }
        long now = System.currentTimeMillis();
        record.put("status", "1").put("payAuthId", Long.toHexString(now) + user.hashCode())
                .put("payAuthFactorSec", Long.toHexString(now * 31 + user.length()))
                .put("payAuthExpirationTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now + 86400000L)));
        store.put("paymentCodes", user, record);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success"));
    }

    static Reply microPayWhite(Request request, Store store) throws Exception {
        JSONObject record = payCodeRecord(request, store);
        JSONObject offer = record == null ? null : record.optJSONObject("microPay");
        if (offer == null) {
            return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "not in the white list"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000")
                .put("totalAmount", offer.optString("totalAmount"))
                .put("protocolTitle", offer.optString("protocolTitle"))
                .put("protocolLink", offer.optString("protocolLink")));
    }

    private static JSONObject payCodeRecord(Request request, Store store) {
        String user = store.sessionUser(request);
        return user == null ? null : store.get("paymentCodes", user);
    }

    private static JSONObject staffRecord(Request request, Store store) {
        String user = store.sessionUser(request);
        return user == null ? null : store.get("staffCodes", user);
    }

    private static Reply refused() throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "no staff code for this account"));
    }

    private static Reply payCodeRefused() throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "no payment code for this account"));
    }
}
