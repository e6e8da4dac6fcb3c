/*
 * Stands in for the app's servers (see LocalServer): the cashier of the pay SDK, from
 * the show-cashier request that CashierPrepareActivity sends (CashierNetRequest.resolveUrl:
 * showNewCashier/sdkShowNewCashier..., one address for each way an order is named; an outside
 * merchant's order, PaymentRequest: sdkShowExMerchantCashier.do) to the payment.
 *
 * A request without a signed-on session (the Store's sessions, through the session cookie) is
 * answered 0405, the SDK log-on has lapsed, with no data (responseData null), as the server does;
 * the cashier page then opens the SDK's log-on.
 *
 * The show-cashier body comes encrypted with the server's public key (Keys); it carries the order
 * (authInfo.orderInfo, the merchant's "merchantNo=...&orderNo=...&amount=<fen>&goodsName=..."
 * as the shop hands it over; a recharge's, PaymentLauncher.recharge, names its amount in fen and
 * its number: "rechargeAmount=...&rechargeNo=...&orderName=...") and the client key, which the
 * stand-in keeps for the client (its cookie) and answers with: every reply's responseData, and
 * the bodies of the later requests (SymmetricCrypto), are AES under it. The cashier is computed
 * from the order and the user's records: the balance (table "balances", AccountHandlers), the bound cards
 * ("bankCards", BankCardHandlers), whether a pay password is set ("payPasswords", RealNameHandlers and QuickPayHandlers; a set
 * one is the six-digit password, security.isOpenPhonePwd) and whether small payments go without
 * one ("jotPay", QuickPayHandlers, up to its "limit" in fen, security.jotAmount), and the promotion the store
 * holds for the order's merchant; the balance channel gives the balance in fen, as the channel
 * choice reads it. An order without a positive amount is refused (5002).
 *
 *   payClients  id = the cookie PAYSDKID the show-cashier reply sets; {clientKey, orderInfo,
 *               payOrderId}: what the SDK's later requests (also the SDK log-on's, before a
 *               session) are read with, and the order its cashier last opened
 *   payOrders   id = payOrderId; {userId, merchantNo, merchantOrderNo, amount (fen), discount
 *               (fen), goodsName, recharge, status "unpaid" or "paid", paidWith}
 *   paySms      id = payOrderId; {userId, code, smsSessionId, payTypeCode, quickAuthId,
 *               bankCardInfo}: the code sent for a payment without password (sdkSendSms/sendSms.do),
 *               and the new card it signs (the first quick pay's, QuickPayHandlers), whose phone it goes to
 *   payPromotions  id = merchantNo; {activityName, discount (fen)}: the merchant's promotion; an
 *               order above the discount gets it on every channel (promotion.eppSalesInfoV2) and
 *               costs the amount less the discount
 *   pwdLeads    id = the uuid of a lead to set a pay password; {userId, payOrderId} (QuickPayHandlers reads it)
 *
 *   pays/validatePay.do          the pre-pay check (its body is empty, CashierNetRequest action
 *                                1047): 0000 (no frozen funds) when the order the client's
 *                                cashier opened is the session user's and unpaid; another
 *                                user's order is refused as not found (5001), a paid one 5004
 *   sdkSendSms/sendSms.do        a code for the channel chosen; the reply names the masked number
 *   pays/validateSmsAndPays.do   pays when the code matches: the balance is cut by the amount (a
 *                                short balance is refused, 5005), a card pays as its bank
 *                                answers here (always), and a paid recharge adds its amount to
 *                                the balance; a wrong code is refused (5003), an order paid
 *                                already too (5004). An order whose promotion has ended since
 *                                its cashier is not paid but offered at the original price
 *                                (originaPricePayElement), which a repeat with reqSource "10"
 *                                pays. A user without a pay password gets the lead to set one
 *                                (leadInfo SIMPLE_PWD with its uuid, kept in pwdLeads)
 *   pays/submitPays.do           the password page's payment (payPwd, simplePass): pays the
 *                                session user's unpaid order as validateSmsAndPays does when
 *                                the password matches the one payPasswords keeps (its MD5, QuickPayHandlers;
 *                                the page sends the MD5, buildEncryptedPwd's "md5_time" under the
 *                                server's key, or a dense password as typed), or, without one,
 *                                when the user's password-free pay is open and the amount within
 *                                its limit (else 5006); a wrong password is refused (0214, with
 *                                the tries left, counted in payPasswords' wrongTries) and the
 *                                fifth locks it (0215); a password the stand-in could not read
 *                                (the real-name flow's, RealNameHandlers, or the secure keyboard's form) is
 *                                answered that it can't be checked (5007); another user's order
 *                                5001, a paid one 5004
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class CashierHandlers {

    /** The cookie that names the pay client (its key and the order it opened the cashier for). */
    static final String CLIENT = "PAYSDKID";

    /** Wrong pay passwords a user may type before the password is locked. */
    static final int TRIES = 5;

    private CashierHandlers() {
    }

    public static void register(LocalServer server) {
        for (String name : new String[]{"unionPayShowCashier.do", "sdkShowNewCashierAndCouponsByMerIds.do",
                "sdkShowNewCashierAndCouponsByPayOrderId.do", "sdkShowNewCashierAndCouponsOffline.do",
                "sdkEppShowNewCashierAndCouponsOffline.do", "sdkShowNewCashierAndCouponsByToken.do",
                "sdkEppShowNewCashierAndCoupons.do", "sdkDeposit2ShowNewCashier.do", "sdkShowNewCashierAndCoupons.do",
                "sdkShowExMerchantCashier.do"}) {
            server.on("*/showNewCashier/" + name, CashierHandlers::showCashier);
        }
        server.on("*/pays/validatePay.do", CashierHandlers::validatePay);
        server.on("*/sdkSendSms/sendSms.do", CashierHandlers::sendSms);
        server.on("*/pays/validateSmsAndPays.do", CashierHandlers::smsPay);
        server.on("*/pays/submitPays.do", CashierHandlers::passwordPay);
    }

    static Reply showCashier(Request request, Store store) throws Exception {
        return open(request, store, true);
    }

    /**
     * A show-cashier request (also the recharge's and the transfer's, PaySdkKernelHandlers): the cashier of the
     * order it carries, with the balance among the channels where withBalance.
     */
    static Reply open(Request request, Store store, boolean withBalance) throws Exception {
        JSONObject body = new JSONObject(Keys.rsaDecrypt(Keys.urlDecoded(request.param("data"))));
        String client = request.cookie(CLIENT);
        if (client == null || store.get("payClients", client) == null) {
            client = UUID.randomUUID().toString().replace("-", "");
        }
        String orderInfo = body.getJSONObject("authInfo").optString("orderInfo");
        store.put("payClients", client, new JSONObject().put("clientKey", body.getString("clientKey")).put("orderInfo", orderInfo)
                .put("withBalance", withBalance));
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed")
                    .put("responseData", JSONObject.NULL)).header("Set-Cookie", CLIENT + "=" + client + "; Path=/");
        }
        return showCashier(store, store.get("payClients", client), user)
                .header("Set-Cookie", CLIENT + "=" + client + "; Path=/");
    }

    /** The cashier of the client's order for the user, or 5002 for an order without a positive amount. */
    static Reply showCashier(Store store, JSONObject client, String user) throws Exception {
        Map<String, String> order = Request.decode(client.optString("orderInfo"));
        boolean recharge = order.containsKey("rechargeAmount");
        if (recharge) {
            order.put("amount", order.get("rechargeAmount"));
            order.put("orderNo", order.get("rechargeNo"));
        }
        long amount = fen(order.get("amount"));
        if (amount <= 0) {
            return reply(client, "5002", "订单金额有误", null);
        }
        String payOrderId = "P" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JSONObject sale = store.get("payPromotions", String.valueOf(order.get("merchantNo")));
        long discount = sale != null && sale.optLong("discount") < amount ? sale.optLong("discount") : 0;
        store.put("payOrders", payOrderId, new JSONObject().put("userId", user).put("merchantNo", order.get("merchantNo"))
                .put("merchantOrderNo", order.get("orderNo")).put("amount", amount).put("discount", discount)
                .put("goodsName", order.get("goodsName")).put("recharge", recharge).put("status", "unpaid"));
        client.put("payOrderId", payOrderId);
        JSONObject cashier = cashier(store, user, payOrderId, amount - discount, order, client.optBoolean("withBalance"));
        if (discount > 0) {
            // the merchant's promotion, on every channel: the sheet shows its row and the amount after it
            JSONObject promotion = new JSONObject().put("eppSalesInfoV2", new JSONObject().put("totalAmount", String.valueOf(discount))
                    .put("salesInfo", new JSONArray().put(new JSONObject().put("activityName", sale.optString("activityName"))
                            .put("orderSaleAmount", String.valueOf(discount)).put("salesAmount", String.valueOf(discount)))));
            JSONArray channels = cashier.getJSONArray("payModeStamp");
            for (int i = 0; i < channels.length(); i++) {
                channels.getJSONObject(i).put("promotion", promotion);
            }
            cashier.getJSONObject("orderInfo").put("totalFee", String.valueOf(amount));
        }
        return reply(client, "0000", "成功", cashier);
    }

    /** The cashier of an order: the order, the account, and a channel for the balance and each card. */
    static JSONObject cashier(Store store, String user, String payOrderId, long amount, Map<String, String> order,
            boolean withBalance) throws Exception {
        String needPwd = store.get("payPasswords", user) == null ? "1" : "";
        JSONObject balance = store.get("balances", user);
        long balanceFen = fen(balance == null ? "0" : new BigDecimal(balance.optString("balance", "0")).movePointRight(2).toPlainString());
        JSONArray channels = new JSONArray();
        if (withBalance) {
            channels.put(new JSONObject().put("name", "零钱").put("payTypeCode", "EPP_BALANCE").put("payChannelCode", "EPP_BALANCE")
                    .put("providerCode", "EPP").put("isUsable", balanceFen >= amount).put("isChecked", balanceFen >= amount)
                    .put("balance", String.valueOf(balanceFen))
                    .put("tips", balanceFen >= amount ? "" : "余额不足").put("finalPayAmount", String.valueOf(amount))
                    .put("ifNeedPayPwd", needPwd));
        }
        for (Map.Entry<String, JSONObject> card : store.table("bankCards").entrySet()) {
            JSONObject c = card.getValue();
            if (!user.equals(c.optString("userId"))) {
                continue;
            }
            String no = c.optString("cardNo", c.optString("cardHideNo"));
            String tail = no.length() > 4 ? no.substring(no.length() - 4) : no;
            channels.put(new JSONObject().put("name", c.optString("bankName") + "(" + tail + ")")
                    .put("payTypeCode", "EPP_QUICKPAY").put("payChannelCode", "EPP_QUICKPAY").put("providerCode", "EPP")
                    .put("isUsable", true).put("isChecked", false).put("finalPayAmount", String.valueOf(amount))
                    .put("ifNeedPayPwd", needPwd)
                    .put("qpayStamp", new JSONObject().put("quikAuthId", card.getKey()).put("bankName", c.optString("bankName"))
                            .put("endNum", tail).put("type", c.optString("cardType", "0"))
                            .put("typecn", "1".equals(c.optString("cardType")) ? "信用卡" : "储蓄卡")));
        }
        JSONObject users = store.get("users", user);
        JSONObject jotPay = store.get("jotPay", user);
        return new JSONObject()
                .put("orderInfo", new JSONObject().put("payOrderId", payOrderId).put("merchantNo", order.get("merchantNo"))
                        .put("orderType", "01").put("totalFee", String.valueOf(amount)).put("finalPayAmount", String.valueOf(amount))
                        .put("merchantOrderIds", new JSONArray().put(String.valueOf(order.get("orderNo")))))
                .put("eppAccountUserInfoList", new JSONArray().put(new JSONObject().put("userAccount", user)
                        .put("accountNo", users == null ? user : users.optString("userNo", user)).put("isActivate", true)))
                .put("payModeStamp", channels)
                .put("security", new JSONObject().put("ifNeedPayPwd", needPwd).put("isOpenPhonePwd", needPwd.isEmpty())
                        .put("isOpenJotPay", jotPay != null && jotPay.optBoolean("open")).put("jotAmount", jotPay == null ? "" : jotPay.optString("limit")));
    }

    static Reply validatePay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject order = store.get("payOrders", client.optString("payOrderId"));
        if (order == null || !user.equals(order.optString("userId"))) {
            return reply(client, "5001", "订单不存在", null);
        }
        if ("paid".equals(order.optString("status"))) {
            return reply(client, "5004", "订单已支付", null);
        }
        return reply(client, "0000", "成功", new JSONObject());
    }

    static Reply sendSms(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject body = read(request, client);
        String payOrderId = body.optString("payOrderId");
        JSONObject order = store.get("payOrders", payOrderId);
        if (order == null || !user.equals(order.optString("userId"))) {
            return reply(client, "5001", "订单不存在", null);
        }
        JSONObject mode = mainPayMode(body);
        String session = UUID.randomUUID().toString().replace("-", "");
        JSONObject card = body.optJSONObject("bankCardInfo");
        store.put("paySms", payOrderId, new JSONObject().put("userId", user)
                .put("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)))
                .put("smsSessionId", session).put("payTypeCode", mode.optString("payTypeCode"))
                .put("quickAuthId", mode.optString("quickAuthId")).put("bankCardInfo", card));
        JSONObject users = store.get("users", user);
        String mobile = card != null && !card.optString("mobileNo").isEmpty() ? card.optString("mobileNo")
                : users == null ? user : users.optString("mobile", user);
        String hidden = mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
        return reply(client, "0000", "成功", new JSONObject().put("payOrderId", payOrderId).put("isSendSMS", true)
                .put("smsInfo", new JSONObject().put("hidePhone", hidden).put("smsSessionId", session)));
    }

    static Reply smsPay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject body = read(request, client);
        String payOrderId = body.optString("payOrderId");
        JSONObject order = store.get("payOrders", payOrderId);
        JSONObject sms = store.get("paySms", payOrderId);
        if (order == null || sms == null || !user.equals(order.optString("userId"))) {
            return reply(client, "5001", "订单不存在", null);
        }
        if (!sms.optString("code").equals(body.getJSONObject("smsInfo").optString("smsCode"))) {
            return reply(client, "5003", "短信验证码错误，请重新输入", null);
        }
        return pay(store, client, user, order, payOrderId, sms.optString("payTypeCode"), body);
    }

    static Reply passwordPay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject body = read(request, client);
        String payOrderId = body.optString("payOrderId");
        JSONObject order = store.get("payOrders", payOrderId);
        if (order == null || !user.equals(order.optString("userId"))) {
            return reply(client, "5001", "订单不存在", null);
        }
        synchronized (store) {
            if ("paid".equals(order.optString("status"))) {
                return reply(client, "5004", "订单已支付", null);
            }
            JSONObject password = store.get("payPasswords", user);
            String sent = passwordMd5(body.optString("payPwd"), "2".equals(body.optString("simplePass")));
            if (body.optString("payPwd").isEmpty()) {
                // without a password: a small payment within the limit of the user's open password-free pay
                JSONObject jotPay = store.get("jotPay", user);
                if (jotPay == null || !jotPay.optBoolean("open")
                        || order.getLong("amount") - order.optLong("discount") > fen(jotPay.optString("limit"))) {
                    return reply(client, "5006", "请输入支付密码", null);
                }
            } else if (password == null || !password.has("password") || sent == null) {
                return reply(client, "5007", "支付密码无法校验，请使用短信验证支付", null);
            } else if (password.optInt("wrongTries") >= TRIES) {
                return reply(client, "0215", "支付密码已锁定，请找回支付密码", null);
            } else if (!password.getString("password").equals(sent)) {
                int tries = password.optInt("wrongTries") + 1;
                password.put("wrongTries", tries);
                return tries == TRIES ? reply(client, "0215", "支付密码已锁定，请找回支付密码", null)
                        : reply(client, "0214", "支付密码错误，您还可以输入" + (TRIES - tries) + "次", null);
            } else {
                password.remove("wrongTries");
            }
            return pay(store, client, user, order, payOrderId, mainPayMode(body).optString("payTypeCode"), body);
        }
    }

    /**
     * The MD5 (lower-case hex) of a pay password as the app sends it: the MD5 itself, the form
     * buildEncryptedPwd makes ("md5_time" under the server's key), or, typed, the password as
     * typed; null for the secure keyboard's form ("aes|rsa" under a key of its own) or one unread.
     */
    static String passwordMd5(String sent, boolean typed) throws Exception {
        if (sent.indexOf('|') >= 0) {
            return null;
        }
        if (typed) {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sent.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        }
        try {
            String md5 = sent.matches("[0-9a-f]{32}") ? sent : Keys.rsaDecrypt(sent).split("_")[0];
            return md5.matches("[0-9a-f]{32}") ? md5 : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Pays the session user's order with the channel chosen (payTypeCode), the code or password
     * checked: the balance is cut by the amount, a recharge adds it to the balance.
     */
    static Reply pay(Store store, JSONObject client, String user, JSONObject order, String payOrderId, String payTypeCode,
            JSONObject body) throws Exception {
        synchronized (store) {
            if ("paid".equals(order.optString("status"))) {
                return reply(client, "5004", "订单已支付", null);
            }
            long amount = order.getLong("amount");
            long discount = order.optLong("discount");
            JSONObject sale = store.get("payPromotions", order.optString("merchantNo"));
            if (discount > 0 && (sale == null || sale.optLong("discount") != discount)) {
                // the promotion has ended since the cashier: the original price is offered first
                if (!"10".equals(body.optString("reqSource"))) {
                    return reply(client, "0000", "优惠已结束", new JSONObject().put("payOrderId", payOrderId)
                            .put("originaPricePayElement", new JSONObject().put("originaPrice", new BigDecimal(amount).movePointLeft(2).toPlainString())
                                    .put("originaPriceTips", "优惠活动已结束，是否按原价支付？")));
                }
                discount = 0;
            }
            amount -= discount;
            if ("EPP_BALANCE".equals(payTypeCode)) {
                JSONObject balance = store.get("balances", user);
                BigDecimal left = new BigDecimal(balance == null ? "0" : balance.optString("balance", "0"))
                        .subtract(new BigDecimal(amount).movePointLeft(2));
                if (left.signum() < 0) {
                    return reply(client, "5005", "零钱余额不足", null);
                }
                store.put("balances", user, (balance == null ? new JSONObject() : balance).put("balance", left.setScale(2).toPlainString()));
            }
            if (order.optBoolean("recharge")) {
                JSONObject balance = store.get("balances", user);
                BigDecimal sum = new BigDecimal(balance == null ? "0" : balance.optString("balance", "0"))
                        .add(new BigDecimal(amount).movePointLeft(2));
                store.put("balances", user, (balance == null ? new JSONObject() : balance).put("balance", sum.setScale(2).toPlainString()));
            }
            order.put("status", "paid").put("paidWith", payTypeCode);
            store.table("paySms").remove(payOrderId);
            JSONObject paid = new JSONObject().put("payOrderId", payOrderId).put("payMoney", String.valueOf(amount))
                    .put("finalPayAmount", String.valueOf(amount));
            if (store.get("payPasswords", user) == null) {
                // a user without a pay password is led to set one for this payment
                String uuid = UUID.randomUUID().toString().replace("-", "");
                store.put("pwdLeads", uuid, new JSONObject().put("userId", user).put("payOrderId", payOrderId));
                paid.put("leadInfo", new JSONObject().put("leadType", "SIMPLE_PWD")).put("uuid", uuid);
            }
            return reply(client, "0000", "支付成功", paid);
        }
    }

    /**
     * The last entry of the body's payMode list: what the app chose to pay with (its coupons and
     * sales modes come before it).
     */
    static JSONObject mainPayMode(JSONObject body) throws Exception {
        Object modes = body.opt("payMode");
        JSONArray list = modes instanceof JSONArray ? (JSONArray) modes : new JSONArray(String.valueOf(modes));
        Object last = list.length() == 0 ? null : list.get(list.length() - 1);
        return last instanceof JSONObject ? (JSONObject) last : last == null ? new JSONObject() : new JSONObject(last.toString());
    }

    /** The pay client a request comes from (its cookie), or null. */
    static JSONObject client(Request request, Store store) {
        String id = request.cookie(CLIENT);
        return id == null ? null : store.get("payClients", id);
    }

    /** A later request's body: "data", AES under the client key. */
    static JSONObject read(Request request, JSONObject client) throws Exception {
        return new JSONObject(Keys.aesDecrypt(client.getString("clientKey"), Keys.urlDecoded(request.param("data"))));
    }

    /**
     * A reply whose data travels AES under the client key, as CashierBean reads it; a refusal
     * carries empty data, without which the SDK's listener passes the reply on to no one.
     */
    static Reply reply(JSONObject client, String code, String message, JSONObject data) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", code).put("responseMsg", message).put("symmetryDecryptType", "AES")
                .put("responseData", Keys.aesEncrypt(client.getString("clientKey"), (data == null ? new JSONObject() : data).toString())));
    }

    static long fen(String amount) {
        try {
            return amount == null ? 0 : Long.parseLong(amount.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
