// Stand-in for ChatKit's author model (ChatKit is not served): the list tells the sender's own
// messages by this id.
package com.stfalcon.chatkit.commons.models;

/**
 * There is no getName or getAvatar, unlike ChatKit's interface.
 */
public interface IUser {
    String getId();
}
