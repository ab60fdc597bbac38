/*
 * Shows a splash screen, then opens MainActivity and finishes. Each onResume posts a one-second
 * proceed task and a three-second timeout task on the main looper, and onPause removes both.
 */
package com.brirolix.trafficapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;

public class SplashActivity extends AdBaseActivity {
  private Handler handler;
  /**
   * Set by the one-second task; openMain ignores non-timeout calls until it is true.
   */
  private boolean minDelayElapsed = false;

  private final Runnable proceedRunnable = () -> onMinDelayElapsed();

  private void onMinDelayElapsed() {
    minDelayElapsed = true;
    openMain(false);
  }

  private final Runnable timeoutRunnable = () -> onTimeout();

  private void onTimeout() {
    openMain(true);
  }

  private void openMain(boolean timedOut) {
    if (!timedOut && !minDelayElapsed) {
      return;
    }

    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    RemoteConfigHelper.initRemoteConfig(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (handler != null) {
      // Removing both tasks keeps a paused splash from launching the main screen; onResume posts
      // them again, restarting both delays.
      handler.removeCallbacks(proceedRunnable);
      handler.removeCallbacks(timeoutRunnable);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Analytics.logScreenView(this, "Welcome");

    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }

    // Give splash screen a bit of time, then continue with app open
    handler.postDelayed(proceedRunnable, 1000);

    // Continue with app open anyway so timeout on splash screen if necessary
    handler.postDelayed(timeoutRunnable, 3000);
  }
}
