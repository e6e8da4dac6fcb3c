/*
 * Stands in for the group chat's HTTP servers (see LocalServer): the settings of the
 * group settings screen and the first-speak raffle report. The user is the one of the chat
 * session (ChatHandlers' yxSessions, sessionId -> userId). Each reply is a JSON object whose "body" is
 * a JSON string {returnCode "Y" or "N", returnMsg}, as the group tasks read it, computed from
 * these tables of the Store:
 *
 *   yxGroups        id = groupId; {groupName, isForbiddenTalk "0"/"1", groupNote, groupNoteBy,
 *                   groupWelcome}: a group
 *   yxGroupMembers  id = groupId + "|" + userId; {role "0" member, "1" admin, "2" owner,
 *                   disturb "0"/"1", quit true/false, nickname, userName}: who is in which group
 *   yxRaffleSpeaks  id = activityCode + "|" + groupId + "|" + userId: first speeches already
 *                   rewarded
 *   yxGroupOpens    id = groupId + "|" + userId; {times}: how often a member opened the group
 *
 * Rules: an unknown session, or a user who is not (or no longer) in the group, gets "N"; only the
 * owner and the admins may mute the whole group and set its notice (groupNote) and welcome
 * (groupWelcome), kept on its yxGroups record; a member sets its own nickname in the group
 * (nickname on its yxGroupMembers record); a member gets the group's member list (those not quit,
 * with a version that counts them), any member's current names and the group's settings page
 * (name, notice as the app stores it, welcome, the member's own nickname and mute); a customer's
 * groups (those not quit) come 20 to a page, by group id, to that customer's session alone (code
 * "1" for another customer number or no session); a first speech earns the raffle once per activity,
 * group and user; a member's opening of the group is counted and answered with the group's id. A
 * member gets the group's conversation (conversationId "G" + groupId: the group's name, member
 * count, notice, and the member's role, mute and the group's mute as sessionProperty); the owner
 * and the admins rename the group (groupName on its yxGroups record).
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public final class GroupChatHandlers {

    private GroupChatHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/yxgroup-web/group/modifyGroupDisturb.do", GroupChatHandlers::modifyDisturb)
                .on("*/yxgroup-web/group/forbiddenTalkGroup.do", GroupChatHandlers::forbiddenTalkGroup)
                .on("*/yxgroup-web/group/quitGroup.do", GroupChatHandlers::quitGroup)
                .on("*/yxgroup-web/group/v1/setUserFirstSpeak.do", GroupChatHandlers::firstSpeak)
                .on("*/yxgroup-web/group/modifyGroupNote.do", (r, s) -> setGroupText(r, s, "groupNote"))
                .on("*/yxgroup-web/group/modifyGroupWelcome.do", (r, s) -> setGroupText(r, s, "groupWelcome"))
                .on("*/yxgroup-web/group/modifyUserNickNameInGroup.do", GroupChatHandlers::modifyNickname)
                .on("*/yxgroup-web/group/queryGroupMembers.do", GroupChatHandlers::members)
                .on("*/yxgroup-web/group/updateGroupMemberUserInfo.do", GroupChatHandlers::memberInfo)
                .on("*/yxgroup-web/group/queryGroupInfo.do", GroupChatHandlers::groupInfo)
                .on("*/pess-web/group/v1/getCustNoGroupsPage.do", GroupChatHandlers::customerGroups)
                .on("*/yxgroup-web/group/openGroup.do", GroupChatHandlers::openGroup)
                .on("*/yxgroup-web/contacts/queryUserConversationById.do", GroupChatHandlers::conversation)
                .on("*/yxgroup-web/group/modifyGroupName.do", GroupChatHandlers::rename);
    }

    private static Reply answer(boolean ok, String message) throws Exception {
        JSONObject body = new JSONObject().put("returnCode", ok ? "Y" : "N").put("returnMsg", ok ? "" : message);
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    /** The session's user, or null. */
    private static String user(Request request, Store store) {
        String sessionId = request.param("sessionId");
        JSONObject session = sessionId == null ? null : store.get("yxSessions", sessionId);
        return session == null ? null : session.optString("userId", null);
    }

    /** The user's membership of the group, or null when the user is not (or no longer) in it. */
    private static JSONObject member(Request request, Store store, String userId) {
        JSONObject member = store.get("yxGroupMembers", request.param("groupId") + "|" + userId);
        return member == null || member.optBoolean("quit") ? null : member;
    }

    static Reply modifyDisturb(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        member.put("disturb", "1".equals(request.param("disturb")) ? "1" : "0");
        return answer(true, null);
    }

    static Reply forbiddenTalkGroup(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String role = member.optString("role", "0");
        if (!"1".equals(role) && !"2".equals(role)) {
            return answer(false, "只有群主和管理员可以设置全员禁言");
        }
        String groupId = request.param("groupId");
        JSONObject group = store.get("yxGroups", groupId);
        if (group == null) {
            group = new JSONObject();
            store.put("yxGroups", groupId, group);
        }
        group.put("isForbiddenTalk", "1".equals(request.param("isForbiddenTalk")) ? "1" : "0");
        return answer(true, null);
    }

    static Reply quitGroup(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        member.put("quit", true);
        return answer(true, null);
    }

    static Reply firstSpeak(Request request, Store store) throws Exception {
        String userId = user(request, store);
        if (userId == null || member(request, store, userId) == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String key = request.param("activityCode") + "|" + request.param("groupId") + "|" + userId;
        if (store.get("yxRaffleSpeaks", key) != null) {
            return answer(false, "已获得过首次发言抽奖机会");
        }
        store.put("yxRaffleSpeaks", key, new JSONObject());
        return answer(true, null);
    }

    /** The owner or an admin sets the group's text of that name (the notice or the welcome). */
    static Reply setGroupText(Request request, Store store, String name) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String role = member.optString("role", "0");
        if (!"1".equals(role) && !"2".equals(role)) {
            return answer(false, "只有群主和管理员可以修改");
        }
        String groupId = request.param("groupId");
        JSONObject group = store.get("yxGroups", groupId);
        if (group == null) {
            group = new JSONObject();
            store.put("yxGroups", groupId, group);
        }
        group.put(name, request.param(name) == null ? "" : request.param(name));
        if ("groupNote".equals(name)) {
            group.put("groupNoteBy", userId);
        }
        return answer(true, null);
    }

    static Reply modifyNickname(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        member.put("nickname", request.param("nickname"));
        return answer(true, null);
    }

    static Reply members(Request request, Store store) throws Exception {
        String userId = user(request, store);
        if (userId == null || member(request, store, userId) == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        JSONArray list = memberList(request, store);
        JSONObject body = new JSONObject().put("returnCode", "Y").put("version", String.valueOf(list.length()))
                .put("groupMemberNum", String.valueOf(list.length())).put("memberList", list.toString());
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    /** The group's members who have not quit, as the member lists carry them. */
    private static JSONArray memberList(Request request, Store store) throws Exception {
        String groupId = request.param("groupId");
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> e : store.table("yxGroupMembers").entrySet()) {
            JSONObject m = e.getValue();
            if (e.getKey().startsWith(groupId + "|") && !m.optBoolean("quit")) {
                list.put(new JSONObject().put("groupId", groupId).put("userId", e.getKey().substring(groupId.length() + 1))
                        .put("nickName", m.optString("nickname")).put("userName", m.optString("userName"))
                        .put("userRole", m.optString("role", "0")).put("isForbiddenTalk", "0").put("userState", "0")
                        .put("appCode", request.param("sessionAppCode")));
            }
        }
        return list;
    }

    static Reply groupInfo(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String groupId = request.param("groupId");
        JSONObject group = store.get("yxGroups", groupId);
        if (group == null) {
            group = new JSONObject();
        }
        JSONArray list = memberList(request, store);
        String note = group.optString("groupNote");
        JSONObject info = new JSONObject().put("groupId", groupId).put("groupName", group.optString("groupName"))
                .put("memberNum", list.length()).put("groupWelcome", group.optString("groupWelcome"))
                .put("isForbiddenTalk", group.optString("isForbiddenTalk", "0"))
                .put("groupNote", note.isEmpty() ? "" : new JSONObject().put("noteContent", note)
                        .put("userId", group.optString("groupNoteBy")).put("userAppCode", request.param("sessionAppCode")).toString());
        JSONObject property = new JSONObject().put("nickname", member.optString("nickname"))
                .put("disturb", member.optString("disturb", "0"));
        JSONObject body = new JSONObject().put("returnCode", "Y").put("groupInfo", info.toString())
                .put("userProperty", property.toString()).put("memberList", list.toString());
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    static Reply memberInfo(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject other = store.get("yxGroupMembers", request.param("groupId") + "|" + request.param("userId"));
        if (userId == null || member(request, store, userId) == null || other == null) {
            return answer(false, "查询失败");
        }
        JSONObject body = new JSONObject().put("returnCode", "Y").put("userName", other.optString("userName"))
                .put("nickName", other.optString("nickname")).put("userImage", "");
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    /** The groups of the session's customer (custNo of the JSON body), 20 to a page (pageNum from 1). */
    static Reply customerGroups(Request request, Store store) throws Exception {
        JSONObject form = new JSONObject(request.bodyText());
        String custNo = form.optString("custNo");
        if (custNo.isEmpty()) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "custNo is required"));
        }
        JSONObject session = store.get("yxSessions", form.optString("sessionId"));
        if (session == null || !custNo.equals(session.optString("userId"))) {
            return Reply.json(new JSONObject().put("code", "1").put("message", "会话已失效"));
        }
        TreeMap<String, JSONObject> groups = new TreeMap<>();
        for (Map.Entry<String, JSONObject> e : store.table("yxGroupMembers").entrySet()) {
            if (e.getKey().endsWith("|" + custNo) && !e.getValue().optBoolean("quit")) {
                String groupId = e.getKey().substring(0, e.getKey().length() - custNo.length() - 1);
                JSONObject group = store.get("yxGroups", groupId);
                groups.put(groupId, new JSONObject().put("groupId", groupId).put("groupImage", "")
                        .put("groupName", group == null ? "" : group.optString("groupName")));
            }
        }
        int page = Math.max(1, form.optInt("pageNum", 1));
        JSONArray list = new JSONArray();
        int i = 0;
        for (JSONObject group : groups.values()) {
            if (i >= (page - 1) * 20 && i < page * 20) {
                list.put(group);
            }
            i++;
        }
        JSONObject data = new JSONObject().put("dataList", list).put("pageNum", page)
                .put("totalPage", (groups.size() + 19) / 20);
        return Reply.json(new JSONObject().put("code", "0").put("message", "处理成功").put("data", data));
    }

    /** A member opened the group: counted on yxGroupOpens; the reply names the group. */
    static Reply openGroup(Request request, Store store) throws Exception {
        String userId = user(request, store);
        if (userId == null || member(request, store, userId) == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String groupId = request.param("groupId");
        JSONObject opens = store.get("yxGroupOpens", groupId + "|" + userId);
        if (opens == null) {
            opens = new JSONObject();
            store.put("yxGroupOpens", groupId + "|" + userId, opens);
        }
        opens.put("times", opens.optInt("times") + 1);
        JSONObject body = new JSONObject().put("returnCode", "Y").put("returnMsg", "").put("groupId", groupId);
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    /** The conversation of a group (conversationId "G" + groupId) as its member sees it. */
    static Reply conversation(Request request, Store store) throws Exception {
        String userId = user(request, store);
        String conversationId = String.valueOf(request.param("conversationId"));
        String groupId = conversationId.startsWith("G") ? conversationId.substring(1) : conversationId;
        JSONObject member = userId == null ? null : store.get("yxGroupMembers", groupId + "|" + userId);
        if (member == null || member.optBoolean("quit")) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        JSONObject group = store.get("yxGroups", groupId);
        if (group == null) {
            group = new JSONObject();
        }
        int members = 0;
        for (Map.Entry<String, JSONObject> e : store.table("yxGroupMembers").entrySet()) {
            if (e.getKey().startsWith(groupId + "|") && !e.getValue().optBoolean("quit")) {
                members++;
            }
        }
        String note = group.optString("groupNote");
        JSONObject property = new JSONObject().put("isTop", "0").put("disturb", member.optString("disturb", "0"))
                .put("hasAt", "0").put("role", member.optString("role", "0")).put("isForbiddenTalk", "0")
                .put("isGroupForbiddenTalk", group.optString("isForbiddenTalk", "0")).put("isQuit", "0")
                .put("isDismiss", "0");
        JSONObject conversation = new JSONObject().put("conversationId", conversationId)
                .put("sessionName", group.optString("groupName")).put("sessionImage", "")
                .put("sessionUserNum", String.valueOf(members)).put("companyCode", request.param("sessionAppCode"))
                .put("groupNote", note.isEmpty() ? "" : new JSONObject().put("noteContent", note)
                        .put("userId", group.optString("groupNoteBy")).toString())
                .put("sessionProperty", property.toString());
        JSONObject body = new JSONObject().put("returnCode", "Y").put("conversation", conversation.toString());
        return Reply.json(new JSONObject().put("body", body.toString()));
    }

    /** The owner or an admin renames the group. */
    static Reply rename(Request request, Store store) throws Exception {
        String userId = user(request, store);
        JSONObject member = userId == null ? null : member(request, store, userId);
        if (member == null) {
            return answer(false, userId == null ? "会话已失效" : "您已不在该群");
        }
        String role = member.optString("role", "0");
        if (!"1".equals(role) && !"2".equals(role)) {
            return answer(false, "只有群主和管理员可以修改");
        }
        String groupId = request.param("groupId");
        JSONObject group = store.get("yxGroups", groupId);
        if (group == null) {
            group = new JSONObject();
            store.put("yxGroups", groupId, group);
        }
        group.put("groupName", request.param("groupName"));
        return answer(true, null);
    }
}
