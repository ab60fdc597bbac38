/*
 * Provides a composite captcha view, inflated through data binding, holding a status text, a
 * captcha image and an input field. resetCaptcha shows the loading text, disables the field and
 * clears it. loadCaptcha then decodes the given bytes with a reused decoder and shows the image,
 * or shows an error text and throws CaptchaException. Editor actions on the field are forwarded to
 * an optional external listener, and callers read the trimmed input through hasInput and
 * getCaptcha.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirolix.trafficapp.R;

import androidx.databinding.DataBindingUtil;

import databinding.CaptchaInputBinding;

import n1.i_2;

import p1.a_2;
import p1.e_2;

import imageloading.RequestManagerProvider;

import e2.b_2;

public class CaptchaInput extends FrameLayout {
    private final CaptchaInputBinding binding;

    private i_2 requestManager;
    private a_2 gifDecoder;
    private TextView.OnEditorActionListener editorActionListener;

    public CaptchaInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.captcha_input, this, true);
        binding.setCaptchaInput(this);
        binding.captchaEdit.setOnEditorActionListener(this::handleEditorAction);

        // In the layout editor preview no request manager is created, so requestManager stays null
        // there.
        if (!isInEditMode()) {
            initRequestManager();
        }
    }

    private void initRequestManager() {
        requestManager = RequestManagerProvider.get(getContext()).create();
    }

    /**
     * The decoder is built once on first use and reused, with clear() run on every call, the first
     * included.
     */
    private a_2 getGifDecoder() {
        if (gifDecoder == null) {
            gifDecoder = new e_2(new b_2(new v1.e_2()));
        }

        gifDecoder.clear();

        return gifDecoder;
    }

    private void showLoadingState() {
        binding.captchaImage.setVisibility(GONE);
        binding.captchaStatus.setText(R.string.loading_captcha);
        binding.captchaStatus.setVisibility(VISIBLE);
        // Calls the overridden setEnabled, so only the input field is disabled, not the frame.
        setEnabled(false);
    }

    private void showCaptcha() {
        binding.captchaStatus.setVisibility(GONE);
        binding.captchaImage.setVisibility(VISIBLE);
        setEnabled(true);
    }

    private void showLoadError() {
        binding.captchaStatus.setText(R.string.loading_captcha_error);
    }

    public void clearInputField() {
        binding.captchaEdit.setText(null);
    }

    public void resetCaptcha() {
        showLoadingState();
        clearInputField();
    }

    /**
     * Expects resetCaptcha to have run first: showLoadError only changes the status text, relying
     * on showLoadingState having made it visible. On failure the image stays hidden and the field
     * stays disabled. Any exception from the decoder or bitmap step becomes a CaptchaException.
     */
    public void loadCaptcha(byte[] captchaData) throws CaptchaException {
        a_2 decoder = getGifDecoder();

        try {
            decoder.read(captchaData);
            decoder.b();
            binding.captchaImage.setLocalImageBitmap(decoder.a());
            showCaptcha();
            clearInputField();
        } catch (Exception e) {
            showLoadError();
            throw new CaptchaException();
        }
    }

    public boolean hasInput() {
        // Whitespace-only input counts as empty: "  " trims to "" and gives false.
        return !TextUtils.isEmpty(readTrimmedText(binding.captchaEdit));
    }

    public String getCaptcha() {
        return readTrimmedText(binding.captchaEdit);
    }

    private String readTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The listener field is read once into a local, so the null check and the call use the
        // same value.
        TextView.OnEditorActionListener editorActionListener = this.editorActionListener;
        if (editorActionListener != null) {
            editorActionListener.onEditorAction(textView, actionId, event);
        }

        // Always returning false reports the action as not consumed, so the TextView still runs
        // its default handling.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the frame's own isEnabled() keeps its previous value.
        binding.captchaEdit.setEnabled(enabled);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    /**
     * Carries no message or cause; the original decoding exception is dropped.
     */
    public static class CaptchaException extends Exception {}

}
