package com.brirolix.trafficapp.scheduler;

import static com.brirolix.trafficapp.utils.ApiHelperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.brirolix.trafficapp.utils.ApiHelperTest;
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
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0,
                Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableFuture<ListenableWorker.Result> future =
                new SessionRefreshWorker(RuntimeEnvironment.getApplication(), parameters).startWork();
        waitFor(future::isDone);
        return future.get();
    }

    @Before
    public void setUp() throws Exception {
        ApiHelperTest.freshSession();
    }

    @Test
    public void renewsTheSession() throws Exception {
        ApiHelperTest.holdToken();
        Object before = ApiHelperTest.token("accessToken");

        assertEquals(ListenableWorker.Result.success(), run());
        assertNotNull(ApiHelperTest.token("accessToken"));
        assertNotEquals(before, ApiHelperTest.token("accessToken"));
    }

    @Test
    public void failsWithoutASessionToRenew() throws Exception {
        // no refresh token held: a new one needs the integrity check, which fails here
        assertEquals(ListenableWorker.Result.failure(), run());
    }
}
