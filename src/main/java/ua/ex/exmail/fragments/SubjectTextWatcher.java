/*
 * Sets CreateMailFragment.subjectChanged on any edit, even one that restores the old text. Nothing
 * here resets it, and the other two callbacks are empty.
 */
package ua.ex.exmail.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the field as changed, so leaving the screen saves the draft.
 */
class SubjectTextWatcher implements TextWatcher {
    final CreateMailFragment fragment;

    SubjectTextWatcher(CreateMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.subjectChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
