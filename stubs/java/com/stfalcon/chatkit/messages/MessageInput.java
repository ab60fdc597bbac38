// Stand-in for ChatKit's MessageInput (ChatKit is not served): a text field and a send button
// that hands the text to the listener and clears the field when the listener accepts it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    private final EditText inputEditText;
    private final ImageButton button;
    private InputListener inputListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        inputEditText = new EditText(context);
        addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_send);
        button.setContentDescription("Send");
        // The send button stays enabled while the field is empty, so an empty text still reaches
        // the listener; ChatKit's MessageInput keeps its send button disabled until the field
        // holds text.
        button.setOnClickListener(v -> {
            if (inputListener != null && inputListener.onSubmit(inputEditText.getText())) {
                inputEditText.setText("");
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public ImageButton getButton() {
        return button;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        /** Returns true when the input was accepted and the field is to be cleared. */
        boolean onSubmit(CharSequence input);
    }
}
