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

    /**
     * Returns true only if this call showed the showcase. A null action is skipped when its
     * callback fires.
     */
    public static boolean showShowcase(Activity activity,
                                       String txt,
                                       View targetView,
                                       ShowcaseShape shape,
                                       int radius,
                                       int padding,
                                       Runnable primaryAction,
                                       Runnable secondaryAction) {
        IShowcaseListener listener = new IShowcaseListener() {
            @Override
            public void a(MaterialShowcaseView materialShowcaseView) {
                if (primaryAction != null) {
                    primaryAction.run();
                }
            }

            @Override
            public void b(MaterialShowcaseView materialShowcaseView) {
                if (secondaryAction != null) {
                    secondaryAction.run();
                }
            }
        };

        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity)
                .k(targetView)
                .l(radius)
                .b(padding)
                .g(R.string.showcase_dismiss)
                .j(activity.getResources().getColor(R.color.primary_dark))
                .d(300)
                .f(true)
                .e(true)
                .n(txt)
                .i(listener);

        // Exactly one shape call is made for each enum value.
        switch (shape) {
            case CIRCLE:
                builder.o();
                break;
            case RECTANGLE:
                builder.p();
                break;
        }

        MaterialShowcaseView showcaseView = builder.a();

        // Nothing is shown, and false is returned, when showcaseView.D() reports true.
        if (!showcaseView.D()) {
            // The text is faded only when a nonzero radius was given.
            if (radius != 0) {
                fadeText(showcaseView);
            }
            showcaseView.K(activity);
            return true;
        } else {
            return false;
        }
    }

    // Lowers the alpha of the showcase's text view, reached by reflection.
    private static void fadeText(MaterialShowcaseView view) {
        try {
            // Reaches into the library by field name. If that field is absent, the exception is
            // swallowed and the text keeps full opacity.
            Field f = MaterialShowcaseView.class.getDeclaredField("J");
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
