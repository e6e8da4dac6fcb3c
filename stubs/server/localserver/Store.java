/*
 * Stands in for the app's servers (see LocalServer): the in-memory store the handlers read and
 * write. Named tables of JSON records keyed by id; what the app's calls put in, later calls read.
 */
package localserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class Store {
    private final Map<String, Map<String, JSONObject>> tables = new ConcurrentHashMap<>();

    /** The table of that name, created empty on first use; its records are sorted by id. */
    public Map<String, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ConcurrentSkipListMap<String, JSONObject>());
    }

    public JSONObject get(String table, String id) {
        return table(table).get(id);
    }

    public Store put(String table, String id, JSONObject record) {
        table(table).put(id, record);
        return this;
    }

    public List<JSONObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    /**
     * The user a request comes from: the "userId" of the record in table "sessions" whose id is
     * the value of one of the request's cookies (the log-on handlers put those records), or null.
     */
    public String sessionUser(Request request) {
        for (String value : request.cookies().values()) {
            JSONObject session = get("sessions", value);
            if (session != null) {
                return session.optString("userId", null);
            }
        }
        return null;
    }

    /** Empties every table. */
    public void clear() {
        tables.clear();
    }
}
