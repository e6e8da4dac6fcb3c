/*
 * Stands in for the app's servers (see LocalServer): the requests of the real-name flow and the
 * advanced real-name check (primaryrealname's presenters, faceauth.AdvancedAuthService).
 * Each reply is computed from the request and these tables of the Store, per user of the session
 * cookie (a request without a session is refused with "5015", as the server asks to log on):
 *
 *   remainApplies  id = user; {submittedAt}: ID card photos handed in and waiting for review
 *   payPasswords   id = user; {setAt, jotPay, graduates, accuracy}: the pay password of the
 *                  real-name flow is set (jotPay true: small payments without a password are open;
 *                  graduates and accuracy: the small-payment amounts offered, none without them)
 *   snBank         id = user; {snBankShowStatus, snBankProtocolStatus}: what the success page
 *                  offers of the bank account; without a record both are "close"
 *   adverts        id = advert type (the flow asks for "priAuthSNBankIcon"); {bimage}
 *   identity       id = user; {authLevel, isExistsAdvanced, ocrStatus, realityStatus,
 *                  specifiedSourceFlag}: the advanced real-name state; without a record the user
 *                  is at level "01" with no advanced application
 *   settings       id "simplepwdReg"; {value}: the pattern of too-simple pay passwords, else
 *                  six equal digits or six consecutive ones
 *   facePay        id = user; {open}: face pay is open for the user (the status query answers
 *                  "U002", which offers to close it; otherwise "U001", which offers to open it);
 *                  safe/closeFacePay.do closes it for the user, and refuses a user who has it
 *                  not open); {review}: an application to open it waits for review, so the
 *                  alias query answers "U003" (an open one answers "U002", otherwise "0000"
 *                  with no other account holding face pay)
 *   idChangeApplies  id = user; {submittedAt}: a change of the user's identity info waits for
 *                  review, so the change check refuses another ("A551")
 *
 * The real-name requests carry their fields encrypted with keys only the real server holds, so
 * the ID numbers, names and passwords in them are not read or checked here; the advanced status
 * query sends its data as plain JSON. The bank card page's card-bin query
 * (quickPayService/quickPayCheckCardBin, its card number sealed) is answered that the card
 * can't be read (Reply.unreadable), which the page shows.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public final class RealNameHandlers {

    private RealNameHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/advancedRealAuth/checkRemainApply", RealNameHandlers::checkRemainApply)
                .on("*/advancedRealAuth/submitNewRemainIdCard", RealNameHandlers::submitRemainIdCard)
                .on("*/realAuth/registSimplePaymentPassword", RealNameHandlers::registerPayPassword)
                .on("*/realAuth/registSimplePaymentPasswordSecure", RealNameHandlers::registerPayPassword)
                .on("*/paytype/getSimplepwdReg", RealNameHandlers::simplePwdReg)
                .on("*/payment/queryJotPay", RealNameHandlers::queryJotPay)
                .on("*/realAuthService/quickpaySignSubmitSwitch", RealNameHandlers::signSwitch)
                .on("*/advert/getAdvertNew.do", RealNameHandlers::advert)
                .on("*/advancedAuth/queryUserIdentityVerifyStatus.do", RealNameHandlers::identityStatus)
                .on("*/payment/queryFacePayStatus", RealNameHandlers::facePayStatus)
                .on("*/safe/closeFacePay.do", RealNameHandlers::closeFacePay)
                .on("*/safe/changeIDInfoCheck", RealNameHandlers::idChangeCheck)
                .on("*/facePay/queryUserAlias", RealNameHandlers::facePayAliases)
                .on("*/quickPayService/quickPayCheckCardBin", (r, s) -> Reply.unreadable(r, s, "卡号无法读取"));
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("responseCode", "0000").put("responseMsg", "success");
    }

    static Reply needLogon() throws Exception {
        return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "please log on"));
    }

    static Reply checkRemainApply(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        boolean pending = store.get("remainApplies", user) != null;
        return Reply.json(ok().put("isExistsUncheckRemainApply", pending ? "1" : "0"));
    }

    /** One application a user: a second one while the first waits is refused. */
    static Reply submitRemainIdCard(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        if (store.get("remainApplies", user) != null) {
            return Reply.json(new JSONObject().put("responseCode", "7701").put("responseMsg", "ID card photos are already under review"));
        }
        store.put("remainApplies", user, new JSONObject().put("submittedAt", System.currentTimeMillis()));
        return Reply.json(ok());
    }

    /** Sets the password once; the reply names the check the flow hands on to its caller. */
    static Reply registerPayPassword(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        if (store.get("payPasswords", user) != null) {
            return Reply.json(new JSONObject().put("responseCode", "7801").put("responseMsg", "the pay password is already set"));
        }
        store.put("payPasswords", user, new JSONObject().put("setAt", System.currentTimeMillis()));
        return Reply.json(ok().put("scene", "realName").put("action", "setPayPwd")
                .put("payPwdValidateId", UUID.randomUUID().toString().replace("-", "")));
    }

    static Reply simplePwdReg(Request request, Store store) throws Exception {
        JSONObject setting = store.get("settings", "simplepwdReg");
        String reg = setting != null ? setting.optString("value")
                : "(\\d)\\1{5}|012345|123456|234567|345678|456789|543210|654321|765432|876543|987654";
        return Reply.json(ok().put("simplepwdReg", reg));
    }

    /** "1" once small password-free payment is open for the user, else "0". */
    static Reply queryJotPay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject password = store.get("payPasswords", user);
        return Reply.json(ok().put("status", password != null && password.optBoolean("jotPay") ? "1" : "0")
                .put("graduates", password != null && password.has("graduates") ? password.getJSONArray("graduates") : new JSONArray())
                .put("accuracy", password != null && password.has("accuracy") ? password.getJSONArray("accuracy") : new JSONArray()));
    }

    static Reply signSwitch(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject status = store.get("snBank", user);
        return Reply.json(ok()
                .put("snBankShowStatus", status != null ? status.optString("snBankShowStatus", "close") : "close")
                .put("snBankProtocolStatus", status != null ? status.optString("snBankProtocolStatus", "close") : "close"));
    }

    /** The adverts of the types asked for in the "data" JSON; a type without one is left out. */
    static Reply advert(Request request, Store store) throws Exception {
        String data = request.param("data");
        String types = data == null ? "" : new JSONObject(data).optString("types");
        JSONObject found = new JSONObject();
        for (String type : types.split(",")) {
            JSONObject advert = store.get("adverts", type.trim());
            if (advert != null) {
                found.put(type.trim(), new JSONArray().put(advert));
            }
        }
        return Reply.json(ok().put("adverts", new JSONArray().put(found)));
    }

    static Reply identityStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject identity = store.get("identity", user);
        JSONObject reply = ok()
                .put("authLevel", identity != null ? identity.optString("authLevel", "01") : "01")
                .put("isExistsAdvanced", identity != null ? identity.optString("isExistsAdvanced", "0") : "0");
        if (identity != null) {
            for (String key : new String[]{"ocrStatus", "realityStatus", "specifiedSourceFlag"}) {
                if (identity.has(key)) {
                    reply.put(key, identity.getString(key));
                }
            }
        }
        return Reply.json(reply);
    }

    /** Whether face pay is open for the user of the session. */
    static Reply facePayStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject facePay = store.get("facePay", user);
        return facePay != null && facePay.optBoolean("open")
                ? Reply.json(new JSONObject().put("responseCode", "U002").put("responseMsg", "face pay is open"))
                : Reply.json(new JSONObject().put("responseCode", "U001").put("responseMsg", "face pay is not open"));
    }

    /** Closes face pay for the user of the session; a user who has it not open is refused. */
    static Reply closeFacePay(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject facePay = store.get("facePay", user);
        if (facePay == null || !facePay.optBoolean("open")) {
            return Reply.json(new JSONObject().put("responseCode", "U001").put("responseMsg", "face pay is not open"));
        }
        store.put("facePay", user, facePay.put("open", false));
        return Reply.json(ok());
    }

    /** A signed-on user may start an identity change unless one already waits for review. */
    static Reply idChangeCheck(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        if (store.get("idChangeApplies", user) != null) {
            return Reply.json(new JSONObject().put("responseCode", "A551")
                    .put("responseMsg", "the identity change is already under review"));
        }
        return Reply.json(ok());
    }

    /** The face pay state of the session's user, as the open flow asks before the password. */
    static Reply facePayAliases(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return needLogon();
        }
        JSONObject facePay = store.get("facePay", user);
        if (facePay != null && facePay.optBoolean("open")) {
            return Reply.json(new JSONObject().put("responseCode", "U002").put("responseMsg", "face pay is open"));
        }
        if (facePay != null && facePay.optBoolean("review")) {
            return Reply.json(new JSONObject().put("responseCode", "U003").put("responseMsg", "the application is under review"));
        }
        return Reply.json(ok().put("userAliass", new JSONArray()).put("auditUserAliass", new JSONArray()));
    }
}
