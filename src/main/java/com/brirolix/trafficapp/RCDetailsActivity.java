/*
 * Shows registration details for a vehicle number passed in the launching intent. onCreate binds
 * the layout, sets the toolbar title and starts a SearchController query. The shared
 * searchCallback routes the outcome to one of two handlers. onSearchSucceeded stores the result
 * map, fills and color-checks the fields and fades them in. onSearchFailed shows a dialog that can
 * close the screen. The results field drives the menu: the send item appears only once results is
 * non-null, and shareResults turns every entry into plain text for a share chooser.
 */
package com.brirolix.trafficapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;

import app.databinding.DetailBinding;

import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.ui.DialogHelper;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.SearchController;
import com.brirolix.trafficapp.utils.SearchException;
import com.brirolix.trafficapp.utils.SearchState;
import com.brirolix.trafficapp.utils.TrafficLogger;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class RCDetailsActivity extends ToolbarActivity {
  /**
   * Raw map from the search, null until a search succeeds; onCreateOptionsMenu and shareResults
   * read it.
   */
  private Map results;
  /**
   * Holds the start timestamp set in startSearch; each callback overwrites it with the elapsed
   * milliseconds, so it means a duration only after a result arrives.
   */
  private long requestStartTime;
  /**
   * Success results are cast to Map and failures to SearchException; no handler is given for the
   * middle slot.
   */
  private final ResultCallbacks searchCallback =
      ResultCallbacks.forAllCallbacks(
          result -> this.onSearchSucceeded((Map) result),
          null,
          e -> this.onSearchFailed((SearchException) e));
  private SearchController searchTask;
  private DetailBinding binding;

  /**
   * Logs the failure with timing and error code, then picks the message: a fixed no-record string,
   * the exception's own text for multiple records, or a remotely configured message with the
   * feedback option for any other code.
   */
  private void onSearchFailed(SearchException e) {
    requestStartTime = System.currentTimeMillis() - requestStartTime;

    Map<String, String> params = new HashMap<>();
    params.put("rc_request_time", String.valueOf(requestStartTime));
    params.put("search_rc", getVehicleNumber().toSpacedString());
    params.put("error_code", e.getErrorCode().name());
    Analytics.logEventWithParams(this, "rc_search_failed", params);

    String message;
    boolean showFeedback = false;
    if (e.getErrorCode() == SearchState.NO_RECORD_ERROR) {
      message = getString(R.string.error_no_record);
    } else if (e.getErrorCode() == SearchState.MULTI_RECORD_ERROR) {
      message = e.getMessage();
    } else {
      message = RemoteConfigHelper.getRemoteString(this, "search_failure_message");
      showFeedback = true;
    }
    // finish is handed to the dialog, so the dialog can close this screen rather than leave an
    // empty page behind.
    DialogHelper.showDialog(this, message, this::finish, showFeedback);
    hideLoading();
  }

  private void onSearchSucceeded(Map data) {
    requestStartTime = System.currentTimeMillis() - requestStartTime;

    Map<String, String> params = new HashMap<>();
    params.put("rc_request_time", String.valueOf(requestStartTime));
    params.put("search_rc", getVehicleNumber().toSpacedString());

    Analytics.logEventWithParams(this, "fetch_results", params);
    Analytics.logCustomEvent(
        this,
        "RC",
        "fetch_results",
        getVehicleNumber().toSpacedString(),
        requestStartTime);
    Analytics.logEventWithParams(this, "rc_search_successful", params);

    // UI Updation and other operations
    this.results = data;
    // populateFields reads results, so the assignment above must come first; showResults then
    // invalidates the menu so the send item appears.
    populateFields();
    hideLoading();
    showResults();
  }

  private void setupToolbar() {
    super.setupToolbar(binding.toolbar.getRoot());
    try {
      // requireNonNull turns a missing action bar into a NullPointerException, which the empty
      // catch swallows, leaving the toolbar without title or up button.
      Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setTitle(getString(R.string.tickets, getVehicleNumber().toSpacedString()));
    } catch (NullPointerException ignored) {
    }
  }

  /**
   * A key absent from the map yields null, which TextView shows as empty text; the three expiry
   * checks then fail to parse that text and only report the error.
   */
  private void populateFields() {
    Map data = results;
    binding.owner.setText((CharSequence) data.get("Owner Name"));
    binding.make.setText((CharSequence) data.get("Maker / Model"));
    binding.registrationDate.setText((CharSequence) data.get("Registration Date"));
    binding.fuelType.setText((CharSequence) data.get("Fuel Type"));
    binding.engineNumber.setText((CharSequence) data.get("Engine No"));
    binding.vehicleClass.setText((CharSequence) data.get("Vehicle Class"));
    binding.chassisNumber.setText((CharSequence) data.get("Chassis No"));
    binding.insuranceExpiry.setText((CharSequence) data.get("Insurance Upto"));
    binding.fitnessExpiry.setText((CharSequence) data.get("Fitness Upto"));
    binding.taxExpiry.setText((CharSequence) data.get("Road Tax Paid Upto"));
    colorIfExpired(binding.insuranceExpiry);
    colorIfExpired(binding.fitnessExpiry);
    colorIfExpired(binding.taxExpiry);
  }

  /**
   * Turns a date such as "05-Mar-2024" red only from midnight on 06-Mar onward, so the date itself
   * still counts as valid.
   */
  private void colorIfExpired(TextView tv) {
    // FIXME We are not taking time into consideration while checking for expiry
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    // The US locale on the formatter keeps three-letter month names parsing in English whatever
    // the device language; any text that does not parse is reported and leaves the color
    // unchanged.
    try {
      Calendar c = Calendar.getInstance();
      Date d = formatter.parse(tv.getText().toString().trim());
      Objects.requireNonNull(d);
      c.setTime(d);
      // Allow this date to be included although its slightly before midnight
      c.add(Calendar.DAY_OF_MONTH, 1);

      // Only ever sets the alert color; nothing here resets it for a date that is still valid.
      if (new Date().after(c.getTime())) {
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_alert));
      }
    } catch (ParseException e) {
      TrafficLogger.logErrorAndReport("Parsing date failed", e);
    }
  }

  private void hideResults() {
    binding.scrollView.setVisibility(View.GONE);
    // Forces onCreateOptionsMenu to run again so the send item's visibility follows results.
    invalidateOptionsMenu();
  }

  /**
   * Logs the search, starts the request, records the start time, then hides old results and shows
   * the spinner.
   */
  private void startSearch() {
    Map<String, String> params = new HashMap<>();
    params.put("search_rc", getVehicleNumber().toSpacedString());
    Analytics.logEventWithParams(this, "search_rc", params);

    // A new controller is made per search; the field keeps it so onDestroy can cancel it.
    searchTask = new SearchController(searchCallback);
    searchTask.search(getVehicleNumber().toString());

    requestStartTime = System.currentTimeMillis();
    hideResults();
    showLoading();
  }

  private void showResults() {
    // Starting at zero alpha and animating to 1 over 300 ms fades the details in rather than
    // popping them.
    binding.scrollView.setAlpha(0);
    binding.scrollView.setVisibility(View.VISIBLE);
    binding.scrollView.animate().alpha(1).setDuration(300);
    invalidateOptionsMenu();
  }

  private void hideLoading() {
    binding.progressIndicator.setVisibility(View.GONE);
    binding.progressText.setVisibility(View.GONE);
  }

  private void showLoading() {
    binding.progressIndicator.setVisibility(View.VISIBLE);
    binding.progressText.setVisibility(View.VISIBLE);
  }

  /**
   * Read from the intent on each call; the launching intent must carry this extra, since callers
   * dereference the result without a null check.
   */
  private VehicleNumber getVehicleNumber() {
    return getIntent().getParcelableExtra("com.brirolix.trafficapp.NUMBER");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_rc_details);

    setupToolbar();
    startSearch();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.rc, menu);
    // results stays null until a search succeeds, so sharing is offered only when there is
    // something to send.
    menu.findItem(R.id.sendMenu).setVisible(results != null);
    return true;
  }

  @Override
  protected void onDestroy() {
    // Cancels the controller still held from startSearch before the activity goes away.
    if (searchTask != null) searchTask.cancel();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else if (item.getItemId() == R.id.sendMenu) {
      shareResults();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds a header line, then one "key: value" line per map entry in the map's own iteration
   * order, then a footer with app name and domain, and hands the text to a chooser; it relies on
   * results being non-null, which the menu visibility ensures.
   */
  private void shareResults() {

    StringBuilder builder = new StringBuilder();
    builder.append(
        String.format(
            "RC details for %s\n", getVehicleNumber().toSpacedString()));
    for (Object o : results.entrySet()) {
      Map.Entry item = (Map.Entry) o;
      builder.append(String.format("\n%s: %s", item.getKey(), item.getValue()));
    }

    builder.append(
        String.format(
            "\n\nSent from %s %s\nDownload app to get vehicle RC details.",
            getString(R.string.app_name), getString(R.string.domain)));

    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
    sendIntent.setType("text/plain");
    startActivity(Intent.createChooser(sendIntent, getString(R.string.send_rc_title)));
    Analytics.logEvent(this, "send_rc");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logged on every resume, not just once at creation.
    Analytics.logScreenView(this, "RC");
  }
}
