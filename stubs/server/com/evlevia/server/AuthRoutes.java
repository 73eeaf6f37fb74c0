// The server stand-in's sign-in and real-name paths (com.qk.auth): verification codes,
// registration, login, the police-station list, picture uploads and real-name verification.
package com.evlevia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Imitates the backend's sign-in and real-name routes, with sent codes and station lists held in
 * static maps, so they last only as long as the process.
 */
public class AuthRoutes implements SosServer.Routes {

    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** The police stations by area code. */
    private static final Map<String, List<String>> stations = new HashMap<>();
    /**
     * How alike the face comparison service finds the live face and the ID card's photo (0-100);
     * it can't be had here, so a test or run sets its reading; unset, verification fails.
     */
    public static volatile Double faceSimilarity;
    private static final double MIN_SIMILARITY = 60;
    private final Random random = new Random();

    static {
        // Only these two area codes have stations here; GetAreaList gives an empty list for any
        // other.
        stations.put("110105", Arrays.asList("朝阳门派出所", "建外派出所", "呼家楼派出所"));
        stations.put("440305", Arrays.asList("南头派出所", "蛇口派出所"));
    }

    /** Back to what the server holds at its start: no codes sent, no face reading. */
    public static void reset() {
        sentCodes.clear();
        faceSimilarity = null;
    }

    /** The last verification code texted to the phone, or null. */
    public static String codeSentTo(String phone) {
        return sentCodes.get(phone);
    }

    /** Sets a user's real-name state as the backend's staff would on review (certNo, name and status). */
    public static void setRealName(String phone, String certNo, String name, String status) {
        Users.User user = Users.byPhone(phone);
        user.certNo = certNo;
        user.name = name;
        user.realNameStatus = status;
    }

    @Override
    public void register(SosServer server) {
        server.route("/ProUser/GetValCode", request -> {
            String phone = request.param("phone");
            if (!phone.matches("1[3-9][0-9]{9}")) {
                return result("0", "手机号不合法");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            sentCodes.put(phone, code);
            // Printed rather than texted, so a test or tester reads it back through codeSentTo.
            System.out.println("SMS to " + phone + ": " + code);
            return result("1", "验证码已发送");
        });
        server.route("/ProUser/SosUserRegister", request -> {
            String phone = request.param("phone");
            if (Users.byPhone(phone) != null) {
                return result("500", "该手机号已注册");
            }
            String code = sentCodes.get(phone);
            if (code == null || !code.equals(request.param("validateNo"))) {
                return result("500", "验证码错误");
            }
            if (request.param("password").length() < 3) {
                return result("500", "密码不能少于3位");
            }
            Users.register(phone, request.param("password"), request.param("extensionID"), request.param("unitName"));
            sentCodes.remove(phone);
            return result("200", "注册成功");
        });
        server.route("/ProUser/UserLogin", request -> Users.signIn(Users.byPhone(request.param("userID")),
                request.param("password"), server));
        server.route("/ProUser/InsertSosMacPhone", request -> {
            Users.User user = Users.byId(request.json.getAsJsonObject("data").get("sos_mp_UserID").getAsString());
            if (user == null) {
                return result("500", "用户不存在");
            }
            user.mac = request.json.getAsJsonObject("data").get("sos_mp_Mac").getAsString();
            return result("200", "");
        });
        server.route("/ProUser/GetAreaList", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String name : stations.getOrDefault(request.param("adCode"), new ArrayList<>())) {
                Map<String, String> station = new HashMap<>();
                station.put("id", String.valueOf(list.size() + 1));
                station.put("name", name);
                list.add(station);
            }
            Map<String, Object> answer = result("200", "");
            answer.put("data", list);
            return answer;
        });
        server.route("/PostImage/PostFiles", request -> {
            List<Map<String, String>> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : new TreeMap<>(request.files).entrySet()) {
                Map<String, String> url = new HashMap<>();
                url.put("url", server.storeFile(file.getValue(), file.getKey() + ".jpg"));
                urls.add(url);
            }
            if (urls.isEmpty()) {
                return result("500", "没有收到图片");
            }
            Map<String, Object> answer = result("200", "");
            answer.put("data", urls);
            return answer;
        });
        server.route("/ProUser/AddIdentifyPhoto", request -> {
            JsonObject data = request.json.getAsJsonObject("data");
            Users.User user = Users.byId(string(data, "sos_up_UserID"));
            if (user == null) {
                return result("500", "用户不存在");
            }
            String certNo = string(data, "sos_up_CertNo");
            String name = string(data, "sos_up_UserName");
            if (!user.certNo.isEmpty() && (!user.certNo.equals(certNo) || !user.name.equals(name))) {
                return result("500", "身份证与实名信息不符");
            }
            user.certNo = certNo;
            user.name = name;
            user.idCardPhotoUrls.clear();
            for (String key : new String[]{"sfz_Head_PhotoUrl", "sfz_Back_PhotoUrl"}) {
                if (!string(data, key).isEmpty()) {
                    user.idCardPhotoUrls.add(string(data, key));
                }
            }
            return result("200", "");
        });
        server.route("/ProUser/RealNameAuth", request -> {
            Users.User user = Users.byId(request.param("userID"));
            if (user == null) {
                return result("500", "用户不存在");
            }
            if (!request.param("certNo").equals(user.certNo) || !request.param("name").equals(user.name)) {
                return result("500", "身份证与提交的身份信息不符");
            }
            byte[] face = request.files.get("liveDetectImgFiles");
            if (face == null) {
                return result("500", "没有收到人脸图片");
            }
            if (faceSimilarity == null) {
                return result("500", "人脸比对失败,请重试");
            }
            if (faceSimilarity < MIN_SIMILARITY) {
                return result("500", "人脸与身份证照片不一致");
            }
            user.liveImgSimilarity = String.valueOf(faceSimilarity);
            user.liveImgUrls.add(server.storeFile(face, user.id + "_face.jpg"));
            if (request.files.containsKey("bgAvatarImgFile")) {
                user.avatarUrl = server.storeFile(request.files.get("bgAvatarImgFile"), user.id + "_avatar.jpg");
            }
            user.realNameStatus = "3";
            Map<String, Object> data = new HashMap<>();
            data.put("liveImgSimilarity", String.valueOf(faceSimilarity));
            Map<String, Object> answer = result("200", "实名认证成功");
            answer.put("data", data);
            return answer;
        });
    }

    private static String string(JsonObject data, String key) {
        return data != null && data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    private static Map<String, Object> result(String code, String content) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultcode", code);
        answer.put("resultcontent", content);
        return answer;
    }
}
