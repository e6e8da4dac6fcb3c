/*
 * Stands in for the app's servers (see LocalServer): the requests of the city transit code
 * (mpc), which asks the trip server for its open cities and the user's ride records.
 * Each reply is computed from the request and these tables of the Store:
 *
 *   mpcCities  id = a city number; {cityName, cityInitial, default (true: the city offered
 *              first), trips: [{tripType ("1" metro, "2" bus), tripName, logoUrl}]}
 *   mpcCards   id = user + ":" + cityNo + ":" + tripType; any record: that user has opened the
 *              city's trip code
 *   mpcAgreements id = an agreement's title; {url}: the agreements a user accepts to open a
 *              trip code (the same for every city: the request's city can't be read)
 *   mpcTrips   id = an order number; {userId, entryStation, exitStation, entryTime, exitTime
 *              (yyyyMMddHHmmss), amount, status (the app's order status code, "03" paid ...),
 *              statusName}: the ride records
 *
 * The trip requests carry their fields encrypted (the "data" parameter), which this server can't
 * read: the city list is the same for every request, and the ride records are those of the user
 * of the session cookie (no session is refused with 5015). A ride record's detail is found by the
 * acqId of a readable (plain JSON) "data" only, so an unreadable request gets "record not found".
 * Likewise the open status and the ride code are those of the city where the session's user has
 * opened a trip code (the first such card); a user with none has the status "0" (not opened).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TripCodeHandlers {

    private TripCodeHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/trip/getOpenCityListByUserNo", TripCodeHandlers::cityList)
                .on("*/order/queryOrderList", TripCodeHandlers::rideRecords)
                .on("*/trip/queryTripRecordDetail", TripCodeHandlers::rideRecordDetail)
                .on("*/trip/validateChannelAndQueryOpenStsByUserNo", TripCodeHandlers::openStatus)
                .on("*/trip/generateQrCode", TripCodeHandlers::rideCode)
                .on("*/trip/queryTripAgreement", TripCodeHandlers::agreements);
    }

    /** The open cities, each trip card marked opened when the session's user has opened it. */
    static Reply cityList(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        String defaultCity = "";
        JSONArray cities = new JSONArray();
        for (Map.Entry<String, JSONObject> city : store.table("mpcCities").entrySet()) {
            JSONObject record = city.getValue();
            if (record.optBoolean("default")) {
                defaultCity = city.getKey();
            }
            JSONArray trips = new JSONArray();
            JSONArray given = record.optJSONArray("trips");
            for (int i = 0; given != null && i < given.length(); i++) {
                JSONObject trip = new JSONObject(given.getJSONObject(i).toString());
                boolean opened = user != null
                        && store.get("mpcCards", user + ":" + city.getKey() + ":" + trip.optString("tripType")) != null;
                trips.put(trip.put("isValid", "1").put("userIsOpened", opened ? "1" : "0"));
            }
            cities.put(new JSONObject().put("cityNo", city.getKey()).put("cityName", record.optString("cityName"))
                    .put("cityInitial", record.optString("cityInitial")).put("openTrip", trips.toString()));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("defaultCityNo", defaultCity)
                .put("isCurrentCitySupport", false).put("tripOpenList", cities));
    }

    /** The session user's ride records, newest first. */
    static Reply rideRecords(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        List<Map.Entry<String, JSONObject>> mine = new ArrayList<>();
        for (Map.Entry<String, JSONObject> trip : store.table("mpcTrips").entrySet()) {
            if (user.equals(trip.getValue().optString("userId"))) {
                mine.add(trip);
            }
        }
        mine.sort((a, b) -> b.getValue().optString("entryTime").compareTo(a.getValue().optString("entryTime")));
        JSONArray orders = new JSONArray();
        for (Map.Entry<String, JSONObject> trip : mine) {
            JSONObject t = trip.getValue();
            orders.put(new JSONObject().put("orderIdInfo", info("", trip.getKey()))
                    .put("entryStationInfo", info(t.optString("entryTime"), t.optString("entryStation")))
                    .put("exitStationInfo", info(t.optString("exitTime"), t.optString("exitStation")))
                    .put("orderStatusInfo", info(t.optString("status"), t.optString("statusName")))
                    .put("orderAmountInfo", info("", t.optString("amount")))
                    .put("orderTime", t.optString("entryTime") + "000"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("orderList", orders));
    }

    /** One ride record of the session's user, by the acqId of a readable request. */
    static Reply rideRecordDetail(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        String data = request.param("data");
        String acqId = data != null && data.startsWith("{") ? new JSONObject(data).optString("acqId") : "";
        JSONObject trip = store.get("mpcTrips", acqId);
        if (trip == null || !user.equals(trip.optString("userId"))) {
            return Reply.json(new JSONObject().put("responseCode", "2001").put("responseMsg", "record not found"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000")
                .put("orderStatus", trip.optString("statusName")).put("orderStatusCd", trip.optString("status"))
                .put("entryStationName", trip.optString("entryStation")).put("exitStationName", trip.optString("exitStation")));
    }

    /** Whether the session's user has opened a trip code, with the cards of that city. */
    static Reply openStatus(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        String[] card = firstCard(user, store);
        JSONArray codes = new JSONArray();
        for (String id : store.table("mpcCards").keySet()) {
            String[] c = id.split(":");
            if (card != null && c.length == 3 && c[0].equals(user) && c[1].equals(card[1])) {
                codes.put(new JSONObject().put("tripType", c[2]).put("userSts", "1").put("isValid", "1"));
            }
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("cityNo", card != null ? card[1] : "")
                .put("userSts", card != null ? "1" : "0").put("tripCodeList", codes));
    }

    /**
     * A new ride code for the session's user's card; the user owes a fare while one of their ride
     * records waits for payment (status "01").
     */
    static Reply rideCode(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(new JSONObject().put("responseCode", "5015").put("responseMsg", "not signed on"));
        }
        String[] card = firstCard(user, store);
        if (card == null) {
            return Reply.json(new JSONObject().put("responseCode", "3001").put("responseMsg", "trip code not opened"));
        }
        boolean owes = store.all("mpcTrips").stream()
                .anyMatch(t -> user.equals(t.optString("userId")) && "01".equals(t.optString("status")));
        JSONObject record = store.get("mpcCards", String.join(":", card));
        String cardNo = record.optString("tripCardNo", card[1] + card[2] + Math.abs(user.hashCode()));
        return Reply.json(new JSONObject().put("responseCode", "0000").put("userSts", "1")
                .put("tripCardNo", cardNo).put("bindMobile", record.optString("bindMobile"))
                .put("qrCode", cardNo + ":" + System.currentTimeMillis()).put("hasArrearsOrder", owes ? "1" : "0"));
    }

    /** The agreements to accept before opening a trip code; none is refused. */
    static Reply agreements(Request request, Store store) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> a : new java.util.TreeMap<>(store.table("mpcAgreements")).entrySet()) {
            list.put(new JSONObject().put("title", a.getKey()).put("url", a.getValue().optString("url")).put("status", "1"));
        }
        if (list.length() == 0) {
            return Reply.json(new JSONObject().put("responseCode", "0001").put("responseMsg", "no agreement"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("tripAgreements", list));
    }

    private static String[] firstCard(String user, Store store) {
        return store.table("mpcCards").keySet().stream().sorted().map(id -> id.split(":"))
                .filter(c -> c.length == 3 && c[0].equals(user)).findFirst().orElse(null);
    }

    private static JSONObject info(String value, String shown) throws Exception {
        return new JSONObject().put("value", value).put("svalue", shown);
    }
}
