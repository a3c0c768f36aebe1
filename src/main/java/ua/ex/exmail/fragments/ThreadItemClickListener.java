package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.model.MailMessage;

/**
 * Opens a tapped message from the thread in MessageActivity.
 */
class ThreadItemClickListener implements AdapterView.OnItemClickListener {
    final ThreadsListFragment fragment;

    ThreadItemClickListener(ThreadsListFragment paramThreadsListFragment) {
        this.fragment = paramThreadsListFragment;
    }

    /**
     * The tapped position indexes messages directly. Taps are ignored while the list is empty.
     */
    public void onItemClick(AdapterView aview, View view,
                            int paramInt, long paramLong) {
        Intent localIntent;
        if (this.fragment.messages.size() > 0) {
            MailMessage localMessage = (MailMessage) this.fragment.messages
                    .get(paramInt);
            if (this.fragment.getActivity() != null) {
                localIntent = new Intent(this.fragment.getActivity(),
                        MessageActivity.class);
                localIntent.putExtra("messageId", localMessage.getMsgId());
                localIntent.putExtra("messageSubject", this.fragment.subject);
                localIntent.putExtra("isStarred", this.fragment.starred);
                // Marks the message as part of a thread and passes the thread's subject, star
                // state and id along with it.
                localIntent.putExtra("isThreadMessage", true);
                localIntent.putExtra("threadId", this.fragment.threadId);
                // 18181 is the same request code used by the list fragments when opening messages.
                this.fragment.startActivityForResult(localIntent, 18181);
            }
        }
    }
}
