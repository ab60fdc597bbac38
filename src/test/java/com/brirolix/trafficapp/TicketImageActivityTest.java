/*
 * Tests a tap on a ticket row of the fines screen. A ticket with an image opens the image screen,
 * whose web view loads the picture and whose sheet repeats the ticket's offence. A ticket without
 * one shows an error dialog and starts nothing. The test reuses TicketActivityTest's open, rows
 * and waitFor, and the same server and remote config setup.
 */
package com.brirolix.trafficapp;

import static com.brirolix.trafficapp.TicketActivityTest.open;
import static com.brirolix.trafficapp.TicketActivityTest.rows;
import static com.brirolix.trafficapp.TicketActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolix.trafficapp.utils.RemoteConfigHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TicketImageActivityTest {

    @Before
    public void setUp() throws Exception {
        stubs.StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // as the splash screen does at the app's start
        RemoteConfigHelper.initRemoteConfig(RuntimeEnvironment.getApplication());
    }

    /**
     * Scrolls to the row and lets layout run so its view holder exists, then clicks its item view
     * as a tap would.
     */
    private static void tapRow(TicketActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.lvTickets);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tapOnTicketOpensItsImagePage() throws Exception {
        TicketActivity tickets = open("KA", "01", "AB", "1234");
        // Called only to wait until the list is shown and bound; the rows themselves are not used.
        rows(tickets);
        tapRow(tickets, 1);
        // Peeking leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        waitFor(() -> shadowOf(tickets).peekNextStartedActivity() != null);

        Intent intent = shadowOf(tickets).getNextStartedActivity();
        // Builds the image screen from the captured intent, as the system would when starting it.
        TicketImageActivity image = Robolectric.buildActivity(TicketImageActivity.class, intent).setup().get();
        WebView webView = image.findViewById(R.id.webView);
        // Row 1 is the second ticket in the list; its image address must be the URL the web view
        // loaded last.
        assertEquals("https://www.karnatakaone.gov.in/Evidence/BTP2023018834.png",
                shadowOf(webView).getLastLoadedUrl());
        // the sheet under the handle starts with the ticket's offence row
        ViewGroup sheet = (ViewGroup) image.findViewById(R.id.drag_handle).getParent();
        // Child 1 of the sheet is taken as the offence row and its child 1 as the value beside the
        // label, so a change to the sheet's layout moves these indexes.
        assertEquals("Riding without helmet", ((TextView) ((ViewGroup) sheet.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void ticketWithoutImageShowsError() throws Exception {
        TicketActivity tickets = open("KA", "01", "AB", "1234");
        rows(tickets);
        // Row 0's ticket has no image, so tapping it must give the image error and start no
        // activity.
        tapRow(tickets, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(tickets.getString(R.string.error_image), message.getText().toString());
        assertNull(shadowOf(tickets).getNextStartedActivity());
    }
}
