/*
 * Robolectric tests that start MainActivity against a local QuickEntryServer on Urls.HOST's port.
 * They check log lines, preferences, the pages the category fragment builds, toasts and started
 * Intents. Each test gets a fresh server and list of started activities, and stopAll closes the
 * activities and stops the server. Network answers arrive on other threads, so show and waitFor
 * sleep and drain the main looper until the expected state appears.
 */
package com.talvonex.hry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.mob.pushsdk.MobPush;
import com.talvonex.hry.event.FragmentIconEvent;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.QuickEntryServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * JUnit builds a new instance for every test, so each test binds a fresh server to the port,
     * and stopAll frees it for the next one.
     */
    private QuickEntryServer server = new QuickEntryServer();

    /**
     * Declared only so the server field's initializer may throw its checked IOException.
     */
    public MainActivityTest() throws Exception {
    }

    @After
    public void stopAll() {
        started.forEach(ActivityController::close);
        server.stop();
    }

    private ViewPager start(String id) {
        // setup() takes the activity through create, start and resume, so the fragment is already
        // showing when this returns, though its network answer may not have arrived yet.
        started.add(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", id)).setup());
        return started.get(started.size() - 1).get().findViewById(R.id.viewpager);
    }

    /** Starts the app for a category and waits until the server's answer is shown. */
    private ViewPager show(String id) throws InterruptedException {
        ViewPager pager = start(id);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Runs the main looper until what other threads do makes the condition true. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 400 rounds of 25 ms, about 10 s. Each round lets the Volley and server
        // threads work, then runs the callbacks they posted to the main looper.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean logged(String text) {
        // Searches the logs of every tag.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static View cell(ViewPager pager, int page, int index) {
        // Takes the child index as the page number.
        return ((GridView) pager.getChildAt(page)).getChildAt(index);
    }

    private static TextView name(View cell) {
        return cell.findViewById(R.id.home_grid_title);
    }

    @Test
    public void startLogsAndShowsTheGivenCategory() throws Exception {
        // The category comes from the system property "category", defaulting to "3", and the test
        // prints whatever that category shows.
        String id = System.getProperty("category", "3");
        ViewPager pager = show(id);
        assertTrue(logged("watch_book_id"));
        // Exactly one POST reached the server, and it carried the given id.
        assertEquals(List.of(id), server.postedIds);
        List<CharSequence> shown = new ArrayList<>();
        for (int p = 0; p < pager.getChildCount(); p++) {
            for (int c = 0; c < ((GridView) pager.getChildAt(p)).getChildCount(); c++) {
                shown.add(name(cell(pager, p, c)).getText());
            }
        }
        System.out.println("Category " + id + " shows: " + shown);
        assertTrue(shown.size() > 0);
    }

    // Start-up SDKs (MainActivityInitSdkUtil)

    @Test
    public void policyGrantIsSubmittedOnceAndAliasGivenEachStart() {
        start("");
        start("");
        assertEquals("true", SPUtils.getPrefString(context, "mob_submitPolicy", ""));
        // Two starts log only one policy submission, so the second start saw the stored flag.
        assertEquals(List.of("submitPolicyGrantResult: true"), logs("MobSDK"));
        // The alias is set on every start and is the same both times, because MobPush keeps its
        // registration id once made.
        assertEquals(Collections.nCopies(2, "setAlias: " + MobPush.getRegistrationId()), logs("MobPush"));
    }

    @Test
    public void deviceIdAndMacAreReadFromTheDeviceAndLogged() {
        // Set before start so initSdk reads this ANDROID_ID; the MAC comes from Robolectric's
        // Wi-Fi service.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        start("");
        String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertTrue(logged("友盟：device-7") && logged(mac));
        assertArrayEquals(new String[]{"device-7", mac}, MainActivityInitSdkUtil.getTestDeviceInfo(context));
        // Cleared so that the null-context log line below is checked on its own.
        ShadowLog.clear();
        // A null context gives two null entries instead of throwing.
        assertArrayEquals(new String[2], MainActivityInitSdkUtil.getTestDeviceInfo(null));
        assertTrue(logged("友盟：null"));
    }

    @Test
    public void registersWithWeChatThroughItsSdk() {
        SPUtils.setPrefString(context, "WeChatAppID", "wx7");
        start("");
        // WeChat is not installed here, so the real SDK turns the registration down.
        assertTrue(logged("register app failed for wechat app signature check failed"));
    }

    @Test
    public void kuaishouReportsFollowInitOnlyForItsPackage() {
        start("");
        // The test package name does not take the Kuaishou branch, so nothing is logged under
        // TurboAgent.
        assertTrue(logs("TurboAgent").isEmpty());
        // Only getPackageName differs, which is enough to make initSdk run TurboAgent.init and
        // then the three reports in order.
        MainActivityInitSdkUtil.initSdk(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.weixin93.app";
            }
        });
        String app = " appId=YOUR_KUAISHOU_APP_ID channel=test_appChannel";
        assertEquals(List.of("init fanqie1 debug=true", "onAppActive" + app, "onNextDayStay" + app, "onWeekStay" + app), logs("TurboAgent"));
    }

    @Test
    public void storedAppIdsAreLogged() {
        // Stored before start so initSdk finds both ids.
        SPUtils.setPrefString(context, "watch_book_appid", "wb-1");
        SPUtils.setPrefString(context, "play_game_appid", "pg-2");
        start("");
        assertTrue(logged("watch_book_id： wb-1") && logged("play_game_appid： pg-2"));
    }

    // The category page (CenterClassificationFragment)

    @Test
    public void manyItemsShowPagesOfFifteenCellsInFiveColumns() throws Exception {
        ViewPager pager = show("1");
        // Category "1" holds 23 items, split into 15 on the first page and 8 on the second, with 5
        // columns giving 3 rows.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(15, ((GridView) pager.getChildAt(0)).getChildCount());
        assertEquals(8, ((GridView) pager.getChildAt(1)).getChildCount());
        assertEquals(5, ((GridView) pager.getChildAt(0)).getNumColumns());
        // The dot indicator shows because there is more than one page.
        assertEquals(View.VISIBLE, pager.getRootView().findViewById(R.id.stl_dot).getVisibility());
        assertEquals("美食", name(cell(pager, 0, 0)).getText().toString());
        assertEquals(Color.parseColor("#FF5500"), name(cell(pager, 0, 0)).getCurrentTextColor());
        ImageView small = cell(pager, 0, 0).findViewById(R.id.img);
        // The first two cells are expected to get icons of different size, 35dp wide and 45dp
        // high.
        assertEquals(SizeUtils.dp2px(35), small.getLayoutParams().width);
        assertEquals(SizeUtils.dp2px(45), cell(pager, 0, 1).findViewById(R.id.img).getLayoutParams().height);
        // Icons load on their own from /img/, after the grid already shows.
        waitFor(() -> small.getDrawable() != null);
    }

    @Test
    public void fewItemsShowOnePageAndCellsWithNoColourOrIconTypeStillShow() throws Exception {
        ViewPager pager = show("2");
        assertEquals(1, pager.getAdapter().getCount());
        // With a single page the dots are hidden entirely.
        assertEquals(View.GONE, pager.getRootView().findViewById(R.id.stl_dot).getVisibility());
        assertEquals("签到", name(cell(pager, 0, 0)).getText().toString());
        assertEquals("客服", name(cell(pager, 0, 2)).getText().toString());
        waitFor(() -> ((ImageView) cell(pager, 0, 0).findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void failuresLeaveThePageAsItWasAndAreReported() throws Exception {
        ViewPager pager = show("1");
        Object shown = pager.getAdapter();
        // With the server stopped, the reload set off by the event fails.
        server.stop();
        EventBus.getDefault().post(new FragmentIconEvent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        // The same adapter object remains, so a failure does not rebuild or clear the pages.
        assertEquals(shown, pager.getAdapter());

        // Reassigned so that stopAll stops this server too; id "404" has no items, so its answer
        // lacks "data".
        server = new QuickEntryServer();
        ViewPager unknown = start("404");
        waitFor(() -> logged("NullPointerException"));
        assertNull(unknown.getAdapter());
    }

    @Test
    public void tappingACellOnTheSecondPageOpensItsOwnUrl() throws Exception {
        ViewPager pager = show("1");
        pager.setCurrentItem(1);
        // Cell 2 of page 1 is item 15 + 2 = 17, and the server gave it the url HOST + "item/1/17".
        cell(pager, 1, 2).performClick();
        Intent opened = shadowOf(started.get(0).get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Urls.HOST + "item/1/17", opened.getDataString());
    }

    @Test
    public void iconEventReloadsTheOwnIdOnlyWhileShown() throws Exception {
        show("2");
        // The event carries id "9", yet the fragment reloads its own id "2".
        EventBus.getDefault().post(new FragmentIconEvent("9", "icon"));
        waitFor(() -> server.postedIds.size() == 2);
        assertEquals(List.of("2", "2"), server.postedIds);
        // Pausing makes the fragment ignore the next event, so no third POST is sent.
        started.get(0).pause();
        EventBus.getDefault().post(new FragmentIconEvent("9", "icon"));
        // A fixed wait, because no state change would signal a request that was wrongly sent.
        Thread.sleep(500);
        assertEquals(2, server.postedIds.size());
    }
}
