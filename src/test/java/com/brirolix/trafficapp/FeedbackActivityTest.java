/*
 * Follows the feedback flow end to end. The typed text is trimmed and mailed through a chooser to
 * the app's address, and an OK result from the chooser brings up a dialog for further comments.
 * Confirming that dialog posts them to the backend, shows the acknowledgment toast and finishes
 * the activity.
 */
package com.brirolix.trafficapp;

import static com.brirolix.trafficapp.utils.ApiHelperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.brirolix.trafficapp.utils.ApiHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FeedbackBinding;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void mailsTheTextThenPostsTheFollowUpToTheBackend() throws Exception {
        ApiHelperTest.freshSession();
        ApiHelperTest.holdToken();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        EditText text = activity.findViewById(R.id.feedback);
        text.setText("  The fine search works well.  ");
        // findBinding walks up from the edit field to its bound layout, which gives the test
        // access to sendButton.
        FeedbackBinding binding = DataBindingUtil.findBinding(text);
        binding.sendButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent sits inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The leading and trailing spaces of the typed text are gone.
        assertEquals("The fine search works well.", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Delivering RESULT_OK for the chooser is what brings up the follow-up dialog.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText more = dialog.findViewById(R.id.feedback);
        more.setText("Please add a dark theme ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A containment check holds whether or not the follow-up's trailing space is trimmed
        // before posting.
        waitFor(() -> stubs.Backend.feedback().contains("Please add a dark theme"));
        assertEquals(activity.getString(R.string.feedback_acknowledgment), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
