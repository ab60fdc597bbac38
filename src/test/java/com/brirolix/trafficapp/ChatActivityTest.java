/*
 * Drives ChatActivity against the backend. Sending a prompt must show the reply in the message
 * list and turn the reply's actions into buttons, and the first button opens TicketActivity for
 * the number in the prompt. The second test reaches the same chat through a deep link that
 * LandingActivity forwards. Both tests first call ApiHelperTest.freshSession and holdToken, then
 * poll with waitFor because the replies arrive asynchronously.
 */
package com.brirolix.trafficapp;

import static com.brirolix.trafficapp.utils.ApiHelperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.ApiHelperTest;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Collects the text of every TextView in the tree depth-first, ignoring visibility, and does
     * not descend below a TextView. It returns the list it was given, so a call fits inside a
     * single expression.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void promptGetsTheReplyAndItsActionButtons() throws Exception {
        ApiHelperTest.freshSession();
        ApiHelperTest.holdToken();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();

        MessageInput input = activity.findViewById(R.id.input);
        input.getInputEditText().setText("Any fines on ka 01 ab 1234?");
        input.getButton().performClick();
        LinearLayoutCompat actions = activity.findViewById(R.id.actionBar);
        // The buttons appear only after the reply arrives, so the test waits on the action bar
        // instead of checking straight away.
        waitFor(() -> actions.getChildCount() > 0);

        View list = activity.findViewById(R.id.messagesList);
        // Every poll builds a fresh list, so texts from earlier polls never pile up.
        waitFor(() -> texts(list, new ArrayList<>()).contains("I can look up the traffic fines of KA 01 AB 1234 for you."));
        // The reply offers two actions; the first is the fine search checked below.
        assertEquals(2, actions.getChildCount());
        Button search = (Button) actions.getChildAt(0);
        assertEquals("Search fines of KA 01 AB 1234", search.getText().toString());

        search.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), started.getComponent().getClassName());
        VehicleNumber number = started.getParcelableExtra("com.brirolix.trafficapp.NUMBER");
        // The prompt's "ka 01 ab 1234" arrives upper-cased with its spaces removed, as
        // "KA01AB1234".
        assertEquals("KA01AB1234", number.toString());
    }

    @Test
    public void chatLinkOpensTheChatAndSendsItsMessage() throws Exception {
        ApiHelperTest.freshSession();
        ApiHelperTest.holdToken();
        // The message query value is URL-encoded: "+" stands for a space and %3F for the question
        // mark.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("trafficapp://links.example/chat?message=Any+fines+on+ka+01+ab+1234%3F"));
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, link).setup().get();
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());

        // ChatActivity is built with the intent LandingActivity started, so the message the link
        // carries is what gets sent.
        View list = Robolectric.buildActivity(ChatActivity.class, started).setup().get().findViewById(R.id.messagesList);
        waitFor(() -> texts(list, new ArrayList<>()).contains("I can look up the traffic fines of KA 01 AB 1234 for you."));
    }
}
