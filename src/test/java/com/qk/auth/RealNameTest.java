/*
 * Walks a newly registered user through the four-page real-name flow that signing in opens, with
 * the camera, OCR, gallery and face liveness all handed prepared results. cardInFrontOfCamera
 * loads the camera's picture and the OCR readings for both card sides, photograph drives one
 * capture from button click to returned result, and next clicks the next button and waits for the
 * pager to reach a page. Each page's outcome is checked on screen and in the server's Users
 * record, ending with the main screen started and a real-name status of 3.
 */
package com.qk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.Users;
import com.qk.test.People;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.widget.CustomViewPager;
import com.qk.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /** A 1x1 PNG: what the camera and the gallery hold. */
    static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * The ID number the OCR reading reports; the test expects the server to store it unchanged.
     */
    static final String CERT_NO = "11010519491231002X";

    /** The camera sees both sides of the card and the OCR cloud reads them. */
    static void cardInFrontOfCamera(String name, String certNo) {
        // Static fields the camera and OCR classes read, so they must be set before the screen
        // starts a capture.
        CameraActivity.cameraSees = Base64.decode(PICTURE, Base64.DEFAULT);
        // OCR gets an access token and one reading per side, keyed "front" and "back".
        OCR.grantedToken = new AccessToken("token");
        IDCardResult front = new IDCardResult();
        front.setName(new Word(name));
        front.setIdNumber(new Word(certNo));
        OCR.setIDCardReading("front", front);
        IDCardResult back = new IDCardResult();
        // The back side carries only the sign and expiry dates.
        back.setSignDate(new Word("20150101"));
        back.setExpiryDate(new Word("20350101"));
        OCR.setIDCardReading("back", back);
    }

    /** Taps a card side, lets the camera take it and hands its picture back to the screen. */
    static void photograph(Activity screen, int button) {
        // Empties the recorded starts so that the one read after the click is this click's camera
        // and not an earlier start.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // earlier starts are recorded in the same list
        }
        screen.findViewById(button).performClick();
        // Runs what the click posted, so the camera start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Only create() is run: the camera screen has its result set by then, and that result is
        // handed back.
        ActivityController<CameraActivity> taken = Robolectric.buildActivity(CameraActivity.class, camera.intent).create();
        // Delivers the camera's result to the screen's onActivityResult along with the intent the
        // screen started it with.
        shadowOf(screen).receiveResult(camera.intent, shadowOf(taken.get()).getResultCode(), shadowOf(taken.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void next(AuthStepActivity auth, int page) {
        // Idling first lets anything posted by earlier clicks run, so the next button takes this
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.next_btn).performClick();
        CustomViewPager pager = auth.findViewById(R.id.main_pager);
        // The pager moves only after the page's work has been answered, so the page index is
        // awaited.
        AuthTestSupport.waitFor(() -> pager.getCurrentItem() == page);
    }

    @Test
    public void newUserVerifiesRealNameInFourSteps() throws Exception {
        People.register("13700000001", "pw1", "");
        // The permissions are granted up front so that location, camera and gallery requests do
        // not halt the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        cardInFrontOfCamera("张三", CERT_NO);
        // A user with no real-name status is sent to AuthStepActivity instead of the main screen.
        Intent step = People.signIn("13700000001", "pw1");
        assertEquals(AuthStepActivity.class.getName(), step.getComponent().getClassName());
        AuthStepActivity auth = Robolectric.buildActivity(AuthStepActivity.class, step).setup().get();

        // 1: the ID card, read by OCR and uploaded
        photograph(auth, R.id.id_card_foreground_btn);
        photograph(auth, R.id.id_card_background_btn);
        assertEquals("张三", ((TextView) auth.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals(CERT_NO, ((TextView) auth.findViewById(R.id.idcard_txt)).getText().toString());
        // The next button is enabled only once both sides have been read.
        assertTrue(auth.findViewById(R.id.next_btn).isEnabled());
        next(auth, 1);
        assertEquals(CERT_NO, Users.byPhone("13700000001").certNo);
        // Both card photos were uploaded, one link each.
        assertEquals(2, Users.byPhone("13700000001").idCardPhotoUrls.size());

        // 2: the avatar and alarm background, picked from the gallery
        while (shadowOf(auth).getNextStartedActivityForResult() != null) {
            // earlier starts are recorded in the same list
        }
        auth.findViewById(R.id.pick_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        // The picker asks with ACTION_GET_CONTENT and is answered with a file URI in the cache
        // directory.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(auth.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.decode(PICTURE, Base64.DEFAULT));
        }
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        next(auth, 2);

        // 3: face liveness, then the server compares the face with the card's photo
        HashMap<String, String> faces = new HashMap<>();
        // The liveness reading returns the picture under the key bestImage0.
        faces.put("bestImage0", PICTURE);
        FaceSDKManager.getInstance().setLivenessReading(faces);
        // The face fragment has to be created and resumed before it can take a preview frame.
        AuthTestSupport.waitFor(() -> face(auth) != null && face(auth).isResumed());
        // One preview frame makes the fragment take the preset liveness reading.
        face(auth).onPreviewFrame(new byte[]{1, 2, 3}, null);
        // Set before next, so the server's comparison reports 92.0, which the app keeps as the
        // string "92.0".
        AuthRoutes.faceSimilarity = 92.0;
        next(auth, 3);
        assertEquals("92.0", SysPar.userInfo.getLiveImgSimilarity());

        // 4: completed, on to the main screen
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.next_btn).performClick();
        // A one-element array lets the lambda store the intent it found.
        Intent[] main = new Intent[1];
        AuthTestSupport.waitFor(() -> (main[0] = AuthTestSupport.nextStarted(auth)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertEquals("3", SysPar.userInfo.getRealNameStatus());
        assertEquals("3", Users.byPhone("13700000001").realNameStatus);
        // The gallery picture from page 2 ended up as the user's avatar.
        assertNotNull(Users.byPhone("13700000001").avatarUrl);
    }

    private static HumanFaceDetectFragment face(AuthStepActivity auth) {
        // Returns the first HumanFaceDetectFragment the fragment manager holds, or null while the
        // pager has not created it yet.
        for (Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HumanFaceDetectFragment) {
                return (HumanFaceDetectFragment) fragment;
            }
        }
        return null;
    }
}
