// Stand-in for the backend's contact paths (api.company.example): users looked up by their fields,
// emergency contacts stored per user with their status (1 applying, 2 agreed, 3 rejected; applying
// may turn agreed or rejected, rejected may apply again) and a user's alarms, those the home paths
// stored, newest first.
package com.evlevia.server;

import static com.evlevia.server.SosServer.data;
import static com.evlevia.server.SosServer.row;
import static com.evlevia.server.SosServer.result;
import static com.evlevia.server.SosServer.list;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactRoutes implements SosServer.Routes {
    public static final String APPLYING = "1";
    public static final String AGREED = "2";
    public static final String REJECTED = "3";
    private static final Map<String, String> TYPE_NAMES = row(APPLYING, "申请中", AGREED, "已同意", REJECTED, "已拒绝");

    public static final List<Map<String, String>> contacts = new CopyOnWriteArrayList<>();
    private static final AtomicInteger ids = new AtomicInteger();

    /** Back to what the server holds at its start: no contacts. */
    public static synchronized void reset() {
        contacts.clear();
    }

    /** A contact record of user for ecp in the given status; returns its ID. */
    private static synchronized String addContact(String user, String ecp, String type) {
        String id = String.valueOf(ids.incrementAndGet());
        contacts.add(row("sos_ecp_ID", id, "sos_ecp_UserID", user, "sos_ecp_ECPID", ecp, "sos_ecp_type", type));
        return id;
    }

    @Override
    public void register(SosServer server) {
        server.route("/UserInfo/Select", ContactRoutes::selectUsers);
        server.route("/Alarm/Select", request -> page(request, request.param("sm_al_ID").isEmpty()
                ? alarms(request.param("sm_al_UserID")) : HomeRoutes.alarm(request.param("sm_al_ID"))));
        server.route("/EmergencyContactPerson/Select", request -> page(request, selectContacts(request)));
        server.route("/EmergencyContactPerson/Insert", request -> insertContact(data(request)));
        server.route("/EmergencyContactPerson/Update", request -> updateContact(data(request)));
    }

    /** Users matching every filter given: sos_sui_UserCode is the user code, sm_ui_* a field. */
    private static Object selectUsers(SosServer.Request request) {
        Map<String, String> filters = new LinkedHashMap<>();
        if (!request.param("sos_sui_UserCode").isEmpty()) {
            filters.put("sm_ui_UserCode", request.param("sos_sui_UserCode"));
        }
        Set<String> keys = new HashSet<>(request.json.keySet());
        keys.addAll(request.form.keySet());
        keys.addAll(request.query.keySet());
        for (String key : keys) {
            if (key.startsWith("sm_ui_") && !request.param(key).isEmpty()) {
                filters.put(key, request.param(key));
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Users.User known : Users.all()) {
            Map<String, String> user = Users.row(known);
            boolean match = !filters.isEmpty();
            for (Map.Entry<String, String> filter : filters.entrySet()) {
                match &= filter.getValue().equals(user.get(filter.getKey()));
            }
            if (match) {
                list.add(user);
            }
        }
        return list(list);
    }

    private static List<Map<String, String>> alarms(String user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> stored : HomeRoutes.alarmsOf(user)) {
            Map<String, String> alarm = new LinkedHashMap<>(stored);
            alarm.put("sm_al_UserID", user);
            Map<String, String> owner = user(user);
            if (owner != null) {
                alarm.put("sm_al_UserName", owner.get("sm_ui_Name"));
                alarm.put("sm_al_UserPhone", owner.get("sm_ui_Phone"));
            }
            list.add(0, alarm);
        }
        return list;
    }

    private static List<Map<String, String>> selectContacts(SosServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> contact : contacts) {
            if (matches(request, contact, "sos_ecp_UserID") && matches(request, contact, "sos_ecp_ECPID")
                    && matches(request, contact, "sos_ecp_type")) {
                list.add(shown(contact));
            }
        }
        return list;
    }

    private static boolean matches(SosServer.Request request, Map<String, String> row, String key) {
        return request.param(key).isEmpty() || request.param(key).equals(row.get(key));
    }

    /** A record with both people's names, codes, phones and pictures and its status's name. */
    private static Map<String, String> shown(Map<String, String> contact) {
        Map<String, String> row = new LinkedHashMap<>(contact);
        row.put("sos_ecp_typeName", TYPE_NAMES.get(contact.get("sos_ecp_type")));
        person(row, "ECP", user(contact.get("sos_ecp_ECPID")));
        person(row, "bjh", user(contact.get("sos_ecp_UserID")));
        return row;
    }

    private static void person(Map<String, String> row, String side, Map<String, String> user) {
        if (user != null) {
            row.put("sos_ecp_" + side + "Name", user.get("sm_ui_Name"));
            row.put("sos_ecp_" + side + "Code", user.get("sm_ui_UserCode"));
            row.put("sos_ecp_" + side + "Phone", user.get("sm_ui_Phone"));
            row.put("sos_ecp_" + side + "HeadImage", user.get("sm_ui_HeadImage"));
        }
    }

    /** The contact is the user with that phone; not oneself, and not one already asked. */
    private static synchronized Object insertContact(Map<String, String> data) {
        String owner = data.get("sos_ecp_UserID");
        Users.User found = Users.byPhone(data.get("sos_ecp_ECPPhone"));
        if (found == null) {
            return result("300", "该手机号未注册");
        }
        Map<String, String> ecp = Users.row(found);
        if (ecp.get("sm_ui_ID").equals(owner)) {
            return result("300", "不能添加自己为紧急联系人");
        }
        for (Map<String, String> contact : contacts) {
            if (owner.equals(contact.get("sos_ecp_UserID")) && ecp.get("sm_ui_ID").equals(contact.get("sos_ecp_ECPID"))) {
                return result("300", "已添加过该紧急联系人");
            }
        }
        addContact(owner, ecp.get("sm_ui_ID"), APPLYING);
        return result("200", "添加成功，等待对方同意");
    }

    private static synchronized Object updateContact(Map<String, String> data) {
        for (Map<String, String> contact : contacts) {
            if (contact.get("sos_ecp_ID").equals(data.get("sos_ecp_ID")) && contact.get("sos_ecp_UserID").equals(data.get("sos_ecp_UserID"))
                    && contact.get("sos_ecp_ECPID").equals(data.get("sos_ecp_ECPID"))) {
                String from = contact.get("sos_ecp_type");
                String to = data.get("sos_ecp_type");
                boolean allowed = APPLYING.equals(from) ? AGREED.equals(to) || REJECTED.equals(to) : REJECTED.equals(from) && APPLYING.equals(to);
                if (!allowed) {
                    return result("300", "当前状态不能改为" + TYPE_NAMES.get(to));
                }
                contact.put("sos_ecp_type", to);
                return result("200", "操作成功");
            }
        }
        return result("300", "紧急联系人不存在");
    }

    private static Map<String, String> user(String id) {
        Users.User user = Users.byId(id);
        return user == null ? null : Users.row(user);
    }

    /** The page asked for ("page" from 1, "rows" each). */
    private static Object page(SosServer.Request request, List<Map<String, String>> all) {
        int rows = Integer.parseInt(request.param("rows"));
        int from = Math.min(all.size(), (Integer.parseInt(request.param("page")) - 1) * rows);
        Map<String, Object> result = list(all.subList(from, Math.min(all.size(), from + rows)));
        result.put("totalRows", String.valueOf(all.size()));
        return result;
    }
}
