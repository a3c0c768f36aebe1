/*
 * Picks the screen to open once a Spam thread's details have loaded. A thread with at most one
 * message opens it in MessageActivity, with the Spam folder id and the subject and star of the
 * tapped summary. Longer threads open ThreadsListActivity. Both start for a result with request
 * code 18181.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadDetail;
import ua.ex.exmail.net.type.Folder;

class SpamThreadOpenListener implements ItemCallback {
    final SpamFragment fragment;
    final List threads;
    final int position;
    final int threadId;

    SpamThreadOpenListener(SpamFragment fragment, List threads, int position, int threadId) {
        this.fragment = fragment;
        this.threads = threads;
        this.position = position;
        this.threadId = threadId;
    }

    public void onResult(ThreadDetail threadDetail) {
        // Nothing opens once the fragment has detached.
        if (this.fragment.getActivity() == null) return;
        List messages = threadDetail.getMsgList();
        // Zero or one message lands here; an empty list leaves message null, so nothing opens.
        if ((messages.size() == 0) || (messages.size() <= 1)) {
            MailMessage message = messages.isEmpty() ? null : (MailMessage) messages.get(0);
            if (message != null) {
                Intent intent = new Intent(this.fragment.getActivity(), MessageActivity.class);
                intent.putExtra("messageId", message.getMsgId());
                // Subject and star state come from the summary at position in threads, the list
                // that was tapped.
                intent.putExtra("messageSubject", ((MailSummary) this.threads.get(this.position)).getSubject());
                intent.putExtra("isThreadMessage", false);
                intent.putExtra("isStarred", ((MailSummary) this.threads.get(this.position)).isStarred());
                // The threadId captured when the row was clicked; the thread branch below reads
                // getThreadId from the summary instead.
                intent.putExtra("threadId", this.threadId);
                intent.putExtra("folderType", Folder.Spam.getId());
                this.fragment.startActivityForResult(intent, 18181);
            }
        } else {
            // Two or more messages: ThreadsListFragment reads threadId and messageSubject from
            // this intent and fetches the thread itself.
            Intent intent = new Intent(this.fragment.getActivity(), ThreadsListActivity.class);
            intent.putExtra("threadId", ((MailSummary) this.threads.get(this.position)).getThreadId());
            intent.putExtra("messageSubject", ((MailSummary) this.threads.get(this.position)).getSubject());
            this.fragment.startActivityForResult(intent, 18181);
        }
    }
}
