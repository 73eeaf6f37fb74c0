/*
 * Runs a foreground service whose ongoing notification shows the app name as title and a text
 * taken from the start intent. onStartCommand picks the text and passes it to showNotification,
 * which builds the tap broadcast and then, by platform level, either calls setForegroundO or
 * builds a compat notification itself. Both branches post under one fixed ID, so each new start
 * replaces the shown notification instead of adding another. The service cannot be bound.
 */
package com.qk.main;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.qk.common.R;

public class NotificationService extends Service {

    /**
     * Shared by both startForeground calls; reusing it is what makes a later start update the
     * existing notification.
     */
    private static final int SERVICE_NOTIFICATION_ID = 2184;
    /**
     * Registered as the channel in setForegroundO and passed to that builder; the two uses must
     * match or the notification has no channel.
     */
    private static final String DEFAULT_CHANNEL_ID = "com.qk.main_CHANNEL_ID";
    private static final String DEFAULT_CHANNEL_NAME = "通知";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The tap intent carries a fixed route under the "data" key, the same key onStartCommand reads
     * for the text, but here it holds the route, not the text.
     */
    private void showNotification(String content) {
        Intent intent = new Intent("com.evlevia.sosjj.common.NotificationClickReceiver");
        intent.putExtra("data", "/main/MainActivity");//定义点击notification传递的参数
        // Only this app's receiver gets the click.
        intent.setPackage(getPackageName());
        // Channels exist only from API 26, so newer devices go through setForegroundO and older
        // ones use NotificationCompat with no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForegroundO(intent, content);
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every start reuse one pending
            // broadcast and refresh its extras rather than create a second one.
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.cm_ic_launcher)
                    .setContentTitle(getString(R.string.cm_app_name))
                    .setContentText(content)
                    .setContentIntent(PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build();
            startForeground(SERVICE_NOTIFICATION_ID, notification);
        }
    }

    /**
     * @param intent 可能为空
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default text stays unless the intent is non-null and has a non-empty "data" extra;
        // for example data="Upload done" shows that text, while data="" or no extra keeps the
        // default.
        String content = getString(R.string.cm_app_name) + "正在运行";
        if (intent != null) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                content = data;
            }
        }
        showNotification(content);
        // Returns the base Service start mode, so restart after the process is killed follows the
        // platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setForegroundO(Intent intent, String content) {
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not duplicate it, so doing this on every
        // start is harmless.
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        nManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, DEFAULT_CHANNEL_ID)
                .setContentTitle(getString(R.string.cm_app_name))
                .setContentText(content)
                .setSmallIcon(R.drawable.cm_ic_launcher)
                .setContentIntent(PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        startForeground(SERVICE_NOTIFICATION_ID, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses all binding; the service is driven only by start intents.
        return null;
    }

}
