/*
 * Stands in for the app's servers (see LocalServer): the transit card service that the card SDK
 * (jsykt) talks to. Every request is the SDK's envelope {token, appId, signMsg, data, deviceInfo}
 * as JSON, every reply {responseCode, responseDesc, data} with "0000" for success. Each reply is
 * computed from the request and these tables of the Store:
 *
 *   jsyktApps        id = appId; {spid, h5Url, cityInfoList: [{cityCode, issuerId}]}
 *   jsyktAuthCodes   id = auth code the host app hands over; {userId}
 *   jsyktTokens      id = token; {userId}, put by the log-on
 *   jsyktOrders      id = mainOrderId; {userId, orderBizType, appStatus, displayStatus, cityCode,
 *                    productType, cardNo}
 *   jsyktBtCards     id = userId; {bluetoothName, mac, cardNumber, productType, seId}
 *   jsyktTsmScripts  id = mainOrderId; {steps: [[{apdu, expStatusRegEx} ...] ...]}, the commands
 *                    the TSM sends to the card, one batch a step
 *
 * A TSM exchange (issue or recharge) hands out the order's first batch; each APDU result whose
 * last reply meets its batch's last expected status gets the next batch, and after the last the
 * order is done (appStatus 900) and the reply carries no commands.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public final class TransitCardHandlers {

    private TransitCardHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("/app/appidInfo", TransitCardHandlers::appConfig)
                .on("/member/thirdLogin", TransitCardHandlers::thirdLogin)
                .on("/order/queryOrder", TransitCardHandlers::queryOrder)
                .on("/card/bind", TransitCardHandlers::bindCard)
                .on("/card/unbind", TransitCardHandlers::unbindCard)
                .on("/card/queryBindingCard", TransitCardHandlers::queryBoundCard)
                .on("/tsm/enrollCard", TransitCardHandlers::tsmStart)
                .on("/tsm/recharge", TransitCardHandlers::tsmStart)
                .on("/tsm/apduResult", TransitCardHandlers::tsmApduResult);
    }

    static Reply answer(String code, String desc, Object data) throws Exception {
        JSONObject reply = new JSONObject().put("responseCode", code).put("responseDesc", desc);
        if (data != null) {
            reply.put("data", data);
        }
        return Reply.json(reply);
    }

    static JSONObject envelope(Request request) throws Exception {
        return new JSONObject(request.bodyText());
    }

    static JSONObject data(JSONObject envelope) {
        JSONObject data = envelope.optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /** The user the envelope's token was given to, or null. */
    static String user(JSONObject envelope, Store store) {
        JSONObject token = store.get("jsyktTokens", envelope.optString("token"));
        return token == null ? null : token.optString("userId", null);
    }

    static Reply appConfig(Request request, Store store) throws Exception {
        JSONObject app = store.get("jsyktApps", envelope(request).optString("appId"));
        return app == null ? answer("0004", "unknown app", null) : answer("0000", "success", app);
    }

    static Reply thirdLogin(Request request, Store store) throws Exception {
        JSONObject auth = store.get("jsyktAuthCodes", data(envelope(request)).optString("authCode"));
        if (auth == null) {
            return answer("0001", "auth code not valid", null);
        }
        String token = UUID.randomUUID().toString();
        store.put("jsyktTokens", token, new JSONObject().put("userId", auth.getString("userId")));
        return answer("0000", "success", new JSONObject().put("token", token));
    }

    static Reply queryOrder(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        String user = user(envelope, store);
        if (user == null) {
            return answer("0001", "not logged on", null);
        }
        String id = data(envelope).optString("mainOrderId");
        JSONObject order = store.get("jsyktOrders", id);
        if (order == null || !user.equals(order.optString("userId"))) {
            return answer("0004", "no such order", null);
        }
        return answer("0000", "success", new JSONObject(order.toString()).put("mainOrderId", id));
    }

    static Reply bindCard(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        String user = user(envelope, store);
        if (user == null) {
            return answer("0001", "not logged on", null);
        }
        store.put("jsyktBtCards", user, data(envelope));
        return answer("0000", "success", null);
    }

    static Reply unbindCard(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        String user = user(envelope, store);
        if (user == null) {
            return answer("0001", "not logged on", null);
        }
        JSONObject card = store.get("jsyktBtCards", user);
        if (card == null || !card.optString("cardNumber").equals(data(envelope).optString("cardNumber"))) {
            return answer("0004", "card not bound", null);
        }
        store.table("jsyktBtCards").remove(user);
        return answer("0000", "success", null);
    }

    static Reply queryBoundCard(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        String user = user(envelope, store);
        if (user == null) {
            return answer("0001", "not logged on", null);
        }
        JSONObject card = store.get("jsyktBtCards", user);
        return answer("0000", "success", card == null ? new JSONObject() : card);
    }

    /** Issue or recharge: the order's first batch of commands. */
    static Reply tsmStart(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        if (user(envelope, store) == null) {
            return answer("0001", "not logged on", null);
        }
        JSONObject data = data(envelope);
        return step(store, data.optString("orderID"), data.optString("cityID"), data.optString("cardType"), 0);
    }

    /** The card's replies to a batch: the next batch when the last reply is the one expected. */
    static Reply tsmApduResult(Request request, Store store) throws Exception {
        JSONObject envelope = envelope(request);
        if (user(envelope, store) == null) {
            return answer("0001", "not logged on", null);
        }
        JSONObject data = data(envelope);
        String orderId = data.optString("orderID");
        JSONObject script = store.get("jsyktTsmScripts", orderId);
        if (script == null) {
            return answer("0004", "no such order", null);
        }
        int done = script.optInt("done", 0);
        JSONArray batch = script.getJSONArray("steps").optJSONArray(done);
        JSONArray replies = data.optJSONArray("apduResultList");
        if (batch == null || replies == null || replies.length() == 0) {
            return answer("0002", "no card replies", null);
        }
        String expected = batch.getJSONObject(batch.length() - 1).optString("expStatusRegEx", "9000");
        if (!replies.getJSONObject(replies.length() - 1).optString("status").matches(expected)) {
            return answer("0003", "card refused the command", null);
        }
        script.put("done", done + 1);
        return step(store, orderId, data.optString("cityID"), data.optString("cardType"), done + 1);
    }

    static Reply step(Store store, String orderId, String cityId, String cardType, int index) throws Exception {
        JSONObject script = store.get("jsyktTsmScripts", orderId);
        if (script == null) {
            return answer("0004", "no such order", null);
        }
        script.put("done", index);
        JSONObject result = new JSONObject().put("orderID", orderId).put("cityID", cityId).put("cardType", cardType);
        JSONArray steps = script.getJSONArray("steps");
        if (index < steps.length()) {
            result.put("apduModelList", steps.getJSONArray(index));
        } else {
            JSONObject order = store.get("jsyktOrders", orderId);
            if (order != null) {
                order.put("appStatus", "900");
            }
            result.put("resultCode", "0000").put("resultMsg", "done");
        }
        return answer("0000", "success", result);
    }
}
