/*
 * Public mutable fields in nested static classes mirror the reply's shape: a reply holds a
 * context, the context holds a list of actions, and each action has a kind, a label and data.
 */
package models;

import java.util.List;

/**
 * The backend's answer to a chat prompt: the reply text and, in its context, the actions the app
 * may offer as buttons. data carries an action's parameters as a JSON string.
 */
public class ChatReply {
    public String text;
    public Context context;

    public static class Context {
        public List<Action> actions;

        public static class Action {
            public String kind;
            public String label;
            public String data;
        }
    }
}
