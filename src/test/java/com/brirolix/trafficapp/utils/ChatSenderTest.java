/*
 * Tests ChatSender against the backend. Prompts that hit the rate limit must all end in replies
 * after a backoff, and a rejected access token must give UNAUTHORIZED and be removed from
 * ApiHelper. Replies and errors alike go into one results list, and each test starts from
 * ApiHelperTest.freshSession.
 */
package com.brirolix.trafficapp.utils;

import static com.brirolix.trafficapp.utils.ApiHelperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.brirolix.trafficapp.ui.ChatActions;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import models.ChatReply;

@RunWith(RobolectricTestRunner.class)
public class ChatSenderTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Each call builds its own ChatSender with the app's chat actions, so the four sends below are
     * independent.
     */
    private void send(String prompt) {
        new ChatSender(RuntimeEnvironment.getApplication(), ChatActions.getActions(),
                ResultCallbacks.forSuccessAndFailure(results::add, results::add)).send(prompt, false);
    }

    @Before
    public void setUp() throws Exception {
        ApiHelperTest.freshSession();
    }

    @Test
    public void rateLimitedPromptIsSentAgainAfterBackoff() throws Exception {
        ApiHelperTest.holdToken();
        long start = SystemClock.uptimeMillis();
        // the backend stand-in takes 3 prompts per token in 3 s
        for (int i = 0; i < 4; i++) {
            send("hello");
        }
        waitFor(() -> results.size() == 4);

        for (Object result : results) {
            assertTrue(String.valueOf(result), result instanceof ChatReply);
        }
        // At least 2000 ms of looper time must pass, which shows the retry waited instead of going
        // out at once; waitFor's idleFor advances this clock.
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
    }

    @Test
    public void rejectedTokenIsCleared() throws Exception {
        ApiHelperTest.setToken("accessToken", "token-never-issued");
        send("hello");
        waitFor(() -> !results.isEmpty());

        assertEquals(ErrorCode.UNAUTHORIZED, ((ApiException) results.get(0)).getErrorCode());
        // After the UNAUTHORIZED answer, ApiHelper must no longer hold the rejected token.
        assertNull(ApiHelperTest.token("accessToken"));
    }
}
