/*
 * Stands in for the app's servers (see LocalServer): the requests of the pay SDK's settings page,
 * its pay password and its first quick pay.
 *
 *   user/jotPaySetting.do (JotPaySettingRequest.setJotPay): turns small-amount password-free pay
 *   on or off for the signed-on user. The wanted state (openJotPay "1" or "0") comes in the data
 *   under the client key the cashier handed over (CashierHandlers: the pay client of the PAYSDKID cookie);
 *   it is kept in table "jotPay" (id = user; {open}), which the cashier's security.isOpenJotPay
 *   shows, and the settings page starts from that. A user whose record has "allowed": false is
 *   refused with the record's "message". A request without a session is refused as not logged on
 *   (5015), one without a pay client the stand-in knows as a lapsed log-on (0405); the page shows
 *   either and turns its switch back.
 *
 *   simpwd/registSimplePwd.do (JotPayController.registerSimplePwd, the password set from the paid
 *   page's lead): sets the pay password of the signed-on user (table "payPasswords", id = user;
 *   {setAt, password: the MD5 paymentSimplepwd carries, which pays/submitPays.do checks, CashierHandlers;
 *   none for the secure keyboard's form, which the stand-in can't read}) when the uuid and
 *   payOrderId in the data name a lead that the user's SMS payment got (table "pwdLeads", CashierHandlers),
 *   once; another lead is refused (5001), a password set already too (7801).
 *
 *   card/quickPayCheckNewCardBin.do and card/queryBankList.do (the first quick pay's add-card step
 *   and its bank list): computed from table "payBanks" (id = bank code; {name, letter, cardType
 *   "0" debit or "1" credit, bin, singleLimit, dayLimit (fen)}). The card check names the bank
 *   whose bin starts the card number (1766 when none does), and refuses an amount above the
 *   bank's single limit (0109); the bank list gives every bank under its type and letter.
 *
 *   The rest of the first quick pay (paying with a new card), its data read under the client key:
 *   standardCashier/addCard.do (the pay sheet's add-card entry) opens the add-card step for the
 *   session user's unpaid order (another's 5001, a paid one 5004), with no banks for adding
 *   without a card number; card/quickPayGetCardByCardBin.do names the bank of the card number
 *   typed so far (nothing when no bin matches). The card check asks for the holder's name, id
 *   number and bank phone, and a credit card's expiry and CVV2. The card's SMS is CashierHandlers'
 *   sdkSendSms/sendSms.do, which keeps the card details sent with it; sdkSendSms/sendQuickPaySms.do
 *   (the second SMS check's own code) is the same. validateSms/validateQuickPaySms.do checks a code
 *   against the one sent for its smsSessionId (0218 when it differs). pays/signQuickPays.do pays
 *   the order when the code matches the one sent for it (0218 otherwise, the page asks again): the
 *   card the SMS named is bound to the user (table "bankCards", id = a new quickAuthId) and pays
 *   the amount less the cashier's discount, a recharge adding it to the balance; another user's
 *   order is refused (5001), a paid one (5004), an amount above the bank's single limit (0109).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class QuickPayHandlers {

    private QuickPayHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/user/jotPaySetting.do", QuickPayHandlers::jotPaySetting);
        server.on("*/showNewCashier/loginAndShowNewCashier.do", QuickPayHandlers::logOnAndShowCashier);
        server.on("*/simpwd/registSimplePwd.do", QuickPayHandlers::registerSimplePwd);
        server.on("*/card/quickPayCheckNewCardBin.do", QuickPayHandlers::checkNewCardBin);
        server.on("*/card/queryBankList.do", QuickPayHandlers::bankList);
        server.on("*/standardCashier/addCard.do", QuickPayHandlers::addCard);
        server.on("*/card/quickPayGetCardByCardBin.do", QuickPayHandlers::cardByBin);
        server.on("*/sdkSendSms/sendQuickPaySms.do", CashierHandlers::sendSms);
        server.on("*/validateSms/validateQuickPaySms.do", QuickPayHandlers::validateSms);
        server.on("*/pays/signQuickPays.do", QuickPayHandlers::signPay);
    }

    /** The refusal of a request with a lapsed log-on or naming another user's or a paid order; null for the user's unpaid one. */
    private static Reply refusal(Request request, Store store, JSONObject client, JSONObject body) throws Exception {
        if (store.sessionUser(request) == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject order = store.get("payOrders", body.optString("payOrderId"));
        if (order == null || !store.sessionUser(request).equals(order.optString("userId"))) {
            return CashierHandlers.reply(client, "5001", "订单不存在", null);
        }
        return "paid".equals(order.optString("status")) ? CashierHandlers.reply(client, "5004", "订单已支付", null) : null;
    }

    /** The bank whose bin starts the card number, or null. */
    static JSONObject bankOf(Store store, String cardNo) {
        for (JSONObject bank : store.table("payBanks").values()) {
            if (!bank.optString("bin").isEmpty() && cardNo.startsWith(bank.optString("bin"))) {
                return bank;
            }
        }
        return null;
    }

    static Reply addCard(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        JSONObject body = client == null ? new JSONObject() : CashierHandlers.read(request, client);
        Reply refused = refusal(request, store, client, body);
        return refused != null ? refused : CashierHandlers.reply(client, "0000", "成功",
                new JSONObject().put("noCardAddCardInfo", new JSONObject().put("supportNoCardAddCard", false)));
    }

    static Reply cardByBin(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        if (store.sessionUser(request) == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject bank = bankOf(store, CashierHandlers.read(request, client).optString("cardNo"));
        return CashierHandlers.reply(client, "0000", "成功", bank == null ? null
                : new JSONObject().put("cardInfo", new JSONObject().put("bankName", bank.optString("name"))));
    }

    static Reply validateSms(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = CashierHandlers.client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject body = CashierHandlers.read(request, client);
        for (JSONObject sms : store.all("paySms")) {
            if (user.equals(sms.optString("userId")) && sms.optString("smsSessionId").equals(body.optString("smsSessionId"))
                    && sms.optString("code").equals(body.optString("phoneCode"))) {
                return CashierHandlers.reply(client, "0000", "成功", null);
            }
        }
        return CashierHandlers.reply(client, "0218", "短信验证码错误，请重新输入", null);
    }

    static Reply signPay(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        JSONObject body = client == null ? new JSONObject() : CashierHandlers.read(request, client);
        Reply refused = refusal(request, store, client, body);
        if (refused != null) {
            return refused;
        }
        String payOrderId = body.getString("payOrderId");
        JSONObject sms = store.get("paySms", payOrderId);
        if (sms == null || !sms.optString("code").equals(body.getJSONObject("smsInfo").optString("smsCode"))) {
            return CashierHandlers.reply(client, "0218", "短信验证码错误，请重新输入", null);
        }
        JSONObject card = sms.optJSONObject("bankCardInfo") == null ? new JSONObject() : sms.getJSONObject("bankCardInfo");
        JSONObject bank = bankOf(store, card.optString("cardNo"));
        if (bank == null) {
            return CashierHandlers.reply(client, "1766", "暂不支持该银行卡，请核对卡号", null);
        }
        synchronized (store) {
            JSONObject order = store.get("payOrders", payOrderId);
            long amount = order.getLong("amount") - order.optLong("discount");
            if ("paid".equals(order.optString("status"))) {
                return CashierHandlers.reply(client, "5004", "订单已支付", null);
            }
            if (amount > bank.optLong("singleLimit")) {
                return CashierHandlers.reply(client, "0109", "支付金额超过银行卡单笔限额", null);
            }
            String user = order.getString("userId");
            store.put("bankCards", "QA" + UUID.randomUUID().toString().replace("-", "").substring(0, 12), new JSONObject()
                    .put("userId", user).put("cardNo", card.optString("cardNo")).put("bankName", bank.optString("name"))
                    .put("cardType", bank.optString("cardType", "0")).put("cardHolderName", card.optString("cardHolderName")));
            if (order.optBoolean("recharge")) {
                JSONObject balance = store.get("balances", user);
                BigDecimal sum = new BigDecimal(balance == null ? "0" : balance.optString("balance", "0"))
                        .add(new BigDecimal(amount).movePointLeft(2));
                store.put("balances", user, (balance == null ? new JSONObject() : balance).put("balance", sum.setScale(2).toPlainString()));
            }
            order.put("status", "paid").put("paidWith", "EPP_QUICKPAY");
            store.table("paySms").remove(payOrderId);
            return CashierHandlers.reply(client, "0000", "支付成功", new JSONObject().put("payOrderId", payOrderId)
                    .put("payMoney", String.valueOf(amount)).put("finalPayAmount", String.valueOf(amount)));
        }
    }

    static Reply registerSimplePwd(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        JSONObject client = CashierHandlers.client(request, store);
        if (user == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject body = CashierHandlers.read(request, client);
        JSONObject lead = store.get("pwdLeads", body.optString("uuid"));
        if (lead == null || !user.equals(lead.optString("userId")) || !lead.optString("payOrderId").equals(body.optString("payOrderId"))) {
            return CashierHandlers.reply(client, "5001", "设置失败，请稍后在设置中设置", null);
        }
        if (store.get("payPasswords", user) != null) {
            return CashierHandlers.reply(client, "7801", "支付密码已设置", null);
        }
        store.table("pwdLeads").remove(body.optString("uuid"));
        store.put("payPasswords", user, new JSONObject().put("setAt", System.currentTimeMillis())
                .putOpt("password", CashierHandlers.passwordMd5(body.optString("paymentSimplepwd"), false)));
        return CashierHandlers.reply(client, "0000", "设置成功", null);
    }

    static Reply checkNewCardBin(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        if (store.sessionUser(request) == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject body = CashierHandlers.read(request, client);
        String cardNo = body.optString("cardNo");
        for (Map.Entry<String, JSONObject> entry : store.table("payBanks").entrySet()) {
            JSONObject bank = entry.getValue();
            if (bank.optString("bin").isEmpty() || !cardNo.startsWith(bank.optString("bin"))) {
                continue;
            }
            if (CashierHandlers.fen(body.optString("realPayAmount")) > bank.optLong("singleLimit")) {
                return CashierHandlers.reply(client, "0109", "支付金额超过银行卡单笔限额", null);
            }
            return CashierHandlers.reply(client, "0000", "成功", new JSONObject().put("bankName", bank.optString("name"))
                    .put("cardType", bank.optString("cardType")).put("cardTypeCn", "1".equals(bank.optString("cardType")) ? "信用卡" : "储蓄卡")
                    .put("payTypeCode", "EPP_QUICKPAY").put("payChannelCode", "EPP_QUICKPAY").put("providerCode", "EPP")
                    .put("finalPayAmount", body.optString("realPayAmount")).put("signTypeFlag", "0")
                    .put("bankPropertyInfoList", signElements(bank.optString("cardType"))));
        }
        return CashierHandlers.reply(client, "1766", "暂不支持该银行卡，请核对卡号", null);
    }

    /** What signing a card of the type asks for: the holder's name, id number and bank phone, and a credit card's expiry and CVV2. */
    private static JSONArray signElements(String cardType) throws Exception {
        JSONArray elements = new JSONArray();
        for (String key : "1".equals(cardType) ? new String[]{"fullName", "credentialsNo", "cellPhone", "expirationYear",
                "expirationMonth", "CVV2"} : new String[]{"fullName", "credentialsNo", "cellPhone"}) {
            elements.put(new JSONObject().put("elementKey", key));
        }
        return elements;
    }

    static Reply bankList(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        if (store.sessionUser(request) == null || client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject data = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : new TreeMap<>(store.table("payBanks")).entrySet()) {
            JSONObject bank = entry.getValue();
            String type = "1".equals(bank.optString("cardType")) ? "credit" : "deposit";
            JSONObject info = new JSONObject().put("bankRescCode", entry.getKey()).put("bankRescName", bank.optString("name"))
                    .put("bankFirstLetter", bank.optString("letter")).put("bankIconUrl", "")
                    .put("dayLimit", bank.optString("dayLimit")).put("singleLimit", bank.optString("singleLimit"));
            for (String key : new String[]{type + "Bank", type + "Limit"}) {
                JSONObject letters = data.optJSONObject(key) == null ? new JSONObject() : data.getJSONObject(key);
                data.put(key, letters.put(bank.optString("letter"), (letters.optJSONArray(bank.optString("letter")) == null
                        ? new JSONArray() : letters.getJSONArray(bank.optString("letter"))).put(info)));
            }
        }
        return CashierHandlers.reply(client, "0000", "成功", data);
    }

    static Reply logOnAndShowCashier(Request request, Store store) throws Exception {
        JSONObject client = CashierHandlers.client(request, store);
        if (client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject auth = CashierHandlers.read(request, client).getJSONObject("authInfo");
        String name = auth.optString("memberID");
        JSONObject user = store.get("users", name);
        if (user == null) {
            return CashierHandlers.reply(client, "0059", "该账号未注册", null);
        }
        if (!user.optString("password").equals(auth.optString("loginPWD"))) {
            return CashierHandlers.reply(client, "0060", "登录密码错误", null);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        store.put("sessions", session, new JSONObject().put("userId", name));
        return CashierHandlers.showCashier(store, client, name).header("Set-Cookie", "EPPTGC=" + session + "; Path=/");
    }

    static Reply jotPaySetting(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "请先登录"));
        }
        JSONObject client = CashierHandlers.client(request, store);
        if (client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "登录已失效，请重新登录"));
        }
        JSONObject record = store.get("jotPay", user);
        if (record != null && !record.optBoolean("allowed", true)) {
            return Reply.json(new JSONObject().put("responseCode", "5001")
                    .put("responseMsg", record.optString("message", "暂不支持开通")));
        }
        boolean open = "1".equals(CashierHandlers.read(request, client).optString("openJotPay"));
        store.put("jotPay", user, (record == null ? new JSONObject() : record).put("open", open));
        return CashierHandlers.reply(client, "0000", "设置成功", null);
    }
}
