/*
 * Immutable pairing of a fetched page's HTML with the SessionState to pass on. Both fields are
 * final and set once in the constructor.
 */
package model;

/**
 * A search response page together with the session state the following requests send.
 */
public class PageResult {
    public final SessionState state;
    public final String html;

    public PageResult(SessionState state, String html) {
        this.state = state;
        this.html = html;
    }
}
