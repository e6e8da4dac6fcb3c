/*
 * Stands in for the app's servers (see LocalServer): the statistics SDKs' requests.
 *
 *   cloudytrace/getSetting.do (statistics.net.Sender.requestSettings): the sampling settings of an
 *   app key, as SamplingConfig.parseSetting reads them: the record of table "cloudytraceSetting"
 *   under the app key, else collection on (collectSwitch 1) with the other switches left to the
 *   SDK; serverTime is the server's clock. Without appKey: 400.
 *   cloudytrace/upload.do (Sender.send): one queue's data {appKey, queue, key, data}; kept in table
 *   "cloudytraceUpload" under queue#n. A body that is no such object, or names no queue: 400.
 *   cloudytrace/uploadFile.do (Sender.upload): a log zip, its name and size kept in table
 *   "cloudytraceFile". An empty body: 400.
 *   sa/saSdkLog.gif (sastatistics VolleyService.upload): the page statistics form (clt, logType,
 *   saData, and x/y when encrypted); kept in table "saUpload" under logType#n. Without logType or
 *   saData: 400, which the SDK takes as "drop this data".
 */
package localserver;

import org.json.JSONObject;

public final class StatisticsHandlers {

    private StatisticsHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/cloudytrace/getSetting.do", StatisticsHandlers::setting);
        server.on("*/cloudytrace/upload.do", StatisticsHandlers::upload);
        server.on("*/cloudytrace/uploadFile.do", StatisticsHandlers::uploadFile);
        server.on("*/sa/saSdkLog.gif", StatisticsHandlers::saLog);
    }

    static Reply setting(Request request, Store store) throws Exception {
        String appKey = request.param("appKey");
        if (appKey == null || appKey.isEmpty()) {
            return Reply.status(400, "appKey missing");
        }
        JSONObject stored = store.get("cloudytraceSetting", appKey);
        JSONObject setting = stored != null ? new JSONObject(stored.toString()) : new JSONObject().put("collectSwitch", 1);
        if (!setting.has("ip")) {
            setting.put("ip", "0.0.0.0");
        }
        return Reply.json(setting.put("serverTime", System.currentTimeMillis()));
    }

    static Reply upload(Request request, Store store) throws Exception {
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
        } catch (Exception e) {
            return Reply.status(400, "not a JSON object");
        }
        String queue = body.optString("queue", "");
        if (queue.isEmpty() || !body.has("data")) {
            return Reply.status(400, "queue or data missing");
        }
        String id = queue + "#" + store.table("cloudytraceUpload").size();
        store.put("cloudytraceUpload", id, body);
        return Reply.json(new JSONObject().put("code", "0").put("id", id));
    }

    static Reply uploadFile(Request request, Store store) throws Exception {
        if (request.body == null || request.body.length == 0) {
            return Reply.status(400, "empty file");
        }
        String name = request.param("fileName");
        store.put("cloudytraceFile", name == null ? String.valueOf(store.table("cloudytraceFile").size()) : name,
                new JSONObject().put("appKey", request.param("appKey")).put("size", request.body.length));
        return Reply.json(new JSONObject().put("code", "0"));
    }

    static Reply saLog(Request request, Store store) throws Exception {
        String logType = request.param("logType");
        String data = request.param("saData");
        if (logType == null || data == null) {
            return Reply.status(400, "logType or saData missing");
        }
        String id = logType + "#" + store.table("saUpload").size();
        store.put("saUpload", id, new JSONObject().put("clt", request.param("clt")).put("logType", logType)
                .put("saData", data).put("encrypted", request.param("x") != null));
        return Reply.json(new JSONObject().put("code", "0"));
    }
}
