package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Negative button: closes the dialog without touching any items.
 */
class DiscardAllSpamCancelListener implements View.OnClickListener {
    final DiscardAllSpamDialog parent;
    final Dialog dialog;

    DiscardAllSpamCancelListener(DiscardAllSpamDialog paramDiscardAllSpamDialog, Dialog paramDialog) {
        this.parent = paramDiscardAllSpamDialog;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
