/*
 * Stands in for the app's servers (see LocalServer): the account screens' requests whose
 * answer needs no encrypted field. Tables of the Store:
 *
 *   unfreezeMethods  id = a signed-on user; {code}: which self-unfreeze methods the account may
 *                    use ("1000" the card, "1100" also the KBA questions, "1110" also the unfreeze
 *                    page); a user without a record gets "1000"
 *   fundAccounts     id = a signed-on user; {opened}: written when the user opens the fund account
 *   signContracts    id = a signed-on user; {contracts: [{merchantNo, contractNo, signTitle,
 *                    merchantName, signTime, payChannels, ...}]}: the user's auto-debit contracts
 *                    (none without a record); querySignContractDetail answers one of them (by
 *                    merchantNo and contractNo in "data"), cancelContract takes it off the list
 *   withdrawCards    id any; {userId, cardId, cardNo, bankName, bankCode, cardType ("1" debit,
 *                    "2" credit), cardStatus ("0" can't take a withdrawal), openQuickFlag,
 *                    supportQuickFlag, quickPayStatus, arrivalTime, iconUrl}: the cards a user
 *                    may withdraw to (queryWithdrawBankCardListSv lists the session user's)
 *   balances         id = a signed-on user; {balance}: the user's balance in yuan ("0.00" without
 *                    a record)
 *   memberGrades     id = a signed-on user; {currGradeCode, currContributionValue}: the user's
 *                    member grade; gradeInfo.do answers it with the grades of table grades
 *   grades           id any; {gradeCode, gradeName, gradeDesc, privilegeDetailList: [...]}: the
 *                    member grades and their rights, in the order of their ids
 *   authInfo         id = a signed-on user; {authLevel ("00" none, "01" primary, "02" advanced),
 *                    isExistsApply, isExistsAdvanced, isCertValidityEnd, certValidityEnd}: the
 *                    user's real-name state (findAccountAuthInfo; level "00" without a record)
 *   agreedUsers      id = a signed-on user; {agreed}: written when the user accepts the privacy
 *                    declaration (updateUserAgreementInfo); queryUserAgreementInfoByUserNo answers
 *                    it with the url of table userAgreement, id "document"
 *   memberTasks      id any; {taskTag, taskName, taskDoc, ...}: the member centre's tasks;
 *                    getUserCenterTaskInfo.do lists them grouped by taskTag, tags in first-seen order
 *   memberCentres    id = a signed-on user; {pointsNum, message (the points about to expire),
 *                    signTask: {isSignToday ("Y" signed), continuousSignDays, continuousSignNum,
 *                    signList: [{date, num, isToday}]}}: the member centre home's points and sign
 *                    state; userCenterIndex.do (sent without data) answers them with the user's
 *                    grade (gradeCode, and gradeName and privilegeDetailList of that grade in
 *                    table grades) and the tasks as taskList; 0 points, no message and not
 *                    signed without a record
 *   contributions    id = a signed-on user; {countTime, items: [{typeCode, typeName, value}]}: what
 *                    the user's contribution value is made of; contributeDetail.do answers the
 *                    total and each item's share of it in hundredths of a percent (2500 = 25.00%,
 *                    the grid's fen-to-yuan reading), no items without a record
 *   pointActivities  id any; {goodsId, goodsName, goodsUrl, pointsNum, activityUrl, flashSale}: the
 *                    member centre's hot point exchanges (queryPointActivities, whose plain "data"
 *                    holds only the app's version and the device), in the order of their ids, with
 *                    the url of table pointExchange, id "page" (the page of all exchanges)
 *   faceAccounts     id = a signed-on user; {status ("1" open), configureFileValue ("10" face-to-face
 *                    pay without password on, "20" off)}: the pay settings' face-to-face row
 *                    (status "0", "20" without a record)
 *   singleClickPay   id = a signed-on user; {status ("1" on), picurl}: the single click pay switch
 *                    (off without a record)
 *   payTypes         id = a signed-on user; {isAvailable, sortpayTypes: [{rcrCode, payTypeName,
 *                    bankName, cardNoLater}]}: the user's pay methods in the order they are tried
 *                    (none without a record)
 *   policies         id = a signed-on user; {accountSafeCount ("1" insured), url}: the account
 *                    safety insurance (not insured without a record)
 *   freezes          id any; {userId, txnType, requestId, amount, bethawedAmount, instructions,
 *                    createTime} (amounts in yuan): the frozen parts of a user's balance;
 *                    queryAccountFreezeBalance.do lists the session user's in the order of their
 *                    ids, and the balance's frozen amount (queryAccountBalance, ctrlAmt in fen) is
 *                    what of them is not thawed yet
 *   withdrawFees     id = a signed-on user; {isFee}: "1" while the user's withdrawals carry a fee;
 *                    personWithdrawPoundageSwitch (whose sealed "data" is an empty object) answers
 *                    it as the account page reads it ("0" without a record)
 *   withdrawLimits   id = a signed-on user; {transactionLimit}: what one withdrawal may take, in
 *                    fen; queryWithdrawLimitAmountSv (whose sealed "data" is an empty object) answers
 *                    it (no limit without a record: the withdraw page then takes no amount)
 *   withdrawNotices  id = a signed-on user; {id, noticeTitle, noticeType, noticeContent, urlAddress,
 *                    noticeFullText}: the notice the withdraw page of a user with a fee shows
 *                    (eppsswgs/queryDialogTips, which sends no data; none without a record)
 *   ebuyAuthCodes    id = an authorisation code; {userId, clientId}: written when a signed-on user
 *                    lets a shop (the client the form of ids/oauth20/authorize_code names) have
 *                    the account; the reply is {res_code "0", code, state}, as AuthResponse reads
 *                    it, or res_code "1" without a session and "2" for a form that asks for no
 *                    code or names no client
 *
 * The account page's version check (queryClientVersion, at every open) seals its version in "data"
 * (PbeCrypto), so it is answered that it can't be read (0008; 5015 without a session), and so are the
 * balance details (order/queryPayDetailListByJH: account, type and page sealed with SymCrypto's
 * session key; the message also under errorDesc, where their page reads it).
 *
 * A request without a session is refused as not logged on (5015). The holder check, its SMS and
 * the unfreeze with the code carry the card, ID and code inside "data", encrypted with keys only
 * the real server holds: the holder check that sends the unfreeze SMS (selfUnfreeze/
 * sendUnfreezeSms.do) and the quick sign SMS of a card (quickPayService/sendQuickSignMsg.do) are
 * answered, with a session, that their data can't be read ("0008"), and so are a card's balance or
 * bill query on its details page (queryBankOfBalance.do: under quickPayService/ sealed with
 * SymCrypto's session key, under snbank/ by PbeCrypto) and the SMS of the page it leads to
 * (quickPayService/sendBanksms.do, the verify id sealed with SymCrypto's session key); the unfreeze
 * with the code is not answered here.
 *
 * The card-bin query of the add-quick-card page (quickPayService/quickPayCheckCardBin.do) carries
 * the card number only inside that encrypted "data": "5015" without a session, and with one the
 * answer that the card can't be read ("0008"). So does the withdraw page's limit of the chosen
 * card (quickpayCheckSnbeaLimitSv: the card number under SymCrypto's session key).
 *
 * The account page's withdraw button first asks whether the user has a bound mobile
 * (queryUserBindPhoneNumberSv) and then whether the account is frozen (qryUserInfoSv); each seals
 * only the user's own number in "data", so each is answered for the session user from table users
 * (isBindPhoneNumber "1" for a record with a mobile, else "0"; accountFreezeStatus "1" for status
 * "frozen", else "0"). The withdraw page's quota and fee rate of the chosen card's bank
 * (queryQuotaAndBankFeeRateSv: the bank code sealed in "data") and the closing of its notice
 * (closeDialogTips: the notice's id sealed) are answered that their data can't be read (0008).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountHandlers {

    private AccountHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/selfUnfreeze/queryUnfreezeMethods.do", AccountHandlers::unfreezeMethods)
                .on("*/fundService/doubleFund.do", AccountHandlers::openFundAccount)
                .on("*/SimpleSignFacade/querySignContracts", AccountHandlers::signContracts)
                .on("*/SimpleSignFacade/querySignContractDetail", AccountHandlers::contractDetail)
                .on("*/SimpleSignFacade/cancelContract", AccountHandlers::cancelContract)
                .on("*/queryUserBindPhoneNumberSv", AccountHandlers::bindPhone)
                .on("*/qryUserInfoSv", AccountHandlers::accountFreeze)
                .on("*/queryWithdrawLimitAmountSv", AccountHandlers::withdrawLimit)
                .on("*/eppsswgs/queryDialogTips", AccountHandlers::withdrawNotice)
                .on("*/queryQuotaAndBankFeeRateSv", (r, s) -> Reply.unreadable(r, s, "银行费率无法读取"))
                .on("*/closeDialogTips", (r, s) -> Reply.unreadable(r, s, "公告无法读取"))
                .on("*/queryWithdrawBankCardListSv", AccountHandlers::withdrawCards)
                .on("*/account/yfbAccountBalance", AccountHandlers::balance)
                .on("*/queryClientVersion", (r, s) -> Reply.unreadable(r, s, "版本信息无法读取"))
                .on("*/gradeInfo.do", AccountHandlers::gradeInfo)
                .on("*/getUserCenterTaskInfo.do", AccountHandlers::taskInfo)
                .on("*/pointExchangeService/queryPointActivities", AccountHandlers::pointActivities)
                .on("*/userCenterIndex.do", AccountHandlers::userCenterIndex)
                .on("*/contributeDetail.do", AccountHandlers::contributeDetail)
                .on("*/queryAccountBasicInfo/queryUserAgreementInfoByUserNo", AccountHandlers::agreementInfo)
                .on("*/userService/updateUserAgreementInfo", AccountHandlers::agree)
                .on("*/realAuth/findAccountAuthInfo", AccountHandlers::authInfo)
                .on("*/payment/faceAccountQuery", AccountHandlers::faceAccount)
                .on("*/singleClickPay/queryStatus.do", AccountHandlers::singleClickPay)
                .on("*/payType/queryUserPayTypes.do", AccountHandlers::payTypes)
                .on("*/payment/queryPolicyCount", AccountHandlers::policy)
                .on("*/account/queryAccountBalance", AccountHandlers::frozenAmount)
                .on("*/account/queryAccountFreezeBalance.do", AccountHandlers::freezeRecords)
                .on("*/order/queryPayDetailListByJH", (r, s) -> s.sessionUser(r) == null ? notLoggedOn() : Reply.json(new JSONObject()
                        .put("responseCode", "0008").put("responseMsg", "收支明细无法读取").put("errorDesc", "收支明细无法读取")))
                .on("*/ids/oauth20/authorize_code", AccountHandlers::authorizeCode)
                .on("*/quickPayService/quickPayCheckCardBin.do", (r, s) -> Reply.unreadable(r, s, "卡号无法读取"))
                .on("*/selfUnfreeze/sendUnfreezeSms.do", (r, s) -> Reply.unreadable(r, s, "持卡人信息无法读取"))
                .on("*/quickPayService/sendQuickSignMsg.do", (r, s) -> Reply.unreadable(r, s, "银行卡信息无法读取"))
                .on("*/queryBankOfBalance.do", (r, s) -> Reply.unreadable(r, s, "银行卡信息无法读取"))
                .on("*/quickPayService/sendBanksms.do", (r, s) -> Reply.unreadable(r, s, "短信验证信息无法读取"))
                .on("*/quickpayCheckSnbeaLimitSv", (r, s) -> Reply.unreadable(r, s, "银行卡额度无法读取"))
                .on("*/personWithdrawPoundageSwitch", AccountHandlers::withdrawFee);
    }

    /** Whether the session user's withdrawals carry a fee. */
    static Reply withdrawFee(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("withdrawFees", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("isFee", record != null ? record.optString("isFee", "0") : "0")));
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

    /** Whether the session user has a bound mobile, as isBindPhoneNumber. */
    static Reply bindPhone(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("users", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("isBindPhoneNumber", record != null && !record.optString("mobile").isEmpty() ? "1" : "0"));
    }

    /** Whether the session user's account is frozen, as accountFreezeStatus. */
    static Reply accountFreeze(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("users", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("accountFreezeStatus", record != null && "frozen".equals(record.optString("status")) ? "1" : "0"));
    }

    /** What one withdrawal of the session user may take, in fen, as transactionLimit. */
    static Reply withdrawLimit(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("withdrawLimits", user);
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "");
        return Reply.json(record != null ? reply.put("transactionLimit", record.optString("transactionLimit")) : reply);
    }

    /** The notice of the session user's withdraw page, under responseData (none without a record). */
    static Reply withdrawNotice(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("withdrawNotices", user);
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "");
        return Reply.json(record != null ? reply.put("responseData", record) : reply);
    }

    /** The session user's balance, as the balance query's object. */
    static Reply balance(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("balances", user);
        return Reply.json(new JSONObject().put("success", true)
                .put("object", record != null ? record.optString("balance", "0.00") : "0.00"));
    }

    /** The session user's grade and contribution, with every grade and its rights. */
    static Reply gradeInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("memberGrades", user);
        JSONArray grades = new JSONArray();
        for (JSONObject grade : store.all("grades")) {
            grades.put(grade);
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("currGradeCode", record != null ? record.optString("currGradeCode") : "")
                .put("currContributionValue", record != null ? record.optString("currContributionValue", "0") : "0")
                .put("gradePrivilegeList", grades));
    }

    /** The member centre home: the user's grade and its rights, points, tasks and sign state. */
    static Reply userCenterIndex(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject member = store.get("memberGrades", user);
        String gradeCode = member != null ? member.optString("currGradeCode") : "";
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "").put("gradeCode", gradeCode);
        for (JSONObject grade : store.all("grades")) {
            if (gradeCode.equals(grade.optString("gradeCode"))) {
                reply.put("gradeName", grade.optString("gradeName")).put("privilegeDetailList", grade.optJSONArray("privilegeDetailList"));
            }
        }
        JSONObject record = store.get("memberCentres", user);
        reply.put("pointsNum", record != null ? record.optString("pointsNum", "0") : "0");
        if (record != null && record.has("message")) {
            reply.put("message", record.optString("message"));
        }
        JSONObject signTask = record != null ? record.optJSONObject("signTask") : null;
        reply.put("signTask", signTask != null ? signTask : new JSONObject().put("isSignToday", "N")
                .put("continuousSignDays", "0").put("continuousSignNum", "0").put("signList", new JSONArray()));
        return Reply.json(reply.put("taskList", new JSONArray(store.all("memberTasks"))));
    }

    /** The member centre's tasks, one group a tag. */
    static Reply taskInfo(Request request, Store store) throws Exception {
        if (store.sessionUser(request) == null) {
            return notLoggedOn();
        }
        java.util.Map<String, JSONArray> byTag = new java.util.LinkedHashMap<>();
        for (JSONObject task : store.all("memberTasks")) {
            String tag = task.optString("taskTag");
            if (!byTag.containsKey(tag)) {
                byTag.put(tag, new JSONArray());
            }
            byTag.get(tag).put(task);
        }
        JSONArray groups = new JSONArray();
        for (java.util.Map.Entry<String, JSONArray> group : byTag.entrySet()) {
            groups.put(new JSONObject().put("taskTag", group.getKey()).put("taskList", group.getValue()));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("taskInfoList", groups));
    }

    /** The hot point exchanges, under activityList, and the page of all of them. */
    static Reply pointActivities(Request request, Store store) throws Exception {
        if (store.sessionUser(request) == null) {
            return notLoggedOn();
        }
        JSONObject page = store.get("pointExchange", "page");
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("url", page != null ? page.optString("url") : "")
                .put("activityList", new JSONArray(store.all("pointActivities"))));
    }

    /** The index, in the session user's contracts, of the one "data" names; -1 if none. */
    private static int contractIndex(JSONArray contracts, Request request) throws Exception {
        JSONObject asked = new JSONObject(request.param("data"));
        for (int i = 0; contracts != null && i < contracts.length(); i++) {
            JSONObject contract = contracts.getJSONObject(i);
            if (contract.optString("merchantNo").equals(asked.optString("merchantNo"))
                    && contract.optString("contractNo").equals(asked.optString("contractNo"))) {
                return i;
            }
        }
        return -1;
    }

    /** One of the session user's contracts: its merchant's name and pay channels, under data. */
    static Reply contractDetail(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("signContracts", user);
        JSONArray contracts = record != null ? record.optJSONArray("contracts") : null;
        int i = contractIndex(contracts, request);
        if (i < 0) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "no such contract"));
        }
        JSONObject contract = contracts.getJSONObject(i);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("data", new JSONObject().put("merchantName", contract.optString("merchantName"))
                        .put("payChannels", contract.optJSONArray("payChannels") != null
                                ? contract.optJSONArray("payChannels") : new JSONArray())));
    }

    /** Ends one of the session user's contracts. */
    static Reply cancelContract(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("signContracts", user);
        JSONArray contracts = record != null ? record.optJSONArray("contracts") : null;
        int i = contractIndex(contracts, request);
        if (i < 0) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "no such contract"));
        }
        contracts.remove(i);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", ""));
    }

    /** Whether the session user has accepted the privacy declaration, with the declaration's url. */
    static Reply agreementInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("agreedUsers", user);
        JSONObject document = store.get("userAgreement", "document");
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("isAgreed", record != null && record.optBoolean("agreed"))
                .put("agreementUrl", document != null ? document.optString("url") : ""));
    }

    /** Records that the session user accepted the privacy declaration. */
    static Reply agree(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        store.put("agreedUsers", user, new JSONObject().put("agreed", true));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", ""));
    }

    /** The session user's real-name state, under responseData. */
    static Reply authInfo(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("authInfo", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", record != null ? record : new JSONObject().put("authLevel", "00")));
    }

    /** The session user's face-to-face pay setting. */
    static Reply faceAccount(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("success", false).put("errorCode", "5015").put("desc", "not logged on"));
        }
        JSONObject record = store.get("faceAccounts", user);
        return Reply.json(new JSONObject().put("success", true)
                .put("status", record != null ? record.optString("status", "0") : "0")
                .put("configureFileValue", record != null ? record.optString("configureFileValue", "20") : "20"));
    }

    /** The session user's contribution total and the share of each of its items. */
    static Reply contributeDetail(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("contributions", user);
        JSONArray items = record != null ? record.optJSONArray("items") : null;
        long total = 0;
        for (int i = 0; items != null && i < items.length(); i++) {
            total += items.getJSONObject(i).optLong("value");
        }
        JSONArray details = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            details.put(new JSONObject().put("bussiessTypeCode", item.optString("typeCode"))
                    .put("bussiessTypeName", item.optString("typeName"))
                    .put("contributionValue", String.valueOf(item.optLong("value")))
                    .put("contributionPercent", String.valueOf(total == 0 ? 0 : item.optLong("value") * 10000 / total)));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("totalContributionValue", String.valueOf(total))
                .put("countTime", record != null ? record.optString("countTime") : "")
                .put("contributionDetailList", details));
    }

    /** Whether the session user has single click pay on, with its badge. */
    static Reply singleClickPay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("singleClickPay", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("status", record != null ? record.optString("status", "0") : "0")
                .put("picurl", record != null ? record.optString("picurl") : ""));
    }

    /** The session user's pay methods in their order, under responseData. */
    static Reply payTypes(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("payTypes", user);
        JSONArray types = record != null ? record.optJSONArray("sortpayTypes") : null;
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("isAvailable", record != null ? record.optString("isAvailable", "1") : "1")
                        .put("sortpayTypes", types != null ? types : new JSONArray())));
    }

    /** Whether the session user's account is insured, with the insurance page, under responseData. */
    static Reply policy(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        JSONObject record = store.get("policies", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject()
                        .put("accountSafeCount", record != null ? record.optString("accountSafeCount", "0") : "0")
                        .put("url", record != null ? record.optString("url") : "")));
    }

    /** The session user's frozen records, in the order of their ids. */
    private static JSONArray freezesOf(String user, Store store) throws Exception {
        JSONArray records = new JSONArray();
        for (JSONObject record : store.all("freezes")) {
            if (user.equals(record.optString("userId"))) {
                JSONObject row = new JSONObject(record.toString());
                row.remove("userId");
                records.put(row);
            }
        }
        return records;
    }

    /** The part of the session user's balance still frozen, in fen, as ctrlAmt under responseData. */
    static Reply frozenAmount(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        java.math.BigDecimal frozen = java.math.BigDecimal.ZERO;
        JSONArray records = freezesOf(user, store);
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            frozen = frozen.add(new java.math.BigDecimal(record.optString("amount", "0")))
                    .subtract(new java.math.BigDecimal(record.optString("bethawedAmount", "0")));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("ctrlAmt", frozen.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString())));
    }

    /** The session user's frozen records, one page, under responseData.pageList. */
    static Reply freezeRecords(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return notLoggedOn();
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("pages", "1").put("pageList", freezesOf(user, store))));
    }

    /** A code that lets the client the form names have the session user's account. */
    static Reply authorizeCode(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("res_code", "1").put("res_message", "not logged on"));
        }
        String client = request.param("client_id");
        if (!"code".equals(request.param("response_type")) || client == null || client.isEmpty()) {
            return Reply.json(new JSONObject().put("res_code", "2").put("res_message", "invalid request"));
        }
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        store.put("ebuyAuthCodes", code, new JSONObject().put("userId", user).put("clientId", client));
        return Reply.json(new JSONObject().put("res_code", "0").put("code", code)
                .put("state", request.param("state") != null ? request.param("state") : ""));
    }
}
