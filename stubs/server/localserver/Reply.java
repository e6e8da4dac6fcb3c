/*
 * Stands in for the app's servers (see LocalServer): one reply a handler computed.
 */
package localserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JSONObject json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A request whose fields all come sealed in its "data", which only the real server can open: refused as
     * not logged on (5015) without a session, and with one answered that its data can't be read (0008, the message).
     */
    public static Reply unreadable(Request request, Store store, String message) throws Exception {
        boolean session = store.sessionUser(request) != null;
        return json(new JSONObject().put("responseCode", session ? "0008" : "5015")
                .put("responseMsg", session ? message : "please log on"));
    }

    /** The same answer in the trade requests' shape: isSuccess "F", errorCode and errorMessage. */
    public static Reply unreadableTrade(Request request, Store store, String message) throws Exception {
        boolean session = store.sessionUser(request) != null;
        return json(new JSONObject().put("isSuccess", "F").put("errorCode", session ? "0008" : "5015")
                .put("errorMessage", session ? message : "please log on"));
    }

    /** The same answer in the recharge requests' shape: is_success "F", responseCode and error. */
    public static Reply unreadableRecharge(Request request, Store store, String message) throws Exception {
        boolean session = store.sessionUser(request) != null;
        return json(new JSONObject().put("is_success", "F").put("responseCode", session ? "0008" : "5015")
                .put("error", session ? message : "please log on"));
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
