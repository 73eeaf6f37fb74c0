/*
 * Builds a multipart form from the file array, posts it to the path resolved by ServerUrl.of
 * through one shared OkHttp client, and switches to the activity's UI thread before calling the
 * InfoCallback. Transport failures reach onError with code -1; an HTTP answer reaches onSuccess
 * only with status 200, otherwise onError with its status and body text.
 */
package com.qk.common.utils;

import android.app.Activity;

import com.qk.common.base.InfoCallback;
import com.qk.common.http.ServerUrl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts files as one multipart form (parts file0, file1, ... in order) and hands the answer's
 * text, read as ISO-8859-1, to the callback on the activity's UI thread.
 */
public class UploadUtil {
    /**
     * One client for all uploads, so its connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void uploadFile(final Activity activity, File[] files, String url, final InfoCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Part names follow the array index: two files give parts file0 and file1, each named
        // after its file.
        for (int i = 0; i < files.length; i++) {
            body.addFormDataPart("file" + i, files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        Request request = new Request.Builder().url(ServerUrl.of(url)).post(body.build()).build();
        // enqueue returns at once and OkHttp runs both callbacks on a worker thread, hence the
        // hops to runOnUiThread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception's toString, its class name and message, is the error text.
                        callback.onError(-1, String.valueOf(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read on the worker thread before switching, so no network reading
                // happens on the UI thread.
                final String text = new String(response.body().bytes(), StandardCharsets.ISO_8859_1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success; another 2xx code such as 201 goes to onError
                        // with the body text.
                        if (code == 200) {
                            callback.onSuccess(text);
                        } else {
                            callback.onError(code, text);
                        }
                    }
                });
            }
        });
    }
}
