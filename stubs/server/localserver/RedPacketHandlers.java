/*
 * Stands in for the app's servers (see LocalServer): the red packet hall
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
 *                    who joined), isOpen ("1" while it can still be joined), createdTime and
 *                    grants ({userId: amount in fen} that each partaker got)
 *   redPacketUsers   id = userId; {showName}: "Y" while the user's real name is shown on the red
 *                    packets the user sends (the settings' switch), "N" or no record while not
 *
 * The requests' "data" parameter is encrypted with keys only the real server holds, so it is not
 * read: lists come whole (totalNum is their length), and "my" lists and counts are those of the
 * logged-in user (Store.sessionUser). Without a logged-in user they answer 5015, as the server
 * does when the session is gone.
 *
 * The red envelope's calls (redpacketenvelope: RedPacketApi, ChargeListRequester, RedPacketRequest)
 * all post to redPacket/redPacketConsume.do, the "service" parameter naming the call; each carries
 * its fields only inside "data", sealed by EpaEncrypt.pbeLocalEncrypt with the session's local
 * password: 5015 without a session, and with one the answer that its data can't be read ("0008"),
 * which the screens show. unclaimedRedPackage, which sends no data, follows only a balance the
 * stand-in can't give, so it has no answer here.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RedPacketHandlers {

    private RedPacketHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/hbTaskSaloon/queryPersonTypeConfig.do", RedPacketHandlers::personTypeConfig)
                .on("*/hbTaskSaloon/queryShareVersionByClientVersion.do", RedPacketHandlers::shareVersion)
                .on("*/hbTaskSaloon/queryTaskStatusReachCount.do", RedPacketHandlers::statusCount)
                .on("*/hbTaskSaloon/sortByLuckyRedPacket.do", RedPacketHandlers::hallList)
                .on("*/hbTaskSaloon/queryTaskInfoByPageMy.do", RedPacketHandlers::myList)
                .on("*/hbTaskSaloon/queryDayAndMonthLimitAmt.do", RedPacketHandlers::limits)
                .on("*/hbTaskSaloon/queryUserHongbaoStatisticsDetails.do", RedPacketHandlers::myTotals)
                .on("*/hbTaskSaloon/queryUserHistoryRecordDetails.do", RedPacketHandlers::myRecords)
                .on("*/hbTaskSaloon/queryRealName.do", RedPacketHandlers::realName)
                .on("*/hbTaskSaloon/saveRealName.do", RedPacketHandlers::saveRealName)
                .on("*/redPacket/redPacketConsume.do", RedPacketHandlers::consume);
    }

    /** The red envelope's sealed calls, each with the message its screen shows. */
    static Reply consume(Request request, Store store) throws Exception {
        String service = String.valueOf(request.param("service"));
        String message = "redPacketBalance".equals(service) ? "红包余额无法读取"
                : "redPacketChargeList".equals(service) ? "交易记录无法读取"
                : "createConsumeOrder".equals(service) ? "提现金额无法读取"
                : "validatePassWord".equals(service) ? "支付密码无法读取"
                : "sendValidateSmg".equals(service) ? "红包订单无法读取"
                : "validateSmg".equals(service) ? "短信验证码无法读取" : null;
        if (message == null) {
            return Reply.status(404, "no handler for service " + service);
        }
        return Reply.unreadable(request, store, message);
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

    /** The amount in fen the user got from the red packet; 0 when the user got nothing. */
    static int granted(JSONObject task, String user) {
        JSONObject grants = task.optJSONObject("grants");
        return grants == null ? 0 : grants.optInt(user);
    }

    /** My red packets' totals: what the user sent (published) and what the user got. */
    static Reply myTotals(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015"));
        }
        int payed = 0;
        int got = 0;
        for (JSONObject task : store.all("redPackets")) {
            if (user.equals(task.optString("promoterUserNo"))) {
                payed += task.optInt("totalAmount");
            }
            got += granted(task, user);
        }
        return Reply.json(code("0000").put("responseData", new JSONObject().put("payAmount", payed).put("getAmount", got)));
    }

    /** My red packets' records: each one the user published or joined, with what the user sent or got. */
    static Reply myRecords(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015"));
        }
        JSONArray records = new JSONArray();
        for (JSONObject task : store.all("redPackets")) {
            boolean mine = user.equals(task.optString("promoterUserNo"));
            if (!mine && !joined(task, user)) {
                continue;
            }
            int got = granted(task, user);
            records.put(new JSONObject().put("taskOrderNo", task.optString("taskOrderNo"))
                    .put("hongbaoName", task.optString("orderName")).put("createdTime", task.optString("createdTime"))
                    .put("hbType", task.optString("hbType", "1")).put("subTaskStatus", task.optString("isOpen"))
                    .put("isReceive", got > 0 ? "1" : "0").put("getAmount", got)
                    .put("payedAmount", mine ? task.optInt("totalAmount") : 0));
        }
        return Reply.json(code("0000").put("responseData", new JSONObject()
                .put("subTaskCount", records.length()).put("subTaskList", records)));
    }

    static String showName(Store store, String user) {
        JSONObject record = store.get("redPacketUsers", user);
        return record == null ? "N" : record.optString("showName", "N");
    }

    /** Whether the user's real name is shown on the red packets the user sends. */
    static Reply realName(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015").put("errorCode", "5015"));
        }
        return Reply.json(code("0000").put("responseData", new JSONObject().put("showName", showName(store, user))));
    }

    /**
     * The settings' switch: its "data" (the new showName) is encrypted and not read; the screen
     * always asks for the opposite of what it shows, which is what the stored value turns to.
     */
    static Reply saveRealName(Request request, Store store) throws Exception {
        String user = store.sessionUser(request);
        if (user == null) {
            return Reply.json(code("5015").put("errorCode", "5015"));
        }
        store.put("redPacketUsers", user, new JSONObject().put("showName", "Y".equals(showName(store, user)) ? "N" : "Y"));
        return Reply.json(code("0000"));
    }
}
