/*
 * Shows a one-time tutorial highlight over a target view using MaterialShowcaseView. showShowcase
 * wraps the optional callbacks in a listener and configures texts, mask colour, a 300 ms delay and
 * touch dismissal. It then picks the shape and shows the view unless that id has already fired,
 * returning whether it showed. fadeText dims the text through a private field reached by
 * reflection.
 */
package com.brirolix.trafficapp.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirolix.trafficapp.R;

import java.lang.reflect.Field;
import java.util.Objects;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public abstract class ShowcaseHelper {

    public static boolean showShowcase(Activity activity,
                                       String showcaseId,
                                       View targetView,
                                       ShowcaseShape shape,
                                       int titleRes,
                                       int contentRes,
                                       Runnable onDisplayed,
                                       Runnable onDismissed) {
        // Either runnable may be null; each callback checks before running it.
        IShowcaseListener listener = new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                if (onDisplayed != null) {
                    onDisplayed.run();
                }
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                if (onDismissed != null) {
                    onDismissed.run();
                }
            }
        };

        // singleUse makes the library remember the id once the showcase has been shown, so later
        // calls with the same id are skipped while other ids stay independent.
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity)
                .setTarget(targetView)
                .setTitleText(titleRes)
                .setContentText(contentRes)
                .setDismissText(R.string.showcase_dismiss)
                .setMaskColour(activity.getResources().getColor(R.color.primary_dark))
                .setDelay(300)
                .setDismissOnTouch(true)
                .setDismissOnTargetTouch(true)
                .singleUse(showcaseId)
                .setListener(listener);

        // Both enum values are handled, so the builder always gets an explicit shape.
        switch (shape) {
            case CIRCLE:
                builder.withCircleShape();
                break;
            case RECTANGLE:
                builder.withRectangleShape();
                break;
        }

        MaterialShowcaseView showcaseView = builder.build();

        // Nothing is shown, and false is returned, when the showcase with this id has fired.
        if (!showcaseView.hasFired()) {
            // The text is faded only when a title was given.
            if (titleRes != 0) {
                fadeText(showcaseView);
            }
            showcaseView.show(activity);
            return true;
        } else {
            return false;
        }
    }

    // Lowers the alpha of the showcase's text view, reached by reflection.
    private static void fadeText(MaterialShowcaseView view) {
        try {
            // The field name must match the library's private field. If the lookup or cast fails,
            // the exception is swallowed and the text keeps full alpha.
            Field f = MaterialShowcaseView.class.getDeclaredField("mContentTextView");
            // Needed because the field is private to the library class.
            f.setAccessible(true);
            ((TextView) Objects.requireNonNull(f.get(view)))
                    .setAlpha(0.8f);
        } catch (Exception e) {
        }
    }

    public enum ShowcaseShape {
        CIRCLE, RECTANGLE
    }
}
