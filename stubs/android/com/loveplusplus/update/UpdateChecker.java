// Stands in for the update checker (com.loveplusplus.update): reads the latest version's JSON
// (versionCode, updateMessage, url) from the update URL and offers the download in a dialog.
package com.loveplusplus.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qk.common.http.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UpdateChecker {
    public static final String UPDATE_URL = "https://api.example/update/version.json";

    /**
     * Shows a dialog when a newer version is published; showLatest toasts when there is none,
     * showFailure when the check fails.
     */
    public static void checkForDialog(final Context context, final boolean showLatest, final boolean showFailure) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject latest = new JSONObject(read(ServerUrl.of(UPDATE_URL)));
                    int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    final boolean newer = latest.getInt("versionCode") > current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (newer) {
                                showDialog(context, latest.optString("updateMessage"), latest.optString("url"));
                            } else if (showLatest) {
                                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception | Error e) {
                    if (showFailure) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private static void showDialog(final Context context, String message, final String apkUrl) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(message)
                .setPositiveButton("立即更新", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
