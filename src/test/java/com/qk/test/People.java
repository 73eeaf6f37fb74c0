package com.qk.test;

import static com.qk.test.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.SosServer;
import com.evlevia.server.Users;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qk.auth.LoginActivity;
import com.qk.auth.R;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * People as the backend meets them: each registers through the registration path; the user of
 * the app under test signs in on its login screen, the others act through the paths their own
 * app calls.
 */
public final class People {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Registers as the sign-up does: a code texted to the phone, then the sign-up with that code. */
    public static Users.User register(String phone, String password, String inviteCode) {
        post("/ProUser/GetValCode", "{\"phone\":\"" + phone + "\"}");
        post("/ProUser/SosUserRegister", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"validateNo\":\""
                + AuthRoutes.codeSentTo(phone) + "\",\"extensionID\":\"" + inviteCode + "\"}");
        Users.User user = Users.byPhone(phone);
        assertNotNull("not registered: " + phone, user);
        return user;
    }

    /** Registered, and the real name passed the staff's review. */
    public static Users.User verified(String phone, String password, String name) {
        Users.User user = register(phone, password, "");
        AuthRoutes.setRealName(phone, "11010519491231002X", name, "3");
        return user;
    }

    /** Signs in on the login screen, opened by its route; returns the screen the sign-in opens. */
    public static Intent signIn(String phone, String password) {
        ARouter.getInstance().build("/auth/LoginActivity").navigation();
        return signIn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), phone, password);
    }

    /** Signs in on the login screen the intent opens; returns the screen the sign-in opens. */
    public static Intent signIn(Intent intent, String phone, String password) {
        assertNotNull("no route to /auth/LoginActivity", intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_tell_input)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        try {
            waitFor(() -> next[0] != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return next[0];
    }

    /** What another person's app sends to the backend: the JSON answer. */
    public static JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(SosServer.shared().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            assertEquals(path, 200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private People() {
    }
}
