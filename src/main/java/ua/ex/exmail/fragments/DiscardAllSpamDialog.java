package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.widget.Button;

import ua.ex.exmail.R;

/**
 * Runnable that builds and shows the discard-all confirmation dialog for Spam.
 */
class DiscardAllSpamDialog implements Runnable {
    final SpamFragment fragment;

    DiscardAllSpamDialog(SpamFragment paramSpamFragment) {
        this.fragment = paramSpamFragment;
    }

    public void run() {
        Dialog localDialog = new Dialog(this.fragment.getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        localDialog.requestWindowFeature(1);
        localDialog.setContentView(R.layout.dialog_discard_all_spam);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close it.
        localDialog.setCancelable(false);
        Button localButton1 = (Button) localDialog.findViewById(R.id.positive);
        Button localButton2 = (Button) localDialog.findViewById(R.id.negative);
        localButton1.setOnClickListener(new DiscardAllSpamConfirmListener(this, localDialog));
        localButton2.setOnClickListener(new DiscardAllSpamCancelListener(this,
                localDialog));
        localDialog.show();
    }
}
