/*
 * Runs SessionRefreshWorker by hand, outside WorkManager. It checks that the worker renews a held
 * session and stores both tokens through EncryptedPrefs, and that it fails when no session is
 * held. Each test starts from ApiHelperTest.freshSession, which drops the ApiHelper singleton, and
 * reads its private tokens by reflection.
 */
package com.brirolix.trafficapp.scheduler;

import static com.brirolix.trafficapp.utils.ApiHelperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brirolix.trafficapp.utils.ApiHelper;
import com.brirolix.trafficapp.utils.ApiHelperTest;
import com.brirolix.trafficapp.utils.EncryptedPrefs;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class SessionRefreshWorkerTest {

    private static ListenableWorker.Result run() throws Exception {
        // Builds WorkerParameters directly: a random id, empty input, no tags, zero counters and a
        // single-thread executor, with the remaining services left null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0,
                Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableFuture<ListenableWorker.Result> future =
                new SessionRefreshWorker(RuntimeEnvironment.getApplication(), parameters).startWork();
        // startWork returns a future; waitFor drives the main looper until it is done, so get()
        // then returns without blocking.
        waitFor(future::isDone);
        return future.get();
    }

    @Before
    public void setUp() throws Exception {
        ApiHelperTest.freshSession();
    }

    @Test
    public void renewsTheSessionAndStoresIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiHelperTest.holdToken();
        // The access token handed out by holdToken; the run must replace it with a different one.
        Object before = ApiHelperTest.token("accessToken");

        assertEquals(ListenableWorker.Result.success(), run());
        Object access = ApiHelperTest.token("accessToken");
        assertNotNull(access);
        assertNotEquals(before, access);
        // Both stored strings must equal the tokens now held in memory.
        assertEquals(access, EncryptedPrefs.getEncryptedString(context, "access_token"));
        assertEquals(ApiHelperTest.token("refreshToken"), EncryptedPrefs.getEncryptedString(context, "refresh_token"));

        // as after a restart: the session held in memory is gone, the stored one comes back
        ApiHelperTest.freshSession();
        // Reads the stored token back into the new singleton, which must then hold the renewed
        // token.
        ApiHelper.getInstance().loadAccessToken(context);
        assertEquals(access, ApiHelperTest.token("accessToken"));
    }

    @Test
    public void failsWithoutASessionToRenew() throws Exception {
        // no refresh token held: a new one needs the integrity check, which fails here
        assertEquals(ListenableWorker.Result.failure(), run());
    }
}
