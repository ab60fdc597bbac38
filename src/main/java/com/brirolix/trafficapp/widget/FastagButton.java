/*
 * Shows a caption and an action button whose texts come from remote config. A tap logs a
 * buy_fastag event, opens the remotely configured URL in a Custom Tab, then shows the remote
 * disclaimer as a long toast.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;

import app.databinding.AbstractFastagBinding;

public class FastagButton extends RelativeLayout {

    public FastagButton(Context context) {
        this(context, null);
    }

    public FastagButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastagButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The binding is needed only in the constructor, so it is not kept in a field.
        AbstractFastagBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fastag_button, this, true);
        binding.fastagAction.setText(RemoteConfigHelper.getRemoteString(context, "fastag_action"));
        binding.fastagText.setText(RemoteConfigHelper.getRemoteString(context, "fastag_caption"));
        binding.fastagAction.setOnClickListener(this::onFastagClick);
    }

    public void onFastagClick(View view) {
        Analytics.logEvent(view.getContext(), "buy_fastag");

        String fastagUrl = RemoteConfigHelper.getRemoteString(view.getContext(), "fastag_url");
        openWebPage(view, fastagUrl);

        String fastagDisclaimer = RemoteConfigHelper.getRemoteString(view.getContext(), "fastag_disclaimer");
        // The toast is shown after the tab launch has been requested.
        Toast.makeText(view.getContext(), fastagDisclaimer, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the theme's colorPrimary with references followed, so typedValue.data holds the
     * colour value itself. That colour becomes the Custom Tab toolbar colour.
     */
    private void openWebPage(View view, String url) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        @ColorInt int color = typedValue.data;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.setToolbarColor(color).build();
        customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
    }
}
