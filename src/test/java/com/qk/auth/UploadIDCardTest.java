/*
 * Tests the ID-card photo upload screen. Each test registers a user, marks that user real-name
 * verified, signs in, opens UploadIDCardActivity through its ARouter path and photographs both
 * sides of the card with the RealNameTest helpers. The upload button starts out disabled, and the
 * tests expect it to turn on only once both sides are read and match the real-name record. They
 * then check the toast, the button state and the photo URLs stored in Users.
 */
package com.qk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.evlevia.server.AuthRoutes;
import com.evlevia.server.Users;
import com.qk.test.People;
import com.evlevia.sosjj.common.SysPar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadIDCardTest {

    /** A verified user signed in, the card in front of the camera, the upload screen opened by its route. */
    private UploadIDCardActivity openUpload(String phone, String cardName, String cardNo) throws Exception {
        // Sets what the camera and OCR will report for the card; this may differ from the
        // real-name record, which is how the mismatch test is built.
        RealNameTest.cardInFrontOfCamera(cardName, cardNo);
        People.register(phone, "pw1", "");
        // Verifies the user with RealNameTest.CERT_NO, the number a matching card must carry.
        AuthRoutes.setRealName(phone, RealNameTest.CERT_NO, "张三", "3");
        People.signIn(phone, "pw1");
        ARouter.getInstance().build("/auth/UploadIDCardActivity").navigation();
        // nextStarted gives the intent the route launched, and the assertion message names the
        // path when no screen was started.
        Intent intent = AuthTestSupport.nextStarted();
        assertNotNull("no route to /auth/UploadIDCardActivity", intent);
        UploadIDCardActivity upload = Robolectric.buildActivity(UploadIDCardActivity.class, intent).setup().get();
        assertFalse(upload.findViewById(R.id.upload_btn).isEnabled());
        return upload;
    }

    @Test
    public void signedInUserUploadsTheirIDCardPhotos() throws Exception {
        UploadIDCardActivity upload = openUpload("13600000001", "张三", RealNameTest.CERT_NO);
        RealNameTest.photograph(upload, R.id.id_card_foreground_btn);
        RealNameTest.photograph(upload, R.id.id_card_background_btn);
        assertTrue(upload.findViewById(R.id.upload_btn).isEnabled());

        upload.findViewById(R.id.upload_btn).performClick();
        AuthTestSupport.waitFor(upload::isFinishing);
        // Two URLs end up on the stored user, one for each side, and the signed-in user info now
        // records a card picture.
        assertEquals(2, Users.byPhone("13600000001").idCardPhotoUrls.size());
        assertTrue(SysPar.userInfo.getHasIDCardPicture());
    }

    @Test
    public void cardOfAnotherPersonIsRefused() throws Exception {
        UploadIDCardActivity upload = openUpload("13600000002", "李四", "110105194912310037");
        RealNameTest.photograph(upload, R.id.id_card_foreground_btn);
        RealNameTest.photograph(upload, R.id.id_card_background_btn);

        // The card read from the photos carries another number than the verified one. The screen
        // therefore shows a toast, keeps the button disabled and stores nothing.
        assertEquals("选择的身份证和实名认证时的不一样,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.findViewById(R.id.upload_btn).isEnabled());
        assertTrue(Users.byPhone("13600000002").idCardPhotoUrls.isEmpty());
    }

    @Test
    public void retakenBackSideThatCannotBeReadIsNotAccepted() throws Exception {
        UploadIDCardActivity upload = openUpload("13600000003", "张三", RealNameTest.CERT_NO);
        RealNameTest.photograph(upload, R.id.id_card_foreground_btn);
        RealNameTest.photograph(upload, R.id.id_card_background_btn);
        // An empty IDCardResult for the back makes the retake unreadable; the button, enabled
        // after the first two photos, must turn off again.
        OCR.setIDCardReading("back", new IDCardResult());
        RealNameTest.photograph(upload, R.id.id_card_background_btn);

        assertEquals("国徽面,识别出错,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.findViewById(R.id.upload_btn).isEnabled());
    }
}
