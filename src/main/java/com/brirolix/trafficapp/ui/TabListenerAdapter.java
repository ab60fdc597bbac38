/*
 * Supplies empty reselect and unselect handlers, so subclasses of this tab listener implement only
 * onTabSelected.
 */
package com.brirolix.trafficapp.ui;

import com.google.android.material.tabs.TabLayout;

public abstract class TabListenerAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
