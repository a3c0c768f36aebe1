/*
 * Builds and shows the untitled discard-all-drafts dialog on the UI thread. Its positive button
 * goes to ConfirmDiscardListener and its negative button to CancelDiscardListener.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class DiscardDialogRunnable implements Runnable {
    final DraftsFragment owner;

    DiscardDialogRunnable(DraftsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(owner.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discard_all_drafts);
        // Not cancelable, so back or a touch outside cannot close it; one of the two buttons must
        // be pressed.
        dialog.setCancelable(false);

        Button confirm = (Button) dialog.findViewById(R.id.positive);
        Button cancel = (Button) dialog.findViewById(R.id.negative);

        confirm.setOnClickListener(new ConfirmDiscardListener(this, dialog));

        cancel.setOnClickListener(new CancelDiscardListener(this,dialog));

        dialog.show();
    }
}
