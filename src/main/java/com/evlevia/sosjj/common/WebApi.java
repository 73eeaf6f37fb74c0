/*
 * Talks to the SOS service over HTTP. insertResourceRecord fills a shared static map with fixed
 * login fields, the device MAC and ID, and a hand-built JSON data string, posts it through
 * NetTool, parses the reply and returns its resultcontent text. mapToJson and rb turn a map into a
 * JSON string or an OkHttp body, and doPost sends a JSON string synchronously with OkHttp and
 * returns the reply body. The static urlPath, inputStream and map are shared by all calls, and
 * only insertResourceRecord is synchronized.
 */
package com.evlevia.sosjj.common;

import com.google.gson.Gson;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebApi {

    private static String url = ServerUrl.of("https://api.sos-service.example/");
    private static String urlPath;

    private static InputStream inputStream;
    private static Gson gson = new Gson();
    private static Map<String, String> map = new HashMap<>();

    /**
     * 将Map转换成RequestBody
     *
     * @param parmars
     * @return
     */
    public static RequestBody rb(Map parmars) {
        // Gson serializes the raw map, so nested maps and lists become nested JSON objects and
        // arrays, and the body is labelled as UTF-8 JSON.
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(parmars));
        return requestBody;
    }

    /**
     * Resets the shared static map on every call; insertResourceRecord is synchronized, so one
     * request is built and sent at a time.
     */
    private static void mapCommon() {
        map.clear();
        map.put("loginUserID", "YOUR_LOGIN_USER_ID");  //用户名
        map.put("loginUserPass", "YOUR_LOGIN_PASSWORD");//密码
        map.put("operateUserID", "7");//操作员ID
        map.put("operateUserName", "");//操作员名称
        map.put("pcName", "");
        map.put("mac", SysPar.MAC);    //MAC地址
        map.put("deviceId", SysPar.deviceId);    //deviceId
    }

    /**
     * 上传资源链接
     *
     * @param Type  类型
     * @param Content  路径
     * @param IsChatType 是否是聊天类型
     * @param Times 时长
     * @return
     */
    public static synchronized String insertResourceRecord(String Type, String Content, String IsChatType, String Times) throws Exception {
        urlPath = url + "ResourceRecord/Insert";

        mapCommon();
        // JSONObject.quote escapes the content; the other values are concatenated without escaping.
        String data = "{ " +
                "\"sos_rr_UserID\":\"" + SysPar.sm_ui_ID + "\", " +
                "\"sos_rr_Type\":\"" + Type + "\", " +
                "\"sos_rr_Content\":" + JSONObject.quote(Content) + "," +
                "\"sos_rr_IsChatType\":\"" + IsChatType + "\"," +
                "\"sos_rr_Times\":\"" + Times + "\"}";
        map.put("data", data);
        inputStream = NetTool.getInputStreamByPost(urlPath, map, "UTF-8");
        // The whole response is read into memory and decoded with the platform default charset,
        // because new String(bt) names no charset.
        byte[] bt = NetTool.readStream(inputStream);
        String jsonString = new String(bt);
        JSONObject jsonObject = null;
        try {
            // A reply that is not valid JSON passes its JSONException on to the caller.
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw e;
        }
        // optString yields "" when resultcontent is absent, so the method then returns "".
        // Otherwise every occurrence of the literal given to replace is removed from the text.
        String code = jsonObject.optString("resultcontent");
        code=code.replace("添加","");
        return code;
    }


    /**
     * Each key is written without quotes and each value inside quotes exactly as given, in the
     * map's iteration order; an empty map gives "{}".
     */
    public static String mapToJson(Map<String, String> map) {
        Set<String> keys = map.keySet();
        //遍历所有的key，然后拼接成json字符串
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            String jsonkey = (String) it.next();
            String jsonvalue = map.get(jsonkey);
            sb.append(jsonkey + ":" + "\"" + jsonvalue + "\"");
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        sb.append("}");
        String json = sb.toString();
        // Unwraps a data value that is itself an object string. For example {data:"{a:1}"} becomes
        // {data:{a:1}"} after the first replace and {data:{a:1}} after the second. The second
        // replace acts on every }" in the text, not only the one that closes data.
        json = json.replace("data:\"{", "data:{");
        json = json.replace("}\"", "}");
        return json;
    }

    public static String doPost(String url, String json) {
        // A new client is built on each call, and execute() blocks until the reply arrives, so
        // this must not run on the Android main thread, where network calls are refused. An
        // IOException is printed and turns into null, while a non-2xx reply still returns its body
        // text.
        OkHttpClient client = new OkHttpClient();
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().post(body).url(url).build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
