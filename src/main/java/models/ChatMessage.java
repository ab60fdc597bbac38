/*
 * Immutable chatkit message holding an id, a ChatAuthor and text. getUser declares ChatAuthor as
 * its return type, narrowing the interface's return type, so callers get the author's fields
 * without a cast. createdAt is exposed as a public final field.
 */
package models;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * One chat bubble; a null text marks the placeholder shown while a reply is pending.
 */
public class ChatMessage implements IMessage {
    private final String id;
    private final ChatAuthor author;
    private final String text;
    public final Date createdAt;

    public ChatMessage(String id, ChatAuthor author, String text, Date createdAt) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Can return null for the pending placeholder, so whatever renders this text must allow for
     * null.
     */
    @Override
    public String getText() {
        return text;
    }

    @Override
    public ChatAuthor getUser() {
        return author;
    }
}
