/*
 * Robolectric tests of the city picker, whose cities come from the shared SosServer backend off
 * the main thread. waitFor therefore sleeps in real time while it moves the main looper forward.
 * shownCities and tags read the text of the list rows and of the header's tag flows. Picking a
 * city sets SysPar.cityBean, posts to LiveDataBus and stores the city in the locate database,
 * keyed by the user's id or by a default id. The tests read it back on a separate executor. The
 * failure test replaces the city-list route, and tearDown registers SimpleRoutes again.
 */
package com.qk.simple.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.evlevia.server.SimpleRoutes;
import com.evlevia.server.SosServer;
import com.evlevia.server.Users;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.qk.common.utils.LiveDataBus;
import com.qk.simple.locate.db.LocateDbUtil;
import com.qk.test.People;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tall screen, so that the whole list is laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ChooseCityTest {
    /**
     * This path is the server route that the failure test overrides.
     */
    private static final String CITY_LIST = "/AdTypeInComeWay/GetAreaFullList";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registering SimpleRoutes again replaces the failing handlers that the last test put on the
     * shared server.
     */
    @After
    public void tearDown() {
        new SimpleRoutes().register(SosServer.shared());
    }

    private ChooseCityActivity open() {
        ARouter.getInstance().build("/sosjj/ChooseCityActivity").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
    }

    /**
     * Tries up to 300 times. Each try sleeps 50 ms of real time, for the background request, and
     * moves the looper 100 ms, so it gives up after about 15 s without failing and leaves the
     * failure to the caller's assertions. The final idle runs work posted by the change that ended
     * the wait.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Starts at 1 because position 0 is the header with the current-city and hot-city flows. Every
     * row needs a laid-out view holder, which the tall screen config gives; a missing holder
     * throws NullPointerException.
     */
    private static List<String> shownCities(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            TextView row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.city_name);
            names.add(row.getText().toString());
        }
        return names;
    }

    private static List<String> tags(TagFlowLayout flow) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.add(((TextView) flow.getChildAt(i).findViewById(R.id.location_item_text)).getText().toString());
        }
        return names;
    }

    @Test
    public void citiesComeFromTheServerAndTheChosenOneIsStoredForTheUser() throws Exception {
        // The GPS location's city is expected as the only current-city tag.
        AMapLocation location = new AMapLocation("gps");
        location.setCity("杭州");
        SysPar.location = location;
        Users.User me = People.verified("13800000001", "secret", "张三");
        People.signIn(me.phone, "secret");

        ChooseCityActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);

        // The rows follow the pinyin initials (阿克苏 A, 北京 B, 广州 G, 杭州 H, 上海 and 深圳 S), and the
        // index bar lists each initial once.
        assertEquals(Arrays.asList("阿克苏地区", "北京", "广州", "杭州", "上海", "深圳"), shownCities(list));
        assertEquals(Arrays.asList("A", "B", "G", "H", "S"), ((IndexBar) screen.findViewById(R.id.indexBar)).getIndexes());
        TagFlowLayout current = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.current_city_flow);
        TagFlowLayout hot = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_city_flow);
        assertEquals(Arrays.asList("杭州"), tags(current));
        assertEquals(Arrays.asList("北京", "广州", "上海"), tags(hot));

        EditText search = screen.findViewById(R.id.search_btn);
        // The search keeps the cities whose names contain the text, so "州" leaves 广州 and 杭州.
        search.setText("州");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("广州", "杭州"), shownCities(list));

        // After the filter, position 1 is 广州, the first filtered row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("广州", SysPar.cityBean.getName());
        assertTrue(LiveDataBus.get().getChannel("PERSONAL_VIEW_RELOAD", Boolean.class).getValue());
        CityBean stored = Executors.newSingleThreadExecutor()
                .submit(() -> LocateDbUtil.getLocateDb(app).locateDao().getLocateCity(me.id)).get();
        assertEquals("广州", stored.getName());
        // The stored row keeps the area id that the server sent for the city, as well as its name.
        assertEquals(76, stored.getSm_af_AreaID());
    }

    @Test
    public void emptySearchShowsAllAndAHotCityWithoutUserIsStoredAsTheDefault() throws Exception {
        ChooseCityActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        TagFlowLayout current = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.current_city_flow);
        // This test sets no location of its own, and the current-city flow is expected to have no
        // tags.
        assertEquals(0, current.getChildCount());

        EditText search = screen.findViewById(R.id.search_btn);
        search.setText("京");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("北京"), shownCities(list));
        // A search of only blanks counts as empty, and all six cities return.
        search.setText("  ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, shownCities(list).size());

        TagFlowLayout hot = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_city_flow);
        // The hot flow is ordered 北京, 广州, 上海, so child 2 is 上海.
        hot.getChildAt(2).performClick();
        waitFor(screen::isFinishing);
        assertEquals("上海", SysPar.cityBean.getName());
        CityBean stored = Executors.newSingleThreadExecutor()
                .submit(() -> LocateDbUtil.getLocateDb(app).locateDao().getLocateCity("locate_city_bean_default_id")).get();
        assertEquals("上海", stored.getName());
    }

    @Test
    public void aFailedOrRefusedCityListLeavesTheListEmpty() throws Exception {
        // Two failures are tried: null makes the handler throw, and the object is returned as an
        // answer with result code 500 and an error message.
        Object[] answers = {null, new Object() {
            final String resultcode = "500";
            final String resultcontent = "系统错误";
        }};
        for (Object answer : answers) {
            SosServer.shared().route(CITY_LIST, request -> {
                if (answer == null) {
                    throw new IllegalStateException("city list down");
                }
                return answer;
            });
            ChooseCityActivity screen = open();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // The request runs off the main thread, so real time passes before the looper moves 1
            // s. Only the header row is expected to remain, and the index bar is expected to keep
            // more than 20 entries rather than being emptied.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(((IndexBar) screen.findViewById(R.id.indexBar)).getIndexes().size() > 20);
            assertFalse(screen.isFinishing());
        }
    }
}
