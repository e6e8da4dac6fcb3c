/*
 * Stands in for the app's servers (see LocalServer): the JS SDK's service, which its
 * plugins reach through ServiceLocator under JsConstants' paths. Each reply is computed from the
 * request and these tables of the Store:
 *
 *   jssdkTokens   id = the log-on token the JS SDK's user info holds; {userId}
 *   jssdkTickets  id = a ticket handed out; {userId}
 *   jssdkApps     id = a service page's address; {key, secret, modules, appModules}, each module
 *                 {unicodeId, isopen}: getAppSecret.do answers a page (its form's url) with its
 *                 record when the signature is the MD5 of the timestamp, else with an empty body
 *                 (the page is not authorised)
 *
 * A ticket is handed out, as the reply's text, for a token the store knows; an unknown token is
 * refused (403).
 *
 * The web views' offline resources (resourcecache.ResourceQueryHelper under the static address):
 *
 *   staticResources  id = source id; {version, zip (the package, Base64), enableRce ("0" tells the
 *                    app to drop it), downLimit, packageType, sourceForceFlag, urls (the addresses
 *                    the package serves)}
 *
 * The version list names every source and its version; a source's record names its package's
 * address and the MD5 of the package, which that address serves. An unknown source is refused.
 *
 * The image upload's address request (oss.OssUploadPresenter: loginc/uploadFile.do) carries its
 * data under a random key sent encrypted with the server's public key, which only the real server
 * can read: it is refused, saying the key is missing (the app holds no public key, so it sends an
 * empty one) or cannot be read.
 *
 * The JS SDK plugins' uploads (multipart; the placeholder keys they sign with are not checked):
 * ChooseImagePlugin's and VideoPlugin's interfaces/jssdkfileup.do and UploadPlugin's
 * interfaces/newfileup.do keep each file part in
 *
 *   jssdkFiles  id = a number (000001, ...); {name (the part's file name), field (the part's name),
 *               contentType (guessed from the name), base64 (the bytes)}
 *
 * and serve it back at http://{Host}/interfaces/jssdkfiles/{id}{the name's extension}.
 * jssdkfileup.do answers {result "true", picjsonArray (the addresses of the picture parts, joined
 * by commas), videojson (the address of the part "videofile")}; newfileup.do answers its first file
 * part as {result "true", fileName, fileUrl}. A request with no file part gets {result "false"}.
 *
 * The service pages' statistics (intent.StatReporter) keep each report's form fields, as sent,
 * under the next number, and are answered {result "true"}:
 *
 *   jssdkStatistics  interfaces/statisticsUserData.do, the visit (logtype 1) and error (3) reports:
 *                    {appid, appkey, logtype, minor, peers, ostype, address, model, platform, bior,
 *                    certify, time, interval, proposal, time1, m, extra, timestamp, signature}
 *   jssdkPageVisits  portal/interface/getaddVStatistics.do, the report on leaving a page: {area1,
 *                    area2, ename, webtitle, area3, device, time, useduration, signature}
 */
package localserver;

import org.json.JSONObject;

import org.json.JSONArray;

import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

public final class JsSdkHandlers {

    private JsSdkHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("/interfaces/UserAuth/getTicket.do", JsSdkHandlers::ticket)
                .on("*/interfaces/getAppSecret.do", JsSdkHandlers::appSecret)
                .on("*/staticmanage/queryMaxVersionListByAppid_1_11.html", JsSdkHandlers::versionList)
                .on("/staticmanage/getStaticResByAppid_*", JsSdkHandlers::staticResource)
                .on("/staticmanage/package/*", JsSdkHandlers::resourcePackage)
                .on("*/loginc/uploadFile.do", JsSdkHandlers::uploadAddresses)
                .on("*/interfaces/jssdkfileup.do", JsSdkHandlers::mediaUpload)
                .on("*/interfaces/newfileup.do", JsSdkHandlers::fileUpload)
                .on("/interfaces/jssdkfiles/*", JsSdkHandlers::uploadedFile)
                .on("*/interfaces/statisticsUserData.do", (request, store) -> report(request, store, "jssdkStatistics"))
                .on("*/portal/interface/getaddVStatistics.do", (request, store) -> report(request, store, "jssdkPageVisits"));
    }

    static Reply versionList(Request request, Store store) throws Exception {
        JSONArray data = new JSONArray();
        for (java.util.Map.Entry<String, JSONObject> source : store.table("staticResources").entrySet()) {
            data.put(new JSONObject().put("sourceId", Integer.parseInt(source.getKey()))
                    .put("version", source.getValue().optInt("version"))
                    .put("enableRce", source.getValue().optString("enableRce", "1")));
        }
        return Reply.json(new JSONObject().put("errorCode", "0").put("data", data));
    }

    /** getStaticResByAppid_{sourceId}_{client version}_1_11.html */
    static Reply staticResource(Request request, Store store) throws Exception {
        String[] parts = request.path.substring(request.path.lastIndexOf('/') + 1).split("_");
        String id = parts.length > 1 ? parts[1] : "";
        JSONObject source = store.get("staticResources", id);
        if (source == null) {
            return Reply.json(new JSONObject().put("errorCode", "1").put("errorMessage", "no source " + id));
        }
        byte[] zip = Base64.getDecoder().decode(source.optString("zip"));
        String md5 = md5(zip);
        JSONArray urls = new JSONArray();
        JSONArray given = source.optJSONArray("urls");
        for (int i = 0; given != null && i < given.length(); i++) {
            urls.put(new JSONObject().put("resourceUrl", given.getString(i)));
        }
        String host = request.header("Host");
        JSONObject data = new JSONObject().put("sourceId", Integer.parseInt(id))
                .put("resourceAddress", "http://" + host + "/staticmanage/package/" + id + ".zip")
                .put("packageType", source.optString("packageType", "1"))
                .put("sourceForceFlag", source.optString("sourceForceFlag", "0"))
                .put("md5Key", md5)
                .put("maxversion", source.optInt("version"))
                .put("downLimit", source.optString("downLimit"))
                .put("urlList", urls);
        return Reply.json(new JSONObject().put("errorCode", "0").put("data", data));
    }

    static Reply resourcePackage(Request request, Store store) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        JSONObject source = store.get("staticResources", name.replace(".zip", ""));
        if (source == null) {
            return Reply.status(404, "no package " + name);
        }
        return new Reply(200, "application/zip", Base64.getDecoder().decode(source.optString("zip")));
    }

    static Reply uploadAddresses(Request request, Store store) throws Exception {
        String key = request.param("key");
        return Reply.json(new JSONObject().put("responseCode", "9001").put("responseMsg",
                key == null || key.isEmpty() ? "the upload key is missing" : "the upload key cannot be read"));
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

    static Reply appSecret(Request request, Store store) throws Exception {
        String page = request.param("url");
        String timestamp = request.param("timestamp");
        JSONObject app = page == null ? null : store.get("jssdkApps", page);
        String md5 = timestamp == null ? "" : md5(timestamp.getBytes(StandardCharsets.UTF_8));
        if (app == null || !md5.equals(request.param("signature"))) {
            return new Reply(200, "text/plain; charset=utf-8", new byte[0]);
        }
        return Reply.json(app);
    }

    /** The MD5 of bytes, in lower-case hex. */
    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    static Reply mediaUpload(Request request, Store store) throws Exception {
        StringBuilder pictures = new StringBuilder();
        String video = "";
        for (Request.Part part : request.parts()) {
            if (part.filename == null) {
                continue;
            }
            String address = keepFile(request, store, part);
            if ("videofile".equals(part.name)) {
                video = address;
            } else {
                pictures.append(pictures.length() > 0 ? "," : "").append(address);
            }
        }
        if (video.isEmpty() && pictures.length() == 0) {
            return Reply.json(new JSONObject().put("result", "false"));
        }
        return Reply.json(new JSONObject().put("result", "true").put("picjsonArray", pictures.toString())
                .put("videojson", video));
    }

    static Reply fileUpload(Request request, Store store) throws Exception {
        for (Request.Part part : request.parts()) {
            if (part.filename != null) {
                return Reply.json(new JSONObject().put("result", "true").put("fileName", part.filename)
                        .put("fileUrl", keepFile(request, store, part)));
            }
        }
        return Reply.json(new JSONObject().put("result", "false"));
    }

    /** Keeps a file part in jssdkFiles; gives the address uploadedFile serves it at. */
    private static String keepFile(Request request, Store store, Request.Part part) throws Exception {
        String type = URLConnection.guessContentTypeFromName(part.filename);
        String id = keep(store, "jssdkFiles", new JSONObject().put("name", part.filename).put("field", part.name)
                .put("contentType", type == null ? "application/octet-stream" : type)
                .put("base64", Base64.getEncoder().encodeToString(part.data)));
        String extension = part.filename.matches(".*\\.[A-Za-z0-9]+") ? part.filename.substring(part.filename.lastIndexOf('.')) : "";
        return "http://" + request.header("Host") + "/interfaces/jssdkfiles/" + id + extension;
    }

    static Reply uploadedFile(Request request, Store store) throws Exception {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        JSONObject file = store.get("jssdkFiles", name.replaceFirst("\\..*", ""));
        if (file == null) {
            return Reply.status(404, "no file " + name);
        }
        return new Reply(200, file.getString("contentType"), Base64.getDecoder().decode(file.getString("base64")));
    }

    static Reply report(Request request, Store store, String table) throws Exception {
        keep(store, table, new JSONObject(request.form));
        return Reply.json(new JSONObject().put("result", "true"));
    }

    /** Keeps record in table under the next number (000001, ...), which it gives. */
    private static synchronized String keep(Store store, String table, JSONObject record) {
        String id = String.format("%06d", store.table(table).size() + 1);
        store.put(table, id, record);
        return id;
    }
}
