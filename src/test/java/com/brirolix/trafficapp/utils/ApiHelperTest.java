/*
 * Tests ApiHelper's encryption and the order of its authentication steps, and provides helpers the
 * other test classes share. freshSession resets the setup, holdToken hands out a session, token
 * and setToken read and write fields, and waitFor moves the main looper's clock. ApiHelper is a
 * singleton with private token fields, so the helpers reach them by reflection. freshSession
 * clears the instance, so the next getInstance builds one with no tokens.
 */
package com.brirolix.trafficapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    /**
     * Starts the stand-in servers, gives the shared keys through the native library's setting and
     * drops the session held by an earlier test.
     */
    public static void freshSession() throws Exception {
        // Two key entries named a and b, each written as name=secret:salt and separated by a
        // comma.
        System.setProperty("trafficapp.keys", "a=first-test-secret:first-salt,b=second-test-secret:second-salt");
        stubs.StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Setting the static instance field to null discards the singleton and its tokens.
        Field instance = ApiHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Begins behind the Play Integrity check, which nothing passes: the session that a passed
     * check would have given is granted by the stand-in backend to this test's own call.
     */
    public static void holdToken() throws Exception {
        Map<String, Object> session = stubs.Backend.grantSession();
        // The granted tokens go straight into the singleton's fields, as if authentication had
        // already succeeded.
        setToken("accessToken", (String) session.get("accessToken"));
        setToken("refreshToken", (String) session.get("refreshToken"));
    }

    public static Object token(String name) throws Exception {
        // The name must match a declared field of ApiHelper exactly, or NoSuchFieldException is
        // thrown.
        Field field = ApiHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(ApiHelper.getInstance());
    }

    public static void setToken(String name, String value) throws Exception {
        Field field = ApiHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(ApiHelper.getInstance(), value);
    }

    /** Runs the main looper, its clock included, until done (at most 20 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // idleFor advances the looper clock by 20 ms each round, so delayed tasks such as a
            // retry after a backoff come due. The real sleep gives background threads time to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static Object authenticate() throws InterruptedException {
        List<Object> result = new ArrayList<>();
        // Both callbacks add to the same list, so the result is either the token string or the
        // failure's exception, and callers check its type.
        ApiHelper.getInstance().authenticate(RuntimeEnvironment.getApplication(),
                ResultCallbacks.forSuccessAndFailure(result::add, result::add));
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    @Before
    public void setUp() throws Exception {
        freshSession();
    }

    @Test
    public void encryptedTextDecryptsBackWhicheverKeyIsPicked() {
        // Repeated eight times so that more than one key pick is made; each result must decrypt
        // back to the same JSON.
        for (int i = 0; i < 8; i++) {
            String encrypted = ApiHelper.encrypt("{\"prompt\":\"fines of KA 01 AB 1234\"}");
            assertEquals("{\"prompt\":\"fines of KA 01 AB 1234\"}", ApiHelper.decrypt(encrypted));
        }
    }

    @Test
    public void heldTokenIsUsedThenRefreshedThenIntegrityCheckIsAsked() throws Exception {
        holdToken();
        Object held = token("accessToken");
        // With an access token held, authenticate must return that same token.
        assertEquals(held, authenticate());

        // Clearing only the access token leaves the refresh token, which must yield a new and
        // different access token.
        setToken("accessToken", null);
        Object renewed = authenticate();
        assertTrue(renewed instanceof String);
        assertNotEquals(held, renewed);

        // a refresh token the backend rejects leads to a new token, which needs the integrity check
        setToken("accessToken", null);
        setToken("refreshToken", "refresh-token-never-issued");
        ApiException error = (ApiException) authenticate();
        // The failure must arrive as an ApiException with code APP_CHECK_FAILED and the Play Store
        // integrity message from resources.
        assertEquals(ErrorCode.APP_CHECK_FAILED, error.getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.integrity_error_play_store),
                error.getMessage());
    }
}
