/*
 * Stands in for the app's servers (see LocalServer): the red packet hall of part 19
 * (redpacket.request: HomeRedPacketRequest, TaskStatusCountRequest, RedPacketListController).
 * Each reply is computed from these tables of the Store:
 *
 *   redPacketConfig  id "person": {peopleMaxPerson, peopleMaxMoney, timeMaxPerson, timeMaxMoney,
 *                    closeTime, timeOptions}: the publish limits; id "share": {shareVersion,
 *                    picUrl}: the share card; id "limit": {dayLimitAmt, monthLimitAmt}: the
 *                    amounts a user may send a day and a month (the play help's limit page)
 *   redPackets       id = taskOrderNo; the fields the task lists read (taskOrderNo, orderName,
 *                    hbType, singleAmount, personNum, participatedNum, totalAmount, taskEndTime,
 *                    ...), plus promoterUserNo (the user who published it), partakers (the users
 *                    who joined) and isOpen ("1" while it can still be joined)
 *
 * The requests' "data" parameter is encrypted with keys only the real server holds, so it is not
 * read: lists come whole (totalNum is their length), and "my" lists and counts are those of the
 * logged-in user (Store.sessionUser). Without a logged-in user they answer 5015, as the server
 * does when the session is gone.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Part19 {

    private Part19() {
    }

    public static void register(LocalServer server) {
        server.on("*/hbTaskSaloon/queryPersonTypeConfig.do", Part19::personTypeConfig)
                .on("*/hbTaskSaloon/queryShareVersionByClientVersion.do", Part19::shareVersion)
                .on("*/hbTaskSaloon/queryTaskStatusReachCount.do", Part19::statusCount)
                .on("*/hbTaskSaloon/sortByLuckyRedPacket.do", Part19::hallList)
                .on("*/hbTaskSaloon/queryTaskInfoByPageMy.do", Part19::myList)
                .on("*/hbTaskSaloon/queryDayAndMonthLimitAmt.do", Part19::limits);
    }

    static JSONObject code(String code) throws Exception {
        return new JSONObject().put("responseCode", code).put("responseMsg", "0000".equals(code) ? "success" : "");
    }

    static Reply config(Store store, String id) throws Exception {
        JSONObject record = store.get("redPacketConfig", id);
        if (record == null) {
            return Reply.json(code("0001").put("responseMsg", "no config"));
        }
        return Reply.json(code("0000").put("responseData", record));
    }

    /** The publish limits; without a record the screen keeps its own defaults. */
    static Reply personTypeConfig(Request request, Store store) throws Exception {
        return config(store, "person");
    }

    /** The send limits, at the top of the reply as AmountLimitModel reads them. */
    static Reply limits(Request request, Store store) throws Exception {
        JSONObject record = store.get("redPacketConfig", "limit");
        if (record == null) {
            return Reply.json(code("0001").put("responseMsg", "no config"));
        }
        return Reply.json(code("0000").put("dayLimitAmt", record.optString("dayLimitAmt"))
                .put("monthLimitAmt", record.optString("monthLimitAmt")));
    }

    static Reply shareVersion(Request request, Store store) throws Exception {
        return config(store, "share");
    }

    static boolean joined(JSONObject task, String user) {
        JSONArray partakers = task.optJSONArray("partakers");
        for (int i = 0; partakers != null && i < partakers.length(); i++) {
            if (user.equals(partakers.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Open red packets in the hall, and of those the user's own and the ones the user joined. */
    static Reply statusCount(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015"));
        }
        int open = 0;
        int created = 0;
        int parted = 0;
        for (JSONObject task : store.all("redPackets")) {
            if (!"1".equals(task.optString("isOpen"))) {
                continue;
            }
            open++;
            if (user.equals(task.optString("promoterUserNo"))) {
                created++;
            }
            if (joined(task, user)) {
                parted++;
            }
        }
        return Reply.json(code("0000").put("responseData", new JSONObject()
                .put("isOpenNum", String.valueOf(open)).put("myCreateOpenNum", String.valueOf(created))
                .put("myPartedOpenNum", String.valueOf(parted))));
    }

    static Reply list(JSONArray tasks, int open) throws Exception {
        return Reply.json(code("0000").put("currentTime", System.currentTimeMillis()).put("responseData",
                new JSONObject().put("totalNum", tasks.length()).put("isOpenNum", open).put("taskOrderList", tasks)));
    }

    /** The hall: every red packet that can still be joined. */
    static Reply hallList(Request request, Store store) throws Exception {
        JSONArray tasks = new JSONArray();
        for (JSONObject task : store.all("redPackets")) {
            if ("1".equals(task.optString("isOpen"))) {
                tasks.put(task);
            }
        }
        return list(tasks, tasks.length());
    }

    /** The user's red packets: published or joined. */
    static Reply myList(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015"));
        }
        JSONArray tasks = new JSONArray();
        int open = 0;
        for (JSONObject task : store.all("redPackets")) {
            if (user.equals(task.optString("promoterUserNo")) || joined(task, user)) {
                tasks.put(task);
                if ("1".equals(task.optString("isOpen"))) {
                    open++;
                }
            }
        }
        return list(tasks, open);
    }
}
