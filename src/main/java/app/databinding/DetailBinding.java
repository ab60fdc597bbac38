package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.brirolix.trafficapp.widget.AdBanner;

/**
 * Holds the views of the RC details screen: the detail texts, the progress indicator and its text,
 * and the ad card. There are no variables.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final AdBanner adBanner;
    public final TextView engineNumber;
    public final TextView vehicleClass;
    public final TextView fitnessExpiry;
    public final TextView fuelType;
    public final TextView insuranceExpiry;
    public final TextView make;
    public final TextView owner;
    public final TextView progressText;
    public final TextView registrationDate;
    public final TextView taxExpiry;
    public final MaterialCardView adCard;
    public final LinearProgressIndicator progressIndicator;
    public final ScrollView scrollView;
    public final ToolbarBinding toolbar;
    public final TextView chassisNumber;

    /**
     * The parameter order differs from the field order. For example,
     * progressIndicator sits between owner and progressText. Subclasses must pass views in
     * exactly this order.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBanner adBanner, MaterialCardView adCard,
                            ToolbarBinding toolbar, TextView chassisNumber, ScrollView scrollView, TextView engineNumber, TextView fitnessExpiry,
                            TextView fuelType, TextView insuranceExpiry, TextView make, TextView owner,
                            LinearProgressIndicator progressIndicator, TextView progressText, TextView registrationDate, TextView taxExpiry, TextView vehicleClass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adCard = adCard;
        this.toolbar = toolbar;
        this.chassisNumber = chassisNumber;
        this.scrollView = scrollView;
        this.engineNumber = engineNumber;
        this.fitnessExpiry = fitnessExpiry;
        this.fuelType = fuelType;
        this.insuranceExpiry = insuranceExpiry;
        this.make = make;
        this.owner = owner;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.registrationDate = registrationDate;
        this.taxExpiry = taxExpiry;
        this.vehicleClass = vehicleClass;
    }
}
