/*
 * Home screen for entering a vehicle number and starting a ticket search or, when a feature flag
 * allows, an RC details search. A valid number is passed to Launcher, then saved to history, and
 * the input is cleared. SearchRepository's history feeds the recent list; tapping an entry writes
 * it back into the input with a flash and, when RC search is off, runs the ticket search
 * automatically. A global layout listener tracks the soft keyboard in keyboardVisible, so the chat
 * button stays hidden while typing and reappears after a delay. Ticket searches also reschedule a
 * one-off reminder notification seven days out.
 */
package com.brirolix.trafficapp;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.scheduler.ReminderNotificationWorker;
import com.brirolix.trafficapp.storage.SearchRepository;
import com.brirolix.trafficapp.ui.DialogHelper;
import com.brirolix.trafficapp.ui.Launcher;
import com.brirolix.trafficapp.ui.ShowcaseHelper;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.FeatureFlags;
import com.brirolix.trafficapp.utils.NativeConfig;
import com.brirolix.trafficapp.utils.NotificationHelper;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.SearchState;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.databinding.MainBinding;
import app.jobs.WorkScheduler;
import db.FineData;
import lists.NumberAdapter;

@SuppressWarnings("java:S1192")
public class MainActivity extends ToolbarActivity {
    private MainBinding binding;
    /**
     * Written by the layout listener and read when the delayed FAB hint fires, so a keyboard
     * opened during the delay still keeps the button hidden.
     */
    private boolean keyboardVisible;

    private SearchRepository recentSearches;

    private void hideKeyboard() {
        View view = getWindow().getCurrentFocus();
        InputMethodManager imeService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null && imeService != null) {
            imeService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void maybeRequestNotificationPermission() {
        var key = "last_search_status";
        var searchStatus = PrefsHelper.getString(this, key);
        // The permission prompt appears only after a previous search was stored as successful
        // under "last_search_status"; any other or missing status skips it.
        var isSearchSuccessful = SearchState.fromString(searchStatus) == SearchState.SUCCESS;

        if (isSearchSuccessful) {
            NotificationHelper.requestNotificationPermission(this);
        }
    }

    private void flashNumberInput(FineData fineData) {
        // Scrolls to the top so the input receiving the tapped recent number is on screen.
        binding.mainContent.scrollTo(0, 0);

        int fromColor = Color.TRANSPARENT;
        int onColor = ContextCompat.getColor(this, R.color.blink_on_border);
        int offColor = ContextCompat.getColor(this, R.color.blink_off_border);

        // Goes from transparent to the on colour to the off colour over 300 ms; REVERSE with one
        // repeat then plays it back to transparent, 600 ms in all. ArgbEvaluator blends the colour
        // channels rather than the raw int values.
        ObjectAnimator animator = ObjectAnimator.ofInt(binding.numberInput, "backgroundColor", fromColor, onColor, offColor);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(1);
        animator.start();
        binding.numberInput.setNumber(fineData);
        // With RC search enabled the user has to pick which search to run, so only the ticket-only
        // layout starts one automatically.
        if (!FeatureFlags.isRcSearchEnabled()) {
            binding.ticketSearchButton.performClick();
        }
    }

    private void setupToolbar() {
        setupToolbar(binding.toolbar.getRoot());
    }

    private void setupKeyboardListener() {
        // If the chat button is not set up, neither the keyboard listener nor the chat showcase is
        // installed.
        if (!Launcher.setupChatButton(this, binding.fab)) {
            return;
        }
        final View rootView = binding.getRoot();
        // The listener runs on every layout pass, so keyboard visibility is recomputed each time
        // the window resizes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardVisibilityChanged(rootView));

        // Show the chat shortcut
        showChatShowcase();
    }

    private void onKeyboardVisibilityChanged(final View rootView) {
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // For example, a 2000 px root with r.bottom at 1200 gives 800 px, above the 300 px
        // threshold, so the keyboard counts as open; with r.bottom at 1900, the 100 px gap counts
        // as closed.
        int screenHeight = rootView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        // 0.15 ratio is perhaps enough to determine keypad height.
        if (keypadHeight > screenHeight * 0.15) {
            // keyboard is opened
            keyboardVisible = true;
            binding.fab.hide();
        } else {
            // keyboard is closed
            keyboardVisible = false;
            // Each closed-keyboard layout pass posts another delayed show; showFabHint rechecks
            // keyboardVisible when it runs.
            scheduleChatHint();
        }
    }

    private void showRecentSearches(List<FineData> items) {
        // INVISIBLE rather than GONE keeps the header's space in the layout when the history is
        // empty.
        binding.recentHeader.setVisibility(items.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        ((NumberAdapter) Objects.requireNonNull(binding.recentList.getAdapter())).setItems(items);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action unconsumed, so the input's default IME handling
        // still runs.
        return shouldHandleEditorAction();
    }

    @SuppressWarnings("unused")
    public boolean shouldHandleEditorAction() {
        return false;
    }

    private void showAdMask() {
        binding.adMask.setVisibility(View.VISIBLE);
    }

    private void hideAdMask() {
        binding.adMask.setVisibility(View.GONE);
    }

    private void showChatShowcase() {
        // showAdMask and hideAdMask are passed as callbacks that toggle the adMask view around the
        // showcase. If the showcase is not shown, the FAB is hidden and brought back through the
        // same delayed hint used after the keyboard closes.
        boolean showShowcase = ShowcaseHelper.showShowcase(this, "chat", binding.fab,
                ShowcaseHelper.ShowcaseShape.CIRCLE, R.string.showcase_chat_title, R.string.showcase_chat_content,
                this::showAdMask, this::hideAdMask);
        if (!showShowcase) {
            binding.fab.hide();
            scheduleChatHint();
        }
    }

    private void launchTicketSearch(final VehicleNumber vehicleNumber) {
        Launcher.openTicket(this, vehicleNumber);
    }

    private void launchRcSearch(final VehicleNumber vehicleNumber) {
        Launcher.openRcDetails(this, vehicleNumber);
    }

    private void scheduleSessionRefresh() {
        WorkScheduler.scheduleSessionRefresh(this);
    }

    private void showFabHint() {
        if (!keyboardVisible) {
            binding.fab.show();
        }
    }

    private void scheduleChatHint() {
        // Show the FAB after a short delay
        new Handler().postDelayed(this::showFabHint, 1000);
    }

    private void scheduleReminderWork() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(ReminderNotificationWorker.class)
                .setInitialDelay(7, TimeUnit.DAYS)
                .build();
        // REPLACE with a fixed unique name keeps at most one pending reminder: each call cancels
        // the previous request and restarts the seven-day delay.
        WorkManager.getInstance(this).enqueueUniqueWork("reminderNotificationWork",
                ExistingWorkPolicy.REPLACE, work
        );
    }

    private void updateSearchControls() {
        if (FeatureFlags.isRcSearchEnabled()) {
            binding.rcSearchButton.setVisibility(View.VISIBLE);
        } else {
            binding.rcSearchButton.setVisibility(View.GONE);
        }
        // All three controls are re-enabled whatever the flag says, so a hidden RC button is still
        // enabled.
        binding.rcSearchButton.setEnabled(true);
        binding.ticketSearchButton.setEnabled(true);
        binding.numberInput.setEnabled(true);
    }

    private boolean validateVehicleNumber() {
        // Fails both for a partly filled input and for a filled number rejected by isValid; either
        // way the error_input dialog is shown and no search starts.
        if (!binding.numberInput.isFilled() || !binding.numberInput.getNumber().isValid()) {
            DialogHelper.showDialogResource(this, R.string.error_input, null, false);
            return false;
        }
        return true;
    }

    private void setupRecentList() {
        binding.recentList.setHasFixedSize(true);
        binding.recentList.setLayoutManager(new LinearLayoutManager(this));

        // Tapping a history entry hands its FineData to flashNumberInput.
        binding.recentList.setAdapter(new NumberAdapter(this::flashNumberInput));
        recentSearches = new SearchRepository(this);
        // Observing with the activity as owner ties updates to its lifecycle; showRecentSearches
        // runs on each history change, including after onClearRecent empties it.
        recentSearches.getHistory().observe(this, this::showRecentSearches);
    }

    @SuppressWarnings("WeakerAccess")
    public void onClearRecent(View view) {
        recentSearches.clearHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);

        setupRecentList();

        // The fastag button is hidden only when its flag is off; nothing else in this class
        // changes its visibility.
        if (!FeatureFlags.isFastagEnabled()) {
            binding.fastagButton.setVisibility(View.GONE);
        }

        binding.numberInput.setOnEditorActionListener(this::onSearchEditorAction);
        setupToolbar();
        updateSearchControls();
        setupKeyboardListener();
        scheduleSessionRefresh();
        maybeRequestNotificationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public void onFabClick(View v) {
        Analytics.logEventWithParams(this, "chat_fab_clicked", DualEntryMap.of("label",
                ((TextView) v).getText().toString(), "tag", (String) v.getTag()));
        Intent intent = new Intent(this, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the info item is handled here; other items go to the superclass.
        if (item.getItemId() == R.id.infoMenu) {
            Analytics.logEvent(this, "view_about");
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    public void onRCSearch(View v) {
        hideKeyboard();
        // Unlike onTicketSearch, a successful RC search does not schedule the reminder
        // notification.
        if (!validateVehicleNumber()) {
            return;
        }
        // The number is read and saved before clearFields, as in onTicketSearch.
        launchRcSearch(binding.numberInput.getNumber());
        binding.numberInput.saveNumber();
        binding.numberInput.clearFields(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreenView(this, "Home");
    }

    @SuppressWarnings("unused")
    public void onTicketSearch(View view) {
        // When the remote flag is on, the number input is neither read nor validated and the
        // keyboard is left as it is. The reminder is scheduled, and the browser screen opens with
        // a URL taken from NativeConfig.
        if (RemoteConfigHelper.getRemoteBoolean("search_in_browser")) {
            scheduleReminderWork();
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("com.brirolix.trafficapp.URL", NativeConfig.getConfigValue(14));
            startActivity(intent);
            return;
        }
        hideKeyboard();
        if (!validateVehicleNumber()) {
            return;
        }
        // The number is read and saved before clearFields; reversing the order would launch with
        // an emptied input.
        launchTicketSearch(binding.numberInput.getNumber());
        binding.numberInput.saveNumber();
        binding.numberInput.clearFields(null);
        // On this path the reminder is scheduled only after the number has passed validation.
        scheduleReminderWork();
    }
}
