/*
 * Shows a message dialog with a Close button and an optional feedback button. showDialogResource
 * resolves a string id, treating 0 as no message, and passes it to showDialog. showDialog skips
 * finishing activities, runs onDismiss when the dialog closes, and picks the feedback screen from
 * a remote config value.
 */
package com.brirolix.trafficapp.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.brirolix.trafficapp.ChatActivity;
import com.brirolix.trafficapp.FeedbackActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.TrafficLogger;

public abstract class DialogHelper {

    public static void showDialogResource(Activity activity, int messageResId,
                                          Runnable onDismiss, boolean showFeedback) {
        // Resource id 0 is never a valid string, so it stands for a dialog without message text.
        String message = messageResId != 0 ? activity.getString(messageResId) : null;
        showDialog(activity, message, onDismiss, showFeedback);
    }

    public static void showDialog(final Activity activity, String message, Runnable onDismiss,
                                  boolean showFeedback) {
        // Returns early with a warning instead of building a dialog for an activity that is going
        // away.
        if (activity.isFinishing()) {
            TrafficLogger.logWarning("Activity is finishing, dialog cannot be displayed");
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.close,
                        (dialog, which) -> {
                            if (onDismiss != null) {
                                onDismiss.run();
                            }
                        })
                .setOnDismissListener(dialog -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                });
        if (showFeedback) {
            // The remote value "chat" sends feedback to the chat screen. Any other value,
            // including none, uses the feedback screen.
            String target =
                    RemoteConfigHelper.getRawRemoteString("feedback_target");
            Class feedbackActivity =
                    "chat".equals(target) ? ChatActivity.class : FeedbackActivity.class;
            builder.setPositiveButton(R.string.send_feedback,
                    (dialog, which) -> activity.startActivity(new Intent(activity, feedbackActivity)));
        }
        // A failure to show the dialog is logged and reported rather than allowed to crash the
        // caller.
        try {
            builder.show();
        } catch (Exception e) {
            TrafficLogger.logWarningAndReport("Alert dialog could not be displayed", e);
        }
    }
}
