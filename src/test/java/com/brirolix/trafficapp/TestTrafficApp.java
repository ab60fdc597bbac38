/*
 * Sets up the process in the order a device would before TrafficApp.onCreate runs. First come the
 * key store provider and the process name, then the blocked sessions service and the manifest's
 * content providers, then a WorkManager bound to this Application. The app's own start runs last.
 * Any provider that cannot be found or built stops the start with an IllegalStateException rather
 * than running half set up.
 */
package com.brirolix.trafficapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.security.Security;

/**
 * The host's part of the app start under Robolectric, which picks this class up by its name in
 * place of TrafficApp: Android installs the manifest's content providers (FirebaseInitProvider,
 * androidx.startup's InitializationProvider) before Application.onCreate; Robolectric does not.
 * WorkManager is a process singleton that outlives a test's Application, so each one gets its own.
 * The host also provides Android's key store (stubs.AndroidKeyStore), once for the process.
 */
public class TestTrafficApp extends TrafficApp {
    /**
     * Everything here must run before super.onCreate, because that is where TrafficApp's own start
     * code runs.
     */
    @Override
    public void onCreate() {
        // Robolectric has no "AndroidKeyStore" provider, which EncryptedSharedPreferences needs
        if (Security.getProvider("AndroidKeyStore") == null) {
            // Providers registered with java.security are global to the JVM, so the null check
            // keeps each later test's Application from adding a second one.
            Security.addProvider(new stubs.AndroidKeyStore());
        }
        // Robolectric leaves it null when the manifest has <meta-data> under <application>
        getApplicationInfo().processName = getPackageName();
        // Robolectric would connect Firebase Sessions to its service with a null binder, and the
        // NullPointerException that follows ends the process through Crashlytics' handler: here the
        // binding fails, as bindService can on a device, and Sessions goes on without it.
        shadowOf(this).declareComponentUnbindable(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"));
        // Builds each manifest provider through its no-argument constructor and attaches it to
        // this context; attachInfo calls the provider's onCreate, as the platform does on a
        // device.
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Configuration config = new Configuration.Builder().build();
        // Setting the delegate makes WorkManager.getInstance return a manager bound to this
        // Application instead of one left over from an earlier test; the default configuration is
        // enough.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // Called last, so TrafficApp's start finds the providers attached and WorkManager in
        // place.
        super.onCreate();
    }
}
