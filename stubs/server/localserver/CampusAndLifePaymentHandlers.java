/*
 * Stands in for the app's servers (see LocalServer): the campus card
 * (campus.model CampusRequest). Each reply is computed from the session and this table of the
 * Store:
 *
 *   campusCards  id = card number; {userNo, cardNo, name, schoolName, schoolCode}: the campus cards
 *                a user has charged before, listed by the charge history
 *   campusCities id = city code; {cityCode, cityName, cFirstLetter, schoolInfo: [{schoolCode,
 *                schoolName}]}: the cities and schools the service covers
 *   eTickets     id = coupon number; {userNo, couponNo, couponName, couponListAmount, couponType,
 *                useBeginDate, useEndDate, ...}: a user's coupons, in the fields the coupon list reads
 *   eTicketTypes id = type code; {code, name}: the coupon types the list can filter by
 *   lifeAccounts id = a remind id; {userNo, remindId, active, areaCode, areaName, chargeAccount,
 *                chargeType, chargeTypeCN, chargeUserName, companyId, companyCode, companyName,
 *                remark, isChargeTime, modeCode, modelId, needInvoiceTitle}: the accounts a user
 *                paid life fees for
 *   campusOrders id = order number; {userNo, orderNo, orderName, status, userStatusCn, createdTime,
 *                rechargeAmount, schoolName, studentName, cardNo}: a user's campus card charges
 *   lifeCities   id = city code; {cityCode, cityName, firstLetter, jianPin, hotFlag, payFees}: the
 *                cities with life payments; payFees lists the payment type codes the city offers
 *                ("01,02,03": water, electricity, gas, ...)
 *
 * The history query (schoolcard/queryHistoryCard.do) names the user inside "data", encrypted with a
 * key only the real server holds, so the user is the one of the session: "0000" with the user's
 * cards, "1003" (the service is not open) when the user has none, "5015" without a session.
 * The first charge's order application (schoolcard/applyOrder.do; card, student, school and amount
 * are inside the same encrypted "data") gives the session user a new apply serial and the card
 * provider's order id, kept in
 *
 *   campusApplies id = apply serial; {userNo, applySerial, providerOrderId}: the applications made
 *
 * with no promotion; "5015" without a session.
 * The charge records (queryOrderList.do) are the session user's orders, newest first, all on one
 * page (the page number is inside the same "data"). The city and school list
 * (queryAreaAndSchool.do) is the whole table, for every caller.
 * The e-ticket list (coupons/queryCouponListByPage.do; type, status and page are inside its
 * encrypted "data") is the session user's coupons, on one page; the type list
 * (coupons/queryCouponTypeList.do) is the whole table. The life payment home's history
 * (lifeRechargeTwo/chargeHistoryAccount.do) is the session user's accounts; deleting one
 * (deleteHistoryAccount.do, the remind id in the plain "data") removes it when it is the session
 * user's, and refuses ("0001") a remind id the user has not. The life payment cities
 * (lifeRechargeTwo/getAllArea.do; its encrypted "data" holds only the partner) are the whole
 * table, for every caller; a city's payment types (getPayFees.do, the city code in the plain
 * "data") are its payFees, and a city not in the table is refused ("0001").
 *
 * The campus card's charge order (schoolcard/createRechargeOrderNew.do: card, student, amount and
 * apply serial) and the life payment's charge modes of an account (lifeRechargeTwo/
 * chargeModeQuery.do: company, area and account number) carry all their fields in that encrypted
 * "data": "5015" without a session, and with one the answer that they can't be read ("0008"), as is a
 * charge record's detail (schoolcard/queryOrderDetail.do, the order number sealed by PbeCrypto at
 * CampusRequest.queryOrderDetail).
 * So are the life payment's companies of a type and area (lifeRechargeTwo/chargeCompanyQuery.do,
 * sealed at LifePaymentNewNetHelper.requestCompanies) and the life and tuition bills' order detail
 * (lifeRechargeTwo/chargeOrderDetailQuery.do, the order number sealed by PbeCrypto at
 * LifeRechargeOrderRequest.queryOrderDetail); the phone recharge bill's order detail
 * (eppscrs/queryOrderDetail.do, RechargePreviewRequest, read by is_success and error) is answered
 * the same in that shape: is_success "F" with responseCode "5015" or "0008".
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CampusAndLifePaymentHandlers {

    private CampusAndLifePaymentHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/schoolcard/queryHistoryCard.do", CampusAndLifePaymentHandlers::chargeHistory);
        server.on("*/schoolcard/queryOrderList.do", CampusAndLifePaymentHandlers::chargeRecords);
        server.on("*/schoolcard/applyOrder.do", CampusAndLifePaymentHandlers::applyOrder);
        server.on("*/schoolcard/queryAreaAndSchool.do", CampusAndLifePaymentHandlers::citiesAndSchools);
        server.on("*/coupons/queryCouponListByPage.do", CampusAndLifePaymentHandlers::coupons);
        server.on("*/coupons/queryCouponTypeList.do", CampusAndLifePaymentHandlers::couponTypes);
        server.on("*/lifeRechargeTwo/chargeHistoryAccount.do", CampusAndLifePaymentHandlers::lifeAccounts);
        server.on("*/lifeRechargeTwo/deleteHistoryAccount.do", CampusAndLifePaymentHandlers::deleteLifeAccount);
        server.on("*/lifeRechargeTwo/getAllArea.do", CampusAndLifePaymentHandlers::lifeCities);
        server.on("*/lifeRechargeTwo/getPayFees.do", CampusAndLifePaymentHandlers::lifeCityPayFees);
        server.on("*/schoolcard/createRechargeOrderNew.do", (r, s) -> Reply.unreadable(r, s, "充值信息无法读取"));
        server.on("*/schoolcard/queryOrderDetail.do", (r, s) -> Reply.unreadable(r, s, "充值订单无法读取"));
        server.on("*/lifeRechargeTwo/chargeModeQuery.do", (r, s) -> Reply.unreadable(r, s, "缴费户号无法读取"));
        server.on("*/lifeRechargeTwo/chargeCompanyQuery.do", (r, s) -> Reply.unreadable(r, s, "缴费地区无法读取"));
        server.on("*/lifeRechargeTwo/chargeOrderDetailQuery.do", (r, s) -> Reply.unreadable(r, s, "缴费订单无法读取"));
        server.on("*/eppscrs/queryOrderDetail.do", (r, s) -> Reply.unreadableRecharge(r, s, "充值订单无法读取"));
    }

    static Reply chargeHistory(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONArray cards = new JSONArray();
        for (JSONObject card : store.all("campusCards")) {
            if (user.equals(card.optString("userNo"))) {
                cards.put(card);
            }
        }
        if (cards.length() == 0) {
            return Reply.json(new JSONObject().put("responseCode", "1003").put("responseMsg", "the campus card service is not open"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success").put("responseData", cards));
    }

    static Reply applyOrder(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONObject apply;
        synchronized (store.table("campusApplies")) {
            int number = store.table("campusApplies").size() + 1;
            apply = new JSONObject().put("userNo", user).put("applySerial", String.format("CA%08d", number))
                    .put("providerOrderId", String.format("CP%08d", number));
            store.put("campusApplies", apply.getString("applySerial"), apply);
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONObject().put("applySerial", apply.getString("applySerial"))
                        .put("providerOrderId", apply.getString("providerOrderId"))));
    }

    static Reply chargeRecords(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : store.all("campusOrders")) {
            if (user.equals(order.optString("userNo"))) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> b.optString("createdTime").compareTo(a.optString("createdTime")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONArray(mine))
                .put("page", new JSONObject().put("count", String.valueOf(mine.size())).put("pages", "1")));
    }

    static Reply citiesAndSchools(Request request, Store store) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONArray(store.all("campusCities"))));
    }

    static Reply coupons(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONArray mine = new JSONArray();
        for (JSONObject coupon : store.all("eTickets")) {
            if (user.equals(coupon.optString("userNo"))) {
                mine.put(coupon);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("totalPages", "1")
                .put("respMsg", new JSONObject().put("couponList", mine)));
    }

    static Reply couponTypes(Request request, Store store) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0000").put("respMsg", new JSONArray(store.all("eTicketTypes"))));
    }

    static Reply lifeAccounts(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        JSONArray mine = new JSONArray();
        for (JSONObject account : store.all("lifeAccounts")) {
            if (user.equals(account.optString("userNo"))) {
                mine.put(account);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseData", new JSONObject().put("historys", mine)));
    }

    static Reply deleteLifeAccount(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
        }
        String data = request.param("data");
        String remindId = data == null ? "" : new JSONObject(data).optString("remindId");
        JSONObject account = store.get("lifeAccounts", remindId);
        if (account == null || !user.equals(account.optString("userNo"))) {
            return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "no such account"));
        }
        store.table("lifeAccounts").remove(remindId);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success"));
    }

    static Reply lifeCities(Request request, Store store) throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", new JSONArray(store.all("lifeCities")).toString()));
    }

    static Reply lifeCityPayFees(Request request, Store store) throws Exception {
        String data = request.param("data");
        String cityCode = data == null || data.isEmpty() ? "" : new JSONObject(data).optString("cityCode");
        JSONObject city = store.get("lifeCities", cityCode);
        if (city == null) {
            return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "no life payments in this city"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "success")
                .put("responseData", city.optString("payFees")));
    }
}
