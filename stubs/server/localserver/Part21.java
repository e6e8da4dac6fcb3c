/*
 * Stands in for the app's servers (see LocalServer): the card lists of part 21, the bank card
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
 *
 * A user with no records has an empty list.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part21 {

    private Part21() {
    }

    public static void register(LocalServer server) {
        server.on("*/quickPayService/queryBankCardList.do", Part21::bankCards)
                .on("*/life/queryUserCreditCardList", Part21::creditCards);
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
}
