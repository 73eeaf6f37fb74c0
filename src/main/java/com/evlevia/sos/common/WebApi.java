/*
 * Wraps calls to the server's HTTP endpoints. Each public method refills one shared static
 * parameter map, posts it with NetTool to the base address plus an endpoint path, and reduces the
 * reply to a message, a JSON array or the raw text. mapCommon must run first in every call,
 * because it clears what the previous call left and adds the login and device fields. Some records
 * go under a single "data" key as JSON text built by concatenation, while queries send their
 * filters as separate keys. Some methods store the target in urlPath before the no-argument post;
 * others pass the path to post(String), and content and data pick fields from the reply.
 */
package com.evlevia.sos.common;

import com.google.gson.Gson;
import com.evlevia.sosjj.common.NetTool;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.http.ServerUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装api
 */

public class WebApi {
    /**
     * Base address ending in a slash; every endpoint path is appended to it directly.
     */
    private static String url = ServerUrl.of("https://api.example/");

    /**
     * Holds only the last reply stream of insertResourceRecord.
     */
    private static InputStream inputStream;
    /**
     * Target of the no-argument post, set by the methods that call it just before the call.
     */
    private static String urlPath;
    private static Gson gson = new Gson();
    /**
     * Shared by every call and cleared by mapCommon, so a call's parameters last only until the
     * next mapCommon.
     */
    private static Map<String, String> map = new HashMap<>();

    /**
     * Serialises any given map with Gson into a JSON request body, independent of the shared map.
     */
    public static RequestBody rb(Map map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
    }

    private static void mapCommon() {
        // Clearing first drops keys that a previous call added, such as page, rows or data.
        map.clear();
        map.put("loginUserID", "demo_user");
        map.put("loginUserPass", "YOUR_LOGIN_PASSWORD");
        map.put("operateUserID", "7");
        map.put("operateUserName", "");
        map.put("pcName", "");
        map.put("mac", SysPar.MAC);
        map.put("deviceId", SysPar.deviceId);
    }

    /**
     * 添加聊天——资源记录
     *
     * @param type       资源类别（0图片、1语音、2视频）
     * @param path       地址
     * @param align      文字方向（ 0左、1右）
     * @param size       时长
     *
     */
    public static String insertResourceRecord(String type, String path, String align, String size) throws Exception {
        urlPath = url + "ResourceRecord/Insert";
        mapCommon();
        // Values are placed between quotes as they are, so they must not contain quotes or
        // backslashes if the data text is to stay valid JSON.
        map.put("data", "{ \"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\", \"sos_rr_Type\":\"" + type + "\", \"sos_rr_Content\":\"" + path + "\"" + "," +
                "\"sos_rr_IsChatType\":\"" + align + "\",\"sos_rr_Times\":\"" + size + "\"" +
                "}");
        inputStream = NetTool.getInputStreamByPost(urlPath, map, "UTF-8");
        // Bytes are decoded here with the platform default charset, unlike post, which names
        // UTF-8.
        byte[] data = NetTool.readStream(inputStream);
        String reply = new String(data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Removes every 添加 from the message and keeps the rest of resultcontent; a missing key
        // gives an empty string.
        return jsonObject.optString("resultcontent").replace("添加", "");
    }

    /**
     * Builds brace-wrapped text with bare keys and quoted values, in the map's iteration order,
     * with no escaping of keys or values.
     */
    public static String mapToJson(Map<String, String> map) {
        Set<String> keySet = map.keySet();
        StringBuffer content = new StringBuffer();
        content.append("{");
        Iterator it = keySet.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            content.append(name + ":" + "\"" + map.get(name) + "\"");
            if (it.hasNext()) {
                content.append(",");
            }
        }
        content.append("}");
        // Turns a quoted data object back into an object, so {data:"{a:1}"} becomes {data:{a:1}};
        // every }" in the text loses its quote.
        return content.toString().replace("data:\"{", "data:{").replace("}\"", "}");
    }

    /**
     * Makes a new OkHttpClient for each call and blocks on execute, so it must run off the main
     * thread; an IOException is printed and gives null.
     */
    public static String doPost(String url, String json) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        Call call = client.newCall(request);

        try {
            return call.execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加用户反馈，返回结果内容
     */
    public static String insertCustomerFeedBack(String sm_ui_ID, String content) throws Exception {
        urlPath = url + "CustomerFeedBack/Insert";
        mapCommon();
        // JSONObject.quote escapes the content and adds the quotes, so feedback text may hold
        // quotes or line breaks.
        map.put("data", "{ \"sos_cfb_UserID\":\"" + sm_ui_ID + "\", \"sos_cfb_Content\":" + JSONObject.quote(content) + "}");
        return new JSONObject(post()).optString("resultcontent");
    }

    /**
     * 查询内部通告，返回通告列表（JSON数组）
     */
    public static String selectInternalCirculation(String sos_ic_ID, String sos_ic_Title, String sos_ic_AreaNmaes, String sos_ic_type, String sos_ar_ID) throws Exception {
        urlPath = url + "InternalCirculation/Select";
        mapCommon();
        map.put("sos_ic_ID", sos_ic_ID);
        map.put("sos_ic_Title", sos_ic_Title);
        map.put("sos_ic_AreaNmaes", sos_ic_AreaNmaes);
        map.put("sos_ic_type", sos_ic_type);
        map.put("sos_ar_ID", sos_ar_ID);
        // Asks for page 1 with 100 rows, so notices beyond the first 100 matches are not returned.
        map.put("page", "1");
        map.put("rows", "100");
        // getJSONArray throws JSONException when data is missing or not an array, and the
        // exception reaches the caller.
        return new JSONObject(post()).getJSONArray("data").toString();
    }

    /**
     * 查询紧急联系人，返回列表（JSON数组）
     *
     * @param sos_ecp_type 状态（1申请中、2已同意、3已拒绝），空为全部
     */
    public static String selectEmergencyContactPerson(String sos_ecp_ID, String sos_ecp_UserID, String sos_ecp_ECPID, String sos_ecp_type) throws Exception {
        urlPath = url + "EmergencyContactPerson/Select";
        mapCommon();
        map.put("sos_ecp_ID", sos_ecp_ID);
        map.put("sos_ecp_UserID", sos_ecp_UserID);
        map.put("sos_ecp_ECPID", sos_ecp_ECPID);
        map.put("sos_ecp_type", sos_ecp_type);
        // Same paging as the notice query: page 1, at most 100 rows.
        map.put("page", "1");
        map.put("rows", "100");
        return new JSONObject(post()).getJSONArray("data").toString();
    }

    /**
     * 更新紧急联系人状态，返回服务器的回复
     */
    public static String updateEmergencyContactPerson(String sos_ecp_ID, String sos_ecp_UserID, String sos_ecp_ECPID, String sos_ecp_type) throws Exception {
        urlPath = url + "EmergencyContactPerson/Update";
        mapCommon();
        map.put("data", "{ \"sos_ecp_ID\":\"" + sos_ecp_ID + "\", \"sos_ecp_UserID\":\"" + sos_ecp_UserID + "\",\"sos_ecp_ECPID\":\"" + sos_ecp_ECPID + "\", \"sos_ecp_type\":\"" + sos_ecp_type + "\"}");
        // Returns the raw reply without checking resultcode.
        return post();
    }

    private static String post() throws IOException {
        // Uses urlPath as the caller set it and decodes the reply as UTF-8.
        return new String(NetTool.readStream(NetTool.getInputStreamByPost(urlPath, map, "UTF-8")), "UTF-8");
    }

    /**
     * Posts the shared map to the path and returns the reply's text.
     */
    private static String post(String path) throws Exception {
        // Unlike post(), leaves urlPath untouched and uses url plus the given path.
        return new String(NetTool.readStream(NetTool.getInputStreamByPost(url + path, map, "UTF-8")), "UTF-8");
    }

    /**
     * The reply's resultcontent.
     */
    private static String content(String reply) throws JSONException {
        return new JSONObject(reply).optString("resultcontent");
    }

    /**
     * The reply's "data" as JSON text when its resultcode is 200, otherwise null.
     */
    private static String data(String reply) throws JSONException {
        JSONObject jsonObject = new JSONObject(reply);
        // Any other resultcode, or a missing one, gives null; data is returned as text whether it
        // is an object or an array.
        return "200".equals(jsonObject.optString("resultcode")) ? jsonObject.opt("data").toString() : null;
    }

    /**
     * 每日签到: returns the reply as JSON text.
     */
    public static String insertSignIn(String userID) throws Exception {
        mapCommon();
        map.put("data", "{ \"sos_si_UserID\":\"" + userID + "\"}");
        return post("SignIn/Insert");
    }

    /**
     * 修改用户信息: returns the reply as JSON text.
     */
    public static String updateUser(String sm_ui_ID, String sm_ui_Name, String sm_ui_HeadImage, String sm_ui_Phone,
                                    String sm_ui_Birthday, String sm_ui_Sex, String sm_ui_Email, String sm_ui_CertNo) throws Exception {
        mapCommon();
        map.put("sm_ui_ID", sm_ui_ID);
        map.put("sm_ui_Name", sm_ui_Name);
        map.put("sm_ui_HeadImage", sm_ui_HeadImage);
        map.put("sm_ui_Phone", sm_ui_Phone);
        map.put("sm_ui_Birthday", sm_ui_Birthday);
        map.put("sm_ui_Sex", sm_ui_Sex);
        map.put("sm_ui_Email", sm_ui_Email);
        map.put("sm_ui_CertNo", sm_ui_CertNo);
        return post("UserInfo/UpdateUser");
    }

    /**
     * 修改密码: returns the reply as JSON text.
     */
    public static String UpdatePassword(String userCode, String oldPassword, String newPassword, String token) throws Exception {
        mapCommon();
        map.put("userCode", userCode);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("token", token);
        return post("UserInfo/UpdatePassword");
    }

    /**
     * 发送短信验证码 (sendType 0: 注册, 1: 忘记密码): returns the server's message.
     */
    public static String sosSendMessage(String phone, String sendType) throws Exception {
        mapCommon();
        map.put("phone", phone);
        map.put("sendType", sendType);
        // content returns an empty string when resultcontent is absent.
        return content(post("UserInfo/SosSendMessage"));
    }

    /**
     * 专业人员登录: the professional as JSON text, or null when the login fails.
     */
    public static String proLogin(String userCode, String password) throws Exception {
        mapCommon();
        map.put("userCode", userCode);
        map.put("password", password);
        // Any resultcode other than 200 comes back as null from data, so callers test for null.
        return data(post("Professionals/Login"));
    }

    /**
     * 上传手机号和MAC地址
     */
    public static String insertSosMacPhone(String userID, String mac, String phone) throws Exception {
        mapCommon();
        map.put("data", "{ \"sos_mp_UserID\":\"" + userID + "\", \"sos_mp_Mac\":\"" + mac
                + "\", \"sos_mp_Phone\":\"" + phone + "\"}");
        return content(post("SosMacPhone/Insert"));
    }

    /**
     * 专业人员的派单列表 (empty filters match all): a JSON array, or null.
     */
    public static String selectProAlarm(String sos_pa_ID, String sos_pa_ProID, String sos_pa_AlarmID, String sos_pa_State) throws Exception {
        mapCommon();
        map.put("sos_pa_ID", sos_pa_ID);
        map.put("sos_pa_ProID", sos_pa_ProID);
        map.put("sos_pa_AlarmID", sos_pa_AlarmID);
        map.put("sos_pa_State", sos_pa_State);
        // No page or rows keys are sent, since mapCommon removed any earlier ones.
        return data(post("ProAlarm/Select"));
    }

    /**
     * 接受(1)或拒绝(2)派单
     */
    public static String updateProAlarm(String sos_pa_ID, String sos_pa_ProID, String sos_pa_AlarmID, String sos_pa_State) throws Exception {
        mapCommon();
        map.put("data", "{ \"sos_pa_ID\":\"" + sos_pa_ID + "\", \"sos_pa_ProID\":\"" + sos_pa_ProID
                + "\", \"sos_pa_AlarmID\":\"" + sos_pa_AlarmID + "\", \"sos_pa_State\":\"" + sos_pa_State + "\"}");
        return content(post("ProAlarm/Update"));
    }

    /**
     * 报警记录 (by alarm or by user): a JSON array, or null.
     */
    public static String selectAlarm(String sm_al_ID, String sm_al_UserID) throws Exception {
        mapCommon();
        map.put("sm_al_ID", sm_al_ID);
        map.put("sm_al_UserID", sm_al_UserID);
        map.put("page", "1");
        // Only ten records per request, unlike the 100-row queries.
        map.put("rows", "10");
        return data(post("Alarm/Select"));
    }
}
