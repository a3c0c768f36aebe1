/*
 * Confirm button handler for DiscardAllSpamDialog. A click calls the fragment's clearSpam, which
 * sends the clear request, then dismisses the shared dialog.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllSpamConfirmListener implements View.OnClickListener {
    final DiscardAllSpamDialog parent;
    final Dialog dialog;

    DiscardAllSpamConfirmListener(DiscardAllSpamDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.parent.fragment.clearSpam();
        this.dialog.dismiss();
    }
}
