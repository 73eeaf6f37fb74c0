// Stand-in for the backend's paths of the older version's account screens (api.example,
// api.company.example): login and registration over the one user store (Users, with ShareRoutes'
// SMS codes), profile and password changes, daily sign-in, the device's MAC,
// professionals' login and the alarms dispatched to them, and the update checker's version file.
package com.evlevia.server;

import static com.evlevia.server.SosServer.data;
import static com.evlevia.server.SosServer.row;
import static com.evlevia.server.SosServer.result;
import static com.evlevia.server.SosServer.list;

import com.evlevia.sos.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class OldAccountRoutes implements SosServer.Routes {
    private static final Map<String, String> STATES = row("0", "派单中", "1", "接受", "2", "拒绝");

    /** User id and day ("yyyy-MM-dd") of each sign-in. */
    public static final Set<String> signIns = ConcurrentHashMap.newKeySet();
    /** The MAC sent by each user's or professional's device, by their id. */
    public static final Map<String, String> macs = new ConcurrentHashMap<>();
    /** Professionals by their code, with their password. */
    public static final Map<String, Map<String, String>> professionals = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> proAlarms = new CopyOnWriteArrayList<>();
    /** The version the update checker finds published (the app's own version at the start). */
    public static final Map<String, Object> latestVersion = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(20000);

    /** Back to what the server holds at its start. */
    public static synchronized void reset() {
        signIns.clear();
        macs.clear();
        professionals.clear();
        proAlarms.clear();
        latestVersion.clear();
        latestVersion.put("versionCode", BuildConfig.VERSION_CODE);
        latestVersion.put("updateMessage", "");
        latestVersion.put("url", "");
    }

    /** A professional who can sign in with code and password; returns the id. */
    public static String addProfessional(String code, String name, String password) {
        String id = String.valueOf(ids.incrementAndGet());
        professionals.put(code, row("sos_pr_ID", id, "sos_pr_Code", code, "sos_pr_Name", name, "password", password));
        return id;
    }

    /** An alarm dispatched to a professional, waiting for an answer; returns the dispatch's id. */
    public static String dispatch(String proID, String alarmID) {
        String id = String.valueOf(ids.incrementAndGet());
        proAlarms.add(row("sos_pa_ID", id, "sos_pa_ProID", proID, "sos_pa_AlarmID", alarmID, "sos_pa_State", "0",
                "sos_pa_StateName", STATES.get("0"), "sos_pa_CreateTime", now(), "sos_pa_UpdateTime", now()));
        return id;
    }

    static {
        reset();
    }

    @Override
    public void register(SosServer server) {
        server.route("/UserInfo/Login", request -> Users.signIn(Users.byPhone(request.param("userID")),
                request.param("password"), server));
        server.route("/UserInfo/SosUserRegister", request -> register(request.param("phone"), request.param("validateNo"),
                request.param("password"), request.param("extensionID")));
        server.route("/UserInfo/UpdateUser", OldAccountRoutes::updateUser);
        server.route("/UserInfo/UpdatePassword", request -> updatePassword(request.param("userCode"),
                request.param("oldPassword"), request.param("newPassword")));
        server.route("/SignIn/Insert", request -> signIns.add(data(request).get("sos_si_UserID") + " " + today())
                ? result("200", "签到成功") : result("400", "今天已签到"));
        server.route("/SignIn/SelectIsSignInToDay", request -> result("200",
                signIns.contains(request.param("sos_si_UserID") + " " + today()) ? "已签到" : "签到"));
        server.route("/SosMacPhone/Insert", request -> {
            Map<String, String> data = data(request);
            macs.put(data.get("sos_mp_UserID"), data.get("sos_mp_Mac"));
            return result("200", "添加成功");
        });
        server.route("/Professionals/Login", request -> {
            Map<String, String> pro = professionals.get(request.param("userCode"));
            if (pro == null || !pro.get("password").equals(request.param("password"))) {
                return result("400", "账号或密码错误");
            }
            Map<String, Object> answer = result("200", "登录成功");
            Map<String, String> data = new LinkedHashMap<>(pro);
            data.remove("password");
            answer.put("data", data);
            return answer;
        });
        server.route("/ProAlarm/Select", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> proAlarm : proAlarms) {
                if (matches(request, proAlarm, "sos_pa_ID") && matches(request, proAlarm, "sos_pa_ProID")
                        && matches(request, proAlarm, "sos_pa_AlarmID") && matches(request, proAlarm, "sos_pa_State")) {
                    list.add(proAlarm);
                }
            }
            return list(list);
        });
        server.route("/ProAlarm/Update", request -> {
            Map<String, String> data = data(request);
            for (Map<String, String> proAlarm : proAlarms) {
                if (proAlarm.get("sos_pa_ID").equals(data.get("sos_pa_ID")) && STATES.containsKey(data.get("sos_pa_State"))) {
                    proAlarm.put("sos_pa_State", data.get("sos_pa_State"));
                    proAlarm.put("sos_pa_StateName", STATES.get(data.get("sos_pa_State")));
                    proAlarm.put("sos_pa_UpdateTime", now());
                    return result("200", "修改成功");
                }
            }
            return result("400", "派单不存在");
        });
        server.route("/update/version.json", request -> latestVersion);
    }

    private static synchronized Object register(String phone, String code, String password, String inviter) {
        if (Users.byPhone(phone) != null) {
            return result("400", "该手机已经注册");
        }
        if (code.isEmpty() || !code.equals(ShareRoutes.codes.get(phone))) {
            return result("400", "验证码错误");
        }
        ShareRoutes.codes.remove(phone);
        Users.register(phone, password, inviter, "");
        return result("200", "注册成功");
    }

    private static synchronized Object updateUser(SosServer.Request request) {
        Users.User user = Users.byId(request.param("sm_ui_ID"));
        if (user == null) {
            return result("400", "用户不存在");
        }
        user.name = request.param("sm_ui_Name");
        user.avatarUrl = request.param("sm_ui_HeadImage");
        user.certNo = request.param("sm_ui_CertNo");
        for (String key : new String[]{"sm_ui_Sex", "sm_ui_Birthday", "sm_ui_Email"}) {
            user.profile.put(key, request.param(key));
        }
        return result("200", "修改成功");
    }

    private static synchronized Object updatePassword(String phone, String oldPassword, String newPassword) {
        Users.User user = Users.byPhone(phone);
        if (user == null || !oldPassword.equals(user.password)) {
            return result("400", "原密码错误");
        }
        user.password = newPassword;
        return result("200", "密码修改成功");
    }

    private static boolean matches(SosServer.Request request, Map<String, String> row, String key) {
        return request.param(key).isEmpty() || request.param(key).equals(row.get(key));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }
}
