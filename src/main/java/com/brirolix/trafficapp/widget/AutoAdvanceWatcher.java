/*
 * A TextWatcher attached to one field. After each edit it moves focus to a given next view once
 * the field's text reaches its length limit.
 */
package com.brirolix.trafficapp.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

/**
 * Moves the focus to the next field once the watched field holds as many characters as its
 * maxLength allows.
 */
class AutoAdvanceWatcher implements TextWatcher {

    private final View next;

    AutoAdvanceWatcher(View next) {
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the finished text matters
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the finished text matters
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every filter is checked. A field without a LengthFilter never advances, and a field with
        // several length filters can request focus more than once.
        for (InputFilter filter : s.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter
                    && s.length() >= ((InputFilter.LengthFilter) filter).getMax()) {
                next.requestFocus();
            }
        }
    }
}
