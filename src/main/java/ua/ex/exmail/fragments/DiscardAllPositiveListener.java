/*
 * Confirm button of the empty-trash dialog. It reaches the TrashFragment through the runnable,
 * starts the clear-trash request, then dismisses the dialog; ClearTrashCallback handles the reply
 * later.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAllPositiveListener implements View.OnClickListener {
    final DiscardAllDialogRunnable parent;
    final Dialog dialog;

    DiscardAllPositiveListener(DiscardAllDialogRunnable discardAllDialogRunnable, Dialog dialog) {
        this.parent = discardAllDialogRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.parent.emptyTrash();
        dialog.dismiss();
    }
}
