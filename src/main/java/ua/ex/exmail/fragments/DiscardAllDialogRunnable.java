/*
 * Builds and shows the confirmation dialog for emptying the trash, run on the UI thread by
 * TrashFragment.showDiscardAllDialog. The confirm button starts the clear request through the
 * fragment, and the cancel button only closes the dialog.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class DiscardAllDialogRunnable implements Runnable {
    final TrashFragment parent;

    DiscardAllDialogRunnable(TrashFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(parent.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discard_all_trash);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons can.
        dialog.setCancelable(false);

        Button positive = (Button) dialog.findViewById(R.id.positive);
        Button negative = (Button) dialog.findViewById(R.id.negative);
        // Each listener gets the dialog so it can dismiss it, and this runnable so the positive
        // one can reach the fragment.
        positive.setOnClickListener(new DiscardAllPositiveListener(this, dialog));
        negative.setOnClickListener(new DiscardAllNegativeListener(this, dialog));

        dialog.show();
    }
}
