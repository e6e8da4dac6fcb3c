/*
 * Stands in for the app's servers (see LocalServer): the JS SDK's service (part 31), which its
 * plugins reach through ServiceLocator under JsConstants' paths. Each reply is computed from the
 * request and these tables of the Store:
 *
 *   jssdkTokens   id = the log-on token the JS SDK's user info holds; {userId}
 *   jssdkTickets  id = a ticket handed out; {userId}
 *
 * A ticket is handed out, as the reply's text, for a token the store knows; an unknown token is
 * refused (403).
 */
package localserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Part31 {

    private Part31() {
    }

    public static void register(LocalServer server) {
        server.on("/interfaces/UserAuth/getTicket.do", Part31::ticket);
    }

    static Reply ticket(Request request, Store store) throws Exception {
        String token = request.param("token");
        JSONObject owner = token == null ? null : store.get("jssdkTokens", token);
        if (owner == null) {
            return Reply.status(403, "token not valid");
        }
        String ticket = UUID.randomUUID().toString();
        store.put("jssdkTickets", ticket, new JSONObject().put("userId", owner.getString("userId")));
        return new Reply(200, "text/plain; charset=utf-8", ticket.getBytes(StandardCharsets.UTF_8));
    }
}
