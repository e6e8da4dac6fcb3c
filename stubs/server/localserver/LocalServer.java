/*
 * Stands in for the app's own servers (the FTIS/FTPGS gateways and the other hosts that
 * Environment_Config, EndpointConfig and ServerUrls choose). A small HTTP server on loopback:
 * each reply is computed by a handler from the request and the in-memory Store.
 *
 * Setting: the system property "epa.server" (SETTING) holds the base address, for example
 * http://127.0.0.1:18080. Environment_Config.standIn(url) puts that base in place of the scheme
 * and host of every server address the app chooses, keeping the path. start() binds the port the
 * property names (a free one when it is unset or held) and sets the property to what it bound, so
 * start it before the app builds its configuration: in a test's @BeforeClass. Beside it start() sets
 * "epa.server.key" to the server's public key (see Keys), which the pay SDK encrypts for it with.
 *
 * Handlers: the requests of each area of the app are registered by a class of their own in
 * stubs/server/localserver/ (StartPathHandlers, BankCardHandlers, ...), with
 * "public static void register(LocalServer server)"; start() calls each of them. A path
 * no handler takes is served from the store's table "files" when it holds a record under that
 * path ({contentType, text} or {contentType, base64}): pages and images the app loads.
 *
 * Data: when the system property "epa.server.data" (DATA) names a JSON file {table: {id: record}},
 * start() puts its records into the store, each "{server}" in the file read as this server's
 * address (stubs/server/data.json holds what only the server has, for the start command).
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** The system property that points the app's server addresses at this server. */
    public static final String SETTING = "epa.server";

    /** The system property naming the data file start() fills the store from. */
    public static final String DATA = "epa.server.data";

    /** Computes one reply. Throwing gives a 500 reply carrying the message. */
    public interface Handler {
        Reply handle(Request request, Store store) throws Exception;
    }

    private static LocalServer running;

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final Map<String, Handler> suffixes = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once for this process (later calls return the same one), registers the
     * handlers and makes sure the setting names it.
     */
    public static synchronized LocalServer start() {
        if (running != null) {
            return running;
        }
        String setting = System.getProperty(SETTING, "");
        int port = setting.isEmpty() ? 0 : URI.create(setting).getPort();
        try {
            running = new LocalServer(Math.max(port, 0));
        } catch (IOException taken) {
            // the port is held, for instance by the server of another Robolectric sandbox in this
            // process: take a free one, and the setting follows below
            try {
                running = new LocalServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("local server cannot listen on loopback", e);
            }
        }
        System.setProperty(SETTING, running.base());
        System.setProperty(Keys.KEY_SETTING, Keys.publicKey());
        running.load(System.getProperty(DATA, ""));
        StartPathHandlers.register(running);
        HomeTabHandlers.register(running);
        HotPatchAndStaffHandlers.register(running);
        BillAndMoreInfoHandlers.register(running);
        StatisticsHandlers.register(running);
        AccountHandlers.register(running);
        LogonHandlers.register(running);
        CashierHandlers.register(running);
        QuickPayHandlers.register(running);
        PaySdkKernelHandlers.register(running);
        ChatHandlers.register(running);
        GroupChatHandlers.register(running);
        ChatAccountHandlers.register(running);
        MobileRechargeHandlers.register(running);
        TransferHandlers.register(running);
        RedPacketHandlers.register(running);
        ScanAndPaymentCodeHandlers.register(running);
        BankCardHandlers.register(running);
        PaymentSettingHandlers.register(running);
        RiskCheckHandlers.register(running);
        RealNameHandlers.register(running);
        TripCodeHandlers.register(running);
        CampusAndLifePaymentHandlers.register(running);
        RepayOrderHandlers.register(running);
        GovServiceAndSearchHandlers.register(running);
        EtcHandlers.register(running);
        TransitCardHandlers.register(running);
        JsSdkHandlers.register(running);
        UnionPayCodeHandlers.register(running);
        AssetsAndMessageHandlers.register(running);
        return running;
    }

    /** Stops the server and clears the setting it set; the next start() begins afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(SETTING);
            System.clearProperty(Keys.KEY_SETTING);
        }
    }

    private void load(String path) {
        if (path.isEmpty()) {
            return;
        }
        try {
            JSONObject tables = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)
                    .replace("{server}", base()));
            for (String table : tables.keySet()) {
                JSONObject records = tables.getJSONObject(table);
                for (String id : records.keySet()) {
                    store.put(table, id, records.getJSONObject(id));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot load the data file " + path, e);
        }
    }

    /** The base address, "http://127.0.0.1:PORT". */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /**
     * Registers a handler for a path, such as "/ftpgs/mgmt/startPage/getStartPageConfigViewNew.do".
     * A path ending in "*" takes every path that starts with what comes before the star, and one
     * starting with "*" every path that ends with what follows it (for addresses whose base the
     * app builds in more than one way). An exact path wins, then the longest prefix, then the
     * longest suffix.
     */
    public LocalServer on(String path, Handler handler) {
        if (path.startsWith("*")) {
            suffixes.put(path.substring(1), handler);
        } else if (path.endsWith("*")) {
            prefixes.put(path.substring(0, path.length() - 1), handler);
        } else {
            exact.put(path, handler);
        }
        return this;
    }

    /** "METHOD path" of each request served so far, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private Handler find(String path) {
        Handler h = exact.get(path);
        String best = null;
        if (h == null) {
            for (String prefix : prefixes.keySet()) {
                if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            h = best == null ? null : prefixes.get(best);
        }
        if (h == null) {
            for (String suffix : suffixes.keySet()) {
                if (path.endsWith(suffix) && (best == null || suffix.length() > best.length())) {
                    best = suffix;
                }
            }
            h = best == null ? null : suffixes.get(best);
        }
        return h;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
            log.add(request.method + " " + request.path);
            Handler handler = find(request.path);
            Reply reply;
            JSONObject file = handler == null ? store.get("files", request.path) : null;
            if (file != null) {
                reply = new Reply(200, file.optString("contentType", "application/octet-stream"), file.has("base64")
                        ? Base64.getDecoder().decode(file.optString("base64"))
                        : file.optString("text").getBytes(StandardCharsets.UTF_8));
            } else if (handler == null) {
                System.err.println("local server: no handler for " + request.method + " " + request.path);
                reply = Reply.status(404, "no handler for " + request.path);
            } else {
                try {
                    reply = handler.handle(request, store);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.status(500, String.valueOf(e));
                }
            }
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
