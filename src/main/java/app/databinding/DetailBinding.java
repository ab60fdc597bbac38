package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.brirolix.trafficapp.widget.AdBanner;

/**
 * Holds the views of a detail screen, with ten numbered detail texts, a title, a result card and a
 * progress indicator. There are no variables.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final AdBanner adBanner;
    public final TextView detailText1;
    public final TextView detailText10;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final MaterialCardView resultCard;
    public final LinearProgressIndicator progressIndicator;
    public final ScrollView scrollView;
    public final ToolbarBinding toolbar;
    public final TextView titleText;

    /**
     * The parameter order differs from both the field order and the numbering. For example,
     * progressIndicator sits between detailText6 and detailText7. Subclasses must pass views in
     * exactly this order.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBanner adBanner, MaterialCardView resultCard,
                            ToolbarBinding toolbar, TextView titleText, ScrollView scrollView, TextView detailText1, TextView detailText2,
                            TextView detailText3, TextView detailText4, TextView detailText5, TextView detailText6,
                            LinearProgressIndicator progressIndicator, TextView detailText7, TextView detailText8, TextView detailText9, TextView detailText10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.resultCard = resultCard;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.progressIndicator = progressIndicator;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
    }
}
