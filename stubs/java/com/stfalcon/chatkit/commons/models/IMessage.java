// Stand-in for ChatKit's message model (ChatKit is not served): what the message list reads.
package com.stfalcon.chatkit.commons.models;

/**
 * There is no getCreatedAt, unlike ChatKit's interface.
 */
public interface IMessage {
    String getId();

    String getText();

    IUser getUser();
}
