/*
 * Stands in for the app's servers (see LocalServer): the card lists, the bank card
 * manager's (quickPayService/queryBankCardList.do, bankcard.request.BankCardRepository) and the
 * credit card repayment home's (life/queryUserCreditCardList, creditcard.request.CardRequest).
 * Their parameters come encrypted, so each handler answers for the user of the session cookie;
 * without a session the reply is 5015 (not logged on), as the server's. Tables of the Store:
 *
 *   bankCards    id = a card's quickAuthId; {userId, cardNo, cardHideNo, bankName, cardType
 *                ("0" debit, "1" credit), cardHolderName, ...}: the user's bound bank cards
 *   creditCards  id = a card's remindId; {userId, cardNo, cardHolderName, bankName, bankCode,
 *                productId, repayDate, repayAmount, ...}: the credit cards the user added for
 *                repayment
 *   repayRecords id = an order number; {userId, orderNo, orderName, repayAmount, createdTime
 *                ("yyyy-MM-dd HH:mm:ss"), orderStatus, ...}: the user's repayment orders
 *
 *   quickPayBanks id = a bank code; {type ("credit" or "debit"), bankCode, bankNameCn, iconUrl,
 *                transactionLimit, dayLimit}: the banks that support quick payment
 *   tiedCards    id = any; {userId, ...}: cards of the user that the banks hold ready to be tied
 *
 * The card type a bank list query names travels encrypted as well, so its reply carries both
 * lists (creditRcsInfoList, debitRcsInfoList), each grouped under "A" as the page reads a list
 * without letters; the tied-card detection answers 0000 when the user has a card ready to be
 * tied, else TC_0001.
 *
 * The card a detail or record query names travels encrypted too, in "data" made with the
 * session's random key (EpaEncrypt.pbeLocalEncrypt) that only the random-number exchange hands
 * the server (after the password log-on "data" is empty): the record query answers all of the
 * user's orders, and the detail query (life/queryCreditCardDetail), whose answer is the card asked
 * for, is not answered here (README, "Steps that stop at a key": its page takes any reply as the
 * card, so only a failed request gives its failure word), nor is the repayment order
 * (life/repayCreateOrder). The protocol query (eppscrs/getUserProtocol, whose protocol type is in
 * "data") is answered by MobileRechargeHandlers that it can't be read. The quota of a card (life/queryUserRepayQuota, its product id sealed
 * the same way) is answered that the card can't be read (0008; 5015 without a session), and so is
 * the repayment home's version check (life/queryClientVersion, its data sealed the same way) and
 * its notice (life/queryDialogTips, whose codes are sealed the same way; the home then shows none).
 *
 * A user with no records has an empty list.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankCardHandlers {

    private BankCardHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/quickPayService/queryBankCardList.do", BankCardHandlers::bankCards)
                .on("*/life/queryUserCreditCardList", BankCardHandlers::creditCards)
                .on("*/life/queryRepayRecordByPage", BankCardHandlers::repayRecords)
                .on("*/quickPayService/queryBankList.do", BankCardHandlers::bankList)
                .on("*/tiedCardService/detect", BankCardHandlers::detectTiedCard)
                .on("*/life/queryClientVersion", (r, s) -> Reply.unreadable(r, s, "版本信息无法读取"))
                .on("*/life/queryDialogTips", (r, s) -> Reply.unreadable(r, s, "公告无法读取"))
                .on("*/life/queryUserRepayQuota", (r, s) -> Reply.unreadable(r, s, "信用卡信息无法读取"));
    }

    private static JSONObject code(String code, String message) throws Exception {
        return new JSONObject().put("responseCode", code).put("responseMsg", message);
    }

    /** The records of the table that belong to the user, without the owner field. */
    static JSONArray cardsOf(Store store, String table, String user) throws Exception {
        JSONArray cards = new JSONArray();
        for (JSONObject record : store.all(table)) {
            if (user.equals(record.optString("userId"))) {
                JSONObject card = new JSONObject(record.toString());
                card.remove("userId");
                cards.put(card);
            }
        }
        return cards;
    }

    static Reply bankCards(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015", "not logged on"));
        }
        return Reply.json(code("0000", "").put("bankCardInfoList", cardsOf(store, "bankCards", user)));
    }

    static Reply creditCards(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015", "not logged on"));
        }
        return Reply.json(code("0000", "").put("responseData",
                new JSONObject().put("cardList", cardsOf(store, "creditCards", user))));
    }

    static Reply repayRecords(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015", "not logged on"));
        }
        JSONArray orders = cardsOf(store, "repayRecords", user);
        return Reply.json(code("0000", "").put("totalCount", String.valueOf(orders.length())).put("orders", orders));
    }

    static Reply bankList(Request request, Store store) throws Exception {
        JSONArray credit = new JSONArray();
        JSONArray debit = new JSONArray();
        for (JSONObject record : store.all("quickPayBanks")) {
            JSONObject bank = new JSONObject(record.toString());
            bank.remove("type");
            ("credit".equals(record.optString("type")) ? credit : debit).put(bank);
        }
        return Reply.json(code("0000", "").put("creditRcsInfoList", new JSONObject().put("A", credit))
                .put("debitRcsInfoList", new JSONObject().put("A", debit)));
    }

    static Reply detectTiedCard(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015", "not logged on"));
        }
        return Reply.json(cardsOf(store, "tiedCards", user).length() > 0
                ? code("0000", "") : code("TC_0001", "no card to tie"));
    }
}
