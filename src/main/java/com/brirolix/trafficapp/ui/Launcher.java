/*
 * Starts the ticket and RC details screens with a vehicle number, and sets up the chat button.
 * setupChatButton reads a feature flag and two remote strings: it hides the button and returns
 * false when chat is off. Otherwise it fills in rich text and an icon chosen through ChatIcons,
 * then returns true.
 */
package com.brirolix.trafficapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.button.MaterialButton;
import com.brirolix.trafficapp.RCDetailsActivity;
import com.brirolix.trafficapp.TicketActivity;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.FeatureFlags;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;

public abstract class Launcher {

    public static void openRcDetails(Activity activity, VehicleNumber number) {
        Intent intent = new Intent(activity, RCDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Both screens receive the Parcelable vehicle number under this same extra key.
        bundle.putParcelable("com.brirolix.trafficapp.NUMBER", number);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openTicket(Activity activity, VehicleNumber number) {
        Intent intent = new Intent(activity, TicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.brirolix.trafficapp.NUMBER", number);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static boolean setupChatButton(
            Activity activity, MaterialButton button) {
        if (!FeatureFlags.isChatAssistantEnabled()) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setSingleLine(false);
        String buttonTextRichText =
                RemoteConfigHelper.getRemoteString(activity, "chat_button_rich_text");
        // The remote text is parsed as HTML in compact mode, so markup renders. The multi-line
        // setting above lets it wrap.
        button.setText(Html.fromHtml(buttonTextRichText,Html.FROM_HTML_MODE_COMPACT));
        String iconAlias =
                RemoteConfigHelper.getRemoteString(activity, "chat_button_icon");
        // An alias that is unknown falls back to the rotating icon and advances its stored index.
        ChatIcons.ChatIcon chatIcon =
                ChatIcons.findChatIcon(activity, iconAlias);
        button.setIcon(AppCompatResources.getDrawable(activity, chatIcon.iconRes));
        // The label is kept as the view's tag, so the chosen icon can be read back from the button
        // later.
        button.setTag(chatIcon.label);
        return true;
    }
}
