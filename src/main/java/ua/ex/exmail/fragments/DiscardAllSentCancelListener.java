/*
 * Cancel button handler for the dialog built by DiscardAllSentDialog: a click only dismisses that
 * dialog and leaves the Sent items untouched.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllSentCancelListener implements View.OnClickListener {
    final DiscardAllSentDialog parent;
    final Dialog dialog;

    DiscardAllSentCancelListener(DiscardAllSentDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
