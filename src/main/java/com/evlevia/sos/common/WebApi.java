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
    private static String url = ServerUrl.of("https://api.example/");

    private static InputStream inputStream;
    private static String urlPath;
    private static Gson gson = new Gson();
    /**
     * One shared map is cleared and refilled per request, so concurrent calls would overwrite each
     * other's fields.
     */
    private static Map<String, String> map = new HashMap<>();

    /**
     * Serialises the map with Gson as a UTF-8 JSON body.
     */
    public static RequestBody rb(Map map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
    }

    private static void mapCommon() {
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
        // Values are concatenated into the JSON text without escaping, so a quote in a path would
        // break the payload.
        map.put("data", "{ \"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\", \"sos_rr_Type\":\"" + type + "\", \"sos_rr_Content\":\"" + path + "\"" + "," +
                "\"sos_rr_IsChatType\":\"" + align + "\",\"sos_rr_Times\":\"" + size + "\"" +
                "}");
        inputStream = NetTool.getInputStreamByPost(urlPath, map, "UTF-8");
        byte[] data = NetTool.readStream(inputStream);
        String str = new String(data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned value is the result text with "添加" stripped; if the reply is not JSON this
        // throws a NullPointerException.
        return jsonObject.optString("resultcontent").replace("添加", "");
    }

    /**
     * Keys are written unquoted, and the "data" value loses its surrounding quotes so it is
     * embedded as an object.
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
        // Every "}\"" is unquoted, including inside other values that end with a brace.
        return content.toString().replace("data:\"{", "data:{").replace("}\"", "}");
    }

    /**
     * Runs synchronously on the calling thread and returns null on I/O failure.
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
        map.put("page", "1");
        map.put("rows", "100");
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
        return post();
    }

    private static String post() throws IOException {
        return new String(NetTool.readStream(NetTool.getInputStreamByPost(urlPath, map, "UTF-8")), "UTF-8");
    }
}
