/*
 * Checks the vehicle registration details screen and its search controller against the local
 * server started before each test. Each screen test builds the activity from an intent carrying a
 * VehicleNumber, then polls with TicketActivityTest.waitFor, which sleeps and drains the main
 * looper, until the background lookup has filled the views or raised a dialog. The last test
 * drives SearchController directly. Its success and failure callbacks feed one list, so a single
 * size check catches any extra delivery of either kind.
 */
package com.brirolix.trafficapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.brirolix.trafficapp.TicketActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.SearchController;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RCDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, because setup() runs onCreate and the lookup the
        // screen begins there.
        stubs.StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /**
     * Packs the four number parts into a VehicleNumber under the extra key these tests use for the
     * screen. It then runs create, start and resume through setup(), so the returned activity has
     * already begun its lookup.
     */
    private static RCDetailsActivity open(String state, String rto, String prefix, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RCDetailsActivity.class)
                .putExtra("com.brirolix.trafficapp.NUMBER", new VehicleNumber(state, rto, prefix, number));
        return Robolectric.buildActivity(RCDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsAndSendsDetailsOfKnownNumber() throws Exception {
        RCDetailsActivity activity = open("KA", "01", "AB", "1234");
        TextView owner = activity.findViewById(R.id.owner);
        // The owner text turning non-empty is the sign that the result has been bound; the field
        // checks below rely on the same moment.
        waitFor(() -> owner.length() > 0);

        assertEquals("RAVI KUMAR", owner.getText().toString());
        assertEquals("SAMPLE MOTORS / HATCH VXI", ((TextView) activity.findViewById(R.id.make)).getText().toString());
        TextView insurance = activity.findViewById(R.id.insurance_expiry);
        TextView fitness = activity.findViewById(R.id.fitness_expiry);
        assertEquals("15-Jan-2021", insurance.getText().toString());
        // The insurance date lies in the past and must show in the alert colour, while the fitness
        // date must not, so the colour is chosen per date and not for the record as a whole.
        int alert = activity.getColor(R.color.text_alert);
        assertEquals(alert, insurance.getCurrentTextColor());
        assertNotEquals(alert, fitness.getCurrentTextColor());

        shadowOf(activity).clickMenuItem(R.id.sendMenu);
        // The send menu starts a chooser that wraps the share intent as EXTRA_INTENT, so the text
        // is read from the inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Chassis No: MA3EXMP1S00123456"));
    }

    @Test
    public void dateCountsAsValidThroughItsOwnDay() throws Exception {
        RCDetailsActivity activity = open("KA", "05", "MN", "4321");
        waitFor(() -> ((TextView) activity.findViewById(R.id.owner)).length() > 0);
        // colorIfExpired is private, so it is reached by reflection and fed bare TextViews, apart
        // from the record loaded above.
        Method colorIfExpired = RCDetailsActivity.class.getDeclaredMethod("colorIfExpired", TextView.class);
        colorIfExpired.setAccessible(true);
        // Gives the same day-month-year shape as the dates the screen shows; Locale.US keeps the
        // month abbreviations the same on any test machine.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        int alert = activity.getColor(R.color.text_alert);

        TextView today = new TextView(activity);
        today.setText(format.format(new Date()));
        // A date equal to today must keep the normal colour, so expiry is judged by whole days
        // even though the current instant is later than the start of that day.
        colorIfExpired.invoke(activity, today);
        assertNotEquals(alert, today.getCurrentTextColor());

        TextView yesterday = new TextView(activity);
        // 86,400,000 ms is 24 hours, so this formats yesterday's date, which must already count as
        // expired.
        yesterday.setText(format.format(new Date(System.currentTimeMillis() - 86_400_000L)));
        colorIfExpired.invoke(activity, yesterday);
        assertEquals(alert, yesterday.getCurrentTextColor());
    }

    @Test
    public void unknownNumberShowsNoRecordAndCloses() throws Exception {
        RCDetailsActivity activity = open("KA", "99", "ZZ", "9999");
        // An unknown number has no record, so the screen raises a dialog instead of filling
        // fields; the test waits for any dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_no_record), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Draining the looper after the click lets the dismissal's queued work run, after which
        // the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyLatestQueryIsDeliveredAndNothingAfterCancel() throws Exception {
        // Both controllers report into this one list. Two searches on the first controller must
        // deliver only the second. The second controller's search is cancelled at once and must
        // deliver nothing.
        List<Object> delivered = new ArrayList<>();
        SearchController latest = new SearchController(
                ResultCallbacks.forSuccessAndFailure(delivered::add, delivered::add));
        latest.search("KA01AB1234");
        latest.search("KA05MN4321");
        SearchController cancelled = new SearchController(
                ResultCallbacks.forSuccessAndFailure(delivered::add, delivered::add));
        cancelled.search("KA99ZZ9999");
        cancelled.cancel();

        waitFor(() -> !delivered.isEmpty());
        // give the superseded and the cancelled search time to come back too
        long end = System.currentTimeMillis() + 2_000;
        // waitFor serves here as a two-second sleep that keeps draining the main looper, so any
        // late callback posted in that time still runs and shows up as an extra entry.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, delivered.size());
        // A success result is a map keyed by field label; the owner of the second number proves
        // that the latest search, not the first, got through.
        assertEquals("ANITHA RAO", ((Map<?, ?>) delivered.get(0)).get("Owner Name"));
    }
}
