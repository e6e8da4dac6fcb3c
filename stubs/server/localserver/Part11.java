/*
 * Stands in for the app's servers (see LocalServer): the requests of the pay SDK's settings page
 * (part 11).
 *
 *   user/jotPaySetting.do (JotPaySettingRequest.setJotPay): turns small-amount password-free pay
 *   on or off for the signed-on user. The request's fields are encrypted with a key that only the
 *   real server holds, so the wanted state is not read: a signed-on user (a session cookie, see
 *   Store.sessionUser) whose record in table "jotPay" has "allowed": false is refused with the
 *   record's "message"; any other signed-on user gets "0000". A request without a session is
 *   refused as not logged on (5015), which the page shows and then turns its switch back.
 */
package localserver;

import org.json.JSONObject;

import java.util.UUID;

public final class Part11 {

    private Part11() {
    }

    public static void register(LocalServer server) {
        server.on("*/user/jotPaySetting.do", Part11::jotPaySetting);
        server.on("*/showNewCashier/loginAndShowNewCashier.do", Part11::logOnAndShowCashier);
    }

    static Reply logOnAndShowCashier(Request request, Store store) throws Exception {
        JSONObject client = Part10.client(request, store);
        if (client == null) {
            return Reply.json(new JSONObject().put("responseCode", "0405").put("responseMsg", "log-on lapsed"));
        }
        JSONObject auth = Part10.read(request, client).getJSONObject("authInfo");
        String name = auth.optString("memberID");
        JSONObject user = store.get("users", name);
        if (user == null) {
            return Part10.reply(client, "0059", "该账号未注册", null);
        }
        if (!user.optString("password").equals(auth.optString("loginPWD"))) {
            return Part10.reply(client, "0060", "登录密码错误", null);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        store.put("sessions", session, new JSONObject().put("userId", name));
        return Part10.showCashier(store, client, name).header("Set-Cookie", "EPPTGC=" + session + "; Path=/");
    }

    static Reply jotPaySetting(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "请先登录"));
        }
        JSONObject record = store.get("jotPay", user);
        if (record != null && !record.optBoolean("allowed", true)) {
            return Reply.json(new JSONObject().put("responseCode", "5001")
                    .put("responseMsg", record.optString("message", "暂不支持开通")));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "设置成功"));
    }
}
