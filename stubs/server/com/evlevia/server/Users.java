// The server stand-in's one user store: the current and the older registration paths create the
// user here, and sign-in, look-ups by code, emergency contacts and guards, alarm lists, the user
// directory and friends, invitees and the older account paths all read and change that same user.
package com.evlevia.server;

import com.netease.nimlib.sdk.NIMClient;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class Users {

    /** One registered user. */
    public static class User {
        public String id;
        /** The user's id in the address book (friends and one-to-one chat). */
        public String txlId;
        public String phone;
        public String password;
        public String unitName;
        /** The id of the user whose invite code was given at registration, or "". */
        public String inviter;
        public String createTime;
        public String name = "";
        public String certNo = "";
        public String realNameStatus = "1";
        public String imAccid;
        public String imToken;
        public String token;
        public String mac;
        public List<String> idCardPhotoUrls = new ArrayList<>();
        public String avatarUrl = "";
        public List<String> liveImgUrls = new ArrayList<>();
        public String liveImgSimilarity = "";
        /** Profile fields the older profile screen changes (sm_ui_Sex, sm_ui_Birthday, sm_ui_Email). */
        public final Map<String, String> profile = new ConcurrentHashMap<>();
    }

    /** In the order they registered. */
    private static final List<User> users = new CopyOnWriteArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static int count;

    /** Back to what the server holds at its start: no users. */
    public static synchronized void reset() {
        users.clear();
    }

    /** Stores a new user (the caller checked that the phone is free) with its IM account. */
    static synchronized User register(String phone, String password, String inviter, String unitName) {
        count++;
        User user = new User();
        user.id = String.valueOf(10000 + count);
        user.txlId = String.valueOf(100 + count);
        user.phone = phone;
        user.password = password;
        user.inviter = inviter == null ? "" : inviter;
        user.unitName = unitName;
        user.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        user.imAccid = "sos" + phone;
        user.imToken = Long.toHexString(random.nextLong());
        user.token = Long.toHexString(random.nextLong());
        NIMClient.putAccount(user.imAccid, user.imToken);
        users.add(user);
        return user;
    }

    /** The registered user with this phone (the user code), or null. */
    public static User byPhone(String phone) {
        return find(user -> user.phone.equals(phone));
    }

    /** The user with this id, or null. */
    public static User byId(String id) {
        return find(user -> user.id.equals(id));
    }

    private static User find(Predicate<User> test) {
        for (User user : users) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    static List<User> all() {
        return users;
    }

    /** The name shown for the user: the real name once given, else the phone. */
    static String shownName(User user) {
        return user.name.isEmpty() ? user.phone : user.name;
    }

    /** The user's public record (UserInfo/Select's row). */
    static Map<String, String> row(User user) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("sm_ui_ID", user.id);
        row.put("sm_ui_UserCode", user.phone);
        row.put("sm_ui_Phone", user.phone);
        row.put("sm_ui_Name", user.name);
        row.put("sm_ui_CertNo", user.certNo);
        row.put("sm_ui_HeadImage", user.avatarUrl);
        row.put("sm_ui_extensionID", user.inviter);
        row.put("sm_ui_CreateTime", user.createTime);
        for (String key : new String[]{"sm_ui_Sex", "sm_ui_Birthday", "sm_ui_Email"}) {
            row.put(key, user.profile.getOrDefault(key, ""));
        }
        return row;
    }

    /** A sign-in's answer: the user's record with what only the user reads, and the system parameters. */
    static Map<String, Object> signIn(User user, String password, SosServer server) {
        if (user == null) {
            return SosServer.result("500", "用户不存在");
        }
        if (!user.password.equals(password)) {
            return SosServer.result("500", "密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>(row(user));
        data.put("sm_ui_ExtensionURL", server.url() + "/sosSignUp?extensionID=" + user.id);
        data.put("token", user.token);
        data.put("txl_ID", user.txlId);
        data.put("RealNameStatus", user.realNameStatus);
        data.put("hasIDCardPicture", user.idCardPhotoUrls.size() > 1 ? 1 : 0);
        data.put("liveImgSimilarity", user.liveImgSimilarity);
        data.put("AlarmCount", String.valueOf(HomeRoutes.alarmsOf(user.id).size()));
        data.put("ImAccid", user.imAccid);
        data.put("ImToken", user.imToken);
        data.put("SysParamList", HomeRoutes.settings(server));
        Map<String, Object> answer = SosServer.result("200", "登录成功");
        answer.put("data", data);
        return answer;
    }

    private Users() {
    }
}
