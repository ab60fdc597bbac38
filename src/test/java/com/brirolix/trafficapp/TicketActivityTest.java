/*
 * Tests the fines screen against the local fines site, whose pages FinesSite can take down, make
 * ask for a captcha or hold back. restoreSite resets every switch after each test so the next test
 * starts from a working site. Shared helpers open the screen for a number, poll with waitFor, read
 * the list through rows and pull the share text through sharedText. The details and image tests
 * reuse open, rows and waitFor. Assertions cover row order, the share summary, the choice of error
 * dialog, the fallback between site pages and the switching between the main and digitab tabs.
 */
package com.brirolix.trafficapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.TicketHelperV2;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.FinesSite;

@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {
    /**
     * Paths FinesSite.setPageDown takes to make one site page fail. With only FORM_PAGE down the
     * screen still has a fallback; with both down it shows the error dialog.
     */
    static final String FORM_PAGE = "/PoliceCollectionOfFine/TrafficFineCollection/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";
    static final String FINE_PAGE = "/PoliceCollectionOfFine/PoliceCollectionOfFine/dUZnOGxNQzFCbEdIckVoQlNaZVV2UT09";

    @Before
    public void setUp() throws Exception {
        stubs.StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // as the splash screen does at the app's start
        RemoteConfigHelper.initRemoteConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs after every test, failed or not, because FinesSite's switches are static and would
     * otherwise carry into the next test.
     */
    @After
    public void restoreSite() {
        FinesSite.setPageDown(FORM_PAGE, false);
        FinesSite.setPageDown(FINE_PAGE, false);
        FinesSite.setCaptchaRequired(false);
        FinesSite.setHeld(false);
    }

    static TicketActivity open(String state, String rto, String prefix, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtra("com.brirolix.trafficapp.NUMBER", new VehicleNumber(state, rto, prefix, number));
        return Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
    }

    /**
     * Checks the condition every 50 ms and drains the main looper's queued tasks in between, so
     * results posted from background threads reach the views. It fails with "timed out" once 20
     * seconds have passed.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The list's rows once it shows, as the offence of each ticket row and the first text of each card. */
    static List<String> rows(TicketActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.lvTickets);
        // Waits until the list is both shown and filled, since an empty adapter would make the
        // loop below return no rows.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the viewport, so each position is scrolled to and
            // laid out first; otherwise findViewHolderForAdapterPosition would return null for
            // rows off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(firstText(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /**
     * Searches depth first for the first non-empty text among visible views, skipping the offence
     * label so that a ticket row yields its offence and not its caption; returns null when nothing
     * qualifies.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = group.getChildAt(i).getVisibility() == View.VISIBLE ? firstText(group.getChildAt(i)) : null;
                if (text != null && !text.isEmpty() && !text.equals(view.getContext().getString(R.string.label_offence))) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity also removes the chooser from the queue, so each call consumes one
     * share.
     */
    private static String sharedText(TicketActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.sendMenu);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsSortedTicketsAndTotalOfNumberWithFines() throws Exception {
        TicketActivity activity = open("KA", "01", "AB", "1234");
        List<String> rows = rows(activity);

        // The first three rows are the number's tickets in the screen's order; the rows after them
        // are not checked.
        assertEquals(List.of("Parking in no parking area", "Riding without helmet", "Jumping traffic signal"),
                rows.subList(0, 3));
        String text = sharedText(activity);
        // The share text opens with the spaced number and a summary line: three violations adding
        // up to 2000 rupees for this number.
        assertTrue(text, text.startsWith("🚦 Traffic fines for KA 01 AB 1234\n3 violations, Total amount ₹2000\n"));
        assertTrue(text, text.contains("\nRiding without helmet on "));
    }

    @Test
    public void showsNoViolationCardForNumberWithoutFines() throws Exception {
        TicketActivity activity = open("KA", "02", "CD", "5678");
        List<String> rows = rows(activity);

        assertEquals(activity.getString(R.string.no_violation), rows.get(0));
        assertEquals(activity.getString(R.string.feedback_question), rows.get(rows.size() - 1));
        // With no fines there is nothing to share, so the send item must be hidden.
        assertFalse(((Toolbar) activity.findViewById(R.id.topAppBar)).getMenu().findItem(R.id.sendMenu).isVisible());
    }

    @Test
    public void fallsBackToOlderPagesWhenFormPageFails() throws Exception {
        // With the form page down, the list must come from the older pages. That path adds the
        // digitab fine: four rows, and a total 1500 above the 2000 of the form page.
        FinesSite.setPageDown(FORM_PAGE, true);
        TicketActivity activity = open("KA", "01", "AB", "1234");

        // the older details search also lists the digitab fine
        assertEquals(List.of("Using mobile phone while driving", "Parking in no parking area",
                "Riding without helmet", "Jumping traffic signal"), rows(activity).subList(0, 4));
        assertTrue(sharedText(activity).contains("4 violations, Total amount ₹3500"));
    }

    @Test
    public void errorDialogDependsOnErrorAndClosesScreen() throws Exception {
        FinesSite.setCaptchaRequired(true);
        TicketActivity captcha = open("KA", "01", "AB", "1234");
        AlertDialog dialog = latestDialog();
        assertEquals(captcha.getString(R.string.error_captcha),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The captcha error hides the positive button, while the site-down error below shows it.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        // Clears the latest dialog, so that latestDialog waits for the second screen's dialog
        // instead of returning the first at once.
        ShadowDialog.reset();
        FinesSite.setCaptchaRequired(false);
        // Both pages down leaves nothing to fall back to, which gives the generic message; its
        // negative button must then close the screen.
        FinesSite.setPageDown(FORM_PAGE, true);
        FinesSite.setPageDown(FINE_PAGE, true);
        TicketActivity down = open("KA", "01", "AB", "1234");
        dialog = latestDialog();
        assertEquals("The details could not be fetched right now. Please try again in a few minutes.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(down.isFinishing());
    }

    /**
     * Returns whatever dialog appeared last, so callers that open more than one screen must reset
     * ShadowDialog between them.
     */
    private static AlertDialog latestDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settlesServiceTicketsAfterCutoffOnly() throws Exception {
        List<Ticket> tickets = new ArrayList<>();
        // Runs the ticket search with no screen. Failures are not expected here, so the failure
        // callback throws instead of filling the list.
        new TicketHelperV2(ResultCallbacks.forSuccessAndFailure(result -> tickets.addAll((List<Ticket>) result), e -> {
            throw new AssertionError(e);
        })).search("KA01AB1234");
        waitFor(() -> !tickets.isEmpty());

        for (Ticket ticket : tickets) {
            // the site's service code is BPS, and no ticket of the list has an image address yet
            assertEquals(ticket.number, !ticket.number.equals("BTP2021000451"), ticket.settled);
        }
    }

    @Test
    public void digitabTabFetchesItsTicketsOnce() throws Exception {
        TicketActivity activity = open("KA", "01", "AB", "1234");
        rows(activity);
        TabLayout tabs = activity.findViewById(R.id.tabs);

        // Tab 1 holds the digitab list, which is fetched the first time the tab is selected; tab 0
        // holds the main search's tickets.
        tabs.getTabAt(1).select();
        assertEquals("Using mobile phone while driving", rows(activity).get(0));
        tabs.getTabAt(0).select();
        assertEquals("Parking in no parking area", rows(activity).get(0));
        tabs.getTabAt(1).select();
        // shown at once from the first fetch, not hidden for a second one
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvTickets).getVisibility());
        assertEquals("Using mobile phone while driving", rows(activity).get(0));
    }

    @Test
    public void tabsSwitchedDuringTheSearchWaitForIt() throws Exception {
        // Holding the site keeps the main search running while the tabs change below.
        FinesSite.setHeld(true);
        TicketActivity activity = open("KA", "01", "AB", "1234");
        // ticketHelper is private; comparing its object before and after the switches shows
        // whether a new search was started.
        Field helper = TicketActivity.class.getDeclaredField("ticketHelper");
        helper.setAccessible(true);
        Object search = helper.get(activity);
        TabLayout tabs = activity.findViewById(R.id.tabs);

        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // the running search goes on, not started a second time
        assertSame(search, helper.get(activity));
        tabs.getTabAt(1).select();
        // Releasing the site lets the held search finish; the digitab tab, selected last, must
        // then show its ticket.
        FinesSite.setHeld(false);
        assertEquals("Using mobile phone while driving", rows(activity).get(0));
    }

    @Test
    public void tabSwitchShowsEachCardOnce() throws Exception {
        TicketActivity activity = open("KA", "05", "MN", "4321");
        List<String> all = rows(activity);
        TabLayout tabs = activity.findViewById(R.id.tabs);

        // This number has no digitab fines, so that tab shows only cards.
        tabs.getTabAt(1).select();
        List<String> digitab = rows(activity);
        assertEquals(List.of(activity.getString(R.string.no_violation), activity.getString(R.string.rate),
                activity.getString(R.string.refer)), digitab.subList(0, 3));
        assertEquals(activity.getString(R.string.feedback_question), digitab.get(digitab.size() - 1));
        // The set collapses duplicates, so a size mismatch means a card was added twice; the list
        // itself is the message.
        assertEquals(digitab.toString(), digitab.size(), new HashSet<>(digitab).size());
        tabs.getTabAt(0).select();
        // Going back to tab 0 must give exactly the rows read before any switch.
        assertEquals(all, rows(activity));
    }
}
