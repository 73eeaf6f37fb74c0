/*
 * Robolectric tests of the chat screen's media actions, run through the whole app. Each test signs
 * a verified user in, seeds messages through the server routes, opens the chat with
 * AlarmChatTest's helpers, and then checks both the rendered rows and what the server holds. Media
 * actions are reached by opening the more-functions panel and clicking a labelled entry. Launched
 * activities are read from the shadow application's started-activity queue, so each nextStarted
 * call takes the next intent in start order. Picker and camera results are fed back with
 * receiveResult, and MsgApp.waitFor lets background uploads and the main looper run until the
 * expected state appears.
 */
package com.qk.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevia.server.ChatRoutes;
import com.evlevia.server.MsgRoutes;
import com.evlevia.server.Users;
import com.evlevia.sos.activity.Activity_VideoView;
import com.evlevia.sosjj.activity.FullImageActivity;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.wechatcamera.WechatCameraActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.qk.chat.ChatActivity;
import com.qk.test.People;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    /**
     * Made new for each test, so the contact and recent-message database handles are reset and
     * every activity it starts is destroyed in tearDown.
     */
    private MsgApp app;
    /**
     * The signed-in user; its id keys the alarm chat, the stored chat rows and the police lookup
     * on the server side.
     */
    private Users.User me;

    @Before
    public void setUp() throws Exception {
        app = new MsgApp();
        me = People.verified("13800000001", "secret", "我");
        People.signIn("13800000001", "secret");
        // Granted on the shadow application so the app's permission checks for storage, camera and
        // microphone pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Takes the oldest activity intent not yet read and returns null when none is left, so calls
     * must follow the order in which activities were started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens the more-functions panel, then clicks the first view in the actions layout whose whole
     * text equals the title; findText returns null for an unknown title, so a wrong label fails
     * with a NullPointerException.
     */
    private static void tapAction(ChatActivity chat, String title) {
        chat.findViewById(com.qk.chat.R.id.buttonMoreFuntionInText).performClick();
        MsgApp.findText(chat.findViewById(com.qk.chat.R.id.actionsLayout), title).performClick();
    }

    @Test
    public void friendChatLoadsTheConversationAndSends() {
        // An incoming message posted as the other user's app would post it, so the conversation
        // already has one row when it opens.
        MsgApp.say(People.verified("13900000002", "secret", "张三"), me, "你好");
        ChatActivity chat = AlarmChatTest.openChat(app, "你好");
        RecyclerView list = AlarmChatTest.messages(chat);
        int text = com.evlevia.sos.R.id.chat_item_content_text;
        MsgApp.waitFor("the history", () -> MsgApp.rowTexts(list, text).contains("你好"));
        // a friend's chat has no action bar
        assertEquals(View.GONE, chat.findViewById(com.qk.chat.R.id.buttonMoreFuntionInText).getVisibility());

        AlarmChatTest.send(chat, "在的");
        MsgApp.waitFor("the sent message", () -> MsgApp.rowTexts(list, text).contains("在的"));
        // Exactly two rows, the seeded message and the one just sent, so the send added one row
        // and did not repeat the history.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsUploadedSentAndOpensInFullAnEmptyOneFails() throws Exception {
        // An alarm-center message gives the user an alarm chat, the kind of chat whose action
        // panel offers the media entries.
        MsgRoutes.sendAlarmMsg(me.id, "已收到您的报警");
        ChatActivity chat = AlarmChatTest.openChat(app, "已收到您的报警");
        RecyclerView list = AlarmChatTest.messages(chat);
        // Waits for the single history row and for SysPar.filesvurl to be filled in
        // asynchronously, because an upload needs that file server address first.
        MsgApp.waitFor("the history and file server", () -> list.getAdapter().getItemCount() == 1 && !SysPar.filesvurl.isEmpty());

        // an empty file is refused by the file server: nothing is sent
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        // A zero-byte file in the app's cache directory.
        empty.createNewFile();
        tapAction(chat, "相册");
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the picker result back to the chat as if the user had chosen the empty file.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        // Two seconds of looper time plus one waitFor check let the refused upload finish; the
        // server holding only two rows further down shows that it added nothing.
        MsgApp.idle(2000);
        MsgApp.waitFor("the upload", () -> true);

        // a photo over 100 KB is compressed before it is uploaded
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A 600 by 600 image of random opaque pixels; noise barely compresses, so even at JPEG
        // quality 100 the file is larger than the 100 KB checked next.
        Bitmap noise = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same pixels, and so the same file size, on every run.
        Random random = new Random(1);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                // 0xFF000000 sets full alpha, and nextInt(0x1000000) picks any 24-bit RGB value.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(photo.length() > 100 * 1024);
        // The same action a second time; nextStarted returns the new picker intent because the
        // first one was already read.
        tapAction(chat, "相册");
        shadowOf(chat).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MsgApp.waitFor("the image message", () -> list.getAdapter().getItemCount() == 2);
        // The alarm chat as the server stores it: the seeded alarm message first, then the image
        // row, whose content is the uploaded file's URL.
        List<Map<String, Object>> held = ChatRoutes.alarmChatOf(me.id);
        assertEquals(2, held.size());
        assertEquals("2", held.get(1).get("sos_cm_RdType"));
        String url = (String) held.get(1).get("sos_cm_Content");
        byte[] sent;
        // Downloads what the file server holds so the sent bytes can be compared with the source
        // file.
        try (InputStream in = new URL(url).openStream()) {
            sent = in.readAllBytes();
        }
        assertTrue(sent.length < photo.length());
        // Smaller than the source and 300 pixels wide, half of 600, so the image was scaled down
        // as well as re-encoded before upload.
        assertEquals(300, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());

        // Called only for its side effect: rowTexts measures and lays out the list, so getChildAt
        // returns rendered rows.
        MsgApp.rowTexts(list, com.evlevia.sos.R.id.chat_item_date);
        // Child 1 is the image message; clicking its picture should start the full-screen viewer.
        list.getChildAt(1).findViewById(com.evlevia.sos.R.id.chat_item_content_image).performClick();
        Intent full = nextStarted();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        FullImageActivity screen = (FullImageActivity) app.start(Robolectric.buildActivity(FullImageActivity.class, full));
        // The viewer's image view carries the shown URL as its tag, which proves it received the
        // uploaded file's address.
        assertEquals(url, ((ImageView) screen.findViewById(com.evlevia.sosjj.R.id.full_image)).getTag());
    }

    @Test
    public void videoOpensThePlayerAndVoicePlays() {
        // Two service messages, a video and then a voice clip whose last argument appears as 3" in
        // its row; the alarm text sent after them becomes the third row.
        ChatRoutes.serviceSends(me.id, "1", "http://127.0.0.1:1/v.mp4", "0");
        ChatRoutes.serviceSends(me.id, "4", "http://127.0.0.1:1/a.amr", "3");
        MsgRoutes.sendAlarmMsg(me.id, "请查看");
        ChatActivity chat = AlarmChatTest.openChat(app, "请查看");
        RecyclerView list = AlarmChatTest.messages(chat);
        // Three rows in the order they were sent (video, voice, alarm text); the child indexes
        // used below depend on that order.
        MsgApp.waitFor("the history", () -> list.getAdapter().getItemCount() == 3);
        MsgApp.rowTexts(list, com.evlevia.sos.R.id.chat_item_date);
        assertEquals("3\"", ((android.widget.TextView) list.getChildAt(1).findViewById(com.evlevia.sos.R.id.chat_item_voice_time)).getText().toString());

        list.getChildAt(0).findViewById(com.evlevia.sos.R.id.chat_item_video).performClick();
        assertEquals(Activity_VideoView.class.getName(), nextStarted().getComponent().getClassName());
        // The player's URL is read from the static SysPar.videoUrl, which the click set.
        assertEquals("http://127.0.0.1:1/v.mp4", SysPar.videoUrl);

        ImageView voice = list.getChildAt(1).findViewById(com.evlevia.sos.R.id.chat_item_voice);
        voice.performClick();
        // Playing a voice clip starts the frame animation on the row's voice icon.
        assertTrue(((AnimationDrawable) voice.getDrawable()).isRunning());
    }

    @Test
    public void videoCallGoesToThePoliceAccountUnknownOnesAreRefused() {
        MsgRoutes.sendAlarmMsg(me.id, "已收到您的报警");
        ChatActivity chat = AlarmChatTest.openChat(app, "已收到您的报警");
        MsgApp.waitFor("the history", () -> AlarmChatTest.messages(chat).getAdapter().getItemCount() == 1);

        // no officer assigned yet
        tapAction(chat, "视频通话");
        // The refusal comes back only as a toast, so waitFor polls ShadowToast until that text is
        // the latest one.
        MsgApp.waitFor("the answer", () -> "暂无接警员".equals(ShadowToast.getTextOfLatestToast()));

        // an officer whose IM account does not exist
        ChatRoutes.POLICE.put(me.id, "ghost" + me.id);
        tapAction(chat, "视频通话");
        MsgApp.waitFor("the refusal", () -> "请检查对方账号是否存在！".equals(ShadowToast.getTextOfLatestToast()));

        // The account is registered with NIMClient before it is assigned, so this time the account
        // check passes and the call is placed.
        NIMClient.putAccount("police" + me.id, "token");
        ChatRoutes.POLICE.put(me.id, "police" + me.id);
        tapAction(chat, "视频通话");
        // AVChatKit keeps the called account and the call type, so the test reads both back from
        // it.
        MsgApp.waitFor("the call", () -> ("police" + me.id).equals(AVChatKit.getCalledAccount()));
        assertEquals(2, AVChatKit.getCallType());
    }

    @Test
    public void recordedVideoIsUploadedAndSent() throws Exception {
        MsgRoutes.sendAlarmMsg(me.id, "已收到您的报警");
        ChatActivity chat = AlarmChatTest.openChat(app, "已收到您的报警");
        // Only the file server address is awaited, because the recorded video is uploaded as soon
        // as the camera returns.
        MsgApp.waitFor("the file server", () -> !SysPar.filesvurl.isEmpty());
        tapAction(chat, "拍摄");
        Intent shooting = nextStarted();
        assertEquals(WechatCameraActivity.class.getName(), shooting.getComponent().getClassName());
        // The camera screen is built from the intent the chat started, so it gets the same extras
        // as it would in the app.
        WechatCameraActivity camera = (WechatCameraActivity) app.start(Robolectric.buildActivity(WechatCameraActivity.class, shooting));
        camera.findViewById(com.evlevia.sosjj.R.id.wechat_camera_record).performClick();
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        // A small file written to the cache; its URI goes back to the camera screen as the capture
        // result, and the screen uploads and sends it.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Checks the server record rather than the list: the new second row has type "1", the same
        // type the service's video message used.
        MsgApp.waitFor("the video message", () -> ChatRoutes.alarmChatOf(me.id).size() == 2);
        assertEquals("1", ChatRoutes.alarmChatOf(me.id).get(1).get("sos_cm_RdType"));
    }
}
