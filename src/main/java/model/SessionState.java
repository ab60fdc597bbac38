/*
 * The constructor stores the given maps themselves, so the caller and this object share them. The
 * maps are final references whose contents can still change. referer is the only field that can be
 * reassigned after construction.
 */
package model;

import java.util.Map;

/**
 * What one step of the fine search hands to the next: the site's cookies, the form fields read
 * from its pages, and the page to send as referer.
 */
public class SessionState {
    public final Map<String, String> cookies;
    public final Map<String, String> formFields;
    public String referer;

    public SessionState(Map<String, String> cookies, Map<String, String> formFields, String referer) {
        this.cookies = cookies;
        this.formFields = formFields;
        this.referer = referer;
    }
}
