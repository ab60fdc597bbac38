package com.brirolix.trafficapp.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * Empty bodies for two listener methods, so subclasses implement only what they need.
 */
public abstract class TabListenerAdapter implements TabLayout.c_2 {

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
