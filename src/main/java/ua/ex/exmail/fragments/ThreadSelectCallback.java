/*
 * Opens a trash thread the user tapped once its details arrive. A thread with two or more messages
 * opens the thread list screen, one with a single message opens that message directly, and an
 * empty thread opens nothing. Both screens are started for a result with request code 18181.
 * Subject, star state and thread id come from the summary at position in threads, captured at tap
 * time.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import java.util.List;

import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.model.MailMessage;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadDetail;

class ThreadSelectCallback  implements ItemCallback {
    final TrashFragment parent;
    /**
     * The fragment's item list; each element is cast to MailSummary when read, so position must
     * still point at the tapped thread when the reply arrives.
     */
    final List threads;
    final int position;
    final int threadId;

    ThreadSelectCallback(TrashFragment fragment, List threads, int position, int threadId) {
        this.parent = fragment;
        this.threads = threads;
        this.position = position;
        this.threadId = threadId;
    }

    @Override
    public void onResult(ThreadDetail response) {

        // Nothing opens once the fragment has detached.
        if (parent.getActivity() == null) return;
        List messageList = response.getMsgList();

        // The first test is implied by the second: 3 messages take this branch, while 1 or 0 fall
        // to the else.
        if (messageList.size() != 0 && messageList.size() > 1) {
            Intent intent = new Intent(parent.getActivity(), ThreadsListActivity.class);
            // Taken from the summary; it equals the threadId field as long as the list has not
            // changed since the tap, since both come from the same summary.
            intent.putExtra("threadId", ((MailSummary) threads.get(position)).getThreadId());
            intent.putExtra("messageSubject", ((MailSummary) threads.get(position)).getSubject());
            parent.startActivityForResult(intent, 18181);
        } else {
            // A thread with a single message opens that message directly; one with none opens
            // nothing.
            MailMessage mailMessage = messageList.isEmpty() ? null : (MailMessage) messageList.get(0);

            // Opens nothing when there is no message.
            if (mailMessage != null) {
                Intent intent = new Intent(parent.getActivity(), MessageActivity.class);
                intent.putExtra("messageId", mailMessage.getMsgId());
                intent.putExtra("messageSubject", ((MailSummary) threads.get(position)).getSubject());
                // False because this message is opened directly, not from inside a thread list.
                intent.putExtra("isThreadMessage", false);
                intent.putExtra("isStarred", ((MailSummary) threads.get(position)).isStarred());
                intent.putExtra("threadId", threadId);
                // Tells the message screen that the message is in the trash folder.
                intent.putExtra("folderType", Folder.Trash.getId());
                parent.startActivityForResult(intent, 18181);
            }
        }
    }
}
