/*
 * Edits a vehicle number split into four fields: state, RTO, prefix and number. At start the
 * fields are filled from the same preference keys that VehicleNumberStore.save writes, and a
 * watcher links each field to the next one. Every reader trims the fields. getFormattedNumber
 * joins them as typed, while getNumber and saveNumber go through VehicleNumberStore, which pads
 * the RTO and the number.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.databinding.DataBindingUtil;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.utils.PrefsHelper;

import app.databinding.AbstractNumberInputBinding;

import db.FineData;

public class NumberInput extends FrameLayout {

    private final AbstractNumberInputBinding binding;
    private final VehicleNumberStore numberStore;
    private OnEditorActionListener editorActionListener;

    public NumberInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.number_input, this, true);
        binding.setHost(this);

        numberStore = new VehicleNumberStore(getContext());

        // Skipped in the layout editor, so no preferences are read there.
        if (!isInEditMode()) {
            setupInputs();
        }
    }

    /**
     * Trimmed, so a field holding only spaces reads as empty.
     */
    private String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void setupInputs() {
        fillFields(PrefsHelper.getString(getContext(), "NI_param1"),
                PrefsHelper.getString(getContext(), "NI_param2"),
                PrefsHelper.getString(getContext(), "NI_param3"),
                PrefsHelper.getString(getContext(), "NI_param4"));
        // Each watcher receives the next field in the order state, RTO, prefix, number; the last
        // field forwards its editor action instead.
        binding.stateInput.addTextChangedListener(new AutoAdvanceWatcher(binding.rtoInput));
        binding.rtoInput.addTextChangedListener(new AutoAdvanceWatcher(binding.prefixInput));
        binding.prefixInput.addTextChangedListener(new AutoAdvanceWatcher(binding.numberInput));
        binding.numberInput.setOnEditorActionListener(this::onEditorAction);
    }

    public boolean isFilled() {
        return !TextUtils.isEmpty(textOf(binding.stateInput))
                && !TextUtils.isEmpty(textOf(binding.rtoInput))
                && !TextUtils.isEmpty(textOf(binding.prefixInput))
                && !TextUtils.isEmpty(textOf(binding.numberInput));
    }

    /**
     * Forwards the event to the registered listener and ignores its result. It returns false, so
     * the event is never reported as consumed.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (editorActionListener != null)
            editorActionListener.onEditorAction(v, actionId, event);

        return false;
    }

    public void clearFields(View view) {
        binding.stateInput.setText("");
        binding.rtoInput.setText("");
        binding.prefixInput.setText("");
        binding.numberInput.setText("");
        // Focus returns to the first field after all four are cleared.
        binding.stateInput.requestFocus();
    }

    /**
     * The preferences keep the trimmed values as typed, while the repository gets the padded
     * VehicleNumber built by create.
     */
    public void saveNumber() {
        numberStore.save(textOf(binding.stateInput),
                textOf(binding.rtoInput),
                textOf(binding.prefixInput),
                textOf(binding.numberInput));
    }

    public void fillFields(String state, String rto, String prefix, String number) {
        binding.stateInput.setText(state);
        binding.rtoInput.setText(rto);
        binding.prefixInput.setText(prefix);
        binding.numberInput.setText(number);
    }

    /**
     * Not padded: fields ka, 5, ab and 12 give "KA 5 AB 12".
     */
    public String getFormattedNumber() {
        return VehicleNumberStore.formatNumber(textOf(binding.stateInput),
                textOf(binding.rtoInput),
                textOf(binding.prefixInput),
                textOf(binding.numberInput));
    }

    /**
     * Padded: the same fields give an RTO of 05 and a number of 0012.
     */
    public VehicleNumber getNumber() {
        return numberStore.create(textOf(binding.stateInput),
                textOf(binding.rtoInput),
                textOf(binding.prefixInput),
                textOf(binding.numberInput));
    }

    public void setNumber(FineData fine) {
        fillFields(fine.state, fine.rto, fine.prefix, fine.number);
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        editorActionListener = listener;
    }
}
