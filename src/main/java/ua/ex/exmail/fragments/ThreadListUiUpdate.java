package ua.ex.exmail.fragments;

import ua.ex.exmail.R;

/**
 * Refreshes the thread header on the UI thread: the message count with a singular or plural label,
 * and the star icon matching the fragment's starred flag.
 */
class ThreadListUiUpdate implements Runnable {
    final ThreadListCallback parent;

    ThreadListUiUpdate(ThreadListCallback threadListCallback) {
        this.parent = threadListCallback;
    }

    @Override
    public void run() {
        // Only a size above 1 picks the plural string, so 0 and 1 both use the singular; for 3
        // messages the text is "3 " followed by the plural label.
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
