package com.evlevia.sosjj.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qk.common.http.ServerUrl;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking downloads: call off the main thread.
 */
public class OKHttpUtils {

    /**
     * The image at the URL, or null when it can't be had.
     */
    public static Bitmap downloadFile(Context context, String url) {
        try {
            // The URL passes through ServerUrl.of before the request.
            Request request = new Request.Builder().url(ServerUrl.of(url)).build();
            // The response, and with it the body stream, is closed after decoding.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return null;
                }
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
