/*
 * All three callbacks return at once, so edits to the watched field raise no flag here, unlike the
 * CreateMailFragment watchers that mark bodyChanged.
 */
package ua.ex.exmail.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a field of the reply screen; the reply is read from the fields when it is sent or saved.
 */
class BodyWatcher implements TextWatcher {
    final ComposeFragment fragment;

    BodyWatcher(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
