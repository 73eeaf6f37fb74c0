// Stand-in for the backend's paths of the sosjj screens (api.company.example): feedback stored per
// user with the replies given to it, SMS codes sent to registered phones and checked when a
// forgotten password is changed, system resources and internal notices served from what it holds.
package com.evlevia.server;

import static com.evlevia.server.SosServer.data;
import static com.evlevia.server.SosServer.row;
import static com.evlevia.server.SosServer.result;
import static com.evlevia.server.SosServer.list;


import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class ShareRoutes implements SosServer.Routes {
    /** The last SMS code sent to each phone: what the phone's owner reads. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    public static final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> notices = new CopyOnWriteArrayList<>();
    /** System resources by id: 4 is the app's download QR code, 7 the background of the share page. */
    public static final Map<String, String> resources = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();
    private static final SecureRandom random = new SecureRandom();

    /** Back to what the server holds at its start: no codes or feedback; two notices. */
    public static synchronized void reset() {
        codes.clear();
        feedback.clear();
        notices.clear();
        notices.add(row("sos_ic_ID", "1", "sos_ic_Title", "春节值班安排", "sos_ic_type", "1", "sos_ic_CreateTime", "2021-02-01 09:00:00",
                "sos_ic_AreaNmaes", "全市", "sos_ic_body", "<p>春节期间<b>24小时</b>值班</p>"));
        notices.add(row("sos_ic_ID", "2", "sos_ic_Title", "系统升级通知", "sos_ic_type", "1", "sos_ic_CreateTime", "2021-03-01 09:00:00",
                "sos_ic_AreaNmaes", "全市", "sos_ic_body", "<p>今晚系统升级</p>"));
    }

    /** A reply given to a feedback entry by the service staff. */
    @SuppressWarnings("unchecked")
    public static void reply(String feedbackId, String staff, String content) {
        for (Map<String, Object> entry : feedback) {
            if (feedbackId.equals(entry.get("sos_cfb_ID"))) {
                ((List<Object>) entry.get("replyList")).add(row("sos_cr_ProName", staff, "sos_cr_Content", content, "sos_cr_CreateTime", now()));
            }
        }
    }

    static {
        reset();
    }

    @Override
    public void register(SosServer server) {
        resources.put("4", server.storeFile(png(0x1565C0), "apk_qr.png"));
        resources.put("7", server.storeFile(png(0xFFB300), "share_bg.png"));
        server.route("/CustomerFeedBack/Insert", request -> insertFeedback(data(request)));
        server.route("/CustomerFeedBack/SelectApp", request -> list(select(feedback, "sos_cfb_UserID", request.param("sos_cfb_UserID"))));
        server.route("/UserInfo/SosSendMessage", request -> sendCode(request.param("phone"), request.param("sendType")));
        server.route("/UserInfo/ForgetPassword", request -> forgetPassword(request.param("phone"), request.param("validateNo"), request.param("password")));
        server.route("/SystemResource/Select", request -> list(resource(request.param("sos_sr_ID"))));
        server.route("/InternalCirculation/Select", request -> list(notices(request.param("sos_ic_type"))));
    }

    private static Object insertFeedback(Map<String, String> data) {
        String user = data.get("sos_cfb_UserID");
        Users.User known = Users.byId(user);
        String name = known == null ? "" : known.name;
        Map<String, Object> entry = new LinkedHashMap<>(row("sos_cfb_ID", String.valueOf(ids.incrementAndGet()), "sos_cfb_UserID", user,
                "sos_cfb_UserName", name, "sos_cfb_Content", data.get("sos_cfb_Content"), "sos_cfb_CreateTime", now()));
        entry.put("replyList", new CopyOnWriteArrayList<>());
        feedback.add(entry);
        return result("200", "反馈成功");
    }

    /** sendType "1": a code for a forgotten password, so the phone must be registered; "0": for a new one. */
    private static Object sendCode(String phone, String sendType) {
        if (!phone.matches("1[3-9][0-9]{9}")) {
            return result("400", "手机号格式不正确");
        }
        if ("1".equals(sendType) && Users.byPhone(phone) == null) {
            return result("400", "该手机号未注册");
        }
        if ("0".equals(sendType) && Users.byPhone(phone) != null) {
            return result("400", "该手机已经注册");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return result("200", "验证码已发送");
    }

    private static synchronized Object forgetPassword(String phone, String code, String password) {
        Users.User user = Users.byPhone(phone);
        if (user == null) {
            return result("400", "该手机号未注册");
        }
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return result("400", "验证码错误");
        }
        if (password.isEmpty()) {
            return result("400", "密码不能为空");
        }
        codes.remove(phone);
        user.password = password;
        return result("200", "密码修改成功");
    }

    private static List<Map<String, String>> resource(String id) {
        List<Map<String, String>> list = new ArrayList<>();
        if (resources.containsKey(id)) {
            list.add(row("sos_sr_ID", id, "sos_sr_Url", resources.get(id)));
        }
        return list;
    }

    private static List<Map<String, String>> notices(String type) {
        return type.isEmpty() ? new ArrayList<>(notices) : select(notices, "sos_ic_type", type);
    }

    private static <T extends Map<String, ?>> List<T> select(List<T> rows, String key, String value) {
        List<T> list = new ArrayList<>();
        for (T row : rows) {
            if (value.equals(row.get(key))) {
                list.add(row);
            }
        }
        return list;
    }

    /** A small picture of one colour. */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, new Color(rgb).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
