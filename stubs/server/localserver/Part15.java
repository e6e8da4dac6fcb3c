/*
 * Stands in for the chat (yunxin) servers of part 15's screens (see LocalServer): the accounts a
 * customer follows, and the coupon claim of the chat's coupon messages. The follow list's JSON
 * body names the customer (custNo) and its reply is {code, message, data} with code "0" for
 * success, as the chat's list tasks read it; the claim's form names the activity (actId, actKey)
 * and its reply is {resultCode, resultMsg, mobileNum}, as the ebuy coupon task reads it. Both are
 * computed from these tables of the Store:
 *
 *   yxFollows    id = custNo + "|" + categoryCode; {name, appCode, categoryType, feedType, image,
 *                sourceFrom, shopId, shopCustCnt}: an account the customer follows
 *   ebuyCoupons  id = actId; {actKey, left}: a coupon activity and the coupons it has left
 *
 * Rules: a body without custNo gets code "1"; the accounts come in the order of their codes. A
 * claim of an unknown activity or with another key gets resultCode "2"; an activity with none left
 * gets "4"; else one coupon is taken and the claim gets "0".
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public final class Part15 {

    private Part15() {
    }

    public static void register(LocalServer server) {
        server.on("*/pess-web/subscribe/v1/queryUserFollowAccount.do", Part15::followedAccounts)
                .on("*/getEbuyCoupon.do", Part15::claimCoupon);
    }

    static Reply followedAccounts(Request request, Store store) throws Exception {
        String custNo = new JSONObject(request.bodyText()).optString("custNo");
        if (custNo.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "custNo is required"));
        }
        TreeMap<String, JSONObject> follows = new TreeMap<>();
        for (Map.Entry<String, JSONObject> e : store.table("yxFollows").entrySet()) {
            if (e.getKey().startsWith(custNo + "|")) {
                String code = e.getKey().substring(custNo.length() + 1);
                follows.put(code, new JSONObject(e.getValue().toString()).put("categoryCode", code));
            }
        }
        JSONArray data = new JSONArray();
        for (JSONObject account : follows.values()) {
            data.put(account);
        }
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }

    static Reply claimCoupon(Request request, Store store) throws Exception {
        JSONObject activity = store.get("ebuyCoupons", String.valueOf(request.param("actId")));
        JSONObject reply = new JSONObject().put("mobileNum", "");
        if (activity == null || !activity.optString("actKey").equals(request.param("actKey"))) {
            return Reply.json(reply.put("resultCode", "2").put("resultMsg", "活动不存在"));
        }
        int left = activity.optInt("left");
        if (left <= 0) {
            return Reply.json(reply.put("resultCode", "4").put("resultMsg", "券已领完"));
        }
        activity.put("left", left - 1);
        return Reply.json(reply.put("resultCode", "0").put("resultMsg", ""));
    }
}
