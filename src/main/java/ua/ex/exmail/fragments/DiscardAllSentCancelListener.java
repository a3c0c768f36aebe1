package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Negative button: closes the dialog without touching any items.
 */
class DiscardAllSentCancelListener implements View.OnClickListener {
    final DiscardAllSentDialog parent;
    final Dialog dialog;

    DiscardAllSentCancelListener(DiscardAllSentDialog paramDiscardAllSentDialog, Dialog paramDialog) {
        this.parent = paramDiscardAllSentDialog;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
