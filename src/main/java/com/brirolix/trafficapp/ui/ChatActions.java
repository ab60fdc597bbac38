/*
 * Names the actions a chat reply can carry and carries out the ones that open screens. Callers
 * check a name with isKnownAction, isNoOp or isFollowUp. handleAction parses the JSON params of a
 * ticket search into a vehicle number and opens the ticket screen, or opens the feedback screen.
 * shareChat joins message strings into one plain-text share.
 */
package com.brirolix.trafficapp.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirolix.trafficapp.FeedbackActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.widget.VehicleNumberStore;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ChatActions {

    /**
     * The four recognised names. handleAction acts on two of them, and the other two are only
     * tested through isNoOp and isFollowUp.
     */
    private static final Set ACTIONS =
            SetFactory.setOf(
                    "no_op",
                    "ticket_search_v1",
                    "feedback_v1",
                    "follow_up_v1"
            );

    /**
     * Returns the same shared set on every call.
     */
    public static Set getActions() {
        return ACTIONS;
    }

    public static boolean isFollowUp(String name) {
        return "follow_up_v1".equals(name);
    }

    public static boolean isNoOp(String name) {
        return "no_op".equals(name);
    }

    public static boolean isKnownAction(String name) {
        return ACTIONS.contains(name);
    }

    /**
     * Any name other than ticket_search_v1 or feedback_v1, known or not, does nothing here.
     */
    public static void handleAction(Activity activity, String name, String params) {
        if ("ticket_search_v1".equals(name)) {
            Gson gson = new Gson();
            // params must be a flat JSON object of string values, such as
            // {"state":"S","rto":"R","prefix":"P","number":"N"}. A missing key yields null for
            // that field when passed to create.
            Map<String, String> fields = gson.fromJson(params, new TypeToken<Map<String, String>>() {
            });
            VehicleNumberStore vehicleNumberStore = new VehicleNumberStore(activity);
            VehicleNumber vehicleNumber = vehicleNumberStore.create(
                    fields.get("state"),
                    fields.get("rto"),
                    fields.get("prefix"),
                    fields.get("number"));
            Launcher.openTicket(activity, vehicleNumber);
        } else if ("feedback_v1".equals(name)) {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void shareChat(Activity context, List messages) {
        String title = String.format("🚦 Check out this conversation with %s app\n\n",
                context.getString(R.string.app_name));
        // Each message must be a CharSequence. Messages are separated by a blank line, so three
        // messages become three paragraphs between the title and the footer.
        String chat = String.join("\n\n", messages);
        String footer = String.format("\n\nSent from %s %s\nDownload app and try it out.",
                context.getString(R.string.app_name),
                context.getString(R.string.domain));
        String text = new StringBuilder()
                .append(title)
                .append(chat)
                .append(footer)
                .toString();

        // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the app that receives the
        // text.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chat_title)));
    }
}
