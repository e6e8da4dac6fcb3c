/*
 * Stands in for the app's servers (see LocalServer): one request as a handler sees it.
 */
package localserver;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    /** The decoded path, without the query. */
    public final String path;
    /** Query parameters, decoded; the first value of a repeated name. */
    public final Map<String, String> query;
    /** Form parameters of an application/x-www-form-urlencoded body, decoded. */
    public final Map<String, String> form;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    Request(String method, URI uri, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = uri.getPath();
        this.query = decode(uri.getRawQuery());
        this.headers = headers;
        this.body = body;
        String type = header("Content-Type");
        String text = bodyText().trim();
        // the app sends its forms as x-www-form-urlencoded; a JSON or binary body is no form
        this.form = (type == null || type.startsWith("application/x-www-form-urlencoded"))
                && !text.startsWith("{") && !text.startsWith("[") ? decode(text) : new LinkedHashMap<String, String>();
    }

    /** The value of a cookie the request carries, or null. */
    public String cookie(String name) {
        return cookies().get(name);
    }

    /** Every cookie the request carries, by name. */
    public Map<String, String> cookies() {
        Map<String, String> map = new LinkedHashMap<>();
        List<String> lines = null;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if ("Cookie".equalsIgnoreCase(e.getKey())) {
                lines = e.getValue();
            }
        }
        if (lines != null) {
            for (String line : lines) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        return map;
    }

    /** A form parameter, else a query parameter of that name, else null. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** The first value of a header, matched without regard to case, or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.putIfAbsent(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.putIfAbsent(name, value);
            }
        }
        return map;
    }
}
