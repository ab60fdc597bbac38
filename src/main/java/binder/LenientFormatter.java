package binder;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Replaces occurrences of <code>%s</code> in a template with string
 *  representations of arguments
 *  Supports objects with null or invalid toString() implementations
 */
public abstract class LenientFormatter {

    /** Replaces occurrences of <code>%s</code> in a template with string
     * representations of arguments.
     */
    public static String lenientFormat(String template, Object... args) {
        // Arguments are replaced in place with their strings, so the caller's array is changed
        // too.
        for (int i = 0; i < args.length; i++) {
            try {
                args[i] = args[i] == null ? "null" : args[i].toString();
            } catch (Exception e) {
                // Default toString does not throw exception

                String objectToString =
                        args[i].getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(args[i]));


                Logger logger =
                        Logger.getLogger("com.google.common.base.Strings");
                logger.logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for " + objectToString,
                        e);
                // A throwing toString() becomes text like "<Type@1a2b threw ExceptionType>" and is
                // logged at WARNING instead of failing the format.
                args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }
        int templateStart = 0;
        // A null template throws NullPointerException here. Capacity guesses 16 chars per
        // argument: a 20-char template with 2 arguments reserves 52.
        int builderLength = template.length() + (args.length * 16);
        StringBuilder builder = new StringBuilder(builderLength);

        int argIndex = 0;
        // Stops when arguments run out or no "%s" remains; unused placeholders stay as literal
        // "%s".
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // Arguments without a placeholder are appended in square brackets
        if (argIndex < args.length) {
            // Example: lenientFormat("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            builder.append(" [");
            builder.append(args[argIndex++]);
            for (int i = argIndex; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
