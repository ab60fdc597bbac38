/*
 * Routes an incoming link by its path alone, starts the chosen screen and finishes itself right
 * away.
 */
package com.brirolix.trafficapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Receives the app's links (trafficapp://links.example/fine?state=…&rto=…&prefix=…&number=…,
 * trafficapp://links.example/chat?message=…) and hands a fine or chat link to the screen that
 * shows it; anything else opens the main screen.
 */
public class LandingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri link = getIntent().getData();
        // A launch with no data has no path and falls through to the main screen.
        String path = link != null ? link.getPath() : null;
        // The path must match exactly, so a link with the path /fine/ opens the main screen
        // instead.
        Class<?> screen = "/fine".equals(path) ? TicketActivity.class
                : "/chat".equals(path) ? ChatActivity.class : null;
        // The whole link is passed on, so the target screen receives the query parameters; the
        // main screen gets no data.
        Intent intent = screen != null
                ? new Intent(Intent.ACTION_VIEW, link, this, screen)
                : new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
