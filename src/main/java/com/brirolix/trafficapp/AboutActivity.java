/*
 * Shows the about screen. onCreate inflates the layout and makes it the content view, then sets up
 * the toolbar with an up button. Last, it fills the disclaimer from the remote config string keyed
 * "disclaimer".
 */
package com.brirolix.trafficapp;

import android.os.Bundle;

import com.brirolix.trafficapp.utils.RemoteConfigHelper;

import databinding.AboutBinding;

public class AboutActivity extends ToolbarActivity {

    //
    // Fields
    //

    private AboutBinding binding;

    //
    // Private Methods
    //

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        super.setupToolbar(binding.toolbar.getRoot());
        // getSupportActionBar can return null when no action bar is attached, and the catch then
        // opens the screen without an up button instead of crashing.
        try {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            // no suport bar (not an error)
        }
    }

    /**
     * Show disclaimer text.
     */
    private void showDisclaimer() {
        binding.disclaimer.setText(RemoteConfigHelper.getRemoteString(this, "disclaimer"));
    }

    //
    // Lifecycle Methods
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before setupToolbar and showDisclaimer, which both read its views.
        binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        showDisclaimer();
    }

}
