package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.widget.Button;

import ua.ex.exmail.R;

/**
 * Runnable that builds and shows the discard-all confirmation dialog for Sent.
 */
class DiscardAllSentDialog implements Runnable {
    final SentFragment fragment;

    DiscardAllSentDialog(SentFragment paramSentFragment) {
        this.fragment = paramSentFragment;
    }

    public void run() {
        Dialog localDialog = new Dialog(this.fragment.getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        localDialog.requestWindowFeature(1);
        localDialog.setContentView(R.layout.dialog_discard_all_sent);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close it.
        localDialog.setCancelable(false);
        Button localButton1 = (Button) localDialog.findViewById(R.id.positive);
        Button localButton2 = (Button) localDialog.findViewById(R.id.negative);
        localButton1.setOnClickListener(new DiscardAllSentConfirmListener(this, localDialog));
        localButton2.setOnClickListener(new DiscardAllSentCancelListener(this,
                localDialog));
        localDialog.show();
    }
}
