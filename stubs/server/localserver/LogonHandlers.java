/*
 * Stands in for the app's servers (see LocalServer): the log-on and registration requests
 * (logon.presenter.LogonPresenter, LogonRequest, SmsRequester, SmsCodeSender), all under
 * the basic gateway "/ftpgs/basic/login/", and the passport log-out. Each reply is computed from
 * the request and these tables of the Store:
 *
 *   users     id = log-on name (mobile number or e-mail); {password, mobile, userNo, status,
 *             failCount, faceLogin}; status "frozen" refuses every log-on (1216); five wrong
 *             passwords freeze the account; faceLogin "1" says face log-on is open
 *             (the log-ons take a name that is no id as an account's bound mobile, users.mobile)
 *   smsCodes  id = mobile; {code, ticket, used}: the code the "SMS" carried, made by the send
 *             requests (a test reads it here as a user reads the SMS); a code is good once
 *   tickets   id = ticket or token; {userId}: trust tickets and log-on tokens issued elsewhere
 *   sessions  id = the EPPTGC cookie value; {userId}: made by every successful log-on
 *
 * The passport's trust log-on (trustlogin.TrustLoginTask) gives a one-time service ticket "st"
 * for the page "service" to the user of a live session, kept in table tickets; without one the
 * errorCode is trustLoginUserNotBinding.
 *
 * The log-on password find (logonpwdmanager.net.AccountQueryService) asks, with plain JSON in
 * "data", for the user number of an account (queryUserNoByUserAlias.do, by the users table) and
 * for that user's status (queryAccountStatus.do: "1" normal, "0" for a frozen account).
 *
 * Reply codes: 0000 success, 5015 not registered, 1001 wrong password or code, 1216 frozen,
 * 1204 the device needs an SMS check first (users record {smsCheck: "1"}), 5016 no session.
 * A log-on succeeds only with the right password, SMS code, ticket or session.
 *
 * The check whether an account needs a captcha first (login/needSpaceVerifyCode, asked by the
 * password page for its account and by the SMS pages before a code is sent) seals the account in
 * "data" under a random key that goes along in "rpd" under the hidden FTIS key: it is answered
 * 0008, that the account can't be read, with or without a session (it comes before any log-on),
 * and the SMS pages go on without a captcha.
 *
 * The code to a new mobile of the mobile change (modifymobile.request.BindRequest,
 * safe/sendBindMobileSmsCode, plain form fields mobileNo and smsType) is made for the session
 * user as above, in smsCodes under that mobile, and answered 0000; 5015 without a session (the
 * trade gateway's code, on which the page logs on again). The same path without mobileNo is the
 * bind-mobile SMS of the risk check's SMS page (riskcheckmanager.bankcard.SmsCodeManager) and of
 * the face pay's check (facepay.open.VerifyDialogManager), whose "data" seals the scene (SymCrypto,
 * RSA with the FTIS key): answered that it can't be read (Reply.unreadable).
 *
 * The mobile change's last step (BindRequest, safe/bindNewMobile, plain form fields editType,
 * mobileNo, smsCode, smsType, session) checks smsCode against the code sent to that mobile (1001
 * as the SMS log-ons when it differs or was used) and on a match makes it the session user's
 * bound mobile (users.mobile) and answers 0000; 5015 without a session. The steps before it
 * (modifymobile.request.ModifyMobileApi) send nothing but the session: a pending change
 * application (safe/queryModBindMobileApply) is answered isExist "false", as the stand-in files
 * none; whether the user may change the mobile (queryAccountBasicInfo/
 * queryIsCanChangeBindMobileByUserNo) changeBindMobileFlag "1"; the risk check before it
 * (safe/changeMobilePriorRisk) 0000, no block; each 5015 without a session. The query of the
 * change's check methods (safe/updateMobileNoSupportTypes) seals the device's details in "data"
 * (SymCrypto's key): answered that it can't be read (Reply.unreadable).
 */
package localserver;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

public final class LogonHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LogonHandlers() {
    }

    public static void register(LocalServer server) {
        String base = "/ftpgs/basic/login/";
        server.on(base + "preLoginCheck", LogonHandlers::preLoginCheck)
                .on(base + "pwdLogin", LogonHandlers::passwordLogon)
                .on(base + "sendSmsCode", LogonHandlers::sendSmsCode)
                .on(base + "sendBindSmsCode", LogonHandlers::sendSmsCode)
                .on(base + "sendRegisterSms", LogonHandlers::sendSmsCode)
                .on(base + "smsLogin", LogonHandlers::smsLogon)
                .on(base + "smsVerifyLogin", LogonHandlers::smsLogon)
                .on(base + "trustTicketLogin", LogonHandlers::ticketLogon)
                .on(base + "tokenLogin", LogonHandlers::ticketLogon)
                .on(base + "rememberMeLogin", LogonHandlers::sessionLogon)
                .on(base + "faceLoginStatus", LogonHandlers::faceLoginStatus)
                .on(base + "needSpaceVerifyCode", (r, s) -> Reply.json(reply("0008", "账号信息无法读取")))
                .on("*/safe/sendBindMobileSmsCode", LogonHandlers::bindMobileSms)
                .on("*/safe/bindNewMobile", LogonHandlers::bindNewMobile)
                .on("*/safe/queryModBindMobileApply", (r, s) -> sessionReply(r, s, "isExist", "false"))
                .on("*/queryAccountBasicInfo/queryIsCanChangeBindMobileByUserNo",
                        (r, s) -> sessionReply(r, s, "changeBindMobileFlag", "1"))
                .on("*/safe/changeMobilePriorRisk", (r, s) -> sessionReply(r, s, null, null))
                .on("*/safe/updateMobileNoSupportTypes", (r, s) -> Reply.unreadable(r, s, "设备信息无法读取"))
                .on("*/ids/logout", LogonHandlers::logout)
                .on("*/ids/trustLogin", LogonHandlers::trustLogin)
                .on("*/queryAccountBasicInfo/queryUserNoByUserAlias.do", LogonHandlers::userNoByAlias)
                .on("*/queryAccountBasicInfo/queryAccountStatus.do", LogonHandlers::accountStatus);
    }

    static JSONObject reply(String code, String message) throws Exception {
        return new JSONObject().put("responseCode", code).put("responseMsg", message);
    }

    static String mobileOf(Request request) {
        String mobile = request.param("mobile");
        return mobile == null ? "" : mobile.replace(" ", "");
    }

    /** Whether the account exists; the client then picks the log-on page itself. */
    static Reply preLoginCheck(Request request, Store store) throws Exception {
        JSONObject user = store.get("users", userKey(store, request.param("userName")));
        if (user == null) {
            return Reply.json(reply("5015", "该账号未注册"));
        }
        return Reply.json(reply("0000", "success").put("smartFlag", false).put("oneAcctSwitch", false));
    }

    static Reply passwordLogon(Request request, Store store) throws Exception {
        String name = userKey(store, request.param("userName"));
        JSONObject user = store.get("users", name);
        if (user == null) {
            return Reply.json(reply("5015", "该账号未注册"));
        }
        if ("frozen".equals(user.optString("status"))) {
            return Reply.json(reply("1216", "账号已冻结，请联系客服"));
        }
        if (!user.optString("password").equals(request.param("password"))) {
            int fails = user.optInt("failCount") + 1;
            user.put("failCount", fails);
            if (fails >= 5) {
                user.put("status", "frozen");
                return Reply.json(reply("1216", "密码错误次数过多，账号已冻结"));
            }
            return Reply.json(reply("1001", "账号或密码错误，还可尝试" + (5 - fails) + "次"));
        }
        user.put("failCount", 0);
        if ("1".equals(user.optString("smsCheck"))) {
            return Reply.json(reply("1204", "为了您的账户安全，请验证短信").put("mobile", user.optString("mobile")));
        }
        return session(store, name, user);
    }

    /** The users id a log-on name stands for: the name if it is one, else the id of the account bound to it as mobile. */
    static String userKey(Store store, String name) {
        if (store.get("users", name) == null) {
            for (Map.Entry<String, JSONObject> user : store.table("users").entrySet()) {
                if (user.getValue().optString("mobile").equals(name)) {
                    return user.getKey();
                }
            }
        }
        return name;
    }

    /** Makes a six-digit code for the mobile; the reply carries a ticket for the register flow. */
    static Reply sendSmsCode(Request request, Store store) throws Exception {
        String mobile = mobileOf(request);
        if (!mobile.matches("1\\d{10}")) {
            String account = request.param("account");
            JSONObject user = account == null ? null : store.get("users", userKey(store, account));
            if (user == null) {
                return Reply.json(reply("5015", "请输入正确的手机号"));
            }
            mobile = user.optString("mobile");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String ticket = UUID.randomUUID().toString().replace("-", "");
        store.put("smsCodes", mobile, new JSONObject().put("code", code).put("ticket", ticket).put("used", false));
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        return Reply.json(reply("0000", "success").put("ticket", ticket).put("telephone", masked));
    }

    /** A code to the new mobile of the session user's mobile change; the sealed callers can't be read. */
    static Reply bindMobileSms(Request request, Store store) throws Exception {
        String mobile = request.param("mobileNo");
        if (mobile == null) {
            return Reply.unreadable(request, store, "短信场景无法读取");
        }
        if (store.sessionUser(request) == null) {
            return Reply.json(reply("5015", "请先登录"));
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.put("smsCodes", mobile.replace(" ", ""), new JSONObject().put("code", code).put("used", false));
        return Reply.json(reply("0000", "success"));
    }

    /** The code sent to the new mobile makes it the session user's bound mobile. */
    static Reply bindNewMobile(Request request, Store store) throws Exception {
        String name = store.sessionUser(request);
        JSONObject user = name == null ? null : store.get("users", name);
        if (user == null) {
            return Reply.json(reply("5015", "请先登录"));
        }
        String mobile = request.param("mobileNo") == null ? "" : request.param("mobileNo").replace(" ", "");
        JSONObject sent = store.get("smsCodes", mobile);
        if (sent == null || sent.optBoolean("used") || !sent.optString("code").equals(request.param("smsCode"))) {
            return Reply.json(reply("1001", "验证码错误，请重新输入"));
        }
        sent.put("used", true);
        user.put("mobile", mobile);
        return Reply.json(reply("0000", "success"));
    }

    /** A step of the mobile change that sends nothing but the session: 0000 (with the field if named), 5015 without one. */
    static Reply sessionReply(Request request, Store store, String field, String value) throws Exception {
        if (store.sessionUser(request) == null) {
            return Reply.json(reply("5015", "请先登录"));
        }
        JSONObject json = reply("0000", "success");
        return Reply.json(field == null ? json : json.put(field, value));
    }

    /** Logs on with the SMS code; smsLogin also registers a mobile that has no account yet. */
    static Reply smsLogon(Request request, Store store) throws Exception {
        String mobile = mobileOf(request);
        JSONObject sent = store.get("smsCodes", mobile);
        if (sent == null || sent.optBoolean("used") || !sent.optString("code").equals(request.param("smsCode"))) {
            return Reply.json(reply("1001", "验证码错误，请重新输入"));
        }
        String ticket = request.param("smsTicket");
        if (ticket != null && !ticket.isEmpty() && !ticket.equals(sent.optString("ticket"))) {
            return Reply.json(reply("1001", "验证码已失效，请重新获取"));
        }
        sent.put("used", true);
        mobile = userKey(store, mobile);
        JSONObject user = store.get("users", mobile);
        if (user == null) {
            if (!request.path.endsWith("/smsLogin")) {
                return Reply.json(reply("5015", "该账号未注册"));
            }
            user = new JSONObject().put("mobile", mobile).put("userNo", "U" + Math.abs(mobile.hashCode()));
            store.put("users", mobile, user);
        }
        if ("frozen".equals(user.optString("status"))) {
            return Reply.json(reply("1216", "账号已冻结，请联系客服"));
        }
        return session(store, mobile, user);
    }

    /** Trust tickets and log-on tokens are good once, for the user they were issued to. */
    static Reply ticketLogon(Request request, Store store) throws Exception {
        String key = request.param("ticket") != null ? request.param("ticket") : request.param("loginToken");
        JSONObject ticket = key == null ? null : store.get("tickets", key);
        if (ticket == null) {
            return Reply.json(reply("1001", "登录已失效，请重新登录"));
        }
        store.table("tickets").remove(key);
        String name = ticket.optString("userId");
        JSONObject user = store.get("users", name);
        if (user == null) {
            return Reply.json(reply("5015", "该账号未注册"));
        }
        return session(store, name, user);
    }

    /** Renews the log-on of the session the request's cookie names. */
    static Reply sessionLogon(Request request, Store store) throws Exception {
        String name = store.sessionUser(request);
        JSONObject user = name == null ? null : store.get("users", name);
        if (user == null) {
            return Reply.json(reply("5016", "登录已失效，请重新登录"));
        }
        return Reply.json(reply("0000", "success").put("logonName", name).put("userNo", user.optString("userNo")));
    }

    static Reply faceLoginStatus(Request request, Store store) throws Exception {
        JSONObject user = store.get("users", userKey(store, request.param("userName")));
        if (user == null) {
            return Reply.json(reply("7401", "该账号未注册"));
        }
        return Reply.json(reply("0000", "success").put("faceLoginStatus", user.optString("faceLogin", "0")));
    }

    static Reply logout(Request request, Store store) throws Exception {
        String session = request.cookie("EPPTGC");
        if (session != null) {
            store.table("sessions").remove(session);
        }
        return Reply.json(reply("0000", "success"));
    }

    static Reply trustLogin(Request request, Store store) throws Exception {
        String name = store.sessionUser(request);
        if (name == null) {
            return Reply.json(new JSONObject().put("errorCode", "trustLoginUserNotBinding"));
        }
        String st = "ST-" + UUID.randomUUID().toString().replace("-", "");
        store.put("tickets", st, new JSONObject().put("userId", name));
        String service = request.param("service");
        JSONObject grant = new JSONObject().put("service", service == null ? "" : service).put("st", st);
        return Reply.json(new JSONObject(grant.toString()).put("data", grant));
    }

    /** A new session for the user: the two cookies the client checks for a valid log-on. */
    static Reply session(Store store, String name, JSONObject user) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        store.put("sessions", id, new JSONObject().put("userId", name));
        return Reply.json(reply("0000", "success").put("logonName", name).put("userNo", user.optString("userNo"))
                .put("mobile", user.optString("mobile")))
                .header("Set-Cookie", "EPPTGC=" + id + "; Path=/")
                .header("set-cookie", "ids_epp_r_me=" + id + "; Path=/");
    }

    static JSONObject data(Request request) throws Exception {
        String data = request.param("data");
        return data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
    }

    static Reply userNoByAlias(Request request, Store store) throws Exception {
        String alias = data(request).optString("userAlias").replace(" ", "");
        JSONObject user = store.get("users", userKey(store, alias));
        if (user == null) {
            return Reply.json(reply("5015", "该账号未注册"));
        }
        return Reply.json(reply("0000", "success").put("userNo", user.optString("userNo")));
    }

    static Reply accountStatus(Request request, Store store) throws Exception {
        String userNo = data(request).optString("userNo");
        for (JSONObject user : store.all("users")) {
            if (!userNo.isEmpty() && userNo.equals(user.optString("userNo"))) {
                return Reply.json(reply("0000", "success").put("status", "frozen".equals(user.optString("status")) ? "0" : "1"));
            }
        }
        return Reply.json(reply("5015", "该账号未注册"));
    }
}
