// Stand-in for the backend's home paths (api.company.example): alarms stored per user with their
// status, the banner, scrolling messages, app updates, system parameters, documents and manuals
// served from what it holds, user locations, app version and resource records stored.
package com.evlevia.server;

import static com.evlevia.server.SosServer.data;
import static com.evlevia.server.SosServer.row;
import static com.evlevia.server.SosServer.result;
import static com.evlevia.server.SosServer.list;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeRoutes implements SosServer.Routes {
    /** Status of an alarm nobody has handled yet. */
    public static final String OPEN = "0";

    public static final List<Map<String, String>> alarms = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> locations = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> appVersions = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> resourceRecords = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> banners = new CopyOnWriteArrayList<>();
    public static final List<String> messages = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> updates = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> documents = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> manuals = new CopyOnWriteArrayList<>();
    public static final Map<String, String> settings = new LinkedHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    static {
        reset();
    }

    /** Back to what the server holds at its start: no alarms, locations or records. */
    public static synchronized void reset() {
        alarms.clear();
        locations.clear();
        appVersions.clear();
        resourceRecords.clear();
        banners.clear();
        banners.add(row("sos_sp_ImageUrl", "http://127.0.0.1:1/banner1.png", "content", "平安出行", "sos_sp_ContryID", ""));
        messages.clear();
        messages.add("遇到危险请点击一键报警");
        updates.clear();
        documents.clear();
        documents.add(row("sos_doc_ID", "1", "sos_doc_Type", "1", "sos_doc_Title", "报警须知", "sos_doc_Content", "<p>报警须知：请如实报警</p>"));
        documents.add(row("sos_doc_ID", "2", "sos_doc_Type", "6", "sos_doc_Title", "用户协议", "sos_doc_Content", "<p>用户协议：请遵守法律法规</p>"));
        manuals.clear();
        manuals.add(row("sos_um_ID", "1", "sos_um_Title", "如何一键报警", "sos_um_ImgUrl", "http://127.0.0.1:1/manual1.png"));
        settings.clear();
        settings.put("upinterval", "15");
        settings.put("locationuploadinterval", "10");
        settings.put("realNameRetryTime", "3");
        settings.put("minisimilarity", "60");
        settings.put("miniBgImgSimilarity", "60");
    }

    @Override
    public void register(SosServer server) {
        server.route("/Alarm/Insert", request -> insertAlarm(data(request)));
        server.route("/Alarm/SelectStatus", request -> alarmStatus(request.param("sm_al_UserID")));
        server.route("/AppUpdate/Select", request -> list(select(updates, "sos_au_ID", request.param("sos_au_ID"))));
        server.route("/SowingPic/Select", request -> list(banners(request.param("sos_sp_ContryID"))));
        server.route("/ScrollingMessage/Select", request -> list(messages(Integer.parseInt(request.param("rows")))));
        server.route("/SysParam/Select", request -> list(settings(server)));
        server.route("/Document/Select", request -> list(documents(request.param("sos_doc_ID"), request.param("sos_doc_Type"))));
        server.route("/UserManual/Select", request -> list(manuals));
        server.route("/UserLocation/Insert", request -> store(locations, data(request)));
        server.route("/UserLocation/DeleteMX", request -> {
            String user = data(request).get("sos_ul_UserID");
            locations.removeIf(location -> user.equals(location.get("sos_ul_UserID")));
            return result("200", "删除成功");
        });
        server.route("/UserAppVersion/Insert", request -> store(appVersions, data(request)));
        server.route("/ResourceRecord/Insert", request -> {
            Map<String, String> record = data(request);
            if ("1".equals(record.get("sos_rr_IsChatType"))) {
                ChatRoutes.userAlarmMsg(record);
            }
            return store(resourceRecords, record);
        });
    }

    /** The alarms a user has sent, oldest first. */
    public static List<Map<String, String>> alarmsOf(String user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> alarm : alarms) {
            if (user.equals(alarm.get("sm_al_usID"))) {
                list.add(alarm);
            }
        }
        return list;
    }

    /** The alarm with this id (none or one). */
    public static List<Map<String, String>> alarm(String id) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> alarm : alarms) {
            if (id.equals(alarm.get("sm_al_ID"))) {
                list.add(alarm);
            }
        }
        return list;
    }

    /** A user may have one open alarm of each kind; another is refused until it is handled. */
    private static synchronized Object insertAlarm(Map<String, String> alarm) {
        String user = alarm.get("sm_al_usID");
        if (user == null || user.isEmpty()) {
            return result("400", "用户ID不能为空");
        }
        for (Map<String, String> open : alarmsOf(user)) {
            if (OPEN.equals(open.get("sm_al_Status")) && open.get("sm_al_IsSosType").equals(alarm.get("sm_al_IsSosType"))) {
                return result("300", "您已有未处理的报警");
            }
        }
        alarm.put("sm_al_ID", String.valueOf(ids.incrementAndGet()));
        alarm.put("sm_al_Status", OPEN);
        alarm.put("sm_al_CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        alarms.add(alarm);
        return result("200", "报警成功");
    }

    private static Object alarmStatus(String user) {
        List<Map<String, String>> mine = alarmsOf(user);
        List<Object> data = new ArrayList<>();
        if (!mine.isEmpty()) {
            Map<String, String> last = mine.get(mine.size() - 1);
            int open = 0;
            String normal = "0";
            String sos = "0";
            for (Map<String, String> alarm : mine) {
                if (OPEN.equals(alarm.get("sm_al_Status"))) {
                    open++;
                    if ("1".equals(alarm.get("sm_al_IsSosType"))) {
                        sos = "1";
                    } else if ("0".equals(alarm.get("sm_al_IsSosType"))) {
                        normal = "1";
                    }
                }
            }
            Map<String, Object> status = new LinkedHashMap<>(row("sm_al_ID", last.get("sm_al_ID"), "sm_al_Type", last.get("sm_al_Type"),
                    "sm_al_Status", last.get("sm_al_Status"), "sm_al_CreateTime", last.get("sm_al_CreateTime"),
                    "sm_al_NormaStatus", normal, "sm_al_SosStatus", sos));
            status.put("unreadcount", open);
            data.add(status);
        }
        return list(data);
    }

    private static List<Map<String, String>> banners(String contry) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> banner : banners) {
            if (banner.get("sos_sp_ContryID").isEmpty() || banner.get("sos_sp_ContryID").equals(contry)) {
                list.add(banner);
            }
        }
        return list;
    }

    private static List<Map<String, String>> messages(int rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < messages.size() && i < rows; i++) {
            list.add(row("sos_sm_ID", String.valueOf(i + 1), "sos_sm_Content", messages.get(i)));
        }
        return list;
    }

    static List<Map<String, Object>> settings(SosServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, String> all = new LinkedHashMap<>(settings);
        all.put("filesvurl", server.url() + "/files/");
        for (Map.Entry<String, String> setting : all.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>(row("sos_sp_Key", setting.getKey(), "sos_sp_Valve", setting.getValue()));
            row.put("sos_sp_ID", list.size() + 1);
            row.put("sos_sp_IsDelete", 0);
            list.add(row);
        }
        return list;
    }

    private static List<Map<String, String>> documents(String id, String type) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> document : documents) {
            if ((!id.isEmpty() && id.equals(document.get("sos_doc_ID"))) || (!type.isEmpty() && type.equals(document.get("sos_doc_Type")))) {
                list.add(document);
            }
        }
        return list;
    }

    private static List<Map<String, String>> select(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value.equals(row.get(key))) {
                list.add(row);
            }
        }
        return list;
    }

    private static Object store(List<Map<String, String>> into, Map<String, String> row) {
        into.add(row);
        return result("200", "添加成功");
    }
}
