// Stand-in for the backend's address-book and message paths the messages tab calls (friends per
// user, the user directory over the registered users with search and paging, the alarm service's
// chat messages and the one-to-one news): kept in memory, answered as the app's BaseRep.
package com.evlevia.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MsgRoutes implements SosServer.Routes {
    /** Friend relations (UserAdressList): sm_ual_Id, sm_ual_AdressID, sm_ual_FriendID, ... */
    static final List<Map<String, Object>> FRIENDS = new ArrayList<>();
    /** One-to-one messages (ChatInfo): sm_ci_ID, sm_ci_FromID, sm_ci_ToID, sm_ci_Content, sm_ci_Receive. */
    static final List<Map<String, Object>> NEWS = new ArrayList<>();
    /** The alarm service's chat messages per user id: ChatMessage fields plus userID. */
    static final List<Map<String, Object>> ALARM_MSGS = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(100);

    @Override
    public void register(SosServer server) {
        server.route("/UserAdressList/Select", request -> ok(friendsOf(request.param("sm_ual_AdressID"))));
        server.route("/UserAdressList/Insert", request -> addFriend(request.json.getAsJsonObject("data")));
        server.route("/UserAdressList/Delete", request -> removeFriend(request.json.getAsJsonObject("data").get("sm_ual_Id").getAsString()));
        server.route("/AdressList/Select", request -> ok(users(request)));
        server.route("/ChatInfo/SelectNews", request -> ok(news(request.param("sm_ci_FromID"),
                request.param("sm_ci_Receive_start"), request.param("sm_ci_Receive_end"))));
        server.route("/CustomerServiceReply/SelectChatMessageApp", request -> ok(page(alarmMsgs(request.param("userID")),
                request.param("page"), request.param("rows"))));
    }

    /** A one-to-one message sent now. */
    static synchronized void sendNews(String fromId, String toId, String content) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("sm_ci_ID", IDS.incrementAndGet());
        msg.put("sm_ci_FromID", Integer.parseInt(fromId));
        msg.put("sm_ci_ToID", Integer.parseInt(toId));
        msg.put("sm_ci_Content", content);
        msg.put("sm_ci_Receive", now());
        msg.put("sm_ci_ReceiveState", 0);
        NEWS.add(msg);
    }

    /** A message of the alarm service to the user, sent now. */
    public static synchronized void sendAlarmMsg(String userId, String content) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("userID", userId);
        msg.put("sos_cm_ID", "" + IDS.incrementAndGet());
        msg.put("sos_cm_Name", "报警中心");
        msg.put("sos_cm_Content", content);
        msg.put("sos_cm_CreateTime", now());
        msg.put("sos_cm_Type", "0");
        msg.put("sos_cm_RdType", "3");
        msg.put("sos_cm_Times", "0");
        ALARM_MSGS.add(msg);
    }

    public static synchronized void reset() {
        FRIENDS.clear();
        NEWS.clear();
        ALARM_MSGS.clear();
    }

    public static synchronized List<Map<String, Object>> friendsOf(String ownerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> friend : FRIENDS) {
            if (String.valueOf(friend.get("sm_ual_AdressID")).equals(ownerId)) {
                list.add(friend);
            }
        }
        return list;
    }

    private static synchronized Map<String, Object> addFriend(JsonObject data) {
        String owner = data.get("sm_ual_AdressID").getAsString();
        String friendId = data.get("sm_ual_FriendID").getAsString();
        for (Map<String, Object> friend : friendsOf(owner)) {
            if (String.valueOf(friend.get("sm_ual_FriendID")).equals(friendId)) {
                return rep("500", "已是好友", null);
            }
        }
        Map<String, Object> friend = new LinkedHashMap<>();
        friend.put("sm_ual_Id", IDS.incrementAndGet());
        friend.put("sm_ual_AdressID", Integer.parseInt(owner));
        friend.put("sm_ual_FriendID", Integer.parseInt(friendId));
        friend.put("sm_ual_Relationship", data.get("sm_ual_Relationship").getAsInt());
        friend.put("sm_ual_CreateTime", now());
        for (String key : new String[]{"sm_ual_Telephone", "sm_ual_NickName", "sm_ual_HeadImage"}) {
            friend.put(key, data.has(key) ? data.get(key).getAsString() : "");
        }
        FRIENDS.add(friend);
        return ok(null);
    }

    private static synchronized Map<String, Object> removeFriend(String relationId) {
        boolean removed = FRIENDS.removeIf(friend -> String.valueOf(friend.get("sm_ual_Id")).equals(relationId));
        return removed ? ok(null) : rep("500", "好友不存在", null);
    }

    /** The directory filtered by phone or nickname (contains), one page of it. */
    private static synchronized List<Map<String, Object>> users(SosServer.Request request) {
        String phone = request.param("sm_al_Telephone");
        String nick = request.param("sm_al_NickName");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Users.User registered : Users.all()) {
            if (registered.phone.contains(phone) && Users.shownName(registered).contains(nick)) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("sm_al_ID", Integer.parseInt(registered.txlId));
                user.put("sm_al_UserID", Integer.parseInt(registered.id));
                user.put("sm_al_Telephone", registered.phone);
                user.put("sm_al_NickName", Users.shownName(registered));
                user.put("sm_al_HeadImage", registered.avatarUrl);
                user.put("sm_al_CreateTime", registered.createTime);
                found.add(user);
            }
        }
        int page = Integer.parseInt(request.param("page"));
        int rows = Integer.parseInt(request.param("rows"));
        int from = Math.min(found.size(), (page - 1) * rows);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + rows)));
    }

    /** The user's messages, sent or received, between start and end, newest first. */
    private static synchronized List<Map<String, Object>> news(String userId, String start, String end) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> msg : NEWS) {
            String time = (String) msg.get("sm_ci_Receive");
            if ((String.valueOf(msg.get("sm_ci_FromID")).equals(userId) || String.valueOf(msg.get("sm_ci_ToID")).equals(userId))
                    && time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                list.add(0, msg);
            }
        }
        return list;
    }

    /** The alarm service's messages to the user, newest first. */
    private static synchronized List<Map<String, Object>> alarmMsgs(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> msg : ALARM_MSGS) {
            if (msg.get("userID").equals(userId)) {
                list.add(0, msg);
            }
        }
        return list;
    }

    /** One page of the list when page and rows are given. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String page, String rows) {
        if (page.isEmpty() || rows.isEmpty()) {
            return list;
        }
        int size = Integer.parseInt(rows);
        int from = Math.min(list.size(), (Integer.parseInt(page) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> ok(Object data) {
        return rep("200", "成功", data);
    }

    private static Map<String, Object> rep(String code, String content, Object data) {
        Map<String, Object> rep = new LinkedHashMap<>();
        rep.put("resultcode", code);
        rep.put("resultcontent", content);
        rep.put("data", data);
        return rep;
    }
}
