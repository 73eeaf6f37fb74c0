/*
 * Sends one file as a multipart part named "file", typed image/jpeg, and parses the JSON reply.
 * When resultcode equals Constants.RESULT_200, it returns the url of the first entry in data. Any
 * failure, whether network, parsing or a missing field, returns null.
 */
package com.evlevia.sosjj.common;

import com.evlevia.sosjj.constant.Constants;
import com.qk.common.http.ServerUrl;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads one file to the file server, blocking: call it off the main thread.
 */
public class Upload2Util {
    private static final String URL = "https://files.example:11137/PostImage/PostFiles";

    /**
     * The stored file's URL, or null when the upload fails.
     */
    public static String uploadFile(File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(ServerUrl.of(URL)).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The whole body is read as a string, and the try block closes the response
            // afterwards.
            JSONObject reply = new JSONObject(response.body().string());
            if (!Constants.RESULT_200.equals(reply.optString("resultcode"))) {
                return null;
            }
            // Only the first data entry is used. An empty array throws, which the catch turns into
            // null.
            return reply.getJSONArray("data").getJSONObject(0).getString("url");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
