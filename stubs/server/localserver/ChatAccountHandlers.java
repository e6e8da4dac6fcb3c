/*
 * Stands in for the chat (yunxin) servers of the chat screens (see LocalServer): the accounts a
 * customer follows, the QR code of an account and the messages it has sent (the brand pages),
 * the coupon claim of the chat's coupon messages, and the user's chat nickname
 * (asked for and set by the chat screens; its replies are {"body": {returnFlag "Y"/"N", nickName,
 * errorCode, errorMessage}}, the user being the one of the chat session, ChatHandlers' yxSessions). The follow list's JSON
 * body names the customer (custNo) and its reply is {code, message, data} with code "0" for
 * success, as the chat's list tasks read it; the claim's form names the activity (actId, actKey)
 * and its reply is {resultCode, resultMsg, mobileNum}, as the ebuy coupon task reads it. Both are
 * computed from these tables of the Store:
 *
 *   yxFollows    id = custNo + "|" + categoryCode; {name, appCode, categoryType, feedType, image,
 *                sourceFrom, shopId, shopCustCnt}: an account the customer follows
 *   ebuyCoupons  id = actId; {actKey, left}: a coupon activity and the coupons it has left
 *   yxNickNames  id = userId; {nickName}: the chat nickname a user set
 *   yxFloors     id = floorId; {floorName, floorDesc, floorImage, floorCode, categoryCode}: a
 *                floor (group of channels) of the message centre
 *   yxPushConfig id = custNo + "|" + categoryCode; {status}: a customer's setting of a channel,
 *                1 no message and no push, 2 messages without push, 3 push only, 4 both (the
 *                default)
 *   yxFeedMessages  id = feedId + "|" + msgId; {date "yyyy-MM-dd HH:mm:ss SSS", title, content,
 *                templet}: a message an account sent
 *
 * Rules: a body without custNo gets code "1"; the accounts come in the order of their codes. A
 * claim of an unknown activity or with another key gets resultCode "2"; an activity with none left
 * gets "4"; else one coupon is taken and the claim gets "0". A nickname query without a session id
 * gets errorCode "3", with an unknown session "N", else "Y" with the user's nickname ("" when none
 * is set); setting a nickname needs the session of the customer it names (custNum) and a name.
 * An account's QR code is given to a customer who follows it (else code "1"): its content is the
 * {feedId, feedType} JSON that the scan of it reads back, with each "_" of the id written "X" (the
 * scan turns "X" back into "_"). An account's messages come 10 to a page (pageNo from 1), newest
 * first; a body without feedId gets code "1". A floor the store does not hold gets code "1". The
 * channels' settings are read and set for the customer the body names (custNo): without it, or
 * setting a status outside 1-4 or no channel, the code is "1". The customer service's chat token
 * (safe/yunXinSdkSafe.do, read as {responseCode, responseMsg, token}) goes to the user of the
 * log-on's session, kept in yxTokens (id = token; {userId}); without a session the responseCode
 * is "5016".
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class ChatAccountHandlers {

    private ChatAccountHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/pess-web/subscribe/v1/queryUserFollowAccount.do", ChatAccountHandlers::followedAccounts)
                .on("*/getEbuyCoupon.do", ChatAccountHandlers::claimCoupon)
                .on("*/pess-web/subscribe/v1/getQuickResponseCode.do", ChatAccountHandlers::qrCode)
                .on("*/pess-web/subscribe/v1/getFeedAllMessage.do", ChatAccountHandlers::feedMessages)
                .on("*/pess-web/subscribe/v1/getFloorInfo.do", ChatAccountHandlers::floor)
                .on("*/pess-web/catalog/v1/getDirSwitchState.do", ChatAccountHandlers::pushSettings)
                .on("*/pess-web/catalog/v1/categoryConfig.do", ChatAccountHandlers::setPushSetting)
                .on("*/custnickname/queryCustNickName.do", ChatAccountHandlers::nickname)
                .on("*/custnickname/insertCustNickName.do", ChatAccountHandlers::setNickname)
                .on("*/phonepad/safe/yunXinSdkSafe.do", ChatAccountHandlers::sdkToken);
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

    private static Reply nicknameBody(JSONObject body) throws Exception {
        return Reply.json(new JSONObject().put("body", body));
    }

    /** The user of the request's chat session, or null. */
    private static String sessionUser(Request request, Store store) {
        String sessionId = request.param("sessionId");
        JSONObject session = sessionId == null || sessionId.isEmpty() ? null : store.get("yxSessions", sessionId);
        return session == null ? null : session.optString("userId", null);
    }

    static Reply nickname(Request request, Store store) throws Exception {
        String sessionId = request.param("sessionId");
        if (sessionId == null || sessionId.isEmpty()) {
            return nicknameBody(new JSONObject().put("returnFlag", "N").put("errorCode", "3"));
        }
        String userId = sessionUser(request, store);
        if (userId == null) {
            return nicknameBody(new JSONObject().put("returnFlag", "N").put("errorCode", "1")
                    .put("errorMessage", "会话已失效"));
        }
        JSONObject nick = store.get("yxNickNames", userId);
        return nicknameBody(new JSONObject().put("returnFlag", "Y")
                .put("nickName", nick == null ? "" : nick.optString("nickName")));
    }

    static Reply setNickname(Request request, Store store) throws Exception {
        String userId = sessionUser(request, store);
        String nickName = request.param("nickName");
        if (userId == null || !userId.equals(request.param("custNum"))) {
            return nicknameBody(new JSONObject().put("returnFlag", "N").put("errorMessage", "会话已失效"));
        }
        if (nickName == null || nickName.trim().isEmpty()) {
            return nicknameBody(new JSONObject().put("returnFlag", "N").put("errorMessage", "请输入昵称"));
        }
        store.put("yxNickNames", userId, new JSONObject().put("nickName", nickName.trim()));
        return nicknameBody(new JSONObject().put("returnFlag", "Y"));
    }

    static Reply qrCode(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String feedId = form.optString("feedId");
        JSONObject follow = store.get("yxFollows", form.optString("custNo") + "|" + feedId);
        if (feedId.isEmpty() || follow == null) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "未关注该账号"));
        }
        String content = new JSONObject().put("feedId", feedId.replace("_", "X"))
                .put("feedType", form.optString("feedType")).toString();
        JSONObject data = new JSONObject().put("action", content).put("actionType", "").put("actionParam", "")
                .put("quickResponseDesc", "扫一扫二维码，关注" + follow.optString("name"));
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }

    static Reply feedMessages(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String feedId = form.optString("feedId");
        if (feedId.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "feedId is required"));
        }
        TreeMap<String, JSONObject> messages = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Map.Entry<String, JSONObject> e : store.table("yxFeedMessages").entrySet()) {
            if (e.getKey().startsWith(feedId + "|")) {
                messages.put(e.getValue().optString("date") + e.getKey(), e.getValue());
            }
        }
        int page = Math.max(1, form.optInt("pageNo", 1));
        JSONArray list = new JSONArray();
        int i = 0;
        for (JSONObject m : messages.values()) {
            if (i >= (page - 1) * 10 && i < page * 10) {
                JSONObject msgContent = new JSONObject().put("title", m.optString("title"))
                        .put("content", m.optString("content")).put("templet", m.optString("templet", "1"));
                JSONObject content = new JSONObject().put("msgContent", msgContent)
                        .put("policy", new JSONObject().put("display", "1"));
                list.put(new JSONObject().put("head", new JSONObject().put("date", m.optString("date")))
                        .put("body", new JSONObject().put("timeToLive", "").put("content", content)));
            }
            i++;
        }
        JSONObject data = new JSONObject().put("totalPage", (messages.size() + 9) / 10).put("dataList", list);
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }

    static Reply floor(Request request, Store store) throws Exception {
        String floorId = new JSONObject(request.bodyText()).optString("floorId");
        JSONObject floor = floorId.isEmpty() ? null : store.get("yxFloors", floorId);
        if (floor == null) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "楼层不存在"));
        }
        JSONObject data = new JSONObject(floor.toString()).put("floorId", floorId);
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }

    static Reply pushSettings(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String custNo = form.optString("custNo");
        JSONArray codes = form.optJSONArray("categoryCode");
        if (custNo.isEmpty() || codes == null) {
            return Reply.json(new JSONObject().put("code", "1").put("mesg", "custNo is required"));
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < codes.length(); i++) {
            JSONObject setting = store.get("yxPushConfig", custNo + "|" + codes.optString(i));
            data.put(new JSONObject().put("categoryCode", codes.optString(i))
                    .put("status", setting == null ? "4" : setting.optString("status")));
        }
        return Reply.json(new JSONObject().put("code", "0").put("data", data));
    }

    static Reply setPushSetting(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String custNo = form.optString("custNo");
        String code = form.optString("categoryCode");
        String status = form.optString("status");
        if (custNo.isEmpty() || code.isEmpty() || !status.matches("[1-4]")) {
            return Reply.json(new JSONObject().put("code", "1").put("mesg", "设置失败"));
        }
        store.put("yxPushConfig", custNo + "|" + code, new JSONObject().put("status", status));
        return Reply.json(new JSONObject().put("code", "0"));
    }

    static Reply sdkToken(Request request, Store store) throws Exception {
        String userId = store.sessionUser(request);
        if (userId == null) {
            return Reply.json(new JSONObject().put("responseCode", "5016").put("responseMsg", "请先登录"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.put("yxTokens", token, new JSONObject().put("userId", userId));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "").put("token", token));
    }
}
