/*
 * Stands in for the app's servers (see LocalServer): the bank-card lists of the risk-check screens
 * (riskcheckmanager.bankcard.BankCardValidator and BankCardInfoQuery). Each reply is
 * computed from these tables of the Store:
 *
 *   checkCards  id = card number; {userId, bankName, cardType, cardTail, signedCardNo,
 *               cardDisplayName, description, iconUrl, usable}: the cards of the user userId names;
 *               those with usable true can prove who the user is, the others are listed apart
 *   rcsBanks    id = bank code; {bankNameCn, iconUrl, transactionLimit, dayLimit, kind, letter}:
 *               the banks a card can be signed with, kind "credit" or "debit", letter the initial
 *               the banks are ordered by
 *
 * The logged-in card query (safe/bindBankCardSafeInfoQuery, sent without fields) gives the session
 * user's cards as usableBankInfos and unusableBankInfos, "5015" without a session; the signable bank query gives creditRcsInfoList and debitRcsInfoList, each an
 * object whose "A" holds all the kind's banks in the order of their initials: the bank list
 * (RcmBankListActivity) reads only "A" for every user but one test account.
 *
 * The anti-money-laundering check (aml.verify.AmlVerifier) first asks whether the session user
 * has an ID card application still under review (antiMoneyLaunder/queryOcrIdCardUnauditedApply.do):
 *
 *   amlApplies  id = user; {audited}: the user's ID card application, under review while audited
 *               is false; its upload (advancedRealAuth/idCardOcrAndVerifyForMobile) is encrypted
 *               with SymCrypto's key, so no request of the app puts a record here
 *
 * The answer is existUnauditedApply "1" while the user's application is under review, else "0";
 * "5015" without a session. The requests' "data" is encrypted with keys only the real server
 * holds, so it is not read. The no-log-on forms go through safe/safeHandlerNoLogin.do, which many
 * screens share by its "service" parameter; they are not answered here, and the checks of what the
 * user typed (ID number, card, SMS code, password) sit inside that encrypted data.
 *
 * The risk token (riskinfomodule.token.RiskTokenPresenter, safe/csiTokenWithoutLogin, asked
 * after an automatic log-on) is made from the device's details, which come in "data" under a
 * random key that goes along in "rpd" encrypted with the FTIS key the app hides, so "rpd" is empty:
 * the request is refused (responseCode 0008) saying that its key is missing, or that it cannot be
 * read, and no token is handed out.
 *
 * The launcher's report of the device's apps (riskinfomodule.token.AppListUploadManager,
 * mgmt/whiteList/highRiskAppList, asked at each open until it is answered 0000) sends plain JSON in
 * "data": {eventCode, appLoanSourceId, deviceId, egoAppToken, azPkgs (the MD5 of each launcher
 * app's package name, a JSON array as text)}; it is kept, with or without a session, in
 *
 *   appLists    id = deviceId; {eventCode, appLoanSourceId, azPkgs}: the device's last report
 *
 * and answered 0000; a data without a deviceId is refused (9999), so the app asks again.
 *
 * The bind-mobile SMS of the risk check's SMS page (riskcheckmanager.bankcard.SmsCodeManager, the
 * logged-on branch, its scene sealed in "data") is answered by LogonHandlers (safe/sendBindMobileSmsCode).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public final class RiskCheckHandlers {

    private RiskCheckHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/safe/bindBankCardSafeInfoQuery", RiskCheckHandlers::checkCards)
                .on("*/quickPayService/querySignableRcsInfoList", RiskCheckHandlers::signableBanks)
                .on("*/antiMoneyLaunder/queryOcrIdCardUnauditedApply.do", RiskCheckHandlers::unauditedApply)
                .on("*/safe/csiTokenWithoutLogin", RiskCheckHandlers::riskToken)
                .on("*/whiteList/highRiskAppList", RiskCheckHandlers::appList);
    }

    /** Keeps the device's report of its apps. */
    static Reply appList(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject report = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
        String device = report.optString("deviceId");
        if (device.isEmpty()) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "deviceId missing"));
        }
        store.put("appLists", device, new JSONObject().put("eventCode", report.optString("eventCode"))
                .put("appLoanSourceId", report.optString("appLoanSourceId")).put("azPkgs", report.optString("azPkgs")));
        return Reply.json(ok());
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("responseCode", "0000").put("responseMsg", "success");
    }

    static Reply riskToken(Request request, Store store) throws Exception {
        String key = request.param("rpd");
        return Reply.json(new JSONObject().put("responseCode", "0008").put("responseMsg",
                key == null || key.isEmpty() ? "the device data's key (rpd) is missing" : "the device data's key cannot be read"));
    }

    /** The session user's cards split by whether they can be used for the check. */
    static Reply checkCards(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "请先登录"));
        }
        JSONArray usable = new JSONArray();
        JSONArray unusable = new JSONArray();
        for (JSONObject card : store.all("checkCards")) {
            if (user.equals(card.optString("userId"))) {
                (card.optBoolean("usable") ? usable : unusable).put(card);
            }
        }
        return Reply.json(ok().put("usableBankInfos", usable).put("unusableBankInfos", unusable));
    }

    /** Signable banks by kind, each kind's banks all under "A", in the order of their initials. */
    static Reply signableBanks(Request request, Store store) throws Exception {
        Map<String, JSONArray> credit = new TreeMap<>();
        Map<String, JSONArray> debit = new TreeMap<>();
        for (JSONObject bank : store.all("rcsBanks")) {
            Map<String, JSONArray> kind = "credit".equals(bank.optString("kind")) ? credit : debit;
            String letter = bank.optString("letter", "A");
            if (!kind.containsKey(letter)) {
                kind.put(letter, new JSONArray());
            }
            kind.get(letter).put(bank);
        }
        return Reply.json(ok().put("creditRcsInfoList", new JSONObject().put("A", inOrder(credit)))
                .put("debitRcsInfoList", new JSONObject().put("A", inOrder(debit))));
    }

    private static JSONArray inOrder(Map<String, JSONArray> byLetter) throws Exception {
        JSONArray all = new JSONArray();
        for (JSONArray banks : byLetter.values()) {
            for (int i = 0; i < banks.length(); i++) {
                all.put(banks.get(i));
            }
        }
        return all;
    }

    /** Whether the session user's ID card application is still under review. */
    static Reply unauditedApply(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "请先登录"));
        }
        JSONObject apply = store.get("amlApplies", user);
        boolean underReview = apply != null && !apply.optBoolean("audited");
        return Reply.json(ok().put("existUnauditedApply", underReview ? "1" : "0"));
    }
}
