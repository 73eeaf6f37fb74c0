/*
 * The Context serves only to reach the main looper. The URL goes through ServerUrl.of, the request
 * runs on OkHttp's own thread, and both outcomes are posted back so the callback may touch views.
 * One static OkHttpClient serves every call and shares its connection pool.
 */
package com.qk.auth.http;

import android.content.Context;
import android.os.Handler;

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
 * Posts two pictures to the face comparison service as one multipart form (file0, file1) and
 * hands its answer, read as ISO-8859-1, to the callback on the main thread.
 */
public class UploadCompareUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void uploadFile(Context context, File[] files, String url, final InfoCallback<String> callback) {
        final Handler main = new Handler(context.getMainLooper());
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parts are named by index, so files[0] becomes file0 and files[1] becomes file1. An empty
        // array makes the multipart build() throw before any request is sent.
        for (int i = 0; i < files.length; i++) {
            body.addFormDataPart("file" + i, files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        CLIENT.newCall(new Request.Builder().url(ServerUrl.of(url)).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures reach the callback as code -1 with the exception's text.
                main.post(() -> callback.onError(-1, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the OkHttp thread before posting. ISO-8859-1 turns
                // each byte into exactly one char.
                final String text = new String(response.body().bytes(), StandardCharsets.ISO_8859_1);
                main.post(() -> callback.onSuccess(text));
            }
        });
    }
}
