/*
 * Tests the depot inspection screens end to end under Robolectric. The home screen lists depots
 * from DepotRoutes, and its tiles open the routine and outbound inspection screens; each
 * inspection posts a JSON check that DepotRoutes records. Helpers open screens through ARouter and
 * started intents, lay out RecyclerViews so their rows exist, and feed the camera and the OCR SDK
 * with fixed picture bytes and a plate reading. waitFor polls the main looper while moving its
 * clock forward and sleeping, so loads that finish on other threads can land. Camera and OCR
 * settings are static and shared between tests, so reset clears them after each one.
 */
package com.qk.depot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlevia.server.DepotRoutes;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepotTest {
    /**
     * Base64 bytes handed to CameraActivity as the captured picture; the plate text itself comes
     * from the reading set in plateInFrontOfCamera.
     */
    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @After
    public void reset() {
        // Clears the static token, plate reading and camera bytes so that a later test does not
        // photograph with an earlier test's setup.
        OCR.grantedToken = null;
        OCR.setPlateReading(null);
        CameraActivity.cameraSees = null;
    }

    /** The depot home, opened by its route as nothing in the app links to it. */
    private static DepotMainActivity openHome() {
        // navigation only starts the activity; the intent is taken from the application's started
        // list and built into a live activity with setup, which runs it through to resumed.
        ARouter.getInstance().build("/depot/DepotMainActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no route to /depot/DepotMainActivity", intent);
        return Robolectric.buildActivity(DepotMainActivity.class, intent).setup().get();
    }

    /**
     * Depot name shown in the screen's title bar.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.navigate_title)).getText().toString();
    }

    /** Taps the home tile with the given title and opens the screen it starts. */
    private static <T extends Activity> T openTile(DepotMainActivity home, String tile, Class<T> type) {
        RecyclerView tiles = home.findViewById(R.id.depot_service_rv);
        View item = itemWithText(tiles, tile);
        item.performClick();
        // The tile must start exactly the expected screen; its intent, with any depot extra, is
        // reused to build that screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View itemWithText(RecyclerView list, String text) {
        // A RecyclerView binds rows only after a measure and layout pass. A width of 720 px and a
        // height of up to 2000 px bind every row of these short lists; a row below that height
        // would not be created and so would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // Matches any view inside the row whose text contains the given string, ignoring case,
            // so the first matching row itself is returned rather than the inner TextView.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** An inspection screen with its check groups loaded from the server. */
    private static <T extends Activity> T openInspection(String tile, Class<T> type) {
        DepotMainActivity home = openHome();
        // The first depot's name in the title shows the depot list has loaded, and only then can a
        // tile open with a depot.
        waitFor(() -> "城东客运站".equals(title(home)));
        T screen = openTile(home, tile, type);
        ViewGroup groups = screen.findViewById(R.id.content_layout);
        // Two children in content_layout means both check groups from the server have been added.
        waitFor(() -> groups.getChildCount() == 2);
        return screen;
    }

    /** The plate the camera sees, as the OCR cloud reads it. */
    private static void plateInFrontOfCamera(String number) {
        CameraActivity.cameraSees = Base64.decode(PICTURE, Base64.DEFAULT);
        OCR.grantedToken = new AccessToken("token");
        OcrResponseResult reading = new OcrResponseResult();
        // For example, plateInFrontOfCamera("京A12345") gives
        // {"words_result":{"color":"blue","number":"京A12345"}}; the granted token lets the
        // recognition call go ahead.
        reading.setJsonRes("{\"words_result\":{\"color\":\"blue\",\"number\":\"" + number + "\"}}");
        OCR.setPlateReading(reading);
    }

    /** Taps the camera button, lets the camera take the picture and hands it back. */
    private static void photographPlate(Activity screen) {
        // The camera button must start CameraActivity for a result.
        screen.findViewById(R.id.camera_btn).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Building the camera screen with create alone lets it set its result, which is handed
        // back to the inspection screen as the camera's reply; the looper drain then lets the
        // screen read the plate.
        ActivityController<CameraActivity> taken = Robolectric.buildActivity(CameraActivity.class, camera).create();
        shadowOf(screen).receiveResult(camera, shadowOf(taken.get()).getResultCode(), shadowOf(taken.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void next(Activity screen) {
        screen.findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most about 15 s of real time. */
    private static void waitFor(BooleanSupplier condition) {
        // Each of up to 300 rounds drains the looper, checks the condition, moves the looper clock
        // 100 ms and sleeps 50 ms of real time. 300 × 50 ms gives the 15 s, while the looper clock
        // moves 30 s in all.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The latest toast is put in the failure message because the screens report errors through
        // toasts.
        throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static boolean passed(JsonObject check, int group, int item) {
        // Reads data[group].items[item].isPassed from a posted check; for example, passed(check,
        // 1, 0) is the first item of the second group.
        return check.getAsJsonArray("data").get(group).getAsJsonObject().getAsJsonArray("items")
                .get(item).getAsJsonObject().get("isPassed").getAsBoolean();
    }

    @Test
    public void homeShowsTheDepotsAndOpensTheInspectionsForThePickedOne() {
        DepotMainActivity home = openHome();
        waitFor(() -> "城东客运站".equals(title(home)));

        // Tapping the title opens the depot picker dialog; picking the second depot renames the
        // title at once, without a wait.
        home.findViewById(R.id.title_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView depots = dialog.findViewById(R.id.md_contentRecyclerView);
        itemWithText(depots, "城西客运站").performClick();
        assertEquals("城西客运站", title(home));

        RecyclerView tiles = home.findViewById(R.id.depot_service_rv);
        // Five tiles are expected, and both inspection tiles pass the picked depot, D02, as the
        // depotId extra.
        assertEquals(5, tiles.getAdapter().getItemCount());
        UsuallyInspectionActivity routine = openTile(home, "例检", UsuallyInspectionActivity.class);
        assertEquals("D02", routine.getIntent().getStringExtra("depotId"));
        OutInspectionActivity out = openTile(home, "出站检查", OutInspectionActivity.class);
        assertEquals("D02", out.getIntent().getStringExtra("depotId"));
    }

    @Test
    public void routineInspectionPostsThePlateReadFromAPhotoAndTheTickedItems() {
        plateInFrontOfCamera("京A12345");
        UsuallyInspectionActivity routine = openInspection("例检", UsuallyInspectionActivity.class);

        // the latest group shows at the top; its title folds its list away and back
        View group = ((ViewGroup) routine.findViewById(R.id.content_layout)).getChildAt(0);
        TextView groupTitle = group.findViewById(R.id.switch_btn);
        assertEquals("安全设施", groupTitle.getText().toString());
        groupTitle.performClick();
        assertEquals(View.GONE, group.findViewById(R.id.car_check_rv_layout).getVisibility());
        groupTitle.performClick();
        assertEquals(View.VISIBLE, group.findViewById(R.id.car_check_rv_layout).getVisibility());
        // Only this one item is ticked, so it is the only item the posted check may mark passed.
        View item = itemWithText(group.findViewById(R.id.car_check_rv), "安全锤");
        ((CheckBox) item.findViewById(R.id.item_cb)).performClick();

        photographPlate(routine);
        assertEquals("京A12345", ((TextView) routine.findViewById(R.id.car_plate_no_et)).getText().toString());

        next(routine);
        waitFor(routine::isFinishing);
        // With no depot picked the first one, D01, is used. The group shown first is the last one
        // in the posted data, so the ticked item appears as data[1].items[1] and unticked items
        // stay false.
        JsonObject check = DepotRoutes.usualChecks.get(0);
        assertEquals("D01", check.get("depotId").getAsString());
        assertEquals("京A12345", check.get("carPlate").getAsString());
        assertFalse(passed(check, 1, 0));
        assertTrue(passed(check, 1, 1));
        assertFalse(passed(check, 0, 0));
    }

    @Test
    public void outboundInspectionPostsThePlateTheCountsAndAllItemsPassed() {
        OutInspectionActivity out = openInspection("出站检查", OutInspectionActivity.class);
        type(out, R.id.car_plate_no_et, "粤B54321");
        type(out, R.id.person_num_et, "30");
        type(out, R.id.children_num_et, "2");
        ((CheckBox) out.findViewById(R.id.all_passed_cb)).performClick();

        next(out);
        waitFor(out::isFinishing);
        JsonObject check = DepotRoutes.outDepotChecks.get(0);
        assertEquals("D01", check.get("depotId").getAsString());
        assertEquals("粤B54321", check.get("carPlate").getAsString());
        // The counts are posted as the strings typed, not as numbers.
        assertEquals("30", check.get("peopleNum").getAsString());
        assertEquals("2", check.get("childrenNum").getAsString());
        for (int group = 0; group < 2; group++) {
            for (int item = 0; item < check.getAsJsonArray("data").get(group).getAsJsonObject().getAsJsonArray("items").size(); item++) {
                assertTrue(passed(check, group, item));
            }
        }
    }

    @Test
    public void emptyPlateIsNotPosted() {
        plateInFrontOfCamera("");
        UsuallyInspectionActivity routine = openInspection("例检", UsuallyInspectionActivity.class);

        photographPlate(routine);
        // An empty number from OCR gives the failure toast and leaves the plate field empty.
        assertEquals("车牌识别失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) routine.findViewById(R.id.car_plate_no_et)).getText().toString());

        next(routine);
        // next refuses an empty plate with a toast, so the screen stays open and no check is
        // posted.
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(routine.isFinishing());
        assertTrue(DepotRoutes.usualChecks.isEmpty());
    }

    @Test
    public void outboundCheckNeedsBothCounts() {
        OutInspectionActivity out = openInspection("出站检查", OutInspectionActivity.class);
        type(out, R.id.car_plate_no_et, "粤B54321");

        next(out);
        // next checks the person count first and the children count second, and each missing one
        // stops it with its own toast.
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
        type(out, R.id.person_num_et, "30");
        next(out);
        assertEquals("请填写携童数", ShadowToast.getTextOfLatestToast());
        assertFalse(out.isFinishing());
        assertTrue(DepotRoutes.outDepotChecks.isEmpty());
    }

    @Test
    public void failedListsLeaveTheScreensAsTheyWere() {
        // Emptying the depot and check-group lists makes both loads return nothing.
        DepotRoutes.depots.clear();
        DepotRoutes.checkGroups.clear();
        DepotMainActivity home = openHome();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // The title keeps its default text, and tapping it opens no picker: the latest dialog is
        // still the finished loading one.
        assertEquals("车站", title(home));
        home.findViewById(R.id.title_layout).performClick();
        assertEquals(loading, ShadowDialog.getLatestDialog());

        UsuallyInspectionActivity routine = openTile(home, "例检", UsuallyInspectionActivity.class);
        Dialog loadingChecks = ShadowDialog.getLatestDialog();
        waitFor(() -> !loadingChecks.isShowing());
        // With no depot loaded, the tile passes no depotId and the screen adds no check groups.
        assertNull(routine.getIntent().getStringExtra("depotId"));
        assertEquals(0, ((ViewGroup) routine.findViewById(R.id.content_layout)).getChildCount());
    }
}
