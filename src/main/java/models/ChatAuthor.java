/*
 * Immutable author record for chat bubbles. getId returns the id field as given, so the user and
 * any other writer need different ids for their bubbles to be told apart.
 */
package models;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Who wrote a chat bubble; the list adapter tells the user's own bubbles by the id.
 */
public class ChatAuthor implements IUser {
    public final String id;
    public final String name;
    public final String avatar;

    public ChatAuthor(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }
}
