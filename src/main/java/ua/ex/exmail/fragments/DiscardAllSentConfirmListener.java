/*
 * Confirm button handler for DiscardAllSentDialog. A click asks the parent's SentFragment to move
 * everything to trash, then dismisses the dialog both buttons share.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllSentConfirmListener implements View.OnClickListener {
    final DiscardAllSentDialog parent;
    final Dialog dialog;

    DiscardAllSentConfirmListener(DiscardAllSentDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.parent.fragment.moveAllToTrash();
        this.dialog.dismiss();
    }
}
