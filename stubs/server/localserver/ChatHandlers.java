/*
 * Stands in for the chat (yunxin) servers (see LocalServer): the sign-in of the chat
 * (customer identity and its refresh, over HTTP) and the chat's own socket, which no server here
 * can give. The socket side listens on loopback; each frame is a 4-byte big-endian length and a
 * UTF-8 JSON packet {"head":{id, biz, type, from, to, date, ...}, "body":{...}}, type "1" a
 * request and "2" an answer, as the app's NettyConnection writes and reads them.
 *
 * Setting: start() sets the system property "epa.chat" (CHAT_SETTING) to "127.0.0.1:PORT" (the
 * port it names when set, else a free one); the chat's address configuration puts that host and
 * port in place of its socket hosts while the setting is set.
 *
 * Tables of the Store:
 *   yxSessions  id = sessionId; {userId, refreshToken}: written by customerIdentity and refresh
 *   yxTokens    id = thirdToken; {userId}: the chat tokens ChatAccountHandlers handed to log-on users (read)
 *   users       id = log-on name; {userNo, custNo}: LogonHandlers' users; the chat knows a user by the
 *               customer number, else the account number (userNo) (read)
 *   yxMessages  id = message id; {from, to, biz, body}: what the app sent (biz 0001)
 *   yxInbox     id any; {to, biz, body}: messages for a user; a pull (biz 0002) from that user
 *               gets each as an answer packet of its biz, and the record is removed
 *   yxDevices   id = userId; {registered: true/false}: biz 0070 / 0072
 *   yxNightDisturb  id = custNo; {status "2" on / "4" off, startTime, endTime "HH:mm"}: a
 *               customer's night do-not-disturb setting
 *   yxFloors    ChatAccountHandlers' message floors (read)
 *   yxFollows   ChatAccountHandlers' accounts a customer follows, id = custNo + "|" + categoryCode (read)
 *   yxAccounts  id = categoryCode; {name, headImage, categoryDesc, categoryType, feedType, shopId,
 *               bgImage, welcomes, parent (the categoryCode of its parent account)}: a chat account
 *               (brand, service or subscription) as the server describes it
 *   yxFeedPages id = categoryCode + "|" + tempCode; {descArea, fixedArea, customArea, bottomBtn,
 *               bannerList, homePage}: the page layout of an account for a template (10 and 11 the
 *               home page's menu, 12 a brand's details, 13 a service's details)
 *
 * The message settings' directory (pess-web/catalog/v1/getDir.do, a JSON body naming custNo) is
 * answered {code "0", data {FC0001, dirs}}: FC0001 is the customer's yxNightDisturb record as a JSON
 * string (absent when the customer has none), dirs the floors {categoryCode, catalogName,
 * catalogDesc} in the order of their ids; a body without custNo gets code "1".
 * The followed people and shops (pess-web/subscribe/v1/getCustNoFollows.do, a JSON body naming
 * custNo, pageNum from 1 and feedType, "3" people and "6" shops) are the customer's yxFollows of
 * that feedType, 20 to a page in the order of their codes, answered {code "0", data {totalPage,
 * dataList [{followName (name), followImg (image), followCustNoCount (shopCustCnt), action,
 * actionType}]}}; a body without custNo gets code "1".
 * An account's description (pess-web/catalog/v1/getCategoryInfo.do, a JSON body naming
 * categoryCode) is its yxAccounts record with its parent's inside, {code "0", data}; an account the
 * store does not hold gets code "1". An account's page (pess-web/subscribe/v1/getFeedEachPage.do, a
 * JSON body naming feedId, custNo and tempCode) is {code "0", data {tempContent}}, tempContent the
 * yxFeedPages record of that account and template as a JSON string (empty areas when none) with
 * subscribeStatus "0" when the customer follows the account (yxFollows) and "1" otherwise; a body
 * without feedId gets code "1".
 * A subscription's description (yxfeed-web/v1/feed/categoryInfo.htm, form fields categoryCode,
 * categoryType, userCode) is its yxAccounts record with its parent's, {code "1000", data {name,
 * categoryDesc, headImage, categoryCode, categoryType, welcomes, sourceCategoryCode (shopId),
 * parent}}; an account the store does not hold, or of another categoryType, gets code "1".
 *
 * The customer identity gives a session only for the thirdToken that ChatAccountHandlers handed to the user the
 * form's userId names (the log-on name, its custNo or userNo); another token is refused with code
 * "2004" (third token invalid), which sends the app for a new token.
 *
 * Answers: 0006 (connect) retCode "10001" when the session belongs to the user, "2001" (refresh
 * needed) when the session is unknown, "403" when the user id is missing; 0030 (heartbeat) and
 * every other request are answered with an empty type "2" packet of the same id and biz.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class ChatHandlers {

    /** The system property that names the chat socket stand-in, "127.0.0.1:PORT". */
    public static final String CHAT_SETTING = "epa.chat";

    private static ServerSocket socketServer;

    /** The store of the server started last; the socket, started once, answers from it. */
    private static volatile Store currentStore;

    private ChatHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/yunxinauth-web/auth/customerIdentity.htm", ChatHandlers::customerIdentity)
                .on("*/yunxinauth-web/auth/refresh.do", ChatHandlers::refresh)
                .on("*/pess-web/catalog/v1/getDir.do", ChatHandlers::categoryDir)
                .on("*/pess-web/subscribe/v1/getCustNoFollows.do", ChatHandlers::follows)
                .on("*/pess-web/catalog/v1/getCategoryInfo.do", ChatHandlers::categoryInfo)
                .on("*/pess-web/subscribe/v1/getFeedEachPage.do", ChatHandlers::feedPage)
                .on("*/yxfeed-web/v1/feed/categoryInfo.htm", ChatHandlers::subscriptionInfo);
        currentStore = server.store();
        startSocket();
    }

    /** Signs a user in to the chat: a new session for the user id of the form, with that user's token. */
    static Reply customerIdentity(Request request, Store store) throws Exception {
        String userId = request.param("userId");
        if (userId == null || userId.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1001").put("message", "userId is required"));
        }
        JSONObject token = store.get("yxTokens", String.valueOf(request.param("thirdToken")));
        String owner = token == null ? "" : token.optString("userId");
        JSONObject user = store.get("users", owner);
        if (!userId.equals(owner) && (user == null
                || !userId.equals(user.optString("custNo")) && !userId.equals(user.optString("userNo")))) {
            return Reply.json(new JSONObject().put("code", "2004").put("message", "thirdToken invalid"));
        }
        return Reply.json(newSession(store, userId));
    }

    /** Renews a session from its refresh token; the token must belong to the user. */
    static Reply refresh(Request request, Store store) throws Exception {
        String userId = request.param("userId");
        String token = request.param("refreshToken");
        for (Map.Entry<String, JSONObject> e : store.table("yxSessions").entrySet()) {
            JSONObject s = e.getValue();
            if (token != null && !token.isEmpty() && token.equals(s.optString("refreshToken"))
                    && s.optString("userId").equals(userId)) {
                store.table("yxSessions").remove(e.getKey());
                return Reply.json(newSession(store, userId));
            }
        }
        return Reply.json(new JSONObject().put("code", "2002").put("message", "refresh token invalid"));
    }

    /** The message settings' directory: the customer's night do-not-disturb and the floors. */
    static Reply categoryDir(Request request, Store store) throws Exception {
        String custNo = new JSONObject(request.bodyText()).optString("custNo");
        if (custNo.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "custNo is required"));
        }
        JSONObject data = new JSONObject();
        JSONObject night = store.get("yxNightDisturb", custNo);
        if (night != null) {
            data.put("FC0001", night.toString());
        }
        JSONArray dirs = new JSONArray();
        for (Map.Entry<String, JSONObject> e : new TreeMap<>(store.table("yxFloors")).entrySet()) {
            dirs.put(new JSONObject().put("categoryCode", e.getValue().optString("categoryCode"))
                    .put("catalogName", e.getValue().optString("floorName"))
                    .put("catalogDesc", e.getValue().optString("floorDesc")));
        }
        return Reply.json(new JSONObject().put("code", "0").put("data", data.put("dirs", dirs)));
    }

    /** A page of the people or shops the customer follows. */
    static Reply follows(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String custNo = form.optString("custNo");
        if (custNo.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "custNo is required"));
        }
        JSONArray all = new JSONArray();
        for (Map.Entry<String, JSONObject> e : new TreeMap<>(store.table("yxFollows")).entrySet()) {
            JSONObject f = e.getValue();
            if (e.getKey().startsWith(custNo + "|") && f.optString("feedType").equals(form.optString("feedType"))) {
                all.put(new JSONObject().put("followName", f.optString("name")).put("followImg", f.optString("image"))
                        .put("followCustNoCount", f.optString("shopCustCnt")).put("action", f.optString("action"))
                        .put("actionType", f.optString("actionType")));
            }
        }
        int page = Math.max(1, form.optInt("pageNum", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(all.length(), page * 20); i++) {
            list.put(all.get(i));
        }
        JSONObject data = new JSONObject().put("totalPage", (all.length() + 19) / 20).put("dataList", list);
        return Reply.json(new JSONObject().put("code", "0").put("data", data));
    }

    /** An account's description, with its parent's. */
    static Reply categoryInfo(Request request, Store store) throws Exception {
        String code = new JSONObject(request.bodyText()).optString("categoryCode");
        JSONObject account = code.isEmpty() ? null : store.get("yxAccounts", code);
        if (account == null) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "账号不存在"));
        }
        return Reply.json(new JSONObject().put("code", "0").put("data", description(store, code, account)));
    }

    /** An account's record as its description: with its code, and its parent's description in place of the parent's code. */
    private static JSONObject description(Store store, String code, JSONObject account) throws Exception {
        JSONObject data = new JSONObject(account.toString()).put("categoryCode", code);
        data.remove("parent");
        JSONObject parent = store.get("yxAccounts", account.optString("parent"));
        if (parent != null) {
            data.put("parent", new JSONObject(parent.toString()).put("categoryCode", account.optString("parent")));
        }
        return data;
    }

    /** An account's page for a template, and whether the customer follows the account. */
    static Reply feedPage(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String feedId = form.optString("feedId");
        if (feedId.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "feedId is required"));
        }
        JSONObject page = store.get("yxFeedPages", feedId + "|" + form.optString("tempCode"));
        JSONObject content = page == null ? new JSONObject() : new JSONObject(page.toString());
        boolean follows = store.get("yxFollows", form.optString("custNo") + "|" + feedId) != null;
        content.put("subscribeStatus", follows ? "0" : "1");
        JSONObject data = new JSONObject().put("tempContent", content.toString());
        return Reply.json(new JSONObject().put("code", "0").put("data", data));
    }

    /** A subscription's description, with its parent's, as the subscription pages read it. */
    static Reply subscriptionInfo(Request request, Store store) throws Exception {
        String code = String.valueOf(request.param("categoryCode"));
        JSONObject account = store.get("yxAccounts", code);
        if (account == null || !account.optString("categoryType").equals(request.param("categoryType"))) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "账号不存在"));
        }
        JSONObject data = description(store, code, account).put("sourceCategoryCode", account.optString("shopId"));
        return Reply.json(new JSONObject().put("code", "1000").put("data", data));
    }

    private static JSONObject newSession(Store store, String userId) throws Exception {
        String sessionId = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        store.put("yxSessions", sessionId, new JSONObject().put("userId", userId).put("refreshToken", refreshToken));
        return new JSONObject().put("code", "1000").put("data", new JSONObject()
                .put("sessionId", sessionId).put("userId", userId).put("refreshToken", refreshToken));
    }

    // ---- the chat socket ----

    private static synchronized void startSocket() {
        if (socketServer != null && !socketServer.isClosed()) {
            return;
        }
        String setting = System.getProperty(CHAT_SETTING, "");
        int port = 0;
        if (setting.contains(":")) {
            port = Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1));
        }
        try {
            try {
                socketServer = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            } catch (IOException taken) {
                socketServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            }
        } catch (IOException e) {
            throw new IllegalStateException("chat stand-in cannot listen on loopback", e);
        }
        System.setProperty(CHAT_SETTING, "127.0.0.1:" + socketServer.getLocalPort());
        final ServerSocket listening = socketServer;
        Thread acceptor = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    final Socket client = listening.accept();
                    Thread t = new Thread(() -> serve(client), "chat-stand-in-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "chat-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void serve(Socket client) {
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int length = in.readInt();
                byte[] frame = new byte[length];
                in.readFully(frame);
                JSONObject packet = new JSONObject(new String(frame, StandardCharsets.UTF_8));
                for (JSONObject answer : answer(packet, currentStore)) {
                    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                    synchronized (out) {
                        out.writeInt(bytes.length);
                        out.write(bytes);
                        out.flush();
                    }
                }
            }
        } catch (Exception closed) {
            // the app closed the link, or sent what is no packet: the link ends
        }
    }

    /** The packets that answer one packet of the app. */
    static List<JSONObject> answer(JSONObject packet, Store store) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        JSONObject head = packet.optJSONObject("head");
        if (head == null || !"1".equals(head.optString("type"))) {
            return answers;
        }
        String biz = head.optString("biz");
        JSONObject body = packet.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        switch (biz) {
            case "0006":
                answers.add(reply(head, biz, new JSONObject().put("retCode", connectCode(body, store))));
                break;
            case "0001":
                store.put("yxMessages", head.optString("id"), new JSONObject().put("from", head.optString("from"))
                        .put("to", head.optString("to")).put("biz", biz).put("body", body));
                answers.add(reply(head, biz, new JSONObject().put("msgId", head.optString("id"))));
                break;
            case "0002":
                String user = body.optString("to", head.optString("from"));
                for (Map.Entry<String, JSONObject> e : new ArrayList<>(store.table("yxInbox").entrySet())) {
                    JSONObject m = e.getValue();
                    if (user.equals(m.optString("to"))) {
                        store.table("yxInbox").remove(e.getKey());
                        JSONObject h = new JSONObject().put("id", UUID.randomUUID().toString())
                                .put("biz", m.optString("biz", "0002")).put("type", "2").put("to", user).put("date", now());
                        answers.add(new JSONObject().put("head", h).put("body", m.optJSONObject("body")));
                    }
                }
                break;
            case "0070":
            case "0072":
                store.put("yxDevices", head.optString("from"), new JSONObject().put("registered", "0070".equals(biz)));
                answers.add(reply(head, biz, null));
                break;
            default:
                answers.add(reply(head, biz, null));
                break;
        }
        return answers;
    }

    private static String connectCode(JSONObject body, Store store) {
        String userId = body.optString("userID");
        if (userId.isEmpty()) {
            return "403";
        }
        JSONObject session = store.get("yxSessions", body.optString("sessionID"));
        if (session == null) {
            return "2001";
        }
        return userId.equals(session.optString("userId")) ? "10001" : "403";
    }

    private static JSONObject reply(JSONObject head, String biz, JSONObject body) throws Exception {
        JSONObject h = new JSONObject().put("id", head.optString("id")).put("biz", biz).put("type", "2")
                .put("to", head.optString("from")).put("date", now());
        JSONObject packet = new JSONObject().put("head", h);
        if (body != null) {
            packet.put("body", body);
        }
        return packet;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date());
    }
}
