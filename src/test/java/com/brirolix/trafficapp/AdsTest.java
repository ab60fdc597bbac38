/*
 * Checks the ad and promo cards under Robolectric. The ad card's button launches NativeAdActivity,
 * which fills its views from the loaded ad or finishes when loading fails. AdBanner picks a banner
 * ad, a native ad or a race of both from the remote-config key ad_banner_strategy. The fastag card
 * opens a custom tab. Remote config is reinitialised before and after each test because one test
 * overrides a default that would otherwise carry into later tests.
 */
package com.brirolix.trafficapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.brirolix.trafficapp.ui.ListItemViews;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.widget.AdBanner;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A bare activity that serves as the context and launcher for the cards under test.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoteConfigHelper.initRemoteConfig(host);
    }

    @After
    public void restoreRemoteDefaults() {
        RemoteConfigHelper.initRemoteConfig(host);
    }

    private static String text(NativeAdActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void adCardOpensNativeAdScreenShowingTheAd() {
        View card = ListItemViews.createAdCard(host, new FrameLayout(host));
        // An AnimationDrawable on the logo shows that the card's icon is set up as an animation.
        assertTrue(((ImageView) card.findViewById(R.id.ad_button_logo)).getDrawable() instanceof AnimationDrawable);
        card.findViewById(R.id.ad_button_container).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), started.getComponent().getClassName());

        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class, started).setup().get();
        // Drains work the screen posted during setup, such as the ad request's result, before the
        // views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        // The progress circle is gone once the ad's fields are filled.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_circular).getVisibility());
        assertEquals("Test ad", text(screen, R.id.adHeadline));
        // The body names the native ad unit id from resources, which ties the shown ad to the unit
        // the screen requested.
        assertEquals("Placeholder ad for unit " + screen.getString(R.string.native_ad_unit_id), text(screen, R.id.adBody));
        assertEquals("Open", text(screen, R.id.adAction));
        assertEquals("Free", text(screen, R.id.adPrice));
        assertEquals("Placeholder store", text(screen, R.id.adStore));
        assertEquals("Placeholder advertiser", text(screen, R.id.adAdvertiser));
    }

    @Test
    public void failedLoadClosesNativeAdScreen() {
        // With no active network the ad request fails. The screen must then finish itself rather
        // than stay up empty.
        shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerStrategyChoosesWhichAdShows() {
        // Both banners get the same unit ids as resource references, the way a layout would pass
        // them.
        AttributeSet units = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adUnitId, "@string/banner_ad_unit_id")
                .addAttribute(R.attr.nativeAdUnitId, "@string/native_ad_unit_id")
                .build();
        // the default "both" races both requests: the banner, asked first, wins
        AdBanner both = new AdBanner(host, units);
        // Set after the first banner is built and before the second, so the first keeps the
        // default strategy. This shows the strategy is read at construction.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("ad_banner_strategy", "native"));
        AdBanner nativeOnly = new AdBanner(host, units);
        // A single idle lets both banners' requests settle before their children are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(both.getChildAt(0) instanceof AdView);
        // A child count of one shows that the native ad losing the race is not added next to the
        // banner.
        assertEquals(1, both.getChildCount());
        assertTrue(nativeOnly.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void fastagTapOpensConfiguredPageInCustomTab() {
        // The FrameLayout is only a parent for inflation; the card is never attached to it.
        ListItemViews.createFastagCard(host, new FrameLayout(host)).findViewById(R.id.fastag_action).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The expected page and toast come from remote config rather than literals, so the test
        // follows whatever defaults are configured.
        assertEquals(RemoteConfigHelper.getRemoteString(host, "fastag_url"), started.getDataString());
        // CustomTabsIntent puts this extra on every intent it builds, so its presence tells a
        // custom-tab launch apart from a plain browser view.
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(RemoteConfigHelper.getRemoteString(host, "fastag_disclaimer"), ShadowToast.getTextOfLatestToast());
    }
}
