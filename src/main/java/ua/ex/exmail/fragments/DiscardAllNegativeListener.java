/*
 * Cancel button of the empty-trash dialog. It only dismisses the dialog and sends no request, so
 * the trash stays as it is.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllNegativeListener implements View.OnClickListener {
    final DiscardAllDialogRunnable parent;
    final Dialog dialog;

    DiscardAllNegativeListener(DiscardAllDialogRunnable discardAllDialogRunnable, Dialog dialog) {
        this.parent = discardAllDialogRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
