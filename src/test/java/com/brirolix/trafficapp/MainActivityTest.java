/*
 * Covers the main screen from launch onwards. A valid number opens TicketActivity, saves its
 * parts, schedules the reminder work and shows up in the recent list, while an invalid number
 * brings up an error dialog. The menu and the floating button open About and Chat, and with
 * search_in_browser on, the search opens BrowserActivity instead. Remote config and the
 * trafficapp.config system property are reset after every test because two of the tests change
 * them. The helpers launch, binding and type repeat what a user does on the screen.
 */
package com.brirolix.trafficapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.CryptoUtils;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.widget.VehicleNumberStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.SecretKey;

import app.databinding.MainBinding;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreSettings() {
        RemoteConfigHelper.initRemoteConfig(app);
        System.clearProperty("trafficapp.config");
    }

    /**
     * Polls for up to ten seconds. Each round sleeps 20 ms and then drains the main looper, so
     * results posted from background threads get applied. The test fails with "timed out" once the
     * deadline passes while done is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launcher activity, then the screen it opens. */
    private static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within a second, so a delayed handover by the splash has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // so that back on the main screen leaves the app
        assertTrue(splash.isFinishing());
        // Built with the splash's own intent, so MainActivity sees whatever that intent carries.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static MainBinding binding(MainActivity activity) {
        // The first child of the content frame is the inflated root, and getBinding returns the
        // binding attached to it.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void type(MainActivity activity, String state, String rto, String prefix, String number) {
        ((EditText) activity.findViewById(R.id.stateInput)).setText(state);
        ((EditText) activity.findViewById(R.id.rtoInput)).setText(rto);
        ((EditText) activity.findViewById(R.id.prefixInput)).setText(prefix);
        ((EditText) activity.findViewById(R.id.numberInput)).setText(number);
    }

    @Test
    public void launcherOpensMainScreen() {
        MainBinding binding = binding(launch());

        assertTrue(binding.numberInput.isShown());
        assertTrue(binding.ticketSearchButton.isShown());
        assertTrue(binding.rcSearchButton.isShown());
        // isAttachedToWindow rather than isShown, so the check holds whether or not the list is
        // currently visible.
        assertTrue(binding.recentList.isAttachedToWindow());
    }

    @Test
    public void validNumberOpensTicketsAndLandsInHistory() throws Exception {
        MainActivity activity = launch();
        MainBinding binding = binding(activity);
        type(activity, "ka", "5", "ab", "12");
        binding.ticketSearchButton.performClick();

        Intent ticket = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), ticket.getComponent().getClassName());
        VehicleNumber number = ticket.getParcelableExtra("com.brirolix.trafficapp.NUMBER");
        // Worked example: "ka", "5", "ab", "12" is upper-cased, the RTO is padded to two digits
        // and the number to four, which gives "KA05AB0012".
        assertEquals("KA05AB0012", number.toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.stateInput)).getText().toString());
        // The RTO part is saved as typed, "5", not padded to "05".
        assertEquals("5", PrefsHelper.getString(app, "NI_param2"));
        List<WorkInfo> reminder = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminderNotificationWork").get();
        // A search leaves a unique work named "reminderNotificationWork" enqueued.
        assertEquals(WorkInfo.State.ENQUEUED, reminder.get(0).getState());

        // the search shows first in the recent list; a tap on it fills the input
        waitFor(() -> binding.recentList.getAdapter().getItemCount() > 0
                && binding.recentHeader.getVisibility() == View.VISIBLE);
        // Measuring and laying out the list by hand, at 1000 by 1000 pixels, creates its row
        // views, which getChildAt needs.
        binding.recentList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        binding.recentList.layout(0, 0, 1000, 1000);
        ViewGroup row = (ViewGroup) binding.recentList.getChildAt(0);
        // The row's first child group holds the label, which shows the number spaced as "KA 05 AB
        // 0012".
        assertEquals("KA 05 AB 0012", ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString());
        row.performClick();
        // The tap fills the number field with the padded "0012", not the typed "12".
        assertEquals("0012", ((EditText) activity.findViewById(R.id.numberInput)).getText().toString());
    }

    @Test
    public void invalidNumberShowsErrorDialog() {
        MainActivity activity = launch();
        // The prefix contains a digit; this input must be rejected.
        type(activity, "KA", "01", "A1", "12");
        binding(activity).ticketSearchButton.performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.error_input),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A null intent shows that no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutMenuShowsDisclaimerAndChatButtonOpensChat() {
        MainActivity activity = launch();
        // clickMenuItem runs the options-menu handling as if the item had been tapped.
        shadowOf(activity).clickMenuItem(R.id.infoMenu);
        Intent about = shadowOf(activity).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(((TextView) aboutActivity.findViewById(R.id.disclaimer)).getText().toString()
                .startsWith("This app is not affiliated"));

        binding(activity).fab.performClick();
        assertEquals(ChatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberPartsArePaddedBeforeValidation() {
        VehicleNumberStore store = new VehicleNumberStore(app);
        assertTrue(store.create("ka", "5", "ab", "12").isValid());
        assertEquals("KA05AB0012", store.create("ka", "5", "ab", "12").toString());
        // a three-digit RTO is padded to four and fails, as does an empty part
        assertFalse(store.create("KA", "123", "AB", "1234").isValid());
        // The empty prefix makes this number invalid.
        assertFalse(store.create("KA", "01", "", "1234").isValid());
    }

    @Test
    public void searchInBrowserOpensTheConfiguredPage() throws Exception {
        // the native library's config setting: key, salt, then encrypted values; slot 14 the page
        Method deriveKey = CryptoUtils.class.getDeclaredMethod("deriveKey", String.class, String.class);
        Method encrypt = CryptoUtils.class.getDeclaredMethod("encrypt", String.class, SecretKey.class);
        deriveKey.setAccessible(true);
        encrypt.setAccessible(true);
        String page = "https://www.karnatakaone.gov.in/PoliceCollectionOfFine/";
        String slot = (String) encrypt.invoke(null, page, deriveKey.invoke(null, "test-key", "test-salt"));
        // Fields split on commas: 0 is the key, 1 is the salt, the 13 commas leave 2 to 13 empty,
        // and the encrypted page lands at 14.
        System.setProperty("trafficapp.config", "test-key,test-salt" + ",".repeat(13) + slot);

        MainActivity activity = launch();
        // Switched on after launch but before the click, which shows the setting is read when the
        // search is tapped.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("search_in_browser", true));
        binding(activity).ticketSearchButton.performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        WebView webView = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get().findViewById(R.id.webView);
        // The WebView loading the same page proves the value made the round trip through the
        // system property and decryption.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }
}
