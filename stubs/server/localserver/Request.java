/*
 * Stands in for the app's servers (see LocalServer): one request as a handler sees it.
 */
package localserver;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        /** The file name its header gives, or null when the part is no file. */
        public final String filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** The parts of a multipart body, in their order; none for another body. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        // bytes as ISO-8859-1 chars keep their positions; the first line is the boundary
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        String boundary = text.startsWith("--") && lineEnd > 0 ? "\r\n" + text.substring(0, lineEnd) : null;
        for (int start = lineEnd; boundary != null && start >= 0 && !text.startsWith("--", start); ) {
            int data = text.indexOf("\r\n\r\n", start);
            int end = data < 0 ? -1 : text.indexOf(boundary, data + 4);
            if (end < 0) {
                break;
            }
            String header = text.substring(start, data);
            parts.add(new Part(attribute(header, "name"), attribute(header, "filename"),
                    Arrays.copyOfRange(body, data + 4, end)));
            start = end + boundary.length();
        }
        return parts;
    }

    /** The first part of that name, or null. */
    public Part part(String name) {
        for (Part part : parts()) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    private static String attribute(String header, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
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
