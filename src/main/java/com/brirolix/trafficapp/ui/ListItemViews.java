/*
 * Builds the card views shown among search results, and shares a summary of fines as text. The ad
 * and Fastag cards place a custom button in a shared card layout. The rate, refer and feedback
 * cards reuse one action layout whose title and button text are set, with a click that starts an
 * activity. shareFineSummary formats the vehicle number, the ticket count, the total and one line
 * per ticket into a plain-text share.
 */
package com.brirolix.trafficapp.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirolix.trafficapp.FeedbackActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.widget.AdButton;
import com.brirolix.trafficapp.widget.FastagButton;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ListItemViews {

    /**
     * Inflated without attaching to parent so the caller adds the card. The button is centred
     * horizontally with the large vertical margin above and below it.
     */
    public static View createAdCard(Activity activity, ViewGroup parent) {

        int verticalMargin = activity.getResources().getDimensionPixelSize(R.dimen.vertical_margin_large);
        ViewGroup cardLayout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.list_item_card, parent,
                false);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        buttonParams.setMargins(0, verticalMargin, 0, verticalMargin);
        cardLayout.addView(new AdButton(activity), buttonParams);
        return cardLayout;
    }

    /**
     * Same card and margins as the ad card; only the button differs.
     */
    public static View createFastagCard(Activity activity, ViewGroup parent) {

        int verticalMargin = activity.getResources().getDimensionPixelSize(R.dimen.vertical_margin_large);
        ViewGroup cardLayout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.list_item_card, parent,
                false);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        buttonParams.setMargins(0, verticalMargin, 0, verticalMargin);
        cardLayout.addView(new FastagButton(activity), buttonParams);
        return cardLayout;
    }

    /**
     * Action layout with rate texts. The click saves the rated flag before opening the store, so
     * the flag is set even if the launch then fails.
     */
    public static View createRateCard(Activity activity, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.list_item_action, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.rate);
        ((Button) view.findViewById(R.id.action)).setText(R.string.rate_action);
        view.findViewById(R.id.action).setOnClickListener(v -> {
            PrefsHelper.putBoolean(activity, "rated", true);
            try {
                // Tries the market scheme first, which opens an installed store app. If nothing
                // handles it, the same listing is opened through the https web address.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(new StringBuilder().append("market://details?id=").append("com.brirolix.trafficapp").toString())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri
                                .parse(new StringBuilder().append("https://play.google.com/store/apps/details?id=").append("com.brirolix.trafficapp").toString())));
            }
        });
        return view;
    }

    public static View createReferCard(Activity activity, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.list_item_action, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.refer);
        ((Button) view.findViewById(R.id.action)).setText(R.string.refer_action);
        // The share text comes from refer_message with the domain inserted, and the refer event is
        // logged after the chooser is started.
        view.findViewById(R.id.action).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.refer_message,
                    activity.getString(R.string.domain)));
            intent.setType("text/plain");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.refer_title)));
            Analytics.logEvent(activity, "refer_friends");
        });
        return view;
    }

    /**
     * The number, count and total passed in are forwarded unchanged as extras, so the feedback
     * screen knows which search it concerns.
     */
    public static View createFeedbackCard(Activity activity, ViewGroup parent, String number, int count, float totalAmount) {
        View view =
                activity.getLayoutInflater().inflate(R.layout.list_item_action, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.feedback_question);
        ((Button) view.findViewById(R.id.action)).setText(R.string.send_feedback);
        view.findViewById(R.id.action).setOnClickListener(v -> {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            intent.putExtra("com.brirolix.trafficapp.NUMBER", number);
            intent.putExtra("com.brirolix.trafficapp.COUNT", count);
            intent.putExtra("com.brirolix.trafficapp.TOTAL", totalAmount);
            activity.startActivity(intent);
        });
        return view;
    }

    public static View createNoViolationCard(Activity activity, ViewGroup parent) {
        return activity.getLayoutInflater().inflate(R.layout.list_item_no_violation, parent, false);
    }

    public static void shareFineSummary(Activity activity, String vehicleNumber, List tickets, float totalAmount) {
        // The cast drops the fraction, so a total of 1499.9 shows as 1499.
        int amount = (int) totalAmount;
        String currency = activity.getString(R.string.currency);
        StringBuilder message = new StringBuilder();
        // For two tickets totalling 1500.5, the header reads the vehicle line, then "2 violations,
        // Total amount" followed by the currency and 1500.
        message.append(String.format("🚦 Traffic fines for %s\n", vehicleNumber));
        message.append(
                String.format(Locale.getDefault(),
                        "%d violations, Total amount %s%d\n",
                        tickets.size(),
                        currency,
                        amount));
        Iterator it = tickets.iterator();
        while (it.hasNext()) {
            // Each ticket adds its own paragraph with offence, display date, currency and amount,
            // the amount printed as the ticket holds it.
            Ticket ticket = (Ticket) it.next();
            message.append(String.format("\n%s on %s, %s%s\n",
                    ticket.offence,
                    ticket.getDisplayDate(),
                    currency,
                    ticket.amount));
        }
        message.append(String.format("\nSent from %s %s\nDownload app to get details of violations.",
                activity.getString(R.string.app_name),
                activity.getString(R.string.domain)));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message.toString());
        intent.setType("text/plain");
        // Plain-text ACTION_SEND in a chooser titled with send_title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_title)));
    }
}
