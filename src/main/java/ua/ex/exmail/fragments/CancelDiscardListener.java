/*
 * Cancel button of the discard-all-drafts dialog: it closes the dialog and leaves the drafts
 * untouched.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class CancelDiscardListener implements View.OnClickListener {
    final DiscardDialogRunnable parent;
    final Dialog dialog;

    CancelDiscardListener(DiscardDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
