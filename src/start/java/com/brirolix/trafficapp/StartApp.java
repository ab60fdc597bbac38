/*
 * Runs as a Robolectric test in native graphics mode, so drawing the decor view produces real
 * pixels. Control passes from SplashActivity to MainActivity the way the system would pass it: the
 * intent the splash started is used to build MainActivity. The text dump then walks the same decor
 * view that was drawn into the bitmap.
 */
package com.brirolix.trafficapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): opens the launcher activity under Robolectric with the stand-in
 * servers running, runs the main looper until the main screen shows, saves a screenshot of it
 * to target/start-screen.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before the splash is created, so the server is already running while activities
        // go through setup.
        stubs.StubServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks that fall due within the next second, not just those due now, so
        // a launch the splash posts with a short delay has happened before the next started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Drains the tasks MainActivity posted during setup, so the screen is settled before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // The decor view must already be laid out, because its width and height size the bitmap,
        // and Bitmap.createBitmap throws on a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect. The relative path
            // resolves against the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + main.getClass().getSimpleName() + ", screenshot: " + png.getAbsolutePath());
        printTexts(screen);
    }

    /**
     * Goes depth-first in child order and prunes any view that is not VISIBLE, together with
     * everything under it. Buttons and edit fields are TextViews, so their non-empty texts are
     * printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
