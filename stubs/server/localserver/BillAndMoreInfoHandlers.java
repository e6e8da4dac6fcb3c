/*
 * Stands in for the app's servers (see LocalServer): the bill list of my bills
 * (ui.mybills.net.BillCommonPresenter, order/queryTradeOrderListWithoutCount). Its filters (type,
 * status, amounts, dates, page) travel encrypted in the form field "data", so the handler answers
 * for the user of the session cookie from this table of the Store:
 *
 *   bills  id = a signed-on user; {groups: [{group (the month a group heads, "yyyy-MM"),
 *          list: [bills as the app reads them: orderId, orderName, amount (yuan, "15.00"),
 *          discountAmount (yuan, what the user did not pay of it), createTime (yyyyMMddHHmmss),
 *          status, statusCn, ...]}]}; the list answers each bill with its realAmount, what was
 *          paid: amount less discountAmount, in yuan ("12.00"), the amount the list shows (the
 *          phone bill's detail compares amount with it and shows both, and the discount, as yuan)
 *
 *   billTypes    id = a bill type id; {name, subItems: [{id, name, description}]}
 *   billStatuses id = an order status id; {name}
 *   headImages   id = a system head image's code; {headUrl}
 *
 * A request without a session is refused as not logged on (5015); a user without a record has
 * no bills (recordCount 0). The type list (order/queryTradeOrderTypeList, sent without fields)
 * gives the stored types and statuses in id order; a table with no records is left out of the
 * reply, so the app keeps what it saved before. A bill's detail (order/queryTradeOrderDetail, the
 * bill detail page's query) names its order only inside the same encrypted "data", so it is refused
 * without a session (5015) and answered with one that the bill can't be read (0008), a message the
 * page drops (BillDetailFragment's queryFail shows no failure).
 *
 * The head image screen (ui.moreinfo.setheadimage.model.HeadImageService): headImg/
 * querySystemHeadImg.do lists the stored head images; headImg/setSystemHeadImg.do (form field
 * "data" = {"userHeadCode"}) makes one of them the session user's head image (headImgUrl of the
 * user's record in "users"); an unknown code is refused (responseCode 9999).
 *
 * The bill detail's share (ui.mybills.net.BillScreenShotUploadNetHelper): servlet/UploadImg takes
 * a multipart body whose part "uploadFile" holds the screenshot; it keeps the file's name and size
 * in table "uploadedImages" under a new file name and answers that name as "filename". A body
 * without that part, or with an empty one, is refused (responseCode 9999).
 *
 * The user feedback (ui.moreinfo.aboutus.FeedbackFragment, feedback/submitFeedback.do, form fields
 * content and picture1..3, the names the upload gave): kept for the session user in table
 * "feedbacks" under a new number {userId, content, pictures}. Empty content, or a picture name the
 * upload never gave, is refused (responseCode 9999).
 *
 * The face log-on switch of the security tools (paymentsetting.FaceFlushNetHelper,
 * loginc/queryFaceLoginSwitch.do, plain JSON "data" = {paramKey "faceLogin", userAlias}): the
 * state of the user the alias names in table "users" (faceLogin "1" open, else "0"); an alias no
 * user has is refused (7401), another paramKey too (9999).
 *
 * The privacy settings' personalised recommendation switch (ui.moreinfo.privacysetting.
 * PrivacySwitchRequest, plain JSON "data" = {switchName "recommendContent"}): fipcds/setSwittch
 * ({switchName, switchValue "1" on or "0" off}) keeps it for the session user in table
 * "privacySwitches" (id = a signed-on user; {the switch's name: "1" or "0"}), and
 * fipcds/getSwitchData answers it as switchValue ("1", on, for a switch never set). Both refuse a
 * request without a session (5015); a switch value other than "0" or "1" is refused (9999).
 *
 * The personal information page's customer alias (ui.moreinfo.account.CustAliasListener, through
 * paymentsetting.FacePayInfoNet: cust/getCustAlias.do, a GET without data) is the custAlias of the
 * session user's record in "users" ("" without one, which hides the row); 5015 without a session.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

public final class BillAndMoreInfoHandlers {

    private BillAndMoreInfoHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/order/queryTradeOrderListWithoutCount", BillAndMoreInfoHandlers::billList);
        server.on("*/order/queryTradeOrderTypeList", BillAndMoreInfoHandlers::billTypeList);
        server.on("*/order/queryTradeOrderDetail", (r, s) -> Reply.unreadable(r, s, "账单信息无法读取"));
        server.on("*/headImg/querySystemHeadImg.do", BillAndMoreInfoHandlers::headList);
        server.on("*/headImg/setSystemHeadImg.do", BillAndMoreInfoHandlers::setHead);
        server.on("*/servlet/UploadImg", BillAndMoreInfoHandlers::uploadImage);
        server.on("*/feedback/submitFeedback.do", BillAndMoreInfoHandlers::submitFeedback);
        server.on("*/loginc/queryFaceLoginSwitch.do", BillAndMoreInfoHandlers::faceLoginSwitch);
        server.on("*/fipcds/getSwitchData", BillAndMoreInfoHandlers::privacySwitch);
        server.on("*/fipcds/setSwittch", BillAndMoreInfoHandlers::setPrivacySwitch);
        server.on("*/cust/getCustAlias.do", BillAndMoreInfoHandlers::custAlias);
    }

    static Reply custAlias(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONObject record = store.get("users", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("custAlias", record != null ? record.optString("custAlias") : ""));
    }

    static Reply billList(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        JSONObject record = store.get("bills", user);
        JSONArray groups = record != null ? record.optJSONArray("groups") : null;
        groups = new JSONArray(groups == null ? "[]" : groups.toString());
        int count = 0;
        for (int i = 0; i < groups.length(); i++) {
            JSONArray list = groups.getJSONObject(i).optJSONArray("list");
            count += list != null ? list.length() : 0;
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject bill = list.getJSONObject(j);
                bill.put("realAmount", new BigDecimal(bill.optString("amount", "0"))
                        .subtract(new BigDecimal(bill.optString("discountAmount", "0"))).setScale(2).toPlainString());
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("recordCount", count)
                .put("responseResult", groups));
    }

    static Reply billTypeList(Request request, Store store) throws Exception {
        JSONObject reply = new JSONObject().put("responseCode", "0000");
        JSONArray types = new JSONArray();
        for (Map.Entry<String, JSONObject> e : store.table("billTypes").entrySet()) {
            types.put(new JSONObject(e.getValue().toString()).put("id", e.getKey()));
        }
        JSONArray statuses = new JSONArray();
        for (Map.Entry<String, JSONObject> e : store.table("billStatuses").entrySet()) {
            statuses.put(new JSONObject(e.getValue().toString()).put("id", e.getKey()));
        }
        if (types.length() > 0) {
            reply.put("responseResult", types);
        }
        if (statuses.length() > 0) {
            reply.put("orderStatusList", statuses);
        }
        return Reply.json(reply);
    }

    static Reply headList(Request request, Store store) throws Exception {
        JSONArray heads = new JSONArray();
        for (Map.Entry<String, JSONObject> e : store.table("headImages").entrySet()) {
            heads.put(new JSONObject().put("headCode", e.getKey()).put("headUrl", e.getValue().optString("headUrl")));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("headList", heads));
    }

    static Reply setHead(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        String data = request.param("data");
        String code = data != null ? new JSONObject(data).optString("userHeadCode") : "";
        JSONObject head = store.get("headImages", code);
        if (head == null) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "no such head image"));
        }
        JSONObject record = store.get("users", user);
        if (record != null) {
            record.put("headImgUrl", head.optString("headUrl"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000"));
    }

    static Reply uploadImage(Request request, Store store) throws Exception {
        Request.Part file = request.part("uploadFile");
        if (file == null || file.data.length == 0) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "no file"));
        }
        String name = file.filename == null ? "" : file.filename;
        String stored = "img" + (store.table("uploadedImages").size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
        store.put("uploadedImages", stored, new JSONObject().put("name", name).put("size", file.data.length));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("filename", stored));
    }

    static Reply submitFeedback(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "请填写反馈内容"));
        }
        JSONArray pictures = new JSONArray();
        for (int i = 1; request.param("picture" + i) != null; i++) {
            String name = request.param("picture" + i);
            if (store.get("uploadedImages", name) == null) {
                return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "图片未上传"));
            }
            pictures.put(name);
        }
        String id = "fb" + (store.table("feedbacks").size() + 1);
        store.put("feedbacks", id, new JSONObject().put("userId", user).put("content", content.trim())
                .put("pictures", pictures));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "提交成功"));
    }

    static Reply faceLoginSwitch(Request request, Store store) throws Exception {
        String data = request.param("data");
        JSONObject payload = data != null && data.trim().startsWith("{") ? new JSONObject(data) : new JSONObject();
        if (!"faceLogin".equals(payload.optString("paramKey"))) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "unknown switch"));
        }
        JSONObject user = store.get("users", payload.optString("userAlias"));
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "7401").put("responseMsg", "该账号未注册"));
        }
        String status = "1".equals(user.optString("faceLogin")) ? "1" : "0";
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("faceLoginStatus", status));
    }

    static Reply privacySwitch(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        String data = request.param("data");
        String name = data != null ? new JSONObject(data).optString("switchName") : "";
        JSONObject record = store.get("privacySwitches", user);
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "")
                .put("switchValue", record != null ? record.optString(name, "1") : "1"));
    }

    static Reply setPrivacySwitch(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not logged on"));
        }
        String data = request.param("data");
        JSONObject payload = data != null ? new JSONObject(data) : new JSONObject();
        String value = payload.optString("switchValue");
        if (!"0".equals(value) && !"1".equals(value)) {
            return Reply.json(new JSONObject().put("responseCode", "9999").put("responseMsg", "unknown switch value"));
        }
        JSONObject record = store.get("privacySwitches", user);
        store.put("privacySwitches", user, (record != null ? record : new JSONObject())
                .put(payload.optString("switchName"), value));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", ""));
    }
}
