/*
 * Runs the app's activities under Robolectric and checks each screen's jobs: the timed moves from
 * one screen to the next, the list and detail pages, the ad slots and interstitials each section
 * picks, and consent handling. Every activity goes through start, which keeps its controller in
 * started so the @After method can pause, stop and destroy it. The clock only moves when idle or
 * millisUntilStart runs the main looper, so posted delays and ad-load callbacks run at exact
 * times. useData writes a changed copy of stubs/firebase-database.json and points
 * FirebaseDatabase.FILE_PROPERTY at it. The checks read ShadowLog lines, children added to banner
 * containers and the Intent each screen starts.
 */
package com.el.kasem.TipeGam1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.el.kasem.TipeGam1.iteam.iteam_position;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, screen by screen, as the app joins them, with the Firebase replacement's data. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Each activity that start made; each is closed after its test, so none listens on in the next. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreensAndUseShippedData() {
        // close searches started again for the matching controller; activities a test already
        // closed are skipped by its isDestroyed check.
        for (ActivityController<?> controller : started) {
            close(controller.get());
        }
        // started is static, so without this clear the next test would try to close this test's
        // controllers again.
        started.clear();
        // The property is cleared after the screens close, so the next test reads the shipped file
        // unless it calls useData.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private static void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            // Controllers are matched by identity, and a destroyed activity is left alone, so
            // closing the same activity twice does nothing.
            if (controller.get() == activity && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Points the Firebase replacement at a copy of the shipped data with some NEMARO_ADS values changed. */
    private static void useData(String section, Object... keysAndValues) throws Exception {
        // The path is relative, so it resolves against the working directory; tests must run from
        // the folder that holds stubs.
        JSONObject data = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/firebase-database.json")), StandardCharsets.UTF_8));
        // getJSONObject throws JSONException if database, the section or its NEMARO_ADS object is
        // absent, so section must be one the shipped file has.
        JSONObject choices = data.getJSONObject("database").getJSONObject(section).getJSONObject("NEMARO_ADS");
        // Arguments alternate key and value: ("ads_nemaroshoow_banner", 2) gives i = 0, which sets
        // that key to the number 2. An odd count fails at keysAndValues[i + 1]. put replaces an
        // existing value and keeps the argument's type, so a String is written as a JSON string.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            choices.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        File file = File.createTempFile("firebase-database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set last, after the file is fully written, and only screens started
        // afterwards are checked against the new values.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible before it is recorded for closing.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // idle(0) runs the tasks already due, such as posted ad loads and the consent form's load,
        // without moving the clock.
        idle(0);
        return controller.get();
    }

    private static void idle(long millis) {
        // idleFor moves the clock forward by millis and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric's frame, by which drawing may move the clock on while the app posts a delay. */
    private static final double FRAME = 16;

    /**
     * Runs the main looper's tasks one at a time, each at its own time, until the activity starts
     * another; returns how long after from that was, or -1 if nothing started within 10 s.
     */
    private static long millisUntilStart(Activity activity, long from) {
        // peekNextStartedActivity leaves the Intent in place, so the caller can still read it with
        // getNextStartedActivity.
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            if (SystemClock.uptimeMillis() - from > 10_000) {
                return -1;
            }
            // Each task runs at its own scheduled time, so the clock stops at the first start
            // instead of overshooting it, as one long idle would.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The time counts from the caller's from, taken before the tap or build, so a 2000 ms
        // delay posted in onCreate reads as about 2000.
        return SystemClock.uptimeMillis() - from;
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    private static boolean loggedStart(String start) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /** initializeAds logs this line under safha1's tag, which every screen uses. */
    private static long initializeAdsCalls() {
        // A count, not a yes or no, because one test starts several screens and each logs this
        // line once per call.
        return ShadowLog.getLogsForTag("safha1").stream().filter(log -> log.msg.equals("ads khdaaam")).count();
    }

    private static int children(Activity activity, int id) {
        // The id must name a ViewGroup, or the cast throws ClassCastException.
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    /** MainActivity's row at position is tapped; returns page_export as started with the app's Intent. */
    private static page_export openDetail(int position) {
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.listView);
        // The row's view is passed with position as both position and id, as a real tap on the row
        // would report.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // 300 ms covers the delay that MainActivity waits after a tap before it starts
        // page_export.
        idle(300);
        // getNextStartedActivity removes the Intent from the queue, and passing it on gives
        // page_export the data_Guide extra.
        return start(page_export.class, shadowOf(main).getNextStartedActivity());
    }

    private static String adRequest(Activity activity) {
        // The cast makes Java pick String.valueOf(Object), which turns a null field into "null";
        // the expected strings rely on the form of AdRequest's toString.
        return String.valueOf((Object) ReflectionHelpers.getField(activity, "adRequestInter"));
    }

    @Test
    public void splashOpensSafha1AfterTwoSeconds() {
        // The time is taken before the build, so the 2000 ms are measured from creation. The
        // splash is built without start, so the @After method leaves it alone.
        long created = SystemClock.uptimeMillis();
        splash_second splash = Robolectric.buildActivity(splash_second.class).setup().get();
        // FRAME is the delta: any start from 1984 to 2016 ms after creation passes.
        assertEquals(2000, millisUntilStart(splash, created), FRAME);
        assertEquals(safha1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A tap on textbtn says "wait...", and 500 ms later opens next and shows the chosen interstitial. */
    private static void tapOpens(Activity page, Class<?> next, String interstitialShown) {
        TextView textbtn = page.findViewById(R.id.textbtn);
        long tapped = SystemClock.uptimeMillis();
        assertTrue(textbtn.performClick());
        // The label changes in the click itself, before any delay runs.
        assertEquals("wait...", textbtn.getText().toString());
        // The interstitial must not show at the tap; together with the last check, it has to
        // appear only after the 500 ms.
        assertFalse(logged(interstitialShown));
        assertEquals(500, millisUntilStart(page, tapped), FRAME);
        assertEquals(next.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue(logged(interstitialShown));
    }

    @Test
    public void safha1TapOpensSafha2WithPart1Interstitial() {
        tapOpens(start(safha1.class, null), safha2.class, "Facebook interstitial shown: fb-inter-part1");
    }

    @Test
    public void safha2TapOpensMainActivityWithPart2Interstitial() {
        tapOpens(start(safha2.class, null), MainActivity.class, "AppLovin interstitial shown");
    }

    @Test
    public void mainActivityListsEveryTitleAndRowTapOpensItsItem() {
        // Titles come from the app's own resources, so the checks follow whatever the array holds.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.text_array_name);
        MainActivity main = start(MainActivity.class, null);
        ListView list = main.findViewById(R.id.listView);
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text_main1)).getText().toString());
        }

        long tapped = SystemClock.uptimeMillis();
        // Row 2 is tapped, so names[2] is the title the detail Intent must carry.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(300, millisUntilStart(main, tapped), FRAME);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page_export.class.getName(), intent.getComponent().getClassName());
        // The extra arrives as the Serializable iteam_position, and its title must be the tapped
        // row's.
        assertEquals(names[2], ((iteam_position) intent.getSerializableExtra("data_Guide")).getText_array_name());
        assertTrue(main.isFinishing());
        assertTrue(logged("AdMob interstitial shown: admob-inter-main"));
    }

    @Test
    public void pageExportShowsTheTappedItemAndBackOpensMainActivity() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        page_export page = openDetail(1);
        ImageView image = page.findViewById(R.id.id_image_export);
        // The image must be created from the resource at index 1 of array_image1_1, the same index
        // as the tapped row.
        assertEquals(res.obtainTypedArray(R.array.array_image1_1).getResourceId(1, -1),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(res.getStringArray(R.array.text_array_name)[1],
                ((TextView) page.findViewById(R.id.name_lyout_text)).getText().toString());
        assertEquals(res.getStringArray(R.array.text_array_object1)[1],
                ((TextView) page.findViewById(R.id.text_export)).getText().toString());

        // Back on page_export starts MainActivity again and finishes the page, rather than only
        // closing it.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void zoomButtonsChangeTheTextSizeByTwoAndShowTheirInterstitials() {
        page_export page = openDetail(0);
        TextView text = page.findViewById(R.id.text_export);
        // textsize is static and can carry over from an earlier test, so the checks are relative
        // to the value read now.
        int before = page_export.textsize;

        page.findViewById(R.id.zoom_grande).performClick();
        // One zoom_grande tap adds 2: with before = 18 the text is set to 20 sp.
        assertEquals(sp(before + 2), text.getTextSize(), 0.01f);
        assertTrue(logged("AppLovin interstitial shown"));

        page.findViewById(R.id.zoom_mini).performClick();
        page.findViewById(R.id.zoom_mini).performClick();
        // Two zoom_mini taps after one zoom_grande give before + 2 - 2 - 2 = before - 2.
        assertEquals(sp(before - 2), text.getTextSize(), 0.01f);
        assertTrue(logged("Facebook interstitial shown: fb-inter-page"));
    }

    private static float sp(int size) {
        // getTextSize returns pixels, so the expected size in sp is converted with the display's
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void eachScreenFillsTheBannerSlotThatItsSectionChose() {
        // With the shipped data, PART1 picks the Facebook native banner, PART2 AppLovin,
        // MAINACTIVITY AdMob and PAGE_EXPORT Facebook again.
        safha1 part1 = start(safha1.class, null);
        assertEquals(1, children(part1, R.id.native_banner_ad_container));
        // The button must still be on screen after the banner is added to the layout.
        assertTrue(part1.findViewById(R.id.textbtn).getGlobalVisibleRect(new Rect()));
        assertEquals(1, children(start(safha2.class, null), R.id.bannerAdContainer_aplovin));
        MainActivity main = start(MainActivity.class, null);
        assertEquals(1, children(main, R.id.adView_admob));
        assertEquals("admob-app-main", ((TextView) main.findViewById(R.id.manif_admob_id)).getText().toString());
        assertTrue(logged("AdMob banner loaded: admob-banner-main AdRequest{}"));
        page_export page = openDetail(0);
        assertEquals(1, children(page, R.id.native_banner_ad_container));
        assertTrue(page.findViewById(R.id.zoom_grande).getGlobalVisibleRect(new Rect()));
        assertTrue(logged("Facebook native banner loaded: fb-banner-page"));
    }

    @Test
    public void choiceOneTwoThreeOrOtherPicksTheNetworkOfBannerAndInterstitial() throws Exception {
        int[] slots = {R.id.native_banner_ad_container, R.id.adView_admob, R.id.bannerAdContainer_aplovin};
        String[] shown = {"Facebook interstitial shown: fb-inter-part1", "AdMob interstitial shown: admob-inter-part1",
                "AppLovin interstitial shown"};
        // 7 is outside 1 to 3, so that pass expects no banner and no interstitial from any
        // network.
        for (int choice : new int[]{1, 2, 3, 7}) {
            // Each pass clears the log, so logged sees only that pass's interstitial line.
            ShadowLog.clear();
            // The banner choice is written as a number and the interstitial choice as a string;
            // the app must handle both forms.
            useData("PART1", "ads_nemaroshoow_banner", choice, "nemaroshow_ads_inter", String.valueOf(choice));
            safha1 page = start(safha1.class, null);
            page.findViewById(R.id.textbtn).performClick();
            idle(500);
            for (int network = 1; network <= 3; network++) {
                assertEquals("choice " + choice + ", network " + network,
                        choice == network ? 1 : 0, children(page, slots[network - 1]));
                assertEquals(choice == network, logged(shown[network - 1]));
            }
        }
    }

    @Test
    public void unknownConsentOpensTheFormAndItsChoiceReachesInitializeAds() {
        MainActivity main = start(MainActivity.class, null);
        // No consent is stored yet, so starting MainActivity must open the form.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Item 1 is the second option, which yields npa=1 in the request, so it is the
        // non-personalized one.
        shadowOf(form).clickOnItem(1);
        assertTrue(logged("ads khdaaam"));
        assertEquals("AdRequest{AdMobAdapter=Bundle[{npa=1}]}", adRequest(main));
    }

    @Test
    public void storedConsentLeadsToInitializeAdsWithOrWithoutNpa() throws Exception {
        useData("PART1", "ads_nemaroshoow_banner", 2, "nemaroshow_ads_inter", 0);
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());

        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertEquals("AdRequest{AdMobAdapter=Bundle[{npa=1}]}", adRequest(start(safha1.class, null)));
        // With a stored consent no dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        safha1 page = start(safha1.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("AdRequest{}", adRequest(page));
        // Two starts with stored consent give two initializeAds calls, one per start.
        assertEquals(2, initializeAdsCalls());

        consent.setConsentStatus(ConsentStatus.UNKNOWN);
        start(safha1.class, null);
        ShadowAlertDialog form = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, form.getItems().length);
        // Picking the first option in the form adds the third call.
        form.clickOnItem(0);
        assertEquals(3, initializeAdsCalls());
    }

    /** Each screen, on the way, finds the answer that the user gave, whatever the screen before it did. */
    @Test
    public void aConsentChoiceOutlastsEveryScreenThatUsesAdMob() throws Exception {
        String nonPersonalized = "AdRequest{AdMobAdapter=Bundle[{npa=1}]}";
        // Consent is stored once; each later screen must read it and not keep a state left by the
        // screen before.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        useData("PART2", "ads_nemaroshoow_banner", 2);
        start(safha2.class, null);
        assertEquals(nonPersonalized, adRequest(start(MainActivity.class, null)));
        assertEquals(nonPersonalized, adRequest(openDetail(0)));
        // PART1 also picks the AdMob banner, so the two safha1 starts build a request as well.
        useData("PART1", "ads_nemaroshoow_banner", 2);
        assertEquals(nonPersonalized, adRequest(start(safha1.class, null)));
        assertEquals(nonPersonalized, adRequest(start(safha1.class, null)));
    }

    /** For each section, a screen open on it takes a change of its banner choice, and one closed does not. */
    @Test
    public void databaseChangesReachOpenScreensAndNoClosedOne() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(safha1.class, safha2.class, MainActivity.class);
        String[] sections = {"PART1", "PART2", "MAINACTIVITY", "PAGE_EXPORT"};
        // Each value differs from the section's shipped choice (1, 3, 2, 1), so only a screen that
        // took the change fills this slot. For i = 0, PART1 moves to 2: opened and open get one
        // child in adView_admob, closed none.
        int[] otherBanner = {2, 1, 3, 2};
        int[] slots = {R.id.native_banner_ad_container, R.id.adView_admob, R.id.bannerAdContainer_aplovin};
        for (int i = 0; i < sections.length; i++) {
            Activity closed = i < 3 ? start(screens.get(i), null) : openDetail(0);
            Activity open = i < 3 ? start(screens.get(i), null) : openDetail(0);
            // closed is destroyed before the data changes, so it must not react to the change.
            close(closed);
            useData(sections[i], "ads_nemaroshoow_banner", otherBanner[i]);
            // opened starts after the change and must pick the new banner from its first read.
            Activity opened = i < 3 ? start(screens.get(i), null) : openDetail(0);
            for (Activity screen : new Activity[]{opened, open, closed}) {
                assertEquals(sections[i], screen == closed ? 0 : 1, children(screen, slots[otherBanner[i] - 1]));
            }
        }
    }

    @Test
    public void unreadableDatabaseReachesOnCancelledAndTheScreenStillWorks() {
        // A file that does not exist makes the read fail.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "no-such-file.json");
        safha1 page = start(safha1.class, null);
        // The failure is logged by onCancelled, and the tap must still lead on to safha2.
        assertTrue(logged("Failed to read value."));
        page.findViewById(R.id.textbtn).performClick();
        idle(500);
        assertEquals(safha2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // With no data read, no Facebook interstitial may be shown.
        assertFalse(loggedStart("Facebook interstitial shown"));
    }

    @Test
    public void rowsSlideInFromBelowWhenScrollingDownAndFromAboveWhenScrollingUp() {
        ListView list = start(MainActivity.class, null).findViewById(R.id.listView);
        // Row 0 is built first so that the next row, 2, comes after it in scroll order.
        list.getAdapter().getView(0, null, list);
        // Row 2 after row 0 counts as scrolling down and must start below its place; row 1 after
        // row 2 counts as scrolling up and must start above it.
        assertTrue(startOffset(list.getAdapter().getView(2, null, list)) > 0);
        assertTrue(startOffset(list.getAdapter().getView(1, null, list)) < 0);
    }

    /** How far below its place (negative: above) the row's animation starts it. */
    private static float startOffset(View row) {
        Animation animation = row.getAnimation();
        // Sizes for the view and its parent are given so that translations relative to either can
        // be worked out.
        animation.initialize(100, 100, 100, 100);
        Transformation transformation = new Transformation();
        // The first getTransformation call sets the start time to 0, so this is the state at the
        // very start of the animation.
        animation.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }
}
