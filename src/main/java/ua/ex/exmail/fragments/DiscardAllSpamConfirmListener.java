package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Positive button: clears the spam folder, then closes the dialog.
 */
class DiscardAllSpamConfirmListener implements View.OnClickListener {
    final DiscardAllSpamDialog parent;
    final Dialog dialog;

    DiscardAllSpamConfirmListener(DiscardAllSpamDialog paramDiscardAllSpamDialog, Dialog paramDialog) {
        this.parent = paramDiscardAllSpamDialog;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.parent.fragment.clearSpam();
        this.dialog.dismiss();
    }
}
