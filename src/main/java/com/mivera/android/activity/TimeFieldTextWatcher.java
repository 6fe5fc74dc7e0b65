/*
 * Turns typed times into marker positions. After each edit, the focused start or end field's text
 * is read as seconds, converted to waveform pixels and stored as startPos or endPos, and then the
 * display is refreshed.
 */
package com.mivera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only the focused field is parsed. Text that TimeFieldsUpdater writes into an unfocused field
 * therefore never feeds back into the positions.
 */
final class TimeFieldTextWatcher implements TextWatcher {

    final RingtoneEditActivity activity;

    TimeFieldTextWatcher(final RingtoneEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (this.activity.startText.hasFocus()) {
            try {
                // Example: "12.5" becomes secondsToPixels(12.5). Text that does not parse, such as
                // an empty field or a lone ".", throws NumberFormatException and is ignored,
                // keeping the last good position.
                this.activity.startPos = this.activity.waveformView.secondsToPixels(Double
                        .parseDouble(this.activity.startText.getText().toString()));
                this.activity.updateDisplay();
            } catch (final NumberFormatException e) {
                // ignore
            }
        }
        if (this.activity.endText.hasFocus()) {
            try {
                this.activity.endPos = this.activity.waveformView.secondsToPixels(Double
                        .parseDouble(this.activity.endText.getText().toString()));
                this.activity.updateDisplay();
            } catch (final NumberFormatException e) {
                // ignore
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
        // no-op
    }
}
