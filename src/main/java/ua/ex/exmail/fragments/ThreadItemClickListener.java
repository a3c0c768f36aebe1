/*
 * Opens a single message from the thread screen. A tap takes the MailMessage at that position in
 * ThreadsListFragment.messages and starts MessageActivity for a result. The subject, star state
 * and threadId come from the fragment, and isThreadMessage is set to true.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.model.MailMessage;

class ThreadItemClickListener implements AdapterView.OnItemClickListener {
    final ThreadsListFragment fragment;

    ThreadItemClickListener(ThreadsListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView aview, View view,
                            int position, long id) {
        Intent intent;
        // While the messages list is empty, taps do nothing.
        if (this.fragment.messages.size() > 0) {
            MailMessage message = (MailMessage) this.fragment.messages
                    .get(position);
            if (this.fragment.getActivity() != null) {
                intent = new Intent(this.fragment.getActivity(),
                        MessageActivity.class);
                intent.putExtra("messageId", message.getMsgId());
                intent.putExtra("messageSubject", this.fragment.subject);
                intent.putExtra("isStarred", this.fragment.starred);
                // The thread screen passes true, where the Sent and Spam open listeners pass
                // false.
                intent.putExtra("isThreadMessage", true);
                intent.putExtra("threadId", this.fragment.threadId);
                this.fragment.startActivityForResult(intent, 18181);
            }
        }
    }
}
