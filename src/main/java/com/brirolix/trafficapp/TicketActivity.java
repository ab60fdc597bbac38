/*
 * Results screen for one vehicle number. It runs a ticket search and lists the sorted tickets with
 * summary cards below them. A failed search is retried once with a second helper. A second tab
 * fetches digitab tickets through the same helper, but only after the main search has produced
 * results. Every result arrives through ResultCallbacks objects that route into the handler
 * methods. These handlers update the shared fields tickets, digitabTickets, totalAmount and
 * adapterItems, then refill the single adapter list. In onCreate the recycler is set up before
 * loadTickets runs, because results are drawn into its list.
 */
package com.brirolix.trafficapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.ui.DialogHelper;
import com.brirolix.trafficapp.ui.ImageLoader;
import com.brirolix.trafficapp.ui.Launcher;
import com.brirolix.trafficapp.ui.ListItemViews;
import com.brirolix.trafficapp.ui.ShowcaseHelper;
import com.brirolix.trafficapp.ui.TabListenerAdapter;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.FeatureFlags;
import com.brirolix.trafficapp.utils.PrefsHelper;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;
import com.brirolix.trafficapp.utils.TicketHelperV1;
import com.brirolix.trafficapp.utils.TicketHelperV2;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.brirolix.trafficapp.widget.VehicleNumberStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.databinding.AbstractTicketActivityBinding;
import app.jobs.WorkScheduler;
import lists.TicketAdapter;
import rows.TicketRow;

public class TicketActivity extends ToolbarActivity {

    private ImageLoader imageLoader;
    /**
     * Results go to handleTicketsLoaded, progress states to updateSearchState and errors to
     * handleSearchError. The same instance is handed to the fallback helper, so both helpers
     * report to the same handlers.
     */
    private final ResultCallbacks<List<Ticket>> ticketsCallback = ResultCallbacks.forAllCallbacks(
            this::handleTicketsLoaded,
            this::updateSearchState,
            this::handleSearchError);
    /**
     * Receives the outcome of image requests started from list rows.
     */
    private final ResultCallbacks<Ticket> imageCallback = ResultCallbacks.forSuccessAndFailure(
            this::onTicketImageLoaded,
            this::onTicketImageError);
    /**
     * Tab 0 shows the main tickets and tab 1 the digitab tickets; any other position is ignored.
     * Both loaders reuse results already held, so switching back and forth does not refetch.
     */
    private final TabLayout.OnTabSelectedListener tabListener = new TabListenerAdapter() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    loadTickets();
                    break;
                case 1:
                    loadDigitabTickets();
                    break;
            }
        }
    };
    private AbstractTicketActivityBinding binding;
    /**
     * Null until loadTickets starts the first search. After that, image and digitab requests go
     * through whichever helper this holds, including the fallback once it replaces the first.
     */
    private TicketHelperV2 ticketHelper;
    /**
     * Holds the start time in milliseconds while a search runs, and is overwritten with the
     * elapsed time when it ends. For example, a search started at 1,000,000 and finished at
     * 1,002,500 leaves 2500. The fallback search does not reset it, so a final failure reports the
     * time of both searches.
     */
    private long searchStartTime;
    private VehicleNumber vehicleNumber;
    /**
     * Null until the main search succeeds. loadTickets, loadDigitabTickets and the options menu
     * all read null as no results yet.
     */
    private List<Ticket> tickets;
    /**
     * Null until digitab tickets arrive; once set, later selections of tab 1 reuse them.
     */
    private List<Ticket> digitabTickets;
    /**
     * Sum of the main tickets' parsable amounts. Digitab lists never change it, so the share
     * summary and the feedback card always carry the main total.
     */
    private float totalAmount;
    /**
     * The same list object the TicketAdapter was built with, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<TicketRow> adapterItems;
    /**
     * True from the digitab request until its success or error handler runs, so repeated
     * selections of tab 1 do not send a second request.
     */
    private boolean digitabLoading;

    /*
        Utils
     */

    private List<Ticket> sortTickets(List<Ticket> tickets) {
        // Sorts a copy by the tickets' natural order, so the caller's list is left as given. An
        // exception from the sort is swallowed and the copy is returned anyway.
        List<Ticket> sorted = new ArrayList<>(tickets);
        try {
            Collections.sort(sorted);
        } catch (Exception ignored) {
        }

        return sorted;
    }

    private void showDigitabTickets() {
        // Draws only when the digitab tickets have arrived and tab 1 is still selected, so a late
        // response cannot overwrite the main tab's rows.
        if (digitabTickets != null && binding.tabs.getSelectedTabPosition() == 1) {
            populateAdapter(digitabTickets, false);
        }
    }

    private void showTickets() {
        // A main result that arrives while tab 1 is selected is stored but not drawn; it appears
        // when tab 0 is chosen.
        if (binding.tabs.getSelectedTabPosition() != 0) return;

        populateAdapter(tickets, true);
    }

    private VehicleNumber getVehicleNumber() {
        // The number is cached after the first successful read. It comes first from the parcelable
        // extra, then from the state, rto, prefix and number query parameters of a launch URI. If
        // neither source gives one, null is returned and the next call tries again.
        if (vehicleNumber == null) {
            vehicleNumber = getIntent().getParcelableExtra("com.brirolix.trafficapp.NUMBER");
        }

        if (vehicleNumber == null) {
            final Uri shortcutUri = getIntent().getData();
            if (shortcutUri != null) {
                vehicleNumber = new VehicleNumberStore(this)
                        .create(
                                shortcutUri.getQueryParameter("state"),
                                shortcutUri.getQueryParameter("rto"),
                                shortcutUri.getQueryParameter("prefix"),
                                shortcutUri.getQueryParameter("number"));
            }
        }

        return vehicleNumber;
    }

    private void requestTicketImage(Ticket ticket) {
        // The progress views stay up until onTicketImageLoaded or onTicketImageError hides them.
        // The lambda hands the actual fetch to the current helper through fetchTicketImage.
        showLoading();
        imageLoader.loadImage(
                ticket,
                callbacks -> fetchTicketImage(ticket, callbacks),
                imageCallback);
    }
    /*
        Loader callbacks
     */

    private void handleSearchError(SearchException exception) {
        // The first helper failed, fall back to the other one
        if (!(ticketHelper instanceof TicketHelperV1)) {
            TrafficLogger.logWarning("TicketHelperV2 failed, trying TicketHelperV3");

            ticketHelper.cancel();
            ticketHelper = new TicketHelperV1(ticketsCallback);
            ticketHelper.search(getVehicleNumber().toString());
        } else {
            // Reached only when the current helper is already TicketHelperV1, that is, after the
            // fallback has failed too. The stored start time becomes the elapsed time for the
            // failure event.
            searchStartTime = System.currentTimeMillis() - searchStartTime;

            Map<String, String> params = new HashMap<>();
            params.put("request_time", String.valueOf(searchStartTime));
            params.put("search_number", getVehicleNumber().toSpacedString());
            params.put("error_code", exception.getErrorCode().name());
            Analytics.logEventWithParams(this, "search_failed", params);

            // The error code's name is saved as the last search status, in the same key where
            // success saves SUCCESS.
            PrefsHelper.putString(this, "last_search_status", exception.getErrorCode().name());

            // Closing the dialog always closes the screen; showFeedback only adds the feedback button,
            // for parse errors and unknown codes. CAPTCHA_REQUIRED passes a null message.
            boolean showFeedback = false;
            String message;
            if (exception.getErrorCode() == SearchState.CAPTCHA_ERROR) {
                message = getString(R.string.error_captcha);
            } else if (exception.getErrorCode() == SearchState.APP_ERROR) {
                message = getString(R.string.error_app);
            } else if (exception.getErrorCode() == SearchState.CAPTCHA_REQUIRED) {
                message = null;
            } else if (exception.getErrorCode() == SearchState.PARSE_ERROR) {
                message = getString(R.string.error_parse);
                showFeedback = true;
            } else {
                // Any error code not matched above shows a message taken from remote config.
                message = RemoteConfigHelper.getRemoteString(this, "search_failure_message");
                showFeedback = true;
            }

            DialogHelper.showDialog(this, message, this::finish, showFeedback);
            // The progress views are hidden only on this final failure; during fallback they stay
            // up while the second helper searches.
            hideLoading();
        }
    }

    private void handleTicketsLoaded(List<Ticket> tickets) {
        // Converts the start time into elapsed search time; the same value goes into all three
        // analytics events below.
        searchStartTime = System.currentTimeMillis() - searchStartTime;

        Map<String, String> params = new HashMap<>();
        params.put("request_time", String.valueOf(searchStartTime));
        params.put("search_number", getVehicleNumber().toSpacedString());
        Analytics.logEventWithParams(this, "fetch_results", params);
        Analytics.logCustomEvent(
                this,
                "Tickets",
                "fetch_results",
                getVehicleNumber().toSpacedString(),
                searchStartTime);

        Analytics.logEventWithParams(this, "search_successful", params);

        // Records the date of this manual search, then schedules the background ticket search
        // through WorkScheduler.
        PrefsHelper.putDate(this, "manual_search_date", new Date());
        WorkScheduler.scheduleTicketSearch(this);

        PrefsHelper.putString(this, "last_search_status", SearchState.SUCCESS.name());

        // Stored sorted before showTickets, which reads this field rather than the argument.
        TicketActivity.this.tickets = sortTickets(tickets);
        showTickets();

        hideLoading();
        // showResults also invalidates the options menu, so the send item is re-evaluated now that
        // tickets is set.
        showResults();
        showDigitabShowcase();
        // The digitab tab opened during the search fetches its tickets now.
        if (binding.tabs.getSelectedTabPosition() == 1) loadDigitabTickets();
    }

    private void updateSearchState(SearchState status) {
        // Any state other than these four leaves the progress text unchanged.
        if (status == SearchState.INITIALIZING) {
            binding.progressText.setText(R.string.initializing);
        } else if (status == SearchState.CAPTCHA_LOADING) {
            // No message while the captcha loads
        } else if (status == SearchState.SEARCHING) {
            binding.progressText.setText(R.string.loading);
        } else if (status == SearchState.RESET) {
            // A RESET state from the helper closes the screen.
            finish();
        }
    }

    /** Visibility changes  */

    private void hideResults() {
        binding.contentContainer.setVisibility(View.GONE);
    }

    private void hideLoading() {
        binding.progress.setVisibility(View.GONE);
        binding.progressText.setVisibility(View.GONE);
    }

    /*
        Binding helpers
     */

    private void setupActionBar() {
        // setupToolbar throws IllegalStateException if the app bar holds no Toolbar child.
        super.setupToolbar(binding.toolbar.getRoot());

        try {
            // An absent action bar raises NullPointerException here. It is caught, leaving the
            // toolbar without the up arrow and title.
            Objects.requireNonNull(getSupportActionBar())
                    .setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle(getString(R.string.tickets, getVehicleNumber().toSpacedString()));
        } catch (NullPointerException ignored) {
        }
    }

    private void setupChatFab() {
        // The chat button stays visible only when this remote flag is on. The list's padding
        // changes only when Launcher.setupChatButton also returns true.
        if (!RemoteConfigHelper.getRemoteBoolean("show_chat_in_tickets")) {
            binding.fab.setVisibility(View.GONE);
            return;
        }

        if (Launcher.setupChatButton(this, binding.fab)) {
            int extraMargin = getResources().getDimensionPixelOffset(R.dimen.vertical_margin_large);
            ViewTreeObserver vto = binding.fab.getViewTreeObserver();
            // Add padding to the recycler view depending on the size of our FAB
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = binding.fab.getHeight();
                        // The height is 0 until the FAB is laid out, so the listener keeps waiting
                        // for a layout pass that gives a real height. It then removes itself, so
                        // the padding is added exactly once. With a 168-pixel FAB and a 48-pixel
                        // margin, the list's bottom padding grows by 216.
                        if (height == 0) {
                            return;
                        }

                        binding.fab.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        binding.ticketList.setPadding(binding.ticketList.getPaddingLeft(),
                                binding.ticketList.getPaddingTop(),
                                binding.ticketList.getPaddingRight(),
                                binding.ticketList.getPaddingBottom() + height + extraMargin
                        );
                    }
                });
            }
        }
    }

    private void setupRecycler() {
        // Initialize the adapter in case ticket is null (this will be populated later)
        adapterItems = new ArrayList<>();

        binding.ticketList.setLayoutManager(new LinearLayoutManager(this));
        boolean showTicketPhoto = RemoteConfigHelper.getRemoteBoolean("show_ticket_photo");
        // The adapter receives requestTicketImage as its callback for image requests, and the
        // remote flag show_ticket_photo.
        binding.ticketList.setAdapter(new TicketAdapter(
                adapterItems,
                showTicketPhoto,
                this::requestTicketImage));
    }

    private void setupTabs() {
        // The listener fires only on selection changes, so onCreate starts the first search
        // itself. Hiding the tabs leaves tab 0's list as the only one reachable.
        binding.tabs.addOnTabSelectedListener(tabListener);
        binding.tabs.setVisibility(
                RemoteConfigHelper.getRemoteBoolean("show_digitab_violations")
                        ? View.VISIBLE
                        : View.GONE);
    }

    private void fetchTicketImage(Ticket ticket, ResultCallbacks<Ticket> callbacks) {
        // Uses whichever helper is current, so after a fallback, image requests go through
        // TicketHelperV1.
        ticketHelper.fetchTicketImage(ticket, callbacks);
    }

    private void onTicketImageLoaded(Ticket ticket) {
        hideLoading();
        openTicketImage(ticket);
    }

    private void onTicketImageError(SearchException exception) {
        TrafficLogger.logErrorAndReport("Error getting ticket image url", exception);

        hideLoading();
        DialogHelper.showDialogResource(this, R.string.error_image, null, false);
    }

    private void onDigitabTicketsLoaded(List<Ticket> tickets) {
        // Clears the in-flight flag, then keeps the sorted list so later visits to tab 1 draw it
        // without a new request.
        digitabLoading = false;
        digitabTickets = sortTickets(tickets);
        hideLoading();

        showDigitabTickets();
    }

    private void selectFirstTab() {
        binding.tabs.selectTab(binding.tabs.getTabAt(0));
    }

    private void onDigitabError(SearchException exception) {
        TrafficLogger.logErrorAndReport("Error getting digitab tickets", exception);

        // The flag is cleared but digitabTickets stays null, so choosing tab 1 again sends a new
        // request. Closing the dialog moves the selection back to tab 0.
        digitabLoading = false;

        hideLoading();
        DialogHelper.showDialogResource(this, R.string.error_digitab, this::selectFirstTab, false);
    }

    /*
        Util functions
     */

    private void showDigitabShowcase() {
        // Only handleTicketsLoaded calls this, so tickets is non-null here. requireNonNull below
        // throws if the layout has no second tab.
        if (!RemoteConfigHelper.getRemoteBoolean("show_digitab_violations")) return;
        if (tickets.isEmpty()) return;

        ShowcaseHelper.showShowcase(
                this,
                "digitab",
                Objects.requireNonNull(binding.tabs.getTabAt(1)).view,
                ShowcaseHelper.ShowcaseShape.RECTANGLE,
                R.string.showcase_digitab_title,
                R.string.showcase_digitab_content,
                null,
                null);
    }

    private void loadDigitabTickets() {
        // If digitab tickets are already loaded show them
        if (digitabTickets != null) {
            showDigitabTickets();
            return;
        }

        // Progress is shown and the list hidden even when no request is sent below, so the tab
        // shows progress until the main search finishes.
        showLoading();
        binding.ticketList.setVisibility(View.GONE);

        // If we are already loading tickets, we don't need to start again. The fetch needs the
        // main search's session, so while that search runs handleTicketsLoaded starts it.
        if (digitabLoading || tickets == null) return;

        // The request uses the toString form of the number, as the main search does; analytics use
        // the spaced form.
        ticketHelper.fetchDigitabTickets(
                getVehicleNumber().toString(),
                ResultCallbacks.forSuccessAndFailure(
                        this::onDigitabTicketsLoaded,
                        this::onDigitabError));
        digitabLoading = true;
    }

    private void loadTickets() {
        // If tickets are already loaded show them
        if (tickets != null) {
            showTickets();
            return;
        }
        // A search still running reports to ticketsCallback, so it is not started again.
        if (ticketHelper != null) return;

        Map<String, String> params = new HashMap<>();
        params.put("search_number", getVehicleNumber().toSpacedString());
        Analytics.logEventWithParams(this, "search_tickets", params);

        // Every fresh search starts with TicketHelperV2, and handleSearchError swaps in
        // TicketHelperV1 if it fails.
        ticketHelper = new TicketHelperV2(ticketsCallback);
        ticketHelper.search(getVehicleNumber().toString());

        // The start time is taken after search() returns. Either result handler later overwrites
        // it with the elapsed time.
        searchStartTime = System.currentTimeMillis();

        // The content stays hidden until showResults fades it in on success.
        hideResults();
        showLoading();
    }

    private void sendTickets() {
        // Shares the main tickets and the main total, whichever tab is showing.
        ListItemViews.shareFineSummary(
                this,
                getVehicleNumber().toSpacedString(),
                tickets,
                totalAmount);

        Analytics.logEvent(this, "send_tickets");
    }

    private void showResults() {
        // Starts fully transparent and fades to opaque over 300 ms.
        binding.contentContainer.setAlpha(0);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.contentContainer.animate()
                .alpha(1)
                .setDuration(300);

        invalidateOptionsMenu();
    }

    private void showLoading() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);
    }

    private void openTicketImage(Ticket ticket) {
        Intent intent = new Intent(this, TicketImageActivity.class);
        // TicketImageActivity reads both extras under these same keys.
        intent.putExtra("com.brirolix.trafficapp.NUMBER", getVehicleNumber());
        intent.putExtra("com.brirolix.trafficapp.TICKET", ticket);

        startActivity(intent);
    }

    private void populateAdapter(List<Ticket> tickets, boolean showAmount) {
        // The list is made visible here because loadDigitabTickets hides it while loading.
        binding.ticketList.setVisibility(View.VISIBLE);

        // Rows are rebuilt from scratch on every call, so the two tabs' lists never mix.
        adapterItems.clear();

        if (!tickets.isEmpty()) {
            // Unparsable amounts are skipped. 100 plus "49.5" gives 149.5.
            float amount = 0;
            for (Ticket ticket : tickets) {
                adapterItems.add(new TicketRow(ticket));
                try {
                    amount += Float.parseFloat(ticket.amount);
                } catch (NumberFormatException ignored) {
                }
            }

            // Only the main list updates the total. An empty main list leaves the previous value,
            // which is 0 on the first search.
            if (showAmount) {
                totalAmount = amount;
            }
        } else {
            // An empty result shows a no-violation card, then a rate card unless the rated
            // preference is set, then a refer card.
            adapterItems.add(new TicketRow(ListItemViews.createNoViolationCard(this, binding.ticketList)));
            // If the user hasn't rated the app, show rate card
            if (!PrefsHelper.getBoolean(this, "rated")) {
                adapterItems.add(new TicketRow(ListItemViews.createRateCard(this, binding.ticketList)));
            }
            adapterItems.add(new TicketRow(ListItemViews.createReferCard(this, binding.ticketList)));
        }

        // The optional ad and fastag cards follow the ticket or empty-state rows, and the feedback
        // card always comes last.
        if (FeatureFlags.isNativeAdEnabled()) {
            adapterItems.add(new TicketRow(ListItemViews.createAdCard(this, binding.ticketList)));
        }

        if (FeatureFlags.isFastagEnabled()) {
            adapterItems.add(new TicketRow(ListItemViews.createFastagCard(this, binding.ticketList)));
        }

        // The feedback card takes the main list's size and total, so tickets must be non-null even
        // when digitab rows are drawn. loadDigitabTickets sends no request until it is.
        adapterItems.add(new TicketRow(ListItemViews.createFeedbackCard(this, binding.ticketList,
                getVehicleNumber().toSpacedString(),
                TicketActivity.this.tickets.size(),
                totalAmount)));

        // A full refresh is used because the backing list was cleared and refilled in place.
        Objects.requireNonNull(binding.ticketList.getAdapter()).notifyDataSetChanged();

        // Each refill scrolls back to the first row.
        binding.ticketList.scrollToPosition(0);
    }

    /**
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created first because every setup step below reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tickets);
        binding.setActivity(this);

        imageLoader = new ImageLoader(this);

        // An absent or invalid vehicle number shows an error dialog that closes the screen, and
        // none of the views are set up.
        if (getVehicleNumber() != null && getVehicleNumber().isValid()) {
            setupActionBar();
            setupTabs();
            setupRecycler();
            setupChatFab();
            // loadTickets runs last because its results are drawn into the recycler set up just
            // above.
            loadTickets();
        } else {
            DialogHelper.showDialogResource(this, R.string.error_app, this::finish, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tickets, menu);
        // The send item is visible only when the main search found at least one ticket.
        menu.findItem(R.id.sendMenu).setVisible(tickets != null && !tickets.isEmpty());

        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels any running search before the base class destroys the ad banner.
        if (ticketHelper != null) {
            ticketHelper.cancel();
        }

        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onFabClick(View v) {
        // The view must be a TextView whose tag is a non-null String. The casts fail otherwise,
        // and DualEntryMap rejects a null value.
        Analytics.logEventWithParams(this, "chat_fab_clicked",
                DualEntryMap.of("label", ((TextView) v).getText().toString(), "tag", (String) v.getTag()));
        startActivity(new Intent(this, ChatActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.sendMenu) {
            sendTickets();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, not only on creation.
        Analytics.logScreenView(this, "Results");
    }
}
