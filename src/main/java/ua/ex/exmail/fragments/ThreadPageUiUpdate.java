package ua.ex.exmail.fragments;

import ua.ex.exmail.R;

/**
 * Updates the thread header on the UI thread after a page loads: it writes the message count with
 * a singular or plural label and picks the filled or empty star from the fragment's starred flag.
 */
class ThreadPageUiUpdate implements Runnable {
    final ThreadPageCallback parent;

    ThreadPageUiUpdate(ThreadPageCallback threadPageCallback) {
        this.parent = threadPageCallback;
    }

    @Override
    public void run() {
        // The plural label is used only above 1; for example 1 message reads "1 " plus the
        // singular string, and 0 also uses the singular.
        String messages = (parent.parent.messages.size() > 1 ? parent.parent.getResources().getString(R.string.threads_messages)
                : parent.parent.getResources().getString(R.string.threads_message));

        parent.parent.messageCountView.setText(parent.parent.messages.size() + " " + messages);

        if (parent.parent.starIcon != null) {
            if (parent.parent.starred)
                parent.parent.starIcon.setImageDrawable(parent.parent.getResources().getDrawable(R.drawable.thread_star_on));
            else
                parent.parent.starIcon.setImageDrawable(parent.parent.getResources().getDrawable(R.drawable.thread_star_off));
        }
    }
}
