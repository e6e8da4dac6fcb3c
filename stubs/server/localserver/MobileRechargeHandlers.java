/*
 * Stands in for the app's servers (see LocalServer): the group recharge
 * (mobilerecharge.coupon.GroupChargeApi). Its parameters come encrypted, so the handler answers
 * for the user of the session cookie; without a session the reply is 5015 (not logged on), as
 * the server's. Table of the Store:
 *
 *   groupOrders  id = a group order's number; {userId, ...}: the open group recharges the user
 *                takes part in, handed out with the fields the app reads (GroupProductDetail)
 *   groupMembers id = a user order's number; {userId, groupOrderNo, groupOrderName, userOrderNo,
 *                salePrice, mobileNo, userStatus, personNum, userOrderTime}: the user's own
 *                orders in group recharges, for the group recharge's order list (GroupMember)
 *   rechargeHistory  id = a history entry's id; {userId, mobileNo, remark, time}: the numbers the
 *                user recharged lately, for the phone recharge's recent numbers
 *                (coupon.RechargeDataRequester.queryRechargeHistory, newest first, under
 *                response's historyList, with is_success "T")
 *
 * A user with no records has an empty list. The goods and face values of a number
 * (eppscrs/queryGoodsList.do, getGroupbuyingInfo.do) depend on the number, which goes out in
 * "data" made with the session's random key (EpaEncrypt.pbeLocalEncrypt) that only the
 * random-number exchange hands the server (after the password log-on "data" is empty), so they
 * are answered that the number can't be read (0008; 5015 without a session): the goods in their
 * is_success / error shape, the face values in responseCode / responseMsg. So are the other
 * requests whose fields all travel sealed the same way: the user protocol of a type
 * (eppscrs/getUserProtocol, which also answers the credit card repayment's, type 7), the phone
 * recharge's banner (getBannerInfo) and the regular recharge's first recharge date
 * (getFirstRechargeDate).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MobileRechargeHandlers {

    private MobileRechargeHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/eppscrs/queryEffectiveGroupOrderList.do", MobileRechargeHandlers::groupOrders)
                .on("*/getGroupOrdersWithUserNo.do", MobileRechargeHandlers::userGroupOrders)
                .on("*/queryRechargeHistory.do", MobileRechargeHandlers::rechargeHistory)
                .on("*/eppscrs/queryGoodsList.do", (r, s) -> Reply.unreadableRecharge(r, s, "手机号码无法读取"))
                .on("*/eppscrs/getGroupbuyingInfo.do", (r, s) -> Reply.unreadable(r, s, "手机号码无法读取"))
                .on("*/eppscrs/getUserProtocol", (r, s) -> Reply.unreadable(r, s, "协议类型无法读取"))
                .on("*/eppscrs/getBannerInfo", (r, s) -> Reply.unreadable(r, s, "活动信息无法读取"))
                .on("*/eppscrs/getFirstRechargeDate", (r, s) -> Reply.unreadable(r, s, "充值日期无法读取"));
    }

    /** The user's open group recharges, under responseData's groupList. */
    static Reply groupOrders(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONArray orders = new JSONArray();
        for (JSONObject record : store.all("groupOrders")) {
            if (user.equals(record.optString("userId"))) {
                orders.put(record);
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("groupList", orders)));
    }

    /** The user's own group recharge orders, newest first, under responseData's groupList. */
    static Reply userGroupOrders(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject record : store.all("groupMembers")) {
            if (user.equals(record.optString("userId"))) {
                mine.add(record);
            }
        }
        mine.sort((a, b) -> b.optString("userOrderTime").compareTo(a.optString("userOrderTime")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("responseData", new JSONObject().put("groupList", new JSONArray(mine))));
    }

    /** The numbers the user recharged lately, newest first. */
    static Reply rechargeHistory(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, JSONObject> e : store.table("rechargeHistory").entrySet()) {
            if (user.equals(e.getValue().optString("userId"))) {
                mine.add(new JSONObject().put("historyId", e.getKey()).put("mobileNo", e.getValue().optString("mobileNo"))
                        .put("remark", e.getValue().optString("remark")).put("time", e.getValue().optString("time")));
            }
        }
        mine.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        for (JSONObject item : mine) {
            item.remove("time");
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "").put("is_success", "T")
                .put("response", new JSONObject().put("historyList", new JSONArray(mine))));
    }
}
