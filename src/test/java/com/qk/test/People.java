package com.qk.test;

import static com.qk.test.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.HomeRoutes;
import com.evlevia.server.SosServer;
import com.evlevia.server.Users;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qk.auth.LoginActivity;
import com.qk.auth.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
    /**
     * One client is shared by every call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Registers as the sign-up does: a code texted to the phone, then the sign-up with that code. */
    public static Users.User register(String phone, String password, String inviteCode) {
        // This must come first: codeSentTo reads the code the server kept for this phone.
        post("/ProUser/GetValCode", "{\"phone\":\"" + phone + "\"}");
        // The JSON is built by concatenation, so values must not contain quotes or backslashes.
        post("/ProUser/SosUserRegister", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"validateNo\":\""
                + AuthRoutes.codeSentTo(phone) + "\",\"extensionID\":\"" + inviteCode + "\"}");
        Users.User user = Users.byPhone(phone);
        // A refused registration fails here, naming the phone.
        assertNotNull("not registered: " + phone, user);
        return user;
    }

    /** Registered, and the real name passed the staff's review. */
    public static Users.User verified(String phone, String password, String name) {
        Users.User user = register(phone, password, "");
        AuthRoutes.setRealName(phone, "11010519491231002X", name, "3");
        return user;
    }

    /** The login screen, opened by its route as the app's login prompts do. */
    public static LoginActivity openLogin() {
        ARouter.getInstance().build("/auth/LoginActivity").navigation();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static LoginActivity open(Intent intent) {
        assertNotNull("no route to /auth/LoginActivity", intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Signs in on the login screen, opened by its route; returns the screen the sign-in opens. */
    public static Intent signIn(String phone, String password) {
        return signIn(openLogin(), phone, password);
    }

    /** Signs in on the login screen the intent opens; returns the screen the sign-in opens. */
    public static Intent signIn(Intent intent, String phone, String password) {
        return signIn(open(intent), phone, password);
    }

    /** Types the phone and password, taps login and waits for the screen the sign-in opens. */
    public static Intent signIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_tell_input)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        try {
            // The first intent found is kept. getNextStartedActivity consumes the intent it
            // returns, so polling again could lose it.
            waitFor(() -> next[0] != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked so callers need not declare it.
            throw new IllegalStateException(e);
        }
        return next[0];
    }

    /** An alarm sent from the user's app as its home tab sends one; returns it as the server keeps it. */
    public static Map<String, String> alarm(Users.User user, String sosType, String address) {
        JsonObject answer = post("/Alarm/Insert", "{\"data\":{\"sm_al_usID\":\"" + user.id + "\",\"sm_al_Longitude\":\"116.397\","
                + "\"sm_al_Latitude\":\"39.909\",\"sm_al_ContryID\":\"110101\",\"sm_al_Address\":\"" + address
                + "\",\"sm_al_IsSosType\":\"" + sosType + "\",\"sm_al_Type\":\"1\"}}");
        assertEquals("200", answer.get("resultcode").getAsString());
        List<Map<String, String>> alarms = HomeRoutes.alarmsOf(user.id);
        // The last alarm kept for the user is taken to be the one just inserted.
        return alarms.get(alarms.size() - 1);
    }

    /** The user's app asks contact, by phone, to be an emergency contact. */
    public static void askContact(Users.User user, Users.User contact) {
        post("/EmergencyContactPerson/Insert", "{\"data\":{\"sos_ecp_UserID\":\"" + user.id
                + "\",\"sos_ecp_ECPPhone\":\"" + contact.phone + "\"}}");
    }

    /** The contact's app finds the user's request among those to it and answers: AGREED or REJECTED. */
    public static void answerContact(Users.User contact, Users.User user, String type) {
        JsonObject asked = post("/EmergencyContactPerson/Select", "{\"sos_ecp_UserID\":\"" + user.id
                + "\",\"sos_ecp_ECPID\":\"" + contact.id + "\",\"page\":\"1\",\"rows\":\"20\"}");
        // Takes the first request on page 1 of at most 20 rows.
        String id = asked.getAsJsonArray("data").get(0).getAsJsonObject().get("sos_ecp_ID").getAsString();
        post("/EmergencyContactPerson/Update", "{\"data\":{\"sos_ecp_ID\":\"" + id + "\",\"sos_ecp_UserID\":\""
                + user.id + "\",\"sos_ecp_ECPID\":\"" + contact.id + "\",\"sos_ecp_type\":\"" + type + "\"}}");
    }

    /** What another person's app sends to the backend: the JSON answer. */
    public static JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(SosServer.shared().url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-200 status fails with the path as the message.
            assertEquals(path, 200, response.code());
            // The body must be a JSON object, or this throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private People() {
    }
}
