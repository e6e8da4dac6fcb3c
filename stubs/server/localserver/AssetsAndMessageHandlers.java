/*
 * Stands in for the app's servers (see LocalServer): the assets and message requests. The assets
 * analysis asks for the signed-on user's assets; the reply is computed from this table of the Store:
 *
 *   assets  id = a user; {items: [{code, name, totalAmt, ydayIncome, url}], totalIncome}: the
 *           user's holdings (amounts in yuan)
 *
 *   messages id = a message id; {userNo, messageid, listTitle, pubtime, opttype, ...}: the
 *           messages for a user, in the fields the message list reads
 *
 * The total ("assert", the key the app reads) and yesterday's income ("yetIncome") are the sums
 * over the holdings. No session is answered 5015 (the app logs on again); a user without a record
 * holds nothing. The message list (getMessageList.do; its "data" holds only the device, encrypted)
 * is the session user's messages, newest first.
 *
 * The push registration that follows a log-on (messagecenter.l.PushDeviceRegistration,
 * messageService/regYxDevice.do; its "data" is plain JSON, URL-encoded once more, with deviceId,
 * the push tokens and the oldDeviceId the device was known by before) keeps the device for the
 * session user in
 *
 *   pushDevices  id = a device id; {userId, yxToken, umengToken}
 *
 * and drops the record of the old device id, answering deleteSuccess "1" when there was one. No
 * session is answered 5015; a data without a deviceId is refused (9999). The push log-out that a
 * log-off sends (unregYxDeviceNew.do, plain JSON "data" {deviceId, yxToken}, sent as the session
 * ends) drops the device's record and answers 0000 with or without a session; no deviceId, 9999.
 *
 * The push switches of the message settings and the privacy settings (messagecenter.l.
 * PushSwitchManager, messageService/getPushSwitch, sent without data) are the session user's
 *
 *   pushSwitches  id = a user; {pushSwitch, catSwitch, manageMoneySwitch, personalizedSwitch}:
 *                 "1" on, "0" off; a switch without a value (or a user without a record) is on
 *
 * answered as the four keys at the top of the reply, 5015 without a session. A tapped message
 * (MessageManager.onMessageClick, messageService/readMessage.do, plain JSON "data" {messageId})
 * is answered 0000 when it is one of the session user's messages, 9999 when not, 5015 without a
 * session.
 *
 * The raffle result's share setting (preview/shareSetSearch.do, raffle.RechargeNetHelper) names
 * its activity only inside a "data" sealed by PbeCrypto.encrypt, so it is answered in the shape
 * the page reads (success, errorCode) that it can't be read: success "false", 0008 (5015 without
 * a session), and the page hides its share button.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class AssetsAndMessageHandlers {

    private AssetsAndMessageHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/myPage/queryAssetsList", AssetsAndMessageHandlers::assets);
        server.on("*/messageService/getMessageList.do", AssetsAndMessageHandlers::messages);
        server.on("*/messageService/regYxDevice.do", AssetsAndMessageHandlers::registerDevice);
        server.on("*/messageService/unregYxDeviceNew.do", AssetsAndMessageHandlers::unregisterDevice);
        server.on("*/messageService/getPushSwitch", AssetsAndMessageHandlers::pushSwitches);
        server.on("*/messageService/readMessage.do", AssetsAndMessageHandlers::readMessage);
        server.on("*/preview/shareSetSearch.do", AssetsAndMessageHandlers::shareSet);
    }

    static Reply shareSet(Request request, Store store) throws Exception {
        boolean session = store.sessionUser(request) != null;
        return Reply.json(new JSONObject().put("success", "false").put("errorCode", session ? "0008" : "5015")
                .put("errorMessage", session ? "分享设置无法读取" : "please log on"));
    }

    static Reply assets(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        JSONObject record = store.get("assets", user);
        JSONArray items = record != null && record.optJSONArray("items") != null ? record.getJSONArray("items") : new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        for (int i = 0; i < items.length(); i++) {
            total = total.add(new BigDecimal(items.getJSONObject(i).optString("totalAmt", "0")));
            income = income.add(new BigDecimal(items.getJSONObject(i).optString("ydayIncome", "0")));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("assets", items)
                .put("assert", total.setScale(2).toPlainString()).put("yetIncome", income.setScale(2).toPlainString())
                .put("totalIncome", record != null ? record.optString("totalIncome", "0.00") : "0.00"));
    }

    static Reply messages(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject message : store.all("messages")) {
            if (user.equals(message.optString("userNo"))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> b.optString("pubtime").compareTo(a.optString("pubtime")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "").put("responseList", new JSONArray(mine)));
    }

    static Reply registerDevice(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        String data = request.param("data");
        JSONObject payload = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(URLDecoder.decode(data, "UTF-8"));
        String device = payload.optString("deviceId");
        if (device.isEmpty()) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "deviceId missing"));
        }
        String old = payload.optString("oldDeviceId");
        boolean deleted = !old.isEmpty() && !old.equals(device) && store.table("pushDevices").remove(old) != null;
        store.put("pushDevices", device, new JSONObject().put("userId", user)
                .put("yxToken", payload.optString("yxToken")).put("umengToken", payload.optString("umengToken")));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("deleteSuccess", deleted ? "1" : "0"));
    }

    static Reply unregisterDevice(Request request, Store store) throws Exception {
        String data = request.param("data");
        String device = data == null || data.isEmpty() ? "" : new JSONObject(data).optString("deviceId");
        if (device.isEmpty()) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "deviceId missing"));
        }
        store.table("pushDevices").remove(device);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", ""));
    }

    static Reply pushSwitches(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        JSONObject record = store.get("pushSwitches", user);
        JSONObject reply = new JSONObject().put("responseCode", "0000").put("responseMsg", "");
        for (String key : new String[]{"pushSwitch", "catSwitch", "manageMoneySwitch", "personalizedSwitch"}) {
            reply.put(key, record != null ? record.optString(key, "1") : "1");
        }
        return Reply.json(reply);
    }

    static Reply readMessage(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        String data = request.param("data");
        JSONObject message = data == null || data.isEmpty() ? null
                : store.get("messages", new JSONObject(data).optString("messageId"));
        if (message == null || !user.equals(message.optString("userNo"))) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "no such message"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", ""));
    }
}
