/*
 * Collects user feedback in two stages. The screen's text field can be prefilled from a "message"
 * query parameter on the launching intent's data URI, and its text goes out through an email
 * chooser. When that chooser returns, the activity hides its own input and asks for additional
 * feedback in a dialog. Proceeding and cancelling the dialog both lead to submitFeedback, which
 * passes any non-blank text to FeedbackSender, logs whether feedback was sent or skipped, and
 * finishes the activity. feedbackDialog is assigned only by showFeedbackDialog, so submitFeedback
 * relies on running after it.
 */
package com.brirolix.trafficapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.FeedbackSender;
import com.brirolix.trafficapp.utils.TrafficLogger;

import java.util.Objects;

import app.databinding.FeedbackBinding;

public class FeedbackActivity extends ToolbarActivity {
    /**
     * Set by showFeedbackDialog and read by submitFeedback, which looks up the EditText inflated
     * from the dialog's custom layout inside it.
     */
    AlertDialog feedbackDialog;
    /**
     * Registered in onCreate, since the Activity Result API requires registration before the
     * activity is started; every result is delivered to onFeedbackSent.
     */
    ActivityResultLauncher<Intent> feedbackLauncher;

    private FeedbackBinding binding;

    private void showFeedbackDialog() {
        // The first-stage input and button are hidden even when the activity is finishing, so the
        // screen never offers a second email send after the chooser returns.
        binding.feedbackInput.setVisibility(View.GONE);
        binding.sendButton.setVisibility(View.GONE);
        // A dialog shown on a finishing activity would attach to a window that is going away, so
        // the second stage is skipped with only a warning.
        if (isFinishing()) {
            TrafficLogger.logWarning("Activity is finishing, dialog cannot be displayed");
            return;
        }
        feedbackDialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.additional_feedback_question)
                .setView(R.layout.feedback_input)
                .setPositiveButton(R.string.proceed, this::onDialogProceed)
                .setOnCancelListener(this::onDialogCancel)
                .show();
    }

    private void prefillMessageFromIntent() {
        Intent intent = getIntent();
        // With no data URI or no "message" parameter, the field keeps its layout default; a URI
        // ending in ?message=Hello puts Hello in the field.
        Uri uri = intent.getData();
        if (uri != null) {
            String message = uri.getQueryParameter("message");
            if (message != null) {
                binding.feedbackInput.setText(message);
            }
        }
    }

    private void setupToolbar() {
        setupToolbar(binding.toolbar.getRoot());
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException ignored) {
        }
    }

    private void onDialogProceed(DialogInterface dialog, int which) {
        submitFeedback();
    }

    private void onDialogCancel(DialogInterface dialog) {
        submitFeedback();
    }

    /**
     * The result code is ignored: the field is cleared and the dialog shown whether the user sent
     * the email or backed out of the chooser.
     */
    private void onFeedbackSent(ActivityResult result) {
        binding.feedbackInput.getText().clear();
        showFeedbackDialog();
    }

    private void submitFeedback() {
        EditText editText = feedbackDialog.findViewById(R.id.feedback);
        // The text is trimmed first, so input made only of spaces counts as empty and is logged as
        // skipped.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            var sender = new FeedbackSender(this, null);
            sender.submit(editText.getText().toString().trim());
            Toast.makeText(this, R.string.feedback_acknowledgment, Toast.LENGTH_SHORT).show();
            Analytics.logEvent(this, "additional_feedback_sent");
        } else {
            Analytics.logEvent(this, "additional_feedback_skipped");
        }
        // Reached in both branches, so leaving the dialog in any way ends the feedback screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setActivity(this);
        setupToolbar();
        prefillMessageFromIntent();
        feedbackLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFeedbackSent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreenView(this, "Feedback");
        binding.feedbackInput.requestFocus();
    }

    public void onSendFeedback(View view) {
        // Blank or whitespace-only input does nothing: no chooser opens and no event is logged.
        if (!TextUtils.isEmpty(binding.feedbackInput.getText().toString().trim())) {
            // The ACTION_SENDTO selector with a bare mailto: URI limits the chooser to email apps,
            // while the ACTION_SEND intent carries the recipient, subject and body.
            Intent selector = new Intent(Intent.ACTION_SENDTO);
            selector.setData(Uri.parse("mailto:"));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title, getString(R.string.app_name)));
            intent.putExtra(Intent.EXTRA_TEXT, binding.feedbackInput.getText().toString().trim());
            intent.setSelector(selector);
            feedbackLauncher.launch(Intent.createChooser(intent, getString(R.string.send_feedback)));
            Analytics.logEvent(this, "send_feedback");
        }
    }
}
