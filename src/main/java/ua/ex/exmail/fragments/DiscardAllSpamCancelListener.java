/*
 * Cancel button handler for the dialog built by DiscardAllSpamDialog: a click only dismisses that
 * dialog, so nothing is cleared from Spam.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllSpamCancelListener implements View.OnClickListener {
    final DiscardAllSpamDialog parent;
    final Dialog dialog;

    DiscardAllSpamCancelListener(DiscardAllSpamDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
