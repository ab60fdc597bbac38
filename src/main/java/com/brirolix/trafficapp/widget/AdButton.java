/*
 * Shows an animated logo button that opens NativeAdActivity when tapped. The constructor inflates
 * the layout into this view, sets the logo drawable and wires the click handler. The logo
 * animation runs only while the view is attached to a window.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.brirolix.trafficapp.NativeAdActivity;
import com.brirolix.trafficapp.R;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.AbstractAdButtonBinding;

public class AdButton extends RelativeLayout {

    private final AbstractAdButtonBinding binding;

    public AdButton(Context context) {
        this(context, null);
    }

    public AdButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToParent set to true, so the layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ad_button, this, true);

        Drawable adButtonLogo = ResourcesCompat.getDrawable(getResources(), R.drawable.blink, null);
        binding.adButtonLogo.setImageDrawable(adButtonLogo);

        binding.adButtonContainer.setOnClickListener(this::onButtonClick);
    }

    public void onButtonClick(View view) {
        Intent intent = new Intent(view.getContext(), NativeAdActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cast requires the blink drawable to be an AnimationDrawable; it starts the same
        // instance that the constructor set.
        AnimationDrawable buttonAnimation = (AnimationDrawable) binding.adButtonLogo.getDrawable();
        buttonAnimation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before calling super, when the view leaves the window.
        AnimationDrawable buttonAnimation = (AnimationDrawable) binding.adButtonLogo.getDrawable();
        buttonAnimation.stop();

        super.onDetachedFromWindow();
    }
}
