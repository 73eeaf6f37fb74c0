// Stand-in for the backend's chat paths (api.company.example, chat.company.example, api.example):
// the user's side of the alarm chat (resource records sent as chat), clearing it and read marks,
// the one-to-one chat history, sending and read marks, and the police account that answers a
// user's calls; kept in memory with MsgRoutes' messages.
package com.evlevia.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoutes implements SosServer.Routes {
    /** The IM account of the police officer answering each user (by user id). */
    public static final Map<String, String> POLICE = new ConcurrentHashMap<>();

    @Override
    public void register(SosServer server) {
        server.route("/CustomerServiceReply/DeleteChatAll", request -> {
            String user = request.param("userID");
            synchronized (MsgRoutes.class) {
                MsgRoutes.ALARM_MSGS.removeIf(msg -> user.equals(msg.get("userID")));
            }
            return rep("200", "删除成功", null);
        });
        server.route("/CustomerServiceReply/UpdateRead", request -> {
            String user = request.param("sos_csr_UserID");
            synchronized (MsgRoutes.class) {
                for (Map<String, Object> msg : MsgRoutes.ALARM_MSGS) {
                    if (user.equals(msg.get("userID"))) {
                        msg.put("read", true);
                    }
                }
            }
            return rep("200", "更新成功", null);
        });
        server.route("/ProAlarm/SelectJieAccid", request -> {
            String accid = POLICE.get(request.param("userID"));
            if (accid == null) {
                return rep("500", "暂无接警员", null);
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("sm_al_UserID", request.param("userID"));
            data.put("sos_pr_ImAccid", accid);
            return rep("200", "查询成功", data);
        });
        server.route("/ChatInfo/SelectChatInfo", request -> rep("200", "查询成功",
                history(request.param("sm_ci_FromID"), request.param("sm_ci_ToID"),
                        Integer.parseInt(request.param("page")), Integer.parseInt(request.param("rows")))));
        server.route("/ChatInfo/Insert", request -> {
            JsonObject data = request.json.getAsJsonObject("data");
            String content = data.has("sm_ci_Content") ? data.get("sm_ci_Content").getAsString() : "";
            if (content.trim().isEmpty()) {
                return rep("500", "消息不能为空", null);
            }
            MsgRoutes.sendNews(data.get("sm_ci_FromID").getAsString(), data.get("sm_ci_ToID").getAsString(), content);
            return rep("200", "发送成功", null);
        });
        server.route("/ChatInfo/Update", request -> {
            String from = request.param("sm_ci_FromID");
            String to = request.param("sm_ci_ToID");
            synchronized (MsgRoutes.class) {
                for (Map<String, Object> msg : MsgRoutes.NEWS) {
                    if (from.equals(String.valueOf(msg.get("sm_ci_FromID"))) && to.equals(String.valueOf(msg.get("sm_ci_ToID")))) {
                        msg.put("sm_ci_ReceiveState", 1);
                    }
                }
            }
            return rep("200", "更新成功", null);
        });
    }

    /** The alarm chat's messages of the user as the server holds them. */
    public static List<Map<String, Object>> alarmChatOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (MsgRoutes.class) {
            for (Map<String, Object> msg : MsgRoutes.ALARM_MSGS) {
                if (userId.equals(msg.get("userID"))) {
                    list.add(msg);
                }
            }
        }
        return list;
    }

    /** A message of the alarm service to the user of that resource type (1 video, 2 image, 3 text, 4 voice). */
    public static void serviceSends(String userId, String rdType, String content, String times) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("sos_rr_UserID", userId);
        record.put("sos_rr_Content", content);
        record.put("sos_rr_Type", rdType);
        record.put("sos_rr_Times", times);
        userAlarmMsg(record);
        synchronized (MsgRoutes.class) {
            MsgRoutes.ALARM_MSGS.get(MsgRoutes.ALARM_MSGS.size() - 1).put("sos_cm_Type", "0");
        }
    }

    /** A resource record the user sent into the alarm chat (sos_rr_IsChatType "1"): the user's side of it. */
    static void userAlarmMsg(Map<String, String> record) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("userID", record.get("sos_rr_UserID"));
        msg.put("sos_cm_Content", record.get("sos_rr_Content"));
        msg.put("sos_cm_CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        msg.put("sos_cm_Type", "1");
        msg.put("sos_cm_RdType", record.get("sos_rr_Type"));
        msg.put("sos_cm_Times", record.get("sos_rr_Times"));
        synchronized (MsgRoutes.class) {
            msg.put("sos_cm_ID", "" + (MsgRoutes.ALARM_MSGS.size() + 1000));
            MsgRoutes.ALARM_MSGS.add(msg);
        }
    }

    /** The two users' messages to each other, newest first, one page. */
    private static List<Map<String, Object>> history(String me, String friend, int page, int rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (MsgRoutes.class) {
            for (Map<String, Object> msg : MsgRoutes.NEWS) {
                String from = String.valueOf(msg.get("sm_ci_FromID"));
                String to = String.valueOf(msg.get("sm_ci_ToID"));
                if ((from.equals(me) && to.equals(friend)) || (from.equals(friend) && to.equals(me))) {
                    list.add(0, msg);
                }
            }
        }
        int start = Math.min(list.size(), (page - 1) * rows);
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + rows)));
    }

    private static Map<String, Object> rep(String code, String content, Object data) {
        Map<String, Object> rep = new LinkedHashMap<>();
        rep.put("resultcode", code);
        rep.put("resultcontent", content);
        rep.put("data", data);
        return rep;
    }
}
