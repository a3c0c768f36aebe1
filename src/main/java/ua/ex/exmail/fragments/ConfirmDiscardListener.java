/*
 * Confirm button of the discard-all-drafts dialog: it moves every loaded draft to Trash through
 * DraftsFragment.discardAll, then closes the dialog.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class ConfirmDiscardListener implements View.OnClickListener {
    final DiscardDialogRunnable parent;
    final Dialog dialog;

    ConfirmDiscardListener(DiscardDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.owner.discardAll();
        dialog.dismiss();
    }
}
