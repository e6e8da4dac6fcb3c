/*
 * Stands in for the app's servers (see LocalServer): the account part's requests (part 08) whose
 * answer needs no encrypted field. Tables of the Store:
 *
 *   unfreezeMethods  id = a signed-on user; {code}: which self-unfreeze methods the account may
 *                    use ("1000" the card, "1100" also the KBA questions, "1110" also the unfreeze
 *                    page); a user without a record gets "1000"
 *   fundAccounts     id = a signed-on user; {opened}: written when the user opens the fund account
 *   signContracts    id = a signed-on user; {contracts: [{merchantNo, contractNo, signTitle,
 *                    merchantName, signTime, ...}]}: the user's auto-debit contracts (none without
 *                    a record)
 *   withdrawCards    id any; {userId, cardId, cardNo, bankName, bankCode, cardType ("1" debit,
 *                    "2" credit), cardStatus ("0" can't take a withdrawal), openQuickFlag,
 *                    supportQuickFlag, quickPayStatus, arrivalTime, iconUrl}: the cards a user
 *                    may withdraw to (queryWithdrawBankCardListSv lists the session user's)
 *
 * A request without a session is refused as not logged on (5015). The holder check, its SMS and
 * the unfreeze with the code carry the card, ID and code inside "data", encrypted with keys only
 * the real server holds, so they are not answered here.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part08 {

    private Part08() {
    }

    public static void register(LocalServer server) {
        server.on("*/selfUnfreeze/queryUnfreezeMethods.do", Part08::unfreezeMethods)
                .on("*/fundService/doubleFund.do", Part08::openFundAccount)
                .on("*/SimpleSignFacade/querySignContracts", Part08::signContracts)
                .on("*/queryWithdrawBankCardListSv", Part08::withdrawCards);
    }

    private static Reply notLoggedOn() throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
    }

    /** The session user's unfreeze methods, as the reply's code. */
    static Reply unfreezeMethods(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("unfreezeMethods", user);
        return Reply.json(new JSONObject().put("responseCode", record != null ? record.optString("code", "1000") : "1000")
                .put("responseMsg", ""));
    }

    /** Opens the session user's fund account (service bof_mobile_shortcut_open_account). */
    static Reply openFundAccount(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        if (!"bof_mobile_shortcut_open_account".equals(request.param("service"))) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "unknown service"));
        }
        store.put("fundAccounts", user, new JSONObject().put("opened", true));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success"));
    }

    /** The session user's auto-debit contracts, under data.contracts. */
    static Reply signContracts(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("signContracts", user);
        JSONArray contracts = record != null ? record.optJSONArray("contracts") : null;
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("data", new JSONObject().put("contracts", contracts != null ? contracts : new JSONArray())));
    }

    /** The session user's withdrawal cards, under cardList, in the order of their ids. */
    static Reply withdrawCards(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONArray cards = new JSONArray();
        for (JSONObject card : store.all("withdrawCards")) {
            if (user.equals(card.optString("userId"))) {
                JSONObject row = new JSONObject(card.toString());
                row.remove("userId");
                cards.put(row);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("cardList", cards));
    }
}
