package com.brirolix.trafficapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.brirolix.trafficapp.ui.ChatActions;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.ApiException;
import com.brirolix.trafficapp.utils.ChatSender;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.tasks.ResultCallbacks;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.databinding.ChatBinding;
import models.ChatAuthor;
import models.ChatMessage;
import models.ChatReply;

public class ChatActivity extends ToolbarActivity
        implements MessageHolders.ContentChecker<ChatMessage> {

    //
    // Constants
    //

    private static final ChatAuthor userAuthor = new ChatAuthor("user", "Me", null);
    private static final ChatAuthor supportAuthor = new ChatAuthor("receiver", "Support", null);

    /**
     * Generated once per process and shared by all instances. It is the id of placeholderMessage, and
     * hasContentFor matches on it to give the placeholder its custom layout.
     */
    private static final String placeholderId = generateId();

    /**
     * Placeholder bubble with null text, shown while a response is pending and deleted when a
     * reply or error arrives. Being static, the same instance and its creation time are reused on
     * every chat screen.
     */
    private static final ChatMessage placeholderMessage = new ChatMessage(
            placeholderId, supportAuthor,
            null, new Date()
    );

    //
    // Fields
    //

    private ChatBinding binding;

    /**
     * Number of welcome bubbles, subtracted from the item count when computing the send delay.
     */
    private int welcomeCount;
    /**
     * Lines of the form "Q: ..." and "A: ..." kept for sharing; the share menu item stays hidden
     * while the list is empty.
     */
    private List<String> chatLog;

    private ChatSender chatService;
    private MessagesListAdapter<ChatMessage> messagesAdapter;

    // state variables
    private boolean awaitingFirstRequest;
    /**
     * True from sendMessage until onChatReply or onChatError; while set, typed input and the
     * keyboard send action are ignored.
     */
    private boolean awaitingResponse;

    //
    // Private Methods
    //

    /**
     * Clear action buttons.
     */
    private void clearActionButtons() {
        binding.actionBar.removeAllViews();
    }

    /**
     * Generates unique ID using UUID.
     */
    private static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns localized error message for a given exception.
     *
     * @param e exception
     * @return error message
     */
    private String getErrorMessage(ApiException e) {
        switch (e.getErrorCode()) {
            case BAD_REQUEST:
                return getString(R.string.chat_error_bad_prompt);
            case RATE_LIMITED:
                return getString(R.string.chat_error_rate_limit);
            case TIMEOUT:
                return getString(R.string.chat_error_timeout);
            case APP_CHECK_FAILED:
                return e.getMessage();
            default:
                return getString(R.string.chat_error_unknown);
        }
    }

    /**
     * Executes the intent of a given chat action.
     *
     * @param action chat action
     */
    private void handleAction(ChatReply.Context.Action action) {
        // The kind is what gets logged and dispatched on; the label is the text sent for follow-up
        // actions.
        String actionKind = action.kind;

        // log event
        Analytics.logEventWithParams(
                this, "chat_action",
                SingleEntryMap.of("label", actionKind)
        );

        // handle chat action
        if (ChatActions.isNoOp(actionKind)) {
            // clear action buttons
            clearActionButtons();
        } else if (ChatActions.isFollowUp(actionKind)) {
            // convert to message
            sendMessage(action.label);
        } else {
            // start activity
            ChatActions.handleAction(this, actionKind, action.data);
        }
    }

    /**
     * Handles deep link from intent.
     */
    private void handleDeepLink() {
        Uri data = getIntent().getData();
        if (data == null) {
            return;
        }

        // Only the "message" query parameter is read; a link without it opens the chat without
        // sending anything.
        String message = data.getQueryParameter("message");
        if (message != null) {
            // send message
            sendMessage(message);
        }
    }

    /**
     * Setup messages list and previous messages.
     */
    private void setupMessages() {
        // create message holders
        MessageHolders holders = new MessageHolders();
        // Content type 1 must match the value checked in hasContentFor. Incoming and outgoing
        // directions share one layout.
        holders.registerContentType((byte) 1,
                IncomingActivityMessageViewHolder.class,
                R.layout.item_custom_activity_message,
                OutcomingActivityMessageViewHolder.class,
                R.layout.item_custom_activity_message,
                this);

        // create list adapter
        messagesAdapter = new MessagesListAdapter<>("user", holders, null);
        binding.messagesList.setAdapter(messagesAdapter);

        // add welcome messages
        String text = RemoteConfigHelper.getRemoteString(this, "chat_welcome_message");
        // Each part separated by two blank lines becomes its own bubble. Text without a separator
        // gives a single bubble, and welcomeCount follows the part count.
        String[] messages = text.split("\n\n\n");
        for (String message : messages) {
            messagesAdapter.addToStart(
                    new ChatMessage(generateId(), supportAuthor, message, new Date()),
                    true
            );
        }
        welcomeCount = messages.length;

        // Created here, so onCreateOptionsMenu relies on setupMessages having already run.
        chatLog = new ArrayList<>();
    }

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        super.setupToolbar(binding.toolbar.getRoot());
        try {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Inside the same try, so a missing action bar skips both the up button and the title.
            getSupportActionBar().setTitle(RemoteConfigHelper.getRemoteString(this, "chat_screen_title"));
        } catch (NullPointerException e) {
            // no suport bar (not an error)
        }
    }

    /**
     * Setup chat service.
     */
    private void setupChatService() {
        // The first send is flagged to the service; sendToService clears the flag after that call.
        awaitingFirstRequest = true;
        chatService = new ChatSender(this,
                ChatActions.getActions(),
                ResultCallbacks.forSuccessAndFailure(
                        result -> onChatReply((ChatReply) result),
                        error -> onChatError((ApiException) error)
                ));
    }

    /**
     * Setup text input.
     */
    private void setupInput() {
        // handle send action from the keyboard
        binding.input.getInputEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        binding.input.getInputEditText().setRawInputType(InputType.TYPE_CLASS_TEXT |
                                                         InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                                                         InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        binding.input.getInputEditText().setOnEditorActionListener(this::onInputEditorAction);

        // handle submit button click
        binding.input.setInputListener(this::onInputSubmitted);

        // limit message length
        binding.input.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});

        // keep keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private boolean onInputEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter only sends when no reply is pending. Otherwise false is returned and the key is
        // left to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND && !awaitingResponse) {
            // click the send button on enter key
            binding.input.getButton().callOnClick();
            return true;
        }
        return false;
    }

    private boolean onInputSubmitted(CharSequence input) {
        if (awaitingResponse) {
            // do not send when awaiting response
            return false;
        }

        // Whitespace-only input is rejected, and the trimmed text is what gets sent and logged.
        String prompt = input.toString().trim();
        if (prompt.length() > 0) {
            // send message
            sendMessage(prompt);
            return true;
        }
        return false;
    }

    private void showResponseActions(ChatReply message) {
        addActionButtons(message);
    }

    private void showPlaceholder() {
        if (awaitingResponse) {
            // show placeholder while waiting for a response
            messagesAdapter.addToStart(placeholderMessage, true);
        }
    }

    /**
     * Send message to service.
     */
    private void sendToService(String text) {
        // The flag is read before it is reset, so only the first call passes true.
        chatService.send(text, awaitingFirstRequest);
        awaitingFirstRequest = false;
    }

    //
    // Listeners
    //

    private void onActionButtonClicked(ChatReply.Context.Action action, View viewAction) {
        // handle action
        handleAction(action);
    }

    private void onChatError(ApiException e) {
        // variables
        ChatMessage message = new ChatMessage(
                generateId(), supportAuthor,
                getErrorMessage(e), new Date()
        );

        // update message list
        messagesAdapter.delete(placeholderMessage);
        messagesAdapter.addToStart(message, true);

        // update state
        awaitingResponse = false;

        // log failure
        Analytics.logEventWithParams(this, "chat_failed",
                SingleEntryMap.of("error_code", e.getErrorCode().name()));
    }

    private void onChatReply(ChatReply chatReply) {
        // create message
        ChatMessage message = new ChatMessage(
                generateId(), supportAuthor, chatReply.text, new Date()
        );

        // update message list
        messagesAdapter.delete(placeholderMessage);
        messagesAdapter.addToStart(message, true);

        // log response
        logMessage("A", chatReply.text);

        // update state
        awaitingResponse = false;

        // log event
        Analytics.logEvent(this, "chat_received");

        // show action buttons after a short delay
        new Handler().postDelayed(() -> showResponseActions(chatReply), 300);
    }

    //
    // Overridden Methods
    //

    @Override
    public boolean hasContentFor(ChatMessage message, byte type) {
        // Only content type 1 is custom, and only the placeholder message carries placeholderId as
        // its id.
        if (type == 1) {
            // only the placeholder message uses the custom content type
            return message.getId().equals(placeholderId);
        }
        return false;
    }

    //
    // Lifecycle Methods
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. setupMessages creates the adapter and the chat log, and
        // setupChatService creates the sender. sendMessage uses all three, so handleDeepLink runs
        // last, and only on the first creation so a recreated screen does not send it again.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        binding.setActivity(this);
        setupToolbar();
        setupInput();
        setupMessages();
        setupChatService();
        if (savedInstanceState == null) handleDeepLink();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu options
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.chat, menu);
        // Share becomes visible only after at least one question or answer has been logged.
        menu.findItem(R.id.shareMenu).setVisible(!chatLog.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // back button
            finish();
            return true;
        }

        if (item.getItemId() == R.id.shareMenu) {
            // share chat
            shareChat();
            return true;
        }

        if (item.getItemId() == R.id.feedbackMenu) {
            // open feedback screen
            startActivity(new Intent(this, FeedbackActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // log screen view
        Analytics.logScreenView(this, "Chat");

        // focus the input field
        binding.input.requestFocus();
    }

    /**
     * Shares chat log.
     */
    private void shareChat() {
        ChatActions.shareChat(this, chatLog);
        Analytics.logEvent(this, "share_chat");
    }

    /**
     * Add action buttons.
     */
    private void addActionButtons(ChatReply reply) {
        // create buttons from the reply's context
        ChatReply.Context context = reply.context;
        // A reply without context adds no buttons, and actions with an unknown kind are skipped.
        if (context == null) {
            return;
        }

        for (ChatReply.Context.Action action : context.actions) {
            if (!ChatActions.isKnownAction(action.kind)) {
                continue;
            }

            // create outlined button
            MaterialButton button = new MaterialButton(
                    this, null, R.attr.materialButtonOutlinedStyle
            );
            button.setText(action.label);
            button.setOnClickListener(v -> onActionButtonClicked(action, v));

            // add button to layout
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            button.setLayoutParams(params);
            binding.actionBar.addView(button);
        }
    }

    /**
     * Send message to backend service.
     */
    private void sendMessage(String prompt) {
        // update state
        awaitingResponse = true;

        // clear chips
        clearActionButtons();

        // create message
        ChatMessage message = new ChatMessage(
                generateId(), userAuthor, prompt, new Date()
        );

        // update message list
        messagesAdapter.addToStart(message, true);

        // take log
        logMessage("Q", prompt);

        // schedule request to service
        scheduleServiceCall(prompt);

        // show loading placeholder
        new Handler().postDelayed(this::showPlaceholder, 500);

        // log event
        Analytics.logEvent(this, "chat_sent");
    }

    /**
     * The delay grows in whole steps because the integer division happens before the multiply.
     * With welcomeCount 2 and 45 items, (45 - 2) / 20 = 2, giving 4000 ms. With fewer than 20
     * items past the welcome messages, the delay is 0.
     */
    private void scheduleServiceCall(String prompt) {
        // delay grows by 2 seconds for every 20 messages after the welcome messages
        long humanisticDelay = Math.max(
                messagesAdapter.getItemCount() - welcomeCount, 0
        ) / 20 * 2000L;

        new Handler().postDelayed(() -> sendToService(prompt), humanisticDelay);
    }

    /**
     * Write chat messages to log.
     */
    private void logMessage(String author, String message) {
        chatLog.add(String.format("%s: %s", author, message));

        // call onCreateOptionsMenu with new chat log
        this.invalidateOptionsMenu();
    }

    /**
     * Message holder for incoming activity messages.
     *
     */
    private static class IncomingActivityMessageViewHolder extends
            MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {

        /**
         * Both holders keep the stock text holder behaviour; only the layout registered for type 1
         * differs.
         */
        IncomingActivityMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

    }

    /**
     * Message holder for outcoming activity messages.
     *
     */
    private static class OutcomingActivityMessageViewHolder extends
            MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {

        OutcomingActivityMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

    }

}
